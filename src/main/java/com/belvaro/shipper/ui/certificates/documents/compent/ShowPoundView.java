/*
 * Inflates a pound-difference summary into this LinearLayout and fills it from a
 * PoundDifferenceBean. showView asks getViewItemData for label/value rows. That method switches on
 * the difference type and hands off to helpers that add rows to the list. The two tiered types
 * also build AdderItemView rows straight into the down and up layouts as a side effect. A
 * non-empty list goes to the TextItemListView and then the calculation-type line is shown; an
 * empty list hides the whole view.
 */
package com.belvaro.shipper.ui.certificates.documents.compent;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.belvaro.common.utils.logUtils.LogUtil;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.AdderBean;
import com.belvaro.shipper.entity.PoundDifferenceBean;
import com.belvaro.shipper.entity.TextItemViewBean;
import com.belvaro.shipper.ui.project.plan.view.poundviews.AdderItemView;
import com.belvaro.shipper.widget.itemview.TextItemListView;
import com.belvaro.shipper.widget.itemview.TextviewItemView;

import java.util.ArrayList;
import java.util.List;

public class ShowPoundView extends LinearLayout {
    @ViewInject(R.id.textItemListView)
    public TextItemListView mListView;

    public Context context;
    @ViewInject(R.id.downAdderLin)
    public LinearLayout mDownAdderLin;
    @ViewInject(R.id.upAdderLin)
    public LinearLayout upAdderLin;
    @ViewInject(R.id.downAdderView)
    public View mDownAdderView;
    @ViewInject(R.id.upAdderView)
    public View upAdderView;
    @ViewInject(R.id.choicePoundCalcType)
    public TextviewItemView choicePoundCalcType;
    @ViewInject(R.id.choicePoundCalcTypeLay)
    public View choicePoundCalcTypeLay;

    public ShowPoundView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public ShowPoundView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public ShowPoundView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        LayoutInflater.from(context).inflate(R.layout.view_show_pound, this);
        FunnyView.inject(this);
    }


    private TextItemViewBean getTextItemViewBean(String leftString, String rightString){
        return new TextItemViewBean(leftString, rightString);
    }

    public String getStringData(@StringRes int resId){
        return context.getResources().getString(resId);
    }

    private String getTitle1(){
        return getStringData(R.string.pound_diff_lab1);
    }


    private String getTitle2(){
        return getStringData(R.string.pound_diff_lab2);
    }

    private String getTitle3(){
        return getStringData(R.string.pound_diff_lab3);
    }

    /**
     * Fixed left-hand label for the settlement net weight row; every settlement row built below
     * uses it.
     */
    private String getCompeTitle1(){
        return "结算净重";
    }

    /**
     * Adds one header row, then builds the tier rows with display mode 6. The tier rows live in
     * the adder layouts, not in the returned list.
     */
    private void showDeductPerage(List<TextItemViewBean> itemViewBeans,PoundDifferenceBean differenceBean){
        itemViewBeans.add(getTextItemViewBean(getTitle1(), getTitle2()));
        showLevelListView(differenceBean, 6);
    }

    /**
     * Same as the type-5 path but with the lab3 header text and display mode 5 for the tier rows.
     */
    private void showDeductPoundValueWithAdder(List<TextItemViewBean> itemViewBeans,PoundDifferenceBean differenceBean){
        itemViewBeans.add(getTextItemViewBean(getTitle1(), getTitle3()));
        showLevelListView(differenceBean, 5);
    }

    /**
     * Fills mDownAdderLin from getAdderBeans with position flag 1, and upAdderLin from
     * getUpAdderBean with flag 2. It copies the bean's unit into every tier. The first tier's
     * deduct number is "0" and each later tier gets the first tier's upper limit: upper limits 10,
     * 20, 30 give "0", "10", "10". Both separator views are shown even when a tier list is null or
     * empty. A null bean skips everything. Existing children are not removed before adding.
     */
    private void showLevelListView(PoundDifferenceBean differenceBean,int mode){
        if(differenceBean != null){
            List<AdderBean> adderBeans = differenceBean.getAdderBeans();
            if(adderBeans != null && !adderBeans.isEmpty()){
                int i = 0;
                for (AdderBean adderBean: adderBeans) {
                    AdderItemView adderItemView = new AdderItemView(context);
                    adderBean.setUnit(differenceBean.getUnit());
                    if(i == 0){
                        adderBean.setDeductNumber("0");
                    }else{
                        adderBean.setDeductNumber(adderBeans.get(0).getUpperLimit() + "");
                    }
                    adderItemView.showView(adderBean, mode,1);
                    adderItemView.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
                    mDownAdderLin.addView(adderItemView);
                    i ++;
                }
            }

            mDownAdderView.setVisibility(View.VISIBLE);

            List<AdderBean> adderBeans2 = differenceBean.getUpAdderBean();
            if(adderBeans2 != null && !adderBeans2.isEmpty()){
                int j = 0;
                for (AdderBean adderBean: adderBeans2) {
                    AdderItemView adderItemView = new AdderItemView(context);
                    adderBean.setUnit(differenceBean.getUnit());
                    if(j == 0){
                        adderBean.setDeductNumber("0");
                    }else{
                        adderBean.setDeductNumber(adderBeans2.get(0).getUpperLimit() + "");
                    }
                    adderItemView.showView(adderBean, mode,2);
                    adderItemView.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
                    upAdderLin.addView(adderItemView);
                    j ++;
                }
            }

            upAdderView.setVisibility(View.VISIBLE);

        }
    }


    private void showDeductPoundValue(List<TextItemViewBean> itemViewBeans,PoundDifferenceBean differenceBean){
        itemViewBeans.add(getTextItemViewBean(getTitle1(), getTitle3()));
        // A pound value of "-4" maps straight to the big-content settlement row. Any other value
        // is shown as "-3" and also adds an allowed-difference row. getPoundValue must be non-null
        // here.
        if(differenceBean.getPoundValue().equals("-4")){
            showCompteBy(itemViewBeans, "-4");
        }else{
            showCompteBy(itemViewBeans, "-3");
            // Stays 0.0 when the amount is null or not numeric, because the exception is only
            // logged; the allowed-difference row is still added with that zero.
            double allowDifferenceAmount = 0.0;
            try{
                allowDifferenceAmount = Double.parseDouble(differenceBean.getAllowDifferenceAmount());
            }catch (Exception e){
                LogUtil.e("showDeductPoundValue allowDifferenceAmount: " + e.toString());
            }
            String allowDifferenceAmountStr = NumberUtils.subZeroAndDot(allowDifferenceAmount + "");
            // The unit string is appended directly after the number with no separator.
            itemViewBeans.add(getTextItemViewBean("允许磅差", allowDifferenceAmountStr + differenceBean.getUnit()));

        }
    }

    /**
     * Pound key 4 gives a "不过磅" method row plus a fixed small-content settlement row. Any other
     * key gives "不扣磅差" and lets showCompteBy pick the settlement row from getPoundValue.
     */
    private void showNotWeight(List<TextItemViewBean> itemViewBeans,PoundDifferenceBean differenceBean){
        if(differenceBean.getPoundKey() == 4){
            itemViewBeans.add(getTextItemViewBean(getTitle1(), "不过磅"));
            itemViewBeans.add(getTextItemViewBean(getCompeTitle1(), getStringData(R.string.pound_diff_content_small)));
        }else{
            itemViewBeans.add(getTextItemViewBean(getTitle1(), "不扣磅差"));
            showCompteBy(itemViewBeans, differenceBean.getPoundValue());
        }

    }

    /**
     * Maps the pound value string to one settlement row: -1 send, -2 receive, -3 small, -4 big
     * content. Null or empty becomes 0 and, like any other unlisted number, falls to the default
     * small-content row. A non-numeric string makes Integer.parseInt throw NumberFormatException.
     */
    private void showCompteBy(List<TextItemViewBean> itemViewBeans, String poundValue){
       int  differenceType = 0;
       if(!TextUtils.isEmpty(poundValue)){
           differenceType = Integer.parseInt(poundValue);
       }
        switch (differenceType) {
            case -1://按发货
                itemViewBeans.add(getTextItemViewBean(getCompeTitle1(), getStringData(R.string.pound_diff_content_send)));
                break;
            case -2://按收货
                itemViewBeans.add(getTextItemViewBean(getCompeTitle1(), getStringData(R.string.pound_diff_content_revice)));
                break;
            case -3:
                itemViewBeans.add(getTextItemViewBean(getCompeTitle1(), getStringData(R.string.pound_diff_content_small)));
                break;
            case -4:
                itemViewBeans.add(getTextItemViewBean(getCompeTitle1(), getStringData(R.string.pound_diff_content_big)));
                break;
            default:
                itemViewBeans.add(getTextItemViewBean(getCompeTitle1(), getStringData(R.string.pound_diff_content_small)));
                break;
        }
    }

    /**
     * Only types 2, 3, 4 and 5 add rows, and each of them adds at least one. Any other type
     * returns an empty list, which makes showView hide this view. differenceBean must be non-null.
     */
    public List<TextItemViewBean> getViewItemData(PoundDifferenceBean differenceBean){
        List<TextItemViewBean> itemViewBeans = new ArrayList<>();
        switch (differenceBean.getPoundDifferenceType()) {
            case 5://阶梯扣款
                showDeductPerage(itemViewBeans, differenceBean);
                break;
            case 3://磅差扣款
                showDeductPoundValue(itemViewBeans,differenceBean);
                break;
            case 4://阶梯磅差扣款
                showDeductPoundValueWithAdder(itemViewBeans,differenceBean);
                break;
            case 2://不扣磅差
                showNotWeight(itemViewBeans,differenceBean);
                break;
        }
        return itemViewBeans;
    }

    /**
     * A null type leaves the calculation-type row as the layout declares it. 0 selects the
     * sales-unit-price text and any other value selects the cost-unit-price text.
     */
    public void showPoundCalcType(Integer poundCalcType){
        if(poundCalcType != null){
            choicePoundCalcTypeLay.setVisibility(View.VISIBLE);
            String retailPriceCalculate = "以销售单价计算";
            String costPriceCalculate = "以成本单价计算";
            choicePoundCalcType.setContent(poundCalcType == 0 ? retailPriceCalculate : costPriceCalculate);
        }
    }


    /**
     * The calculation-type line is only updated when there are rows to show; otherwise the whole
     * view becomes GONE.
     */
    public void showView(PoundDifferenceBean differenceBean){
        List<TextItemViewBean> itemViewBeans = getViewItemData(differenceBean);
        if(itemViewBeans != null && !itemViewBeans.isEmpty()){
            mListView.showLeftView(itemViewBeans);
            showPoundCalcType(differenceBean.getPoundCalcType());
        }else{
            this.setVisibility(View.GONE);
        }
    }
}
