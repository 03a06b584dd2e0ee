/*
 * Converts prepayment status codes (null, 0, 1, 2) to labels and text colours, and labels back to
 * codes. It binds those to a row's status and amount views, opening the prepayment record screen
 * for statuses 1 and 2. It also picks a pay way from a payment detail and drops list entries
 * without a positive user id. It fetches payment applications for an order and shows the last one,
 * and offers status filter dialogs whose label/code pairs match the text mapping.
 */
package com.belvaro.shipper.ui.finance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.entity.EnumEntity;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.utils.ActivityUtils;
import com.belvaro.common.utils.CollectionUtil;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.dialog.ItemSelectDialog;
import com.belvaro.shipper.R;
import com.belvaro.shipper.constant.PAYWAY;
import com.belvaro.shipper.entity.PaymentDetailEntity;
import com.belvaro.shipper.resp.AcceptShipperListResp;
import com.belvaro.shipper.service.api.IPaymentPublic;
import com.belvaro.shipper.ui.finance.advancepay.AdvancePayRecordActivity;
import com.belvaro.shipper.utils.RetrofitHelperUtils;

import java.util.ArrayList;
import java.util.List;

public class FinanceUtils {

    /**
     * 获取预付款状态文本
     */
    public static String getPrepayStatusText(Integer prepayStatus){
        if(prepayStatus == null){
            return "-";
        } else if(prepayStatus == 0){
            return "未预付";
        } else if(prepayStatus == 1){
            return "预付中";
        } else if(prepayStatus == 2){
            return "已预付";
        }
        // Any code other than null, 0, 1 or 2 gets the same label as status 2.
        return "已预付";
    }

    /**
     * Maps the usable pay type 1 to ALL, 2 to PREPAY and 3 to PAYFORACCOUNT; any other value falls
     * back to ALL, and model must not be null.
     */
    public static PAYWAY getPaywayFromPaymentDetail(PaymentDetailEntity model){
        switch (model.getCanUsePayType()){
            case 1:
                return PAYWAY.ALL;
            case 2:
                return PAYWAY.PREPAY;
            case 3:
                return PAYWAY.PAYFORACCOUNT;
            default:
                return PAYWAY.ALL;
        }
    }

    /**
     * 预付款状态字体颜色
     */
    public static int getPrepayStatusTextColor(Integer prepayStatus){
        // Null, 0 and unknown codes share one colour, while 1 and 2 each get their own.
        if(prepayStatus == null){
            return Color.parseColor("#939393");
        } else if(prepayStatus == 0){
            return Color.parseColor("#939393");
        } else if(prepayStatus == 1){
            return Color.parseColor("#0D84FF");
        } else if(prepayStatus == 2){
            return Color.parseColor("#00B114");
        }
        return Color.parseColor("#939393");
    }

    /**
     * Inverse of getPrepayStatusText: the "全部" label, empty input and unrecognised labels all
     * yield null, the same code the filter dialogs attach to "全部".
     */
    public static Integer getPrepayStatusInt(String prepayStatus){
        if(StringUtils.isEmpty(prepayStatus) || "全部".equals(prepayStatus)){
            return null;
        } else if("未预付".equals(prepayStatus)){
            return 0;
        } else if("预付中".equals(prepayStatus)){
            return 1;
        } else if("已预付".equals(prepayStatus)){
            return 2;
        }
        return null;
    }

    /**
     * The view must contain tv_prepay_status and tv_prepay_amout, and orderId travels to the
     * record screen as the "waybillId" extra.
     */
    public static void setPrepayStatusTv(final Context context, final Long orderId, View view, final Integer prepayStatus, boolean needShowWarnIcon, double prepayAmout) {
        final TextView tvPrepayStatus = (TextView) view.findViewById(R.id.tv_prepay_status);
        final TextView tvPrepayAmout = (TextView) view.findViewById(R.id.tv_prepay_amout);
        tvPrepayAmout.setText(NumberUtils.getTwoBitString(prepayAmout));
        tvPrepayStatus.setText(getPrepayStatusText(prepayStatus));
        tvPrepayStatus.setTextColor(getPrepayStatusTextColor(prepayStatus));
        // Passes -1 instead of the warning drawable when needShowWarnIcon is false.
        ViewUtil.setRightImageResource(context, tvPrepayStatus, needShowWarnIcon ? R.drawable.icon_prepay_warn : -1);
        tvPrepayStatus.setOnClickListener(v -> {
            // A null status counts as 0 here, so only statuses 1 and 2 open the record screen and
            // other taps do nothing.
            if(NumberUtils.null2ZeroOrSelf(prepayStatus) == 2||NumberUtils.null2ZeroOrSelf(prepayStatus) == 1){
                Intent intent = new Intent(context, AdvancePayRecordActivity.class);
                intent.putExtra("waybillId", orderId);
                ActivityUtils.startActivity(context, intent);
            }
        });

        // The underline marks the same clickable states, and the else branch clears it so a view
        // rebound from status 1 or 2 to another status loses the underline.
        if(NumberUtils.null2ZeroOrSelf(prepayStatus) == 2||NumberUtils.null2ZeroOrSelf(prepayStatus) == 1){
            //设置文本下划线
            ViewUtil.setTextUnderLine(tvPrepayStatus);
        }else{
            ViewUtil.clearnTextviewLine(tvPrepayStatus);
        }

    }

    /**
     * 过滤不存在用户ID的数据
     */
    public static List<AcceptShipperListResp> filterNoUserId(List<AcceptShipperListResp> list){
        // Always returns a new list: entries whose user id is 0 or negative are dropped and order
        // is kept, so an empty input gives an empty result.
        List<AcceptShipperListResp> targetList = new ArrayList<>();
        if(CollectionUtil.isNotEmpty(list)){
            for (int i = 0; i < list.size(); i++) {
                if(list.get(i).getUserId() > 0){
                    targetList.add(list.get(i));
                }
            }
        }
        return targetList;
    }


    public static void showApplyPayInfo(Activity activity, long orderId, String billIds){
        // Queries the project's payment applications for the order and bills, then shows only the
        // last entry of the returned list, and nothing when the list is empty.
        RetrofitHelperUtils.sendRequest(activity,
                HttpClient.createService(IPaymentPublic.class)
                        .listPayApply(orderId, ProjectStore.getProjectId(activity), null, billIds, 1),
                Response -> {
            if(CollectionUtil.isNotEmpty(Response.getData())){
                com.belvaro.shipper.ui.finance.check.Util.showApplyPayInfo(activity, Response.getData().get(Response.getData().size()-1));
            }
        });
    }

    public static void showPrepayConditionFilter(Context context, ItemSelectDialog.OnItemSelectListener<EnumEntity> listener){
        final List<EnumEntity> enumEntityList = new ArrayList<>();
        enumEntityList.add(new EnumEntity("全部", null));
        enumEntityList.add(new EnumEntity("未预付", 0));
        enumEntityList.add(new EnumEntity("预付中", 1));
        enumEntityList.add(new EnumEntity("已预付", 2));
        new ItemSelectDialog<EnumEntity>(context, enumEntityList, true, listener).show();
    }

    /**
     * Same dialog as showPrepayConditionFilter but without the "预付中" (code 1) option.
     */
    public static void showPrepayConditionFilter2(Context context, ItemSelectDialog.OnItemSelectListener<EnumEntity> listener){
        final List<EnumEntity> enumEntityList = new ArrayList<>();
        enumEntityList.add(new EnumEntity("全部", null));
        enumEntityList.add(new EnumEntity("未预付", 0));
        enumEntityList.add(new EnumEntity("已预付", 2));
        new ItemSelectDialog<EnumEntity>(context, enumEntityList, true, listener).show();
    }
}
