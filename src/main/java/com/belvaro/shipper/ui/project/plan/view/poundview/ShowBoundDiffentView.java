/*
 * Shows a read-only summary of a plan's pound-difference settings as title/content rows in a
 * TextItemListView, with ladder rows below for some types. showView(ProgramListBean) copies the
 * program's fields into a PoundDifferenceBean and hands it to showView(PoundDifferenceBean). That
 * method switches on the difference type: 4, 3, 1, 2, 5 and 6 each build their own rows, and any
 * other value shows an empty list. Types 5 and 6 also add a line that combines the upload-weight
 * and deduction settings. They fill mAdderList with AdderItemView rows and then reveal its
 * container.
 */
package com.belvaro.shipper.ui.project.plan.view.poundview;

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
import com.belvaro.shipper.entity.ProgramListBean;
import com.belvaro.shipper.entity.TextItemViewBean;
import com.belvaro.shipper.widget.itemview.TextItemListView;

import java.util.ArrayList;
import java.util.List;

public class ShowBoundDiffentView extends LinearLayout {

    public Context context;
    @ViewInject(R.id.textItemListView)
    public TextItemListView mListView;
    @ViewInject(R.id.adderListLin)
    public LinearLayout mAdderLin;
    @ViewInject(R.id.adderList)
    public LinearLayout mAdderList;

    public ShowBoundDiffentView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public ShowBoundDiffentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public ShowBoundDiffentView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    private void init() {
        LayoutInflater.from(context).inflate(R.layout.view_plan_show_bound, this);
        FunnyView.inject(this);
    }

    public String getStringData(int resId) {
        return context.getResources().getString(resId);
    }

    public void showView(ProgramListBean program) {
        PoundDifferenceBean poundDifferenceBean = new PoundDifferenceBean();
        // The program's upLevel list becomes the adder beans, which are read only for types 5 and
        // 6.
        poundDifferenceBean.setAdderBeans(program.getUpLevel());
        poundDifferenceBean.setPoundDifferenceType(program.getPoundKey());
        poundDifferenceBean.setPoundDifferenceValue(program.getPoundValue());
        poundDifferenceBean.setUnit(program.getUnits());
        poundDifferenceBean.setUpType(program.getUpType());
        poundDifferenceBean.setIsDeductPound(program.getIsDeductPound());
        poundDifferenceBean.setPoundLesser(program.getPoundLesser());
        poundDifferenceBean.setPoundCalcType(program.getPoundCalcType());
        showView(poundDifferenceBean);
    }

    public void showView(PoundDifferenceBean poundDifferenceBean) {
        List<TextItemViewBean> dataList = new ArrayList<>();
        switch (poundDifferenceBean.getPoundDifferenceType()) {
            case 4://不过磅
                showNotWeight(dataList);
                break;
            case 3:
                showNotWeightDiff(dataList, poundDifferenceBean);
                break;
            case 1://过磅
                showWeightDifference(dataList, poundDifferenceBean.getPoundDifferenceValue());
                break;
            case 2://过磅
                showWeightValue(dataList, poundDifferenceBean);
                break;
            case 5://过磅
                showWeightValueforDun(dataList, poundDifferenceBean);
                break;
            case 6://过磅
                showPoundPresenteForDun(dataList, poundDifferenceBean);
                break;
            default:
                break;
        }
        // The list is handed over even when empty, which happens for an unknown type.
        mListView.showView(dataList);
    }

    private String getTitle1() {
        return getStringData(R.string.pound_diff_lab1);
    }

    private String getTitle2() {
        return getStringData(R.string.pound_diff_lab2);
    }

    private String getTitle3() {
        return getStringData(R.string.pound_diff_lab3);
    }

    private String getTitle5() {
        return getStringData(R.string.pound_diff_lab5);
    }

    private String getTitle6() {
        return getStringData(R.string.pound_diff_lab11);
    }

    private String getTitle7() {
        return "涨吨处理";
    }

    private TextItemViewBean getTextItemViewBean(String title, String content) {
        return new TextItemViewBean(title, content);
    }

    private void showWeightValue(List<TextItemViewBean> dataList, PoundDifferenceBean poundDifferenceBean) {
        // Every builder first adds a row titled lab1 that names the mode, then one or more detail
        // rows.
        dataList.add(getTextItemViewBean(getTitle1(), getTitle3()));
        String unit = poundDifferenceBean.getUnit();
        // A unit of 吨 is shown as kg after the value; any other unit is appended unchanged.
        if ("吨".equals(unit)) {
            unit = "kg";
        }
        dataList.add(getTextItemViewBean(getTitle3(), NumberUtils.subZeroAndDot(poundDifferenceBean.getPoundDifferenceValue()) + unit));
    }

    private void showWeightValueforDun(List<TextItemViewBean> dataList, PoundDifferenceBean poundDifferenceBean) {
        dataList.add(getTextItemViewBean(getTitle1(), getTitle3()));
        // For ladder types the second row shows a fixed resource string, not a number; the figures
        // appear in the ladder rows added after it.
        dataList.add(getTextItemViewBean(getTitle3(), getTitle6()));
        addAdderView(dataList, poundDifferenceBean);
    }

    private void showPoundPresenteForDun(List<TextItemViewBean> dataList, PoundDifferenceBean poundDifferenceBean) {
        dataList.add(getTextItemViewBean(getTitle1(), getTitle2()));
        dataList.add(getTextItemViewBean(getTitle2(), getTitle6()));
        addAdderView(dataList, poundDifferenceBean);
    }

    private void showWeightDifference(List<TextItemViewBean> dataList, String poundDifferenceValue) {
        dataList.add(getTextItemViewBean(getTitle1(), getTitle2()));
        // Type 1 shows its value with a per-mille sign, the same unit the editing view uses for
        // poundType 1.
        dataList.add(getTextItemViewBean(getTitle2(), NumberUtils.subZeroAndDot(poundDifferenceValue) + "‰"));
    }

    private void showNotWeight(List<TextItemViewBean> dataList) {
        dataList.add(getTextItemViewBean(getTitle1(), "不过磅"));
    }

    private void showNotWeightDiff(List<TextItemViewBean> dataList, PoundDifferenceBean poundDifferenceBean) {
        dataList.add(getTextItemViewBean(getTitle1(), getTitle5()));
        // Only a value of exactly "-1" picks the shipper-side message with no calculation row. Any
        // other value picks the receiver-side message and adds a calculation row only when
        // poundLesser is non-null: 0 gives the first text and any other number gives the second.
        if (poundDifferenceBean.getPoundDifferenceValue().equals("-1")) {
            dataList.add(getTextItemViewBean(getTitle5(), "以发货方过磅信息为准"));
        } else {
            dataList.add(getTextItemViewBean(getTitle5(), "以收货方过磅信息为准"));
            if (null != poundDifferenceBean.getPoundLesser())
                if (poundDifferenceBean.getPoundLesser() == 0) {
                    dataList.add(getTextItemViewBean("磅差计算", "以磅差选择方式为准"));
                } else {
                    dataList.add(getTextItemViewBean("磅差计算", "以较小过磅值为准"));
                }

        }
    }

    private void addAdderView(List<TextItemViewBean> dataList, PoundDifferenceBean poundDifferenceBean) {
        String content7 = getStringData(R.string.pound_diff_content7);
        // Starts from content7, switches to content8 only when up type is 2, then appends lab10
        // when the deduct flag is 1 or lab5 otherwise, joined by a comma. For example, up type 2
        // with flag 1 gives content8 followed by lab10.
        if (poundDifferenceBean.getUpType() == 2) {
            content7 = getStringData(R.string.pound_diff_content8);
        }
        if (poundDifferenceBean.getIsDeductPound() == 1) {
            String content8 = getStringData(R.string.pound_diff_lab10);
            content7 = content7 + "," + content8;
        } else {
            String content8 = getStringData(R.string.pound_diff_lab5);
            content7 = content7 + "," + content8;
        }
        dataList.add(getTextItemViewBean(getTitle7(), content7));
        // The ladder rows get the difference type, 5 or 6, as AdderItemView's poundType argument.
        showAdderListView(poundDifferenceBean.getAdderBeans(), poundDifferenceBean.getPoundDifferenceType());
    }

    private void showAdderListView(List<AdderBean> mData, int poundType) {
        // A null list adds no rows but still shows the container. Rows are appended to whatever
        // mAdderList already holds.
        if (null != mData) {
            for (AdderBean bean : mData) {
                AdderItemView adderItemView = new AdderItemView(context);
                adderItemView.showView(bean, poundType);
                adderItemView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                mAdderList.addView(adderItemView);
            }
        }
        mAdderLin.setVisibility(VISIBLE);
    }

}
