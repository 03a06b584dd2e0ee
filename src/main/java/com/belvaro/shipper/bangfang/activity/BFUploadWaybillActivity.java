/*
 * Adds numeric maozhong, pizhong and jinZhong fields, a pandNo field and a pandTime picker to the
 * inherited upload screen. While maozhong or pizhong is edited, jinZhong is refilled with maozhong
 * minus pizhong. netWeightOnly is read from the stored project line at the very start of onCreate.
 * It decides which fields are shown and which values checkInputData validates before it defers to
 * the superclass check. Views are bound with ButterKnife right after super.onCreate and unbound in
 * onDestroy.
 */
package com.belvaro.shipper.bangfang.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obnotia.engine.utils.util.TimeUtils;
import com.obnotia.support.ui.widget.picktime.OnSureLisener;
import com.obnotia.support.ui.widget.picktime.utils.TimePickUtils;
import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.constant.RegexFilters;
import com.belvaro.common.utils.BillUtils;
import com.belvaro.common.utils.Result;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.views.keyvalueview.KeyValueView;
import com.belvaro.common.views.keyvalueview.KeyValueViewEditText;
import com.belvaro.shipper.R;
import com.belvaro.shipper.ui.certificates.documents.compent.IOnEditTextDataChange;
import com.belvaro.shipper.upload.UploadWaybillActivity;

import java.util.Date;

public abstract class BFUploadWaybillActivity extends UploadWaybillActivity{
    @BindView(R.id.maozhongBf)
    public KeyValueViewEditText maozhong;
    @BindView(R.id.pizhongBf)
    public KeyValueViewEditText pizhong;
    @BindView(R.id.jingzhongBf)
    public KeyValueViewEditText jinZhong;
    @BindView(R.id.pandNo)
    public KeyValueViewEditText pandNo;
    @BindView(R.id.pandTime)
    public KeyValueView pandTime;
    @BindView(R.id.maozhongBfLine)
    public View maozhongBfLine;
    @BindView(R.id.pizhongBfLine)
    public View pizhongBfLine;
    @BindView(R.id.billLable)
    public TextView billLable; //地磅信息
    public Unbinder  unbinder;
    /**
     * A value of 1 hides maozhong and pizhong with their divider lines and limits validation to
     * jinZhong, pandNo and pandTime. Any other value shows all five fields and checks them.
     */
    public int netWeightOnly = 0; //是否只需要填写净重毛重和皮重填不填都行

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read first so that initViewsEx, a few steps later, already sees the project's setting.
        netWeightOnly = ProjectStore.getProjectline(this).getNetWeightOnly();
        super.onCreate(savedInstanceState);
        // Binding follows super.onCreate because each required view is looked up in the window,
        // and a missing one makes the binding throw. initViewsEx depends on the fields this call
        // fills.
        unbinder = ButterKnife.bind(this);
        initViewsEx();
        deleteUploadFile = true;
    }

    /**
     * Passes the full new text after every change, whether typed or set from code, to
     * listener.getData. The before and after callbacks do nothing.
     */
    public void addEditTextChangedListener(EditText editText,
                                           final IOnEditTextDataChange listener) {
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,int count) {
                String strValue = s.toString();
                listener.getData(strValue);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,int after) {}

            @Override
            public void afterTextChanged(Editable s) {}
        });
    }


    /**
     * Each change passes the new text of the edited field, together with the current value of the
     * other field, to calculateNetWeight. jinZhong gets no watcher, so writing to it cannot start
     * another calculation.
     */
    public void autoComputeNetWeight(final KeyValueViewEditText maozhong,
                                        final KeyValueViewEditText pizhong, final KeyValueViewEditText jinZhong) {

        addEditTextChangedListener(maozhong.getClearEditText(), new IOnEditTextDataChange() {
            @Override
            public void getData(String data) {
                String pizhongValue = pizhong.getValue();
                calculateNetWeight(data,pizhongValue,jinZhong);
            }

        });
        addEditTextChangedListener(pizhong.getClearEditText(), new IOnEditTextDataChange() {
            @Override
            public void getData(String data) {
                String maozhongValue = maozhong.getValue();
                calculateNetWeight(maozhongValue,data,jinZhong);
            }

        });

    }

    /**
     * Validation runs in two stages: first BillUtils.checkBillDatas on this screen's values, then
     * the superclass check. A nonzero result code shows its message as a toast and returns false
     * without reaching the superclass check. The local pandNo shadows the field of the same name.
     */
    @Override
    public boolean checkInputData() {
        String mao  = maozhong.getValue();
        String pi = pizhong.getValue();
        String jing = jinZhong.getValue();
        String pandNo = this.pandNo.getValue();
        String pandDate = this.pandTime.getValueText();
        Result<String> result;
        if(netWeightOnly == 1){
            result=BillUtils.checkBillDatas(jing,pandNo,pandDate);
            if(result.getCode() != 0) {
                ToastUtil.showMessage(result.getMessage());
                return false;
            }
        }else{
            result=BillUtils.checkBillDatas(pi,mao,jing,pandNo,pandDate);
            if(result.getCode() != 0) {
                ToastUtil.showMessage(result.getMessage());
                return false;
            }
        }
        return super.checkInputData();
    }

    /**
     * pandTime is the only view routed here, through the debounced listener set in the
     * ViewBinding. The picked date is written back in the same pattern initViewsEx uses for the
     * default value.
     */
    @OnClick({R.id.pandTime})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pandTime:
                TimePickUtils.pickTime(this, new OnSureLisener() {
                    @Override
                    public void onSure(Date date) {
                        pandTime.setValue(TimeUtils.date2String(date,TimeUtils.getFormat("yyyy-MM-dd HH:mm:ss")));
                    }
                });
                break;
        }
    }

    /**
     * Clears jinZhong when either input is empty, or when either parsed value is zero or negative.
     * Otherwise it writes the difference from NumberUtils.subDouble, formatted by
     * NumberUtils.getFourFloatData. Example: "30" with "" clears it, "30" with "0" clears it, and
     * "30" with "12.5" writes the formatted result of subDouble(30, 12.5).
     */
    private void calculateNetWeight(String maoStr,String piStr, KeyValueViewEditText jinZhong) {
        if(TextUtils.isEmpty(maoStr) || TextUtils.isEmpty(piStr)){
            jinZhong.setValue("");
            return;
        }
        double a = Double.parseDouble(maoStr);
        double b = Double.parseDouble(piStr);
        if(a>0 && b>0){
            double c = NumberUtils.subDouble(a,b);
            jinZhong.setValue(""+NumberUtils.getFourFloatData(c));
        }else{
            jinZhong.setValue("");
        }
    }

    /**
     * The same input filter goes on all three weight fields before the watchers are attached.
     * pandTime starts at the current time as yyyy-MM-dd HH:mm:ss text. When netWeightOnly is 1,
     * the two fields are only hidden, and their watchers stay attached.
     */
    public void initViewsEx(){
        maozhong.getClearEditText().setFilters(RegexFilters.SInputFilter_number_value_1);
        pizhong.getClearEditText().setFilters(RegexFilters.SInputFilter_number_value_1);
        jinZhong.getClearEditText().setFilters(RegexFilters.SInputFilter_number_value_1);

        autoComputeNetWeight(maozhong,pizhong,jinZhong);
        pandTime.setValue(TimeUtils.date2String(new Date(),TimeUtils.getFormat("yyyy-MM-dd HH:mm:ss")));
        if(netWeightOnly == 1){
            maozhong.setVisibility(View.GONE);
            pizhong.setVisibility(View.GONE);
            maozhongBfLine.setVisibility(View.GONE);
            pizhongBfLine.setVisibility(View.GONE);
        }

    }

    @Override
    public int getLayout() {
        return R.layout.activity_upload_waybill;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is null only when onCreate never reached the bind call.
        if(unbinder!=null){
            unbinder.unbind();
        }
    }
}
