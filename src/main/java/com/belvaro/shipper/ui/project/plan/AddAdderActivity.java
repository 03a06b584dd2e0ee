/*
 * Collects one tier of a stepped pound-difference rule and hands it back to whichever screen is
 * listening. onCreate reads the start value, unit, previous tier, pound type, deduct number and
 * current tier count from the intent, then builds three tag groups and the text inputs. Each tag
 * callback writes straight into the shared adderBean and toggles the matching input row. The
 * fixed-pound input and the fine-type choice both refresh one price label through changeCurreny.
 * Tapping the title bar's right button runs addFinish, which validates the inputs, completes
 * adderBean, broadcasts it and closes the screen.
 */
package com.belvaro.shipper.ui.project.plan;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.common.constant.RegexFilters;
import com.belvaro.common.ui.baseactivity.BaseTitleActivity;
import com.belvaro.common.utils.numberUtils.DigitUtil;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.flowLayoutView.FlowLayout;
import com.belvaro.common.views.flowLayoutView.TagAdapter;
import com.belvaro.common.views.flowLayoutView.TagFlowLayout;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.common.views.funnyview.events.OnClick;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.AdderBean;
import com.belvaro.shipper.ui.project.plan.view.poundviews.AdderItemView;
import com.belvaro.shipper.ui.project.plan.view.poundviews.PoundItemBean;
import com.belvaro.shipper.ui.project.plan.view.poundviews.PoundViewUtils;

import java.util.List;

public class AddAdderActivity extends BaseTitleActivity {
    public static final String OLD_ADDER = "old_adder";
    public static final String ADDER_TYPE = "adder_type";
    public static final String POUND_TYPE = "pound_type";
    public static final String DEDUCT_NUMBER = "deduct_Number";
    public static final int ADDER_DOWN = 1;
    public static final int ADDER_UP = 2;
    public static final String START_NUM = "startNum";
    public static final String UNIT = "unit";
    public static final String CURRENT_ADDER_SIZE = "current_adder_size";
    public static final int MAX_ADDER_SIZE = 4;
    @ViewInject(R.id.losePoundView)
    public TagFlowLayout losePoundView;
    @ViewInject(R.id.computeTypeView)
    public TagFlowLayout computeTypeView;
    @ViewInject(R.id.fineView)
    public TagFlowLayout fineView;
    @ViewInject(R.id.poundValueEd)
    public EditText poundValueEd;
    @ViewInject(R.id.fineValueEd)
    public EditText fineValueEd;
    @ViewInject(R.id.adderLimitValue)
    public EditText adderLimitValue;// 上限
    @ViewInject(R.id.poundValueUnit)
    public TextView poundValueUnit;// 实际磅差单位
    @ViewInject(R.id.oldAdder)
    public LinearLayout oldAdderLin;
    @ViewInject(R.id.poundValueUnitTv)
    public TextView poundValueUnitTv;//换算单位
    @ViewInject(R.id.poundValueInputLin)
    public View poundValueInputLin;
    @ViewInject(R.id.fineInputLin)
    public View fineInputLin;
    @ViewInject(R.id.startNum)
    public TextView startNumTv;
    /**
     * Last item picked in the lose-pound group; addFinish checks its type, and picking fine type 0
     * uses it to rebuild the price label.
     */
    public PoundItemBean selectedLosePound;
    public PoundItemBean selectedComputeType;
    public PoundItemBean selectedFineType;
    /**
     * The single result object; selection callbacks, initData and addFinish all write to it, and
     * addFinish sends it in the broadcast.
     */
    public AdderBean adderBean = new AdderBean();
    /**
     * Despite its name, holds the current text of poundValueEd (the fixed pound value), kept in
     * step by the watcher in initView.
     */
    public String fineValueText;
    /**
     * Built once in onCreate from the intent unit, e.g. unit "t" gives "元/t x ", and used as the
     * head of every price label.
     */
    public String priceUnitPrefix;
    public int adderType;
    public double startNum;
    public AdderBean oldAdder;
    public int poundType;
    public String deductNumber;
    public int currentAdderSize;
    public String unit;
    @ViewInject(R.id.goodUnit)
    public TextView goodUnit;
    /**
     * Keeps the unit from the intent even after initView swaps unit to ‰, so the fixed-pound
     * messages and labels still show the original unit.
     */
    public String unitName;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_adder);
        FunnyView.inject(this);
        unit = getIntent().getStringExtra(UNIT);
        unitName = unit;
        // Built before initView runs, so the prefix never picks up the ‰ replacement.
        priceUnitPrefix = "元/" + unit + " x ";
        poundValueUnit.setText(unit);
        oldAdder = (AdderBean) getIntent().getSerializableExtra(OLD_ADDER);
        adderType = getIntent().getIntExtra(ADDER_TYPE, 0);
        poundType = getIntent().getIntExtra(POUND_TYPE, 0);
        startNum = getIntent().getDoubleExtra(START_NUM, 0);
        deductNumber = getIntent().getStringExtra(DEDUCT_NUMBER);
        currentAdderSize = getIntent().getIntExtra(CURRENT_ADDER_SIZE, 0);

        // initData runs after initView, so if preselecting the first tags writes values into
        // adderBean, these defaults replace them.
        initView();
        initData();
    }

    private void initData() {
        // The new tier starts exactly where the previous one ended. The other fields get
        // placeholder values that stay unless a tag callback or addFinish overwrites them.
        adderBean.setLowerLimit(startNum);
        adderBean.setComputationBase(3);
        adderBean.setPoundVaule(-2d);
        adderBean.setUpperLimit(-1);
        adderBean.setFine(-1d);

    }

    private void initView() {
        showNormTitleBar("新增阶梯");
        // The previous tier is shown read-only at the top only when the caller passed one.
        if (oldAdder != null) {
            AdderItemView view = new AdderItemView(context);
            view.showView(oldAdder, poundType, oldAdder.getPostion(), 2);
            view.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            oldAdderLin.addView(view);
            oldAdderLin.setVisibility(View.VISIBLE);
        }

        String startText = NumberUtils.subZeroAndDot(startNum + "");
        fineValueEd.setFilters(RegexFilters.SInputFilter_number_52);
        poundValueEd.setFilters(RegexFilters.SInputFilter_number_value_23);
        // Pound type 6 switches the displayed unit to ‰ and a tighter limit filter. Because the
        // unit field itself changes, the lose-pound items and the type-202 label below also use ‰.
        if (poundType == 6) {
            unit = "‰";
            startNumTv.setText("从" + startText + "‰到");
            adderLimitValue.setFilters(RegexFilters.SInputFilter_number_value_3);
        } else {
            startNumTv.setText("从" + startText + unit + "到");
            adderLimitValue.setFilters(RegexFilters.SInputFilter_number_value_23);

        }
        goodUnit.setText(unit);

        // With four tiers already present the upper-limit field can't be edited. It stays empty,
        // so addFinish leaves the placeholder upper limit in adderBean.
        if (currentAdderSize == 4) {
            adderLimitValue.setEnabled(false);
            adderLimitValue.setBackgroundColor(context.getResources().getColor(R.color.white));
        }

        poundValueEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                fineValueText = s.toString();
                if (!TextUtils.isEmpty(fineValueText)) {
                    poundValueUnitTv.setText(priceUnitPrefix + "(固定磅差" + fineValueText + unitName + ")");
                }else{
                    poundValueUnitTv.setText(priceUnitPrefix + "固定磅差");
                }
            }
        });

        showLosePoundView(PoundViewUtils.getLosePoundItems(deductNumber, unit));
        showComputeTypeView(PoundViewUtils.getAdderComputeValueItems());
        showFineTypeView(PoundViewUtils.getAdderFineItems());
    }

    @OnClick(R.id.txvRight)
    public void saveBtn(View v) {
        addFinish();
    }

    /**
     * Checks run in order and the first failure shows a hint and returns, leaving the screen open
     * with adderBean partly updated. The fixed pound value is required only for lose-pound type
     * 203, and the fine price only for fine type 0. The upper limit is optional but must be above
     * startNum: with startNum 2, entering 2 is rejected and 2.5 is accepted.
     */
    private void addFinish() {
        String adderLimit = adderLimitValue.getText().toString();
        String poundValue = poundValueEd.getText().toString();
        String fineValue = fineValueEd.getText().toString();
        if (selectedLosePound != null && selectedLosePound.getType() == 203) {
            if (TextUtils.isEmpty(poundValue) || Double.parseDouble(poundValue) <= 0) {
                showHintMsgDialog(String.format("请输入99.999%s以内的固定磅差值", unitName));
                return;
            }
            adderBean.setPoundVaule(DigitUtil.orgParseDouble(poundValue));
        }
        if (selectedFineType != null && selectedFineType.getType() == 0) {
            if (TextUtils.isEmpty(fineValue) || Double.parseDouble(fineValue) <= 0) {
                showHintMsgDialog("请输入99999.99以内的罚款单价");
                return;
            }
            adderBean.setFine(DigitUtil.orgParseDouble(fineValue));
        }
        if (!TextUtils.isEmpty(adderLimit)) {
            double adderLimitDouble = Double.parseDouble(adderLimit);
            if (adderLimitDouble <= startNum) {
                showHintMsgDialog("磅差上限必须大于上一个阶梯磅差上限值！");
                return;
            }
            adderBean.setUpperLimit(adderLimitDouble);
        }

        // The result is delivered as a broadcast with action "com.pound_add_adder" rather than
        // through setResult. ADDER_TYPE is echoed back so the receiver can tell which tier list
        // the new entry belongs to.
        Intent ints = new Intent();
        ints.putExtra("data", adderBean);
        ints.putExtra(ADDER_TYPE, adderType);
        ints.setAction("com.pound_add_adder");
        sendBroadcast(ints);
        finish();
    }

    /**
     * Selecting an item stores its value as the pound value, shows the fixed-value input only for
     * type 203, and records deductNumber on the bean for type 202.
     */
    public void showLosePoundView(List<PoundItemBean> poundItemBeans) {
        losePoundView.setAdapter(new TagAdapter<PoundItemBean>(poundItemBeans) {
            @Override
            public View getView(FlowLayout parent, int position, PoundItemBean poundItemBean) {
                TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.view_item_pound_type, null);
                tv.setText(poundItemBean.getText());
                return tv;
            }

            @Override
            public void onSelected(int position, PoundItemBean poundItemBean, View view) {
                selectedLosePound = poundItemBean;
                adderBean.setPoundVaule((double) poundItemBean.getValue());
                if (poundItemBean.getType() == 203) {
                    poundValueInputLin.setVisibility(View.VISIBLE);
                } else {
                    poundValueInputLin.setVisibility(View.GONE);
                    // Clearing the field also triggers the watcher, which empties fineValueText
                    // and resets the label before changeFineCurreny may overwrite it.
                    poundValueEd.setText("");
                }
                if (poundItemBean.getType() == 202) {
                    adderBean.setDeductNumber(deductNumber);
                }
                // Lets the price label follow the new lose-pound choice while the fine input is
                // visible.
                changeFineCurreny(poundItemBean);
            }
        });
        // Marks position 0 as selected so the group never starts with nothing chosen.
        losePoundView.getAdapter().setSelectedList(0);
    }

    public void showComputeTypeView(List<PoundItemBean> poundItemBeans) {
        computeTypeView.setAdapter(new TagAdapter<PoundItemBean>(poundItemBeans) {
            @Override
            public View getView(FlowLayout parent, int position, PoundItemBean poundItemBean) {
                TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.view_item_pound_type, null);
                tv.setText(poundItemBean.getText());
                return tv;
            }

            @Override
            public void onSelected(int position, PoundItemBean poundItemBean, View view) {
                selectedComputeType = poundItemBean;
                // The item's value becomes the computation base, replacing the default set in
                // initData.
                adderBean.setComputationBase(poundItemBean.getValue());
            }
        });
        computeTypeView.getAdapter().setSelectedList(0);
    }

    public void showFineTypeView(List<PoundItemBean> poundItemBeans) {
        fineView.setAdapter(new TagAdapter<PoundItemBean>(poundItemBeans) {
            @Override
            public View getView(FlowLayout parent, int position, PoundItemBean poundItemBean) {
                TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.view_item_pound_type, null);
                tv.setText(poundItemBean.getText());
                return tv;
            }

            @Override
            public void onSelected(int position, PoundItemBean poundItemBean, View view) {
                selectedFineType = poundItemBean;
                adderBean.setFine((double) poundItemBean.getValue());
                // Fine type 0 shows the price input, and its label depends on the lose-pound
                // choice, so the label is rebuilt here too.
                if (poundItemBean.getType() == 0) {
                    fineInputLin.setVisibility(View.VISIBLE);
                    changeCurreny(selectedLosePound);
                } else {
                    fineInputLin.setVisibility(View.GONE);
                    fineValueEd.setText("");
                }
            }
        });
        fineView.getAdapter().setSelectedList(0);
    }

    /**
     * Builds the label beside the fine price input from the lose-pound type. It returns early when
     * no lose-pound item has been picked yet.
     */
    private void changeCurreny(PoundItemBean selectedItem) {
        if (selectedItem == null) {
            return;
        }

        /** 磅差是‰的时候限制输入 */
        if (poundType == 6) {
            adderLimitValue.setFilters(RegexFilters.SInputFilter_number_value_3);
        }

        String language = priceUnitPrefix + "实际磅差";
        int type = selectedItem.getType();
        switch (type) {
            case 200:
            case 201:
                language = priceUnitPrefix + "实际磅差";
                break;

            case 202:
                // Example: deductNumber "0.2" with unit "t" gives "元/t x (实际磅差-0.2t)". This case
                // uses unit, which may be ‰, while case 203 uses unitName.
                language = priceUnitPrefix + "(实际磅差-" + NumberUtils.subZeroAndDot(deductNumber + "") + unit + ")";
                break;

            case 203:
                // An empty fixed value is stored back as "0", so the label reads "(固定磅差0…)" until
                // the user types.
                if (TextUtils.isEmpty(fineValueText)) {
                    fineValueText = "0";
                }
                language = priceUnitPrefix + "(固定磅差" + fineValueText + unitName + ")";
                break;

            default:
                break;
        }
        poundValueUnitTv.setText(language);
    }

    private void changeFineCurreny(PoundItemBean selectedItem) {
        // Nothing to refresh until a fine type has been chosen. Only fine type 0 shows the label
        // that changeCurreny writes.
        if (selectedFineType == null)return;

        if (selectedFineType.getType() == 0) {
            changeCurreny(selectedItem);
        }
    }
    private void showHintMsgDialog(final String msg) {
        DialogUtils.showDefaultHintCustomDialog(this, msg);
    }
}
