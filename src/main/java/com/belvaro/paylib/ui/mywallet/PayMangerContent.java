/*
 * Fixed catalog of payment-management entries for the wallet's first grid, each with an id, a
 * title, a drawable icon and an optional page class; MyWalletManger chooses subsets and copies id,
 * title and icon into beans.
 */
package com.belvaro.paylib.ui.mywallet;

import com.belvaro.paylib.R;
import com.belvaro.paylib.ui.card.BankcardMgmtActivity;
import com.belvaro.paylib.ui.card.QuickPaymentCardMainActivity;
import com.belvaro.paylib.ui.record.RecodeMainActivity;
import com.belvaro.paylib.ui.security.PayPwdActivity;

//支付管理列表
public enum PayMangerContent {
    /**
     * Ids are 1 to 4 and 6, none shared with IncServiceContent or CODE_YJF, so a bean's id maps
     * back to one entry across both enums.
     */
    PAY_PASSWORD(1,"支付密码",R.drawable.my_qianbao_password,PayPwdActivity.class),
    GET_MONEY_BANK(2,"提现银行卡",R.drawable.my_qianbao_tixian,BankcardMgmtActivity.class),
    PAY_BANK(3,"支付银行卡",R.drawable.wallet_pay_card,QuickPaymentCardMainActivity.class),
    PAY_HISTORY(4,"交易记录",R.drawable.wallet_pay_history,RecodeMainActivity.class),
    /**
     * The only entry here without a page class.
     */
    BANK_TRANSFER(6,"转账",R.drawable.wallet_zhuanzhang,null);
    public int id;
    public String title;
    /**
     * The constructor never sets this, so it stays null until setDescrib runs.
     */
    public String describ;//描述
    public int icon;//服务图标
    public Class activity;//激活的页面

    PayMangerContent(int id, String title, int icon, Class activity) {
        this.id = id;
        this.title = title;
        this.icon = icon;
        this.activity = activity;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescrib() {
        return describ;
    }

    public void setDescrib(String describ) {
        this.describ = describ;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public Class getActivity() {
        return activity;
    }

    public void setActivity(Class activity) {
        this.activity = activity;
    }
}
