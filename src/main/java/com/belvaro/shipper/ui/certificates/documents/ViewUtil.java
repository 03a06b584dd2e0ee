package com.belvaro.shipper.ui.certificates.documents;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.belvaro.common.constant.RegexFilters;
import com.belvaro.common.image.ImageUtils;
import com.belvaro.common.utils.ImagePreviewHelper;
import com.belvaro.common.utils.numberUtils.DigitUtil;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.shipper.entity.AgreeBill;
import com.belvaro.shipper.entity.BillData;
import com.belvaro.shipper.widget.itemview.EditTextItemView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 单据录入界面用到的视图工具：通用部分继承自common的ViewUtil，这里是单据（磅单号、油卡/ETC/押金等）相关部分。
 */
public class ViewUtil extends com.belvaro.common.utils.viewUtils.ViewUtil {

    /**
     * 单据上传成功后带回结果码20和更新后的运单
     */
    public static final int RESULT_PERFECT_BILL = 20;

    public interface ComptyPayPriceChangeListener {
        void onPayPriceChange(AgreeBill bill);
    }

    public static void setText(EditTextItemView view, String text) {
        if (view != null) {
            view.setText(text == null ? "" : text);
        }
    }

    public static void setText(EditTextItemView view, String value, ValueBindHelper helper) {
        if (value == null) {
            value = "";
        }
        if (helper == null || helper.bindValue(value)) {
            setText(view, value);
        }
    }

    /**
     * 有值时显示并置为不可编辑
     */
    public static void setTextAndDisableNotEmpty(EditTextItemView view, String text, int disableColor) {
        if (view != null) {
            view.setText(text == null ? "" : text);
            if (!TextUtils.isEmpty(text)) {
                view.getEditText().setTextColor(disableColor);
                view.setEditorEnable(false);
            }
        }
    }

    public static String getText(EditTextItemView view) {
        return view == null ? "" : view.getText().trim();
    }

    /**
     * 磅单号输入（逗号、分号或空白分隔）拆成数组，空输入得到空数组
     */
    public static String[] getPoundDifference(EditText editText) {
        List<String> list = new ArrayList<String>();
        if (editText != null) {
            for (String s : editText.getText().toString().split("[,，;；\\s]+")) {
                if (!s.isEmpty()) {
                    list.add(s);
                }
            }
        }
        return list.toArray(new String[list.size()]);
    }

    /**
     * 磅单号数组存为JSON数组字符串
     */
    public static String getPerfectThirdData(String[] pounds) {
        return new Gson().toJson(pounds);
    }

    /**
     * 把存储的磅单号（JSON数组）转为逗号分隔的显示文本
     */
    public static String getPoundValue(String thirdNo) {
        if (TextUtils.isEmpty(thirdNo)) {
            return "";
        }
        try {
            String[] pounds = new Gson().fromJson(thirdNo, String[].class);
            return pounds == null ? "" : TextUtils.join(",", pounds);
        } catch (Exception e) {
            return thirdNo;
        }
    }

    public static void setCashFilter(EditTextItemView view) {
        view.setFilters(RegexFilters.SInputFilter_MAX_MONEY_VALUE_62);
    }

    public static void setOilEtcYcashFilter(EditTextItemView oilView, EditTextItemView etcView, EditTextItemView depositView) {
        setCashFilter(oilView);
        setCashFilter(etcView);
        setCashFilter(depositView);
    }

    public static void setReceiptDepositView(EditTextItemView view, Context context) {
        view.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        view.setHint("请输入回单押金");
        setCashFilter(view);
    }

    /**
     * 查看模式只读显示金额；编辑模式金额大于0时显示两位小数
     */
    public static void setReceiptDeposit(boolean viewMode, EditTextItemView view, double amount) {
        view.setEditorEnable(!viewMode);
        if (viewMode) {
            setText(view, Utils.getMoneyString(amount));
        } else if (amount > 0) {
            setText(view, Utils.getTowFloatAndWithZero(amount));
        }
    }

    /**
     * 显示油卡、气卡金额；show为true时可编辑
     */
    public static void showPayOilOrASGContent(boolean show, AgreeBill bill, EditTextItemView oilView, EditTextItemView gasView) {
        oilView.setEditorEnable(show);
        gasView.setEditorEnable(show);
        if (show) {
            if (bill.getOilCardAmount() > 0) {
                setText(oilView, Utils.getTowFloatAndWithZero(bill.getOilCardAmount()));
            }
            if (bill.getGasCardAmount() > 0) {
                setText(gasView, Utils.getTowFloatAndWithZero(bill.getGasCardAmount()));
            }
        } else {
            setText(oilView, Utils.getMoneyString(bill.getOilCardAmount()));
            setText(gasView, Utils.getMoneyString(bill.getGasCardAmount()));
        }
    }

    /**
     * 油卡、气卡、ETC、押金任一改变时写回运单并通知重新计算应付运费
     */
    public void addOilAndETCAndYajinDataChangeListener(final EditTextItemView oilView, final EditTextItemView gasView,
                                                       final EditTextItemView etcView, final EditTextItemView depositView,
                                                       final AgreeBill bill, final ComptyPayPriceChangeListener listener) {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                bill.setOilCardAmount(DigitUtil.parseDouble(getText(oilView), 2));
                bill.setGasCardAmount(DigitUtil.parseDouble(getText(gasView), 2));
                bill.setEtcCardAmount(DigitUtil.parseDouble(getText(etcView), 2));
                bill.setDepositAmount(DigitUtil.parseDouble(getText(depositView), 2));
                listener.onPayPriceChange(bill);
            }
        };
        oilView.getEditText().addTextChangedListener(watcher);
        gasView.getEditText().addTextChangedListener(watcher);
        etcView.getEditText().addTextChangedListener(watcher);
        depositView.getEditText().addTextChangedListener(watcher);
    }

    public static void alertImageEmptyNt(Context context) {
        DialogUtils.alert(context, "提示", "至少要上传一张凭证图片", "确认", null);
    }

    /**
     * 运费为0时提示，确认后重新计算运费
     */
    public static void altTransportPriceErrorD(Context context, DialogInterface.OnClickListener onSure) {
        DialogUtils.showDefaultCustomDialog(context, "提示", "取消", "确定",
                "运费计算结果有误，是否重新计算运费？", null, onSure);
    }

    /**
     * 单据完善成功：带回更新后的运单并关闭页面
     */
    public static void perfectWayBillSuccess(BillData data, Activity activity) {
        Intent intent = new Intent();
        if (data != null) {
            intent.putExtra("Bill", data.getBill());
        }
        activity.setResult(RESULT_PERFECT_BILL, intent);
        activity.finish();
    }

    public static void showImage(ImageView imageView, String url) {
        if (imageView != null && !TextUtils.isEmpty(url)) {
            ImageUtils.showImage(imageView, url);
        }
    }

    public static void showBigImageView(Activity activity, View anchor, String url) {
        new ImagePreviewHelper(activity).showImage(anchor, url, null);
    }
}
