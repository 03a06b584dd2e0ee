/*
 * Builds a read-only summary of a PoundDifferenceBean's pound-difference settings as rows of
 * label/value pairs. Each constructor inflates the layout and injects the annotated child views
 * through FunnyView, so poundView, mAdderLin and mAdderList exist before showView runs. showView
 * picks one row builder by getPoundDifferenceType. Each builder appends TextItemViewBean pairs to
 * a single shared list, and the finished list goes to poundView.showLeftView in one call. Types 4
 * and 5 also pass through addAdderView, which adds a settlement row and, as a side effect, fills
 * and shows the adder section.
 */
package com.belvaro.shipper.ui.certificates.poundview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.AdderBean;
import com.belvaro.shipper.entity.PoundDifferenceBean;
import com.belvaro.shipper.entity.TextItemViewBean;
import com.belvaro.shipper.ui.project.plan.view.poundview.AdderItemView;
import com.belvaro.shipper.widget.itemview.TextItemListView;

import java.util.ArrayList;
import java.util.List;

public class CertificatesBoundDiffentInfoView extends LinearLayout{
    /**
     * Used for string lookups and for creating AdderItemView children; every constructor sets it
     * before init runs.
     */
    public Context context;
    @ViewInject(R.id.textItemListView)
    public TextItemListView poundView;
    @ViewInject(R.id.adderListLin)
    public LinearLayout mAdderLin;
    @ViewInject(R.id.adderList)
    public LinearLayout mAdderList;
    public CertificatesBoundDiffentInfoView(Context context) {
        super(context);
        this.context=context;
        // Runs after context is assigned because init inflates through
        // LayoutInflater.from(context); all three constructors keep this order.
        init();
    }

    public CertificatesBoundDiffentInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        init();
    }

    public CertificatesBoundDiffentInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        init();
    }

    public void showView(PoundDifferenceBean poundDifferenceBean){
        List<TextItemViewBean> list  = new ArrayList<>();
        // Type codes with no case, such as 0 or 6, fall to default and get the same single row as
        // type 2 with operatorType 0.
        switch (poundDifferenceBean.getPoundDifferenceType()) {
            case 1:
                showWeightDifference(list,poundDifferenceBean.getPonudDiffBi());
                break;
            case 2:
                // operatorType 0 counts as the plain case; any other value goes to
                // showNotWeightDiff, which then separates 1 from the rest.
                if (poundDifferenceBean.getOperatorType() == 0) {
                    showNotWeight(list);
                } else {
                    showNotWeightDiff(list, poundDifferenceBean);
                }
                break;
            case 3:
                showWeightValue(list, poundDifferenceBean);
                break;
            case 4:
                showWeightValueforDun(list, poundDifferenceBean);
                break;
            case 5:
                showPoundPresenteForDun(list, poundDifferenceBean);
                break;
            default:
                showNotWeight(list);
                break;
        }
        // The list is complete at this point, so showLeftView receives every row at once.
        poundView.showLeftView(list);
    }

    private void showWeightDifference(List<TextItemViewBean> list, String ponudDiffBi) {
        list.add(getTextItemViewBean(getTitle1(),"扣磅差比"));
        list.add(getTextItemViewBean(getTitle2(),NumberUtils.subZeroAndDot(ponudDiffBi)+""));
    }

    private void showPoundPresenteForDun(List<TextItemViewBean> list, PoundDifferenceBean poundDifferenceBean) {
        // For type 5 the first row's value cell reuses the per-mille column title, and the second
        // row's value is the pound_diff_lab11 string rather than a number from the bean.
        list.add(getTextItemViewBean(getTitle1(),getTitle2()));
        list.add(getTextItemViewBean(getTitle2(),getTitle6()));
        addAdderView(list, poundDifferenceBean);
    }

    private void showWeightValueforDun(List<TextItemViewBean> list, PoundDifferenceBean poundDifferenceBean) {
        list.add(getTextItemViewBean(getTitle1(),"扣磅差值"));
        list.add(getTextItemViewBean("扣磅差值(kg)",getTitle6()));
        addAdderView(list, poundDifferenceBean);
    }

    private void showNotWeightDiff(List<TextItemViewBean> list, PoundDifferenceBean poundDifferenceBean) {
        list.add(getTextItemViewBean(getTitle1(),getTitle5()));
        // operatorType 1 selects content5; any other non-zero value selects content6 and may add a
        // calculation row.
        if(poundDifferenceBean.getOperatorType() == 1){
            list.add(getTextItemViewBean(getTitle5(),getStringData(R.string.pound_diff_content5)));
        }else{
            list.add(getTextItemViewBean(getTitle5(),getStringData(R.string.pound_diff_content6)));
            // getPoundLesser is boxed: null adds no calculation row, 0 gives the selection-method
            // text, and any other value gives the smaller-reading text.
            if(poundDifferenceBean.getPoundLesser()!=null){
                if(poundDifferenceBean.getPoundLesser()==0){
                    list.add(getTextItemViewBean("磅差计算","以磅差选择方式为准"));
                }else{
                    list.add(getTextItemViewBean("磅差计算","以较小过磅值为准"));
                }
            }
        }
    }

    private void showNotWeight(List<TextItemViewBean> list) {
        list.add(getTextItemViewBean(getTitle1(),getStringData(R.string.pound_diff_content1)));
    }
    private void addAdderView(List<TextItemViewBean> list, PoundDifferenceBean poundDifferenceBean) {
        // Starts from content7 and switches to content8 only when upType is 2, then appends a
        // comma and a deduction label. For example, upType 2 with isDeductPound 1 gives content8 +
        // "," + lab10, and upType 1 with isDeductPound 0 gives content7 + "," + lab5.
        String content8 =getStringData(R.string.pound_diff_content7);
        if(poundDifferenceBean.getUpType()==2){
            content8 =getStringData(R.string.pound_diff_content8);
        }
        if(poundDifferenceBean.getIsDeductPound() ==1) {
            content8 += ","+getStringData(R.string.pound_diff_lab10);
        }else{
            content8 += ","+getStringData(R.string.pound_diff_lab5);
        }
        list.add(getTextItemViewBean(getTitle7(),content8));
        // Writes straight into mAdderList instead of the row list, so adder rows appear outside
        // poundView.
        showAdderListView(poundDifferenceBean.getAdderBeans(),poundDifferenceBean.getPoundDifferenceType());
    }
    private void showAdderListView(List<AdderBean> adderBeans, int poundDifferenceType) {
        // A null adder list adds no rows, yet mAdderLin is still made visible below. Rows are
        // appended without clearing mAdderList, so each showView call adds to any rows already
        // there.
        if(adderBeans!=null){
            for(AdderBean adderBean:adderBeans){
                AdderItemView adderItemView = new AdderItemView(context);
                // The raw pound-difference type is passed here, whereas DunPoundView passes 6 in
                // place of 5.
                adderItemView.showView(adderBean,poundDifferenceType);
                adderItemView.setLeftPadding();
                adderItemView.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
                mAdderList.addView(adderItemView);
            }
        }
        mAdderLin.setVisibility(VISIBLE);
    }

    private void showWeightValue(List<TextItemViewBean> list, PoundDifferenceBean poundDifferenceBean) {
        list.add(getTextItemViewBean(getTitle1(),"扣磅差值"));
        // "吨" is shown as kg in the title, and any other unit string is kept. For example, "吨"
        // yields lab3 + "(kg)" and "箱" yields lab3 + "(箱)".
        String unit = "吨".equals(poundDifferenceBean.getUnit())?"kg":poundDifferenceBean.getUnit();
        list.add(getTextItemViewBean(getTitle3(unit),NumberUtils.subZeroAndDot(poundDifferenceBean.getPoundDifferenceValue())));
    }

    private void init(){
        LayoutInflater.from(context).inflate(R.layout.view_show_bound_difentview,this);
        FunnyView.inject(this);
    }

    /**
     * Resolves against the stored context, so it works only after a constructor has assigned it.
     */
    private String getStringData(int resId){
        return context.getResources().getString(resId);
    }
    private TextItemViewBean getTextItemViewBean(String left,String right){
        return new TextItemViewBean(left,right);
    }
    private String getTitle3(String unit) {
        return getStringData(R.string.pound_diff_lab3)+"("+unit+")";
    }
    private String getTitle1() {
        return  getStringData(R.string.pound_diff_lab1);
    }
    private String getTitle2() {
        return "扣磅差比(‰)";
    }
    private String getTitle5() {
        return  getStringData(R.string.pound_diff_lab5);
    }
    private String getTitle6() {
        return getStringData(R.string.pound_diff_lab11);
    }
    private String getTitle7() { return getStringData(R.string.pound_diff_lab6); }
}
