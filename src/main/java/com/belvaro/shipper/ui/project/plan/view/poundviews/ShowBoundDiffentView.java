/*
 * Shows a pound-difference summary for a program: showView copies the pound fields of a
 * ProgramListBean into a new PoundInfo and hands the rows built by getViewItemData to the injected
 * TextItemListView. getViewItemData picks the rows from the integer pound key, and for keys 5 and
 * 6 it also fills the down and up level containers with AdderItemView children as a side effect.
 * The calc-type row is separate and is only revealed by showPoundCalcType. All label text comes
 * from fixed strings or from string resources read through the stored context.
 */
package com.belvaro.shipper.ui.project.plan.view.poundviews;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.AdderBean;
import com.belvaro.shipper.entity.PoundInfo;
import com.belvaro.shipper.entity.ProgramListBean;
import com.belvaro.shipper.entity.TextItemViewBean;
import com.belvaro.shipper.widget.itemview.TextItemListView;
import com.belvaro.shipper.widget.itemview.TextviewItemView;

import java.util.ArrayList;
import java.util.List;

public class ShowBoundDiffentView extends LinearLayout {


    /**
     * Receives the title/content rows produced by getViewItemData each time showView runs.
     */
    @ViewInject(R.id.textItemListView)
    public TextItemListView mListView;

    @ViewInject(R.id.choicePoundCalcType)
    public TextviewItemView choicePoundCalcType;

    @ViewInject(R.id.choicePoundCalcTypeLay)
    public View choicePoundCalcTypeLay;

    /**
     * Container that showLevelListView appends one AdderItemView to per up-level entry;
     * upAdderView is made visible with it.
     */
    @ViewInject(R.id.upAdderLin)
    public LinearLayout upAdderLin;

    @ViewInject(R.id.upAdderView)
    public View upAdderView;

    /**
     * Container for the down-level AdderItemViews, shown together with mDownAdderView by
     * showLevelListView.
     */
    @ViewInject(R.id.downAdderLin)
    public LinearLayout mDownAdderLin;

    @ViewInject(R.id.downAdderView)
    public View mDownAdderView;

    /**
     * Used to inflate the layout, read string resources in getStringData and construct each
     * AdderItemView.
     */
    public Context context;


    public ShowBoundDiffentView(Context context) {
        super(context);
        // Assigned before init because init inflates through this field; every constructor keeps
        // the same order.
        this.context = context;
        init();
    }

    public ShowBoundDiffentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();

    }

    public ShowBoundDiffentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        // The layout is inflated into this view first so the views named by the @ViewInject ids
        // exist before FunnyView.inject runs.
        LayoutInflater.from(context).inflate(R.layout.view_show_pound, this);
        FunnyView.inject(this);


    }

    public void setPoundCalcTypeContentGravityRight() {
        choicePoundCalcType.setContentGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
    }

    /**
     * showView does not call this, so a caller wanting the calc-type row must call it separately;
     * programListBean must not be null.
     */
    public void showPoundCalcType(ProgramListBean programListBean) {
        choicePoundCalcTypeLay.setVisibility(VISIBLE);
        choicePoundCalcType.setContent(programListBean.getPoundCalcTypeText());
    }

    /**
     * Only the down level, up level, pound key, units and pound value are copied; other fields of
     * programListBean do not affect the rows.
     */
    public void showView(ProgramListBean programListBean) {
        PoundInfo poundInfo = new PoundInfo();
        poundInfo.setDownLevel(programListBean.getDownLevel());
        poundInfo.setUpLevel(programListBean.getUpLevel());
        poundInfo.setPoundKey(programListBean.getPoundKey());
        poundInfo.setUnits(programListBean.getUnits());
        poundInfo.setPoundValue(programListBean.getPoundValue());

        mListView.showView(getViewItemData(poundInfo));
    }

    private TextItemViewBean getTextItemViewBean(String title, String Content) {
        return new TextItemViewBean(title, Content);
    }

    /**
     * Handles keys 2 to 6 only; any other key returns an empty list. Keys 5 and 6 also add
     * AdderItemViews to the level containers, so calling this again appends another set of views.
     */
    public List<TextItemViewBean> getViewItemData(PoundInfo poundInfo) {
        List<TextItemViewBean> temData = new ArrayList<>();

        int key = poundInfo.getPoundKey();


        switch (key) {
            case 6:
                showDeductPerage(temData, poundInfo);
                break;

            case 5:
                showDeductPoundValueWithAdder(temData, poundInfo);
                break;

            case 4:
                //不过磅
                showNotWeight(temData, poundInfo);
                break;
            case 3:
                //不扣磅差
                showNotDeductWeight(temData, poundInfo);
                break;
            case 2:
                showDeductPoundValue(temData, poundInfo);

                break;
        }


        return temData;
    }

    /**
     * Produces exactly two rows, and the second always uses the small-content resource whatever
     * the pound value is.
     */
    private void showNotWeight(List<TextItemViewBean> temData, PoundInfo poundInfo) {
        temData.add(getTextItemViewBean(getTitle1(), "不过磅"));
        temData.add(getTextItemViewBean(getCompeTitle1(), getStringData(R.string.pound_diff_content_small)));
    }

    private void showNotDeductWeight(List<TextItemViewBean> temData, PoundInfo poundInfo) {
        temData.add(getTextItemViewBean(getTitle1(), "不扣磅差"));
        showCompteBy(temData, poundInfo.getPoundValue());
    }

    /**
     * Maps a code to the second row: -4 big, -3 small, -2 revice, -1 send, and any other integer
     * (such as 0 or 7) falls back to small. Integer.parseInt throws NumberFormatException for null
     * or non-integer text such as "1.5", so key 3 needs an integer pound value.
     */
    private void showCompteBy(List<TextItemViewBean> temData, String compteType) {
        int type = Integer.parseInt(compteType);
        switch (type) {
            case -4:
                temData.add(getTextItemViewBean(getCompeTitle1(), getStringData(R.string.pound_diff_content_big)));

                break;
            case -3:
                temData.add(getTextItemViewBean(getCompeTitle1(), getStringData(R.string.pound_diff_content_small)));

                break;
            case -2:
                temData.add(getTextItemViewBean(getCompeTitle1(), getStringData(R.string.pound_diff_content_revice)));
                break;
            case -1:
                temData.add(getTextItemViewBean(getCompeTitle1(), getStringData(R.string.pound_diff_content_send)));

                break;
            default:
                temData.add(getTextItemViewBean(getCompeTitle1(), getStringData(R.string.pound_diff_content_small)));

                break;

        }


    }

    /**
     * Key 6 uses the second title label and passes type code 6 through to every level item.
     */
    private void showDeductPerage(List<TextItemViewBean> temData, PoundInfo poundInfo) {
        temData.add(getTextItemViewBean(getTitle1(), getTitle2()));
        showLevelListView(poundInfo,6);
    }

    /**
     * Key 5 shares the title label of key 2 but, unlike key 2, shows level items with type code 5
     * instead of a pound-value row.
     */
    private void showDeductPoundValueWithAdder(List<TextItemViewBean> temData, PoundInfo poundInfo) {
        temData.add(getTextItemViewBean(getTitle1(), getTitle3()));
        showLevelListView(poundInfo,5);
    }

    /**
     * With a pound value of "12.5" the value is non-negative, so the small-content row is added
     * followed by an allowed-difference row; with "-1" only the big-content row follows. An empty
     * or null value leaves only the title row, and non-numeric text makes parseDouble throw.
     */
    private void showDeductPoundValue(List<TextItemViewBean> temData, PoundInfo poundInfo) {
        temData.add(getTextItemViewBean(getTitle1(), getTitle3()));
        if (!TextUtils.isEmpty(poundInfo.getPoundValue())) {
            if (Double.parseDouble(poundInfo.getPoundValue()) >= 0) {
                showCompteBy(temData, "-3");
                temData.add(getTextItemViewBean("允许磅差", NumberUtils.subZeroAndDot(poundInfo.getPoundValue()) + poundInfo.getUnits()));
            } else {
                showCompteBy(temData, "-4");
            }
        }


    }


    /**
     * Returned as a literal rather than from resources, unlike the three getTitle methods.
     */
    private String getCompeTitle1() {
        return "结算净重";
    }

    private String getTitle3() {
        return getStringData(R.string.pound_diff_lab3);
    }

    private String getTitle2() {
        return getStringData(R.string.pound_diff_lab2);
    }

    private String getTitle1() {
        return getStringData(R.string.pound_diff_lab1);

    }


    /**
     * Throws Resources.NotFoundException if the id has no string resource.
     */
    public String getStringData(int id) {
        return context.getResources().getString(id);
    }


    /**
     * Builds one AdderItemView per AdderBean, passing 1 as the last argument for down levels and 2
     * for up levels. Each bean is modified in place: its unit is set, the first gets deduct number
     * "0" and every later one gets the first bean's upper limit; with limits 10, 20, 30 the deduct
     * numbers become 0, 10, 10. Views are appended without removing existing children.
     */
    private void showLevelListView(PoundInfo poundInfo,int type) {


        if (poundInfo != null) {
            List<AdderBean> downLevel = poundInfo.getDownLevel();
            if (downLevel != null&&!downLevel.isEmpty()) {
                int i = 0;
                for (AdderBean bean : downLevel) {
                    bean.setUnit(poundInfo.getUnits());
                    if(i==0){
                        bean.setDeductNumber("0");//下区间丛0开始
                    }else {
                        bean.setDeductNumber(downLevel.get(0).getUpperLimit() + "");
                    }
                    AdderItemView adderItemView = new AdderItemView(context);
                    adderItemView.showView(bean, type, 1);
                    adderItemView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                    mDownAdderLin.addView(adderItemView);
                    i++;
                }

            }
            // Made visible even when downLevel is null or empty; the same holds for upAdderView
            // below.
            mDownAdderView.setVisibility(VISIBLE);


            List<AdderBean> upLevel = poundInfo.getUpLevel();
            if (upLevel != null&&!upLevel.isEmpty()) {
                int i = 0;
                for (AdderBean bean : upLevel) {
                    AdderItemView adderItemView = new AdderItemView(context);
                    bean.setUnit(poundInfo.getUnits());
                    if(i==0){
                        bean.setDeductNumber("0");
                    }else {
                        bean.setDeductNumber(upLevel.get(0).getUpperLimit() + "");
                    }
                    adderItemView.showView(bean, type, 2);
                    adderItemView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

                    upAdderLin.addView(adderItemView);
                    i++;
                }

            }
            upAdderView.setVisibility(VISIBLE);
        }


    }

}
