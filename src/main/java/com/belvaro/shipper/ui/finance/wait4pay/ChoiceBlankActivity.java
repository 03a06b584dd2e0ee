/*
 * Customises the inherited account selection list and adds two launchers that start it for a
 * result. Both launchers pass the current BankInfo, an optional waybill id and position, and the
 * addBalance flag. One also passes a targetId, while the other passes an already fetched account
 * list as "SerialData". Row rendering puts the trimmed bank type on its own line above the name,
 * greys out accounts whose pay-channel flag is not 1, and shows a checkbox only on the row
 * matching the current account.
 */
package com.belvaro.shipper.ui.finance.wait4pay;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.BankInfo;
import com.belvaro.shipper.ui.finance.AccountSelectActivity;

public class ChoiceBlankActivity extends AccountSelectActivity{

    public static void start(Activity activity, int requestCode, long targetId, BankInfo currentBankInfo,
                             Long waybillId,Integer position,boolean addBalance) {
        Intent intent = new Intent(activity, ChoiceBlankActivity.class);
        intent.putExtra("targetId", targetId);
        intent.putExtra("BankInfo", currentBankInfo);
        // Optional extras are left out entirely when null rather than stored as null.
        if (waybillId != null) {
            intent.putExtra("waybillId",waybillId);
        }
        if (position != null) {
            intent.putExtra("position",position);
        }
        intent.putExtra("addBalance",addBalance);
        activity.startActivityForResult(intent, requestCode);

    }
    @Override
    public void showBlankInfo(ViewHolder viewHolder, BankInfo bankInfo) {
        super.showBlankInfo(viewHolder,bankInfo);
        String bankType = bankInfo.getBankType();
        String bankName = bankInfo.getComposeNameV2();
        // For example, a bank type of "Savings " and a composed name N become "Savings\nN", and an
        // empty or null type leaves N alone.
        bankName = !TextUtils.isEmpty(bankType) ? bankType.trim()+"\n"+bankName : bankName;
        viewHolder.setText(R.id.tv_bank_name,bankName);
        Resources resources = getResources();
        // Only a pay-channel value of exactly 1 gets black text; every other value is grey.
        viewHolder.setTextColor(R.id.tv_bank_name,bankInfo.getIsPayChannel() == 1 ? resources.getColor(R.color.color_000000_black) : resources.getColor(R.color.color_AFAFAF));
    }

    @Override
    public void showChecked(ViewHolder viewHolder, BankInfo bankInfo) {
        CheckBox checkBox = viewHolder.getView(R.id.checkbox);
        // A row counts as selected only when both the bank id and bank type match. The && order
        // means getBankType is called only after the ids are equal.
        if(mBankInfo!=null&&mBankInfo.getBankId()==bankInfo.getBankId()&&mBankInfo.getBankType().equals(bankInfo.getBankType())){
            checkBox.setChecked(true);
            checkBox.setVisibility(View.VISIBLE);
        }else{
            // Rows that don't match only hide the checkbox and keep whatever checked state it had.
            checkBox.setVisibility(View.GONE);
        }
    }

    @Override
    public String getTag() {
        return "N";
    }

    @Override
    public void onSetEmptyViewToListView(XListView xListView, View emptyView) {
        // The empty view set is the activity's tv_no_content, not the emptyView argument, and
        // nothing is set when that field is null.
        TextView noContentView = tv_no_content;
        if (null != noContentView)
        {
            noContentView.setText("暂无内容");
            this.xListView.setEmptyView(tv_no_content);
        }
    }

    public static void start(Activity activity, int requestCode,
                             EntityListResp<BankInfo> data, BankInfo currentBankInfo,Long waybillId,
                             Integer position,boolean addBalance) {
        Intent intent = new Intent(activity, ChoiceBlankActivity.class);
        intent.putExtra("BankInfo", currentBankInfo);
        if (waybillId != null) {
            intent.putExtra("waybillId",waybillId);
        }
        if (position != null) {
            intent.putExtra("position",position);
        }
        intent.putExtra("addBalance",addBalance);
        // This overload sends no targetId, and the "SerialData" list is added only when it is
        // non-null.
        if (data!=null){
            intent.putExtra("SerialData",data);
        }

        activity.startActivityForResult(intent, requestCode);
    }
}
