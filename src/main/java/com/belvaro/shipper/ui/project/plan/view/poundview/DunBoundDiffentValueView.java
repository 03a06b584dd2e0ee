/*
 * Edits the pound-difference part of a CreatePlanRequ. The user chooses between a single allowed
 * value and a ladder of AdderItemView rows, and the ladder case adds an upload-weight choice and a
 * deduction choice. updateView(CreatePlanRequ, int) must run before any listener fires, because
 * the listeners and getCreatePlanRequ write straight into mCreatePlanRequ and read poundType. Each
 * choice sets the request's pound key, up type or deduct flag, while the ladder rows come from
 * showAdderView. After the first updateView, mode switches and later updateView calls clear the
 * ladder rows and downLevel.
 */
package com.belvaro.shipper.ui.project.plan.view.poundview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.common.views.choiceview.CustomItemChoosenEntity;
import com.belvaro.common.views.choiceview.CustomItemChosenButton;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.AdderBean;
import com.belvaro.shipper.entity.CreatePlanRequ;
import com.belvaro.shipper.widget.itemview.ChoiceCustomItemView;

import java.util.List;

public class DunBoundDiffentValueView extends LinearLayout {
    /**
     * Cap on ladder rows: showAdderView hides the add button once a list of this size is shown.
     */
    public static final int MAX_ADDER_SIZE = 5;
    /**
     * Holds only the most recently added row; earlier rows can be reached only as children of
     * mContent.
     */
    public AdderItemView adderItemView;

    @ViewInject(R.id.adderList)
    public LinearLayout mContent;
    @ViewInject(R.id.addAdderLin)
    public LinearLayout addAdderLin;

    @ViewInject(R.id.poundTypeView)
    public ChoiceCustomItemView poundTypeView;
    public Context context;
    public int poundType;
    public CreatePlanRequ mCreatePlanRequ;
    @ViewInject(R.id.transportPriceTypeView)
    public ChoiceCustomItemView transportPriceType;
    @ViewInject(R.id.deductionPoundType)
    public ChoiceCustomItemView deductionPoundType;
    @ViewInject(R.id.poundTypeValue)
    public EditText poundTypeValue;

    @ViewInject(R.id.ladderView)
    public LinearLayout ladderView;
    @ViewInject(R.id.allowValueView)
    public LinearLayout allowValueView;

    @ViewInject(R.id.goodUnit)
    public TextView goodUnit;
    @ViewInject(R.id.resetTv)
    public TextView resetTv;

    public static final String TYPE_SEND = "发货净重";
    public static final String ALLOW_VALUE = "允许值";
    public static final String NOT_DEDUCTION_POUND = "不扣磅差";
    /**
     * Cleared at the end of the first updateView(CreatePlanRequ). While it is true, the pound-type
     * listener neither resets the rows nor the pound value and the other two choices.
     */
    public boolean mIsFirst = true;

    public DunBoundDiffentValueView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public DunBoundDiffentValueView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public DunBoundDiffentValueView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    private void init() {
        // The layout must be inflated into this view before FunnyView.inject so the annotated
        // fields can bind; hiddenTitle and initListener then rely on those fields being set.
        LayoutInflater.from(context).inflate(R.layout.view_bound_diffent_value, this);
        FunnyView.inject(this);
        poundTypeView.hiddenTitle();
        transportPriceType.hiddenTitle();
        deductionPoundType.hiddenTitle();
        initListener();
    }

    private void initListener() {
        poundTypeView.setOnCustomItemClickListener(new CustomItemChosenButton.IOnCustomItemClickListener() {
            @Override
            public void onItemChoosenButtonClick(CustomItemChosenButton customItemChosenButton, int position, CustomItemChoosenEntity customItemChoosenEntity) {
                if (!mIsFirst) {
                    resetView();
                }
                if (ALLOW_VALUE.equals(customItemChoosenEntity.getText())) {
                    allowValueView.setVisibility(VISIBLE);
                    ladderView.setVisibility(GONE);
                    // In the allowed-value mode, poundType 1 maps to key 1 and any other poundType
                    // maps to key 2, so poundType 3 gives key 2.
                    if (poundType == 1) {
                        mCreatePlanRequ.setPoundKey(1);
                    } else {
                        mCreatePlanRequ.setPoundKey(2);
                    }
                } else {
                    allowValueView.setVisibility(GONE);
                    ladderView.setVisibility(VISIBLE);
                    addAdderLin.setVisibility(VISIBLE);
                    // The ladder mode reverses the mapping: poundType 1 gives key 6 and any other
                    // value gives key 5, matching the 5/6 checks in resetPoundValue and
                    // updateView.
                    if (poundType == 1) {
                        mCreatePlanRequ.setPoundKey(6);
                    } else {
                        mCreatePlanRequ.setPoundKey(5);
                    }
                }
                // This runs after setPoundKey so resetPoundValue sees the new key; the transport
                // and deduction choices then return to their first item.
                if (!mIsFirst) {
                    resetPoundValue();
                    transportPriceType.choicePosition(0);
                    deductionPoundType.choicePosition(0);
                }
            }
        });
        transportPriceType.setOnCustomItemClickListener(new CustomItemChosenButton.IOnCustomItemClickListener() {
            @Override
            public void onItemChoosenButtonClick(CustomItemChosenButton customItemChosenButton, int position, CustomItemChoosenEntity customItemChoosenEntity) {
                // Only an item whose text equals TYPE_SEND yields up type 1; every other item
                // yields 2.
                if (TYPE_SEND.equals(customItemChoosenEntity.getText())) {
                    mCreatePlanRequ.setUpType(1);
                } else {
                    mCreatePlanRequ.setUpType(2);
                }
            }
        });

        deductionPoundType.setOnCustomItemClickListener(new CustomItemChosenButton.IOnCustomItemClickListener() {
            @Override
            public void onItemChoosenButtonClick(CustomItemChosenButton customItemChosenButton, int position, CustomItemChoosenEntity customItemChoosenEntity) {
                // NOT_DEDUCTION_POUND yields flag 0 and any other item yields 1; updateView reads
                // null or 0 back as the first item.
                if (NOT_DEDUCTION_POUND.equals(customItemChoosenEntity.getText())) {
                    mCreatePlanRequ.setIsDeductPound(0);
                } else {
                    mCreatePlanRequ.setIsDeductPound(1);
                }
            }
        });

        resetTv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                resetView();
            }
        });
    }

    private void resetPoundValue() {
        // Ladder keys 5 and 6 get "-100" and any other key gets an empty value. For keys 1 and 2,
        // getCreatePlanRequ later replaces that value with the typed input.
        if (mCreatePlanRequ.getPoundKey() == 5 || mCreatePlanRequ.getPoundKey() == 6) {
            mCreatePlanRequ.setPoundValue("-100");
        } else {
            mCreatePlanRequ.setPoundValue("");
        }
    }


    /**
     * Clears the ladder rows both on screen and in downLevel and shows the add button. The reset
     * button stays disabled until updateView(AdderBean) adds a row again.
     */
    private void resetView() {
        mContent.removeAllViews();
        resetTv.setEnabled(false);
        mCreatePlanRequ.setDownLevel(null);
        addAdderLin.setVisibility(VISIBLE);
    }

    public CreatePlanRequ getCreatePlanRequ() {
        // Only value-mode keys copy the typed text; ladder keys keep whatever pound value was
        // already set.
        if (mCreatePlanRequ.getPoundKey() == 2 || mCreatePlanRequ.getPoundKey() == 1) {
            mCreatePlanRequ.setPoundValue(poundTypeValue.getText().toString());
        }
        return mCreatePlanRequ;
    }

    public int getPoundType() {
        return poundType;
    }

    public EditText getPoundTypeValue() {
        return poundTypeValue;
    }

    public String getStrigData(int resId) {
        return context.getResources().getString(resId);
    }

    public void setAddAdder(OnClickListener onClickListener) {
        addAdderLin.setOnClickListener(onClickListener);
    }

    public void showAdderView(List<AdderBean> adderBeens) {
        // A null or empty list returns early, leaving the existing rows and the add button's
        // visibility as they were.
        if (null == adderBeens || adderBeens.isEmpty()) {
            return;
        }
        mContent.removeAllViews();
        for (AdderBean bean : adderBeens) {
            updateView(bean);
        }
        // The add button hides when exactly five rows are shown or the last row's upper limit is
        // -1.0. For example, three rows ending at -1.0 hide it, while three rows ending at 50 keep
        // it.
        if (adderBeens.size() == MAX_ADDER_SIZE || adderBeens.get(adderBeens.size() - 1).getUpperLimit() == -1.0) {//最后一条的上限为-1
            addAdderLin.setVisibility(GONE);
        }
    }

    public void updateView(CreatePlanRequ createPlanRequ, int poundType) {
        mCreatePlanRequ = createPlanRequ;
        this.poundType = poundType;
        // poundType 1 shows title lab2 and the per-mille unit; any other value shows title lab3
        // and kg.
        if (poundType == 1) {
            poundTypeView.setTitleText(getStrigData(R.string.pound_diff_lab2));
            poundTypeValue.setHint("请填写允许磅差比");
            goodUnit.setText("‰");
        } else {
            poundTypeView.setTitleText(getStrigData(R.string.pound_diff_lab3));
            goodUnit.setText("kg");
            poundTypeValue.setHint("请填写允许磅差值");
        }
        updateView(createPlanRequ);
    }

    public void updateView(CreatePlanRequ createPlanRequ) {
        mCreatePlanRequ = createPlanRequ;
        List<AdderBean> adderBeens = mCreatePlanRequ.getDownLevel();
        int poundKey = mCreatePlanRequ.getPoundKey();
        // Keys 5 and 6 select the ladder mode, the second pound-type item. Any other key,
        // including 0, shows the value mode with the stored pound value in the input.
        if (6 == poundKey || 5 == poundKey) {
            allowValueView.setVisibility(GONE);
            ladderView.setVisibility(VISIBLE);
            poundTypeView.choicePosition(1);
            mCreatePlanRequ.setPoundKey(poundKey);
            // Up type 1 selects the second transport item; null or any other value selects the
            // first.
            if (mCreatePlanRequ.getUpType() != null && mCreatePlanRequ.getUpType() == 1) {
                transportPriceType.choicePosition(1);
            } else {
                transportPriceType.choicePosition(0);
            }
            if (mCreatePlanRequ.getIsDeductPound() == null || mCreatePlanRequ.getIsDeductPound() == 0) {
                deductionPoundType.choicePosition(0);
            } else {
                deductionPoundType.choicePosition(1);
            }
            showAdderView(adderBeens);
        } else {
            allowValueView.setVisibility(VISIBLE);
            ladderView.setVisibility(GONE);
            poundTypeView.choicePosition(0);
            poundTypeValue.setText(mCreatePlanRequ.getPoundValue());
        }
        if (!mIsFirst) {
            resetView();
        }
        mIsFirst = false;
    }

    /**
     * Each call appends one AdderItemView drawn with the current poundType and re-enables the
     * reset button.
     */
    public void updateView(AdderBean adderBean) {
        resetTv.setEnabled(true);
        adderItemView = new AdderItemView(context);
        adderItemView.showView(adderBean, poundType);
        mContent.addView(adderItemView);
    }

}
