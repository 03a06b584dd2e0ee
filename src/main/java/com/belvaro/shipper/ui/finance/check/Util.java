/*
 * Static helpers for the finance check screens that turn payment entities into titled key/value
 * rows and show them in a ShowInfoDialog, plus a lookup from payment type codes to display labels.
 * buildKeyValueItem is the shared row builder, so every row made here gets the same grey title
 * colour. showApplyPayInfo and showViewDetail fill a row list in display order and pass it with a
 * heading to showDialog. showPayFailDialog instead places a PayFailInfoView inside the dialog and
 * shows it.
 */
package com.belvaro.shipper.ui.finance.check;

import android.content.Context;

import com.obnotia.engine.utils.util.TimeUtils;
import com.belvaro.common.utils.ResourceUtil;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.timeUtils.DataFormatUtil;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.views.dialog.ShowInfoDialog;
import com.belvaro.common.views.viewentity.KeyValueItemBean;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.ApplyPayEntity;
import com.belvaro.shipper.entity.PayFailInfoBean;
import com.belvaro.shipper.service.api.IPaymentPublic;
import com.belvaro.shipper.ui.finance.check.bean.PayTransportMoneyBean;
import com.belvaro.shipper.widget.PayFailInfoView;

import java.util.ArrayList;
import java.util.List;

public class Util {

    /**
     * Title and content are stored as given, so null content is passed on unchanged; only the
     * title colour is fixed here, and it is read from the context's resources.
     */
    public static KeyValueItemBean buildKeyValueItem(Context context,String title,String content){
        KeyValueItemBean result = new KeyValueItemBean();
        result.setTitle(title);
        result.setContent(content);
        result.setTitleColor(context.getResources().getColor(R.color.color_8b8b8b));
        return result;
    }
    public static void showApplyPayInfo(final Context context,ApplyPayEntity applyPayEntity){

        // Only this dialog is built with the extra constructor argument 1; the other two use the
        // one-argument constructor.
        final ShowInfoDialog dialog = new ShowInfoDialog(context,1);
        List<KeyValueItemBean> listItemData = new ArrayList<>();
        // Rows appear in the order they are added. Only the payee name is wrapped with
        // makeNotNullString; the other strings go in exactly as the entity returns them.
        listItemData.add(buildKeyValueItem(context,"支付状态",IPaymentPublic.ApplyPayFormat.format(applyPayEntity.getStatus()).toString()));
        listItemData.add(buildKeyValueItem(context,"收款方",StringUtils.makeNotNullString(applyPayEntity.getDriverName())));
        listItemData.add(buildKeyValueItem(context,"收款对象",applyPayEntity.getRecvAccountInfo()));
        listItemData.add(buildKeyValueItem(context,"支付金额(元)",DataFormatUtil.RMB_Flex.format(applyPayEntity.getApplyAmount())));
        // The payment type row is a fixed label and is not read from the entity.
        listItemData.add(buildKeyValueItem(context,"支付类型","土方预支付"));
        listItemData.add(buildKeyValueItem(context,"支付渠道",applyPayEntity.getPaymentChannelDesc()));
        listItemData.add(buildKeyValueItem(context,"支付主体",applyPayEntity.getCompanyName()));
        listItemData.add(buildKeyValueItem(context,"更新时间",TimeUtils.millis2String(applyPayEntity.getLastUpdateTime())));
        dialog.showDialog("支付记录", listItemData);
    }

    public static void showPayFailDialog(Context context,List<PayFailInfoBean> itemInfoBeen){
        final ShowInfoDialog dialog = new ShowInfoDialog(context);
        PayFailInfoView payFailInfoView = new PayFailInfoView(context);
        // The close listener dismisses the same dialog that holds this view, which is why dialog
        // is final and captured here.
        payFailInfoView.showView("失败原因", itemInfoBeen, new PayFailInfoView.OnCloseOnclickListener() {
            @Override
            public void onCloseImageClick() {
                dialog.dismiss();
            }
        });
        // The view is set before show(), so the dialog opens with it already in place.
        dialog.setContextView(payFailInfoView);
        dialog.show();
    }


    public static void showViewDetail(final Context context,PayTransportMoneyBean entity) {
        //弹出 对应的 明细
        final ShowInfoDialog dialog = new ShowInfoDialog(context);
        String unit = entity.getUnit();

        List<KeyValueItemBean> listItemData = new ArrayList<>();
        listItemData.add(buildKeyValueItem(context,"项目名称",entity.getProjectName()));
        listItemData.add(buildKeyValueItem(context,"计划名称",entity.getProgramName()));
        listItemData.add(buildKeyValueItem(context,"车辆信息",entity.getLicensePlateNo()+" "+entity.getDriverName()+" "+entity.getDriverMobileNo()));
        listItemData.add(buildKeyValueItem(context,"收款对象",entity.getAcceptUserName()));
        String bankCardInfoStr = entity.getAcceptBankName()+" "+entity.getAcceptBankCard();
        // Type 1 replaces the bank name and card number with a fixed label. Any other type shows
        // them joined by a space, and a null part prints as null.
        if(1 == entity.getType()){
            //完结
            listItemData.add(buildKeyValueItem(context,"收款账户","完结"));
        }else{
            //非完结
            listItemData.add(buildKeyValueItem(context,"收款账户",bankCardInfoStr));
        }
        listItemData.add(buildKeyValueItem(context, ResourceUtil.getString(context, R.string.transport_unit_price),NumberUtils.getMoneyWithUnitStrig(entity.getUnitPrice())));

        // Only the units 吨 and 方 use the decimal format DF_31_33; any other unit takes the INT
        // format, e.g. a unit of 车. Calling equals on the literal means a null unit does not
        // throw, and it takes the INT branch.
        if("吨".equals(unit) || "方".equals(unit)){
            listItemData.add(buildKeyValueItem(context,"发货净重",DataFormatUtil.DF_31_33.format(entity.getSendNetWeight())+unit));
            listItemData.add(buildKeyValueItem(context,"收货净重",DataFormatUtil.DF_31_33.format(entity.getReceiveNetWeight())+unit));
        }else{
            listItemData.add(buildKeyValueItem(context,"发货净重",DataFormatUtil.INT.format(entity.getSendNetWeight())+unit));
            listItemData.add(buildKeyValueItem(context,"收货净重",DataFormatUtil.INT.format(entity.getReceiveNetWeight())+unit));
        }

        listItemData.add(buildKeyValueItem(context,"磅单号",entity.getPoundNoFix()));
        listItemData.add(buildKeyValueItem(context, ResourceUtil.getString(context, R.string.transport_total_price),NumberUtils.getMoneyWithUnitStrig(entity.getTotalPrice())));
        // The ternary only chooses which card is listed: fuel types accepted by isOilType show an
        // oil card amount, and all other types show a gas card amount. ETC, cash payable and
        // deposit appear in both branches. The receipt deposit is appended after the closing
        // bracket, so it is shown in either case.
        String depositAmountInfo
                = (IPaymentPublic.FuelType.isOilType(entity.getFuelType())?
                "ETC"+NumberUtils.getMoneyWithUnitStrig(entity.getEtcCardAmount())
                        +"，油卡"+NumberUtils.getMoneyWithUnitStrig(entity.getOilCardAmount())
                        +"，应付金额"+NumberUtils.getMoneyWithUnitStrig(entity.getCashPayAmount())
                        +"，押金"+NumberUtils.getMoneyWithUnitStrig(entity.getDepositAmount())
                :"ETC"+NumberUtils.getMoneyWithUnitStrig(entity.getEtcCardAmount())
                +"，气卡"+NumberUtils.getMoneyWithUnitStrig(entity.getGasCardAmount())
                +"，应付金额"+NumberUtils.getMoneyWithUnitStrig(entity.getCashPayAmount())
                +"，押金"+NumberUtils.getMoneyWithUnitStrig(entity.getDepositAmount()))
                +"，回单押金"+NumberUtils.getMoneyWithUnitStrig(entity.getReceiptDepositAmount());
        listItemData.add(buildKeyValueItem(context,"其他支付",  depositAmountInfo));
        listItemData.add(buildKeyValueItem(context,"实付金额",NumberUtils.getMoneyWithUnitStrig(entity.getAmount())));
        listItemData.add(buildKeyValueItem(context,"支付渠道",entity.getPaymentChannelDesc()));
        listItemData.add(buildKeyValueItem(context,"支付主体",entity.getCompanyName()));
        // Create and review times both use the same full date-time pattern, down to seconds.
        listItemData.add(buildKeyValueItem(context,"申请时间", DateTimeUtils.formatDateTime(entity.getCreateTime(), "yyyy-MM-dd HH:mm:ss")));
        listItemData.add(buildKeyValueItem(context,"复核时间",DateTimeUtils.formatDateTime(entity.getReviewTime(), "yyyy-MM-dd HH:mm:ss")));
        listItemData.add(buildKeyValueItem(context,"申请人",entity.getApplyUserName()));

        // The heading is the waybill number, unlike the fixed heading used in showApplyPayInfo.
        dialog.showDialog(entity.getWaybillNo(),listItemData);
    }






    /**
     * Maps a payment type code to its display label. 93 and 121 share the withdrawal label (提现).
     */
    public static String getPayTypeName(int type){

        switch (type){
            case 24:
                return "车队预付款";
            case 21:
                return "承运方预付款";
            case 22:
                return "支付货款";
            case 93:
            case 121:
                return "提现";
            case 111:
                return "项目余额转入";
            case 112:
                return "项目余额转出";
        }
        // Any code without a case, for example 1 or 23, falls through to the freight payment label
        // (支付运费), so a new code shows up as a freight payment until it gets its own case.
        return "支付运费";
    }

}
