/*
 * Extends the base response with a user's balances across several accounts, along with flags and
 * counters read by Gson. Most fields are plain values, but getNormalBalance forwards to
 * getEVERCNBJHZ1_AvaliableBalance, which reads cebAvailable, and isOpenCreditAccount derives a
 * boolean from blockChainStatus.
 */
package com.belvaro.paylib.entity;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

public class GetUserBalanceResp extends BaseResp {


    @SerializedName("rechargeBalance")
    public double rechargeBalance; // 充值余额

    @SerializedName("userBalance")
    public double userBalance;

    @SerializedName("tradeBalance")
    public double tradeBalance; // 交易账户金额

    @SerializedName("freezeAmount")
    public double freezeAmount; // 冻结金额

    @SerializedName("withdrawAmount")
    public double withdrawAmount;

    /**
     * Boxed Boolean, so it can be true, false, or null when the key is missing; isHasBalancePwd
     * returns it as is.
     */
    @SerializedName("hasBalancePwd")
    public Boolean hasBalancePwd;  //true 有支付密码，false无支付密码，未设置

    @SerializedName("blockChainStatus")
    public int blockChainStatus; // 1代表已开通

    @SerializedName("mybankV2AvaliableBalance")
    public double mybankV2AvaliableBalance; // 网商账户金额

    @SerializedName("mybankV2FreezeBalance")
    public double mybankV2FreezeBalance; // 网商冻结金额


    @SerializedName("mybankV2WithdrawBalance")
    public double mybankV2WithdrawBalance; // 网商提现金额 (网商提现中的钱)

    @SerializedName("cebAvailable")
    public double cebAvailable;
    /**
     * idcardVerifyCount is a boxed Integer and reads as null when absent, while smallCashCount is
     * an int and reads as 0.
     */
    @SerializedName("idcardVerifyCount")
    public Integer idcardVerifyCount;// 认证次数
    //lbs定位分享次数
    @SerializedName("lbsTimes")
    public Object lbsTimes;
    @SerializedName("smallCashCount")
    public int smallCashCount;

    @SerializedName("grade")
    public double grade;


    @SerializedName("credit")
    public double credit;


    /**
     * Typed Object, so under Gson's default handling a JSON number arrives as a Double, a string
     * as a String and an object as a map; callers must check the type before use.
     */
    @SerializedName("idcardVerify")
    public Object idcardVerify;//是否要认证


    public double getCredit() {
        return credit;
    }

    public double getGrade() {
        return grade;
    }

    public Object getIdcardVerify() {
        return idcardVerify;
    }

    public double getRechargeBalance() {
        return rechargeBalance;
    }

    public double getUserBalance() {
        return userBalance;
    }

    public double getTradeBalance() {
        return tradeBalance;
    }

    public double getFreezeAmount() {
        return freezeAmount;
    }

    public double getWithdrawAmount() {
        return withdrawAmount;
    }

    /**
     * Assigning the result to a boolean variable throws NullPointerException when the key was
     * absent.
     */
    public Boolean isHasBalancePwd() {
        return hasBalancePwd;
    }

    public int getSmallCashCount() {
        return smallCashCount;
    }

    public void setHasBalancePwd(Boolean hasBalancePwd) {
        this.hasBalancePwd = hasBalancePwd;
    }

    /**
     * True only when blockChainStatus is exactly 1; 0, 2 or a missing key all give false.
     */
    public boolean isOpenCreditAccount() {
        return blockChainStatus == 1;
    }

    public void setBlockChainStatus(int blockChainStatus) {
        this.blockChainStatus = blockChainStatus;
    }

    public double getMybankV2AvaliableBalance() {
        return mybankV2AvaliableBalance;
    }

    /**
     * Returns cebAvailable through the getter below, so both names read the same value.
     */
    public double getNormalBalance() {
        return getEVERCNBJHZ1_AvaliableBalance();
    }

    public Integer getIdcardVerifyCount() {
        return idcardVerifyCount;
    }

    public double getMybankV2FreezeBalance() {
        return mybankV2FreezeBalance;
    }

    public double getMybankV2WithdrawBalance() {
        return mybankV2WithdrawBalance;
    }

    public double getEVERCNBJHZ1_AvaliableBalance() {
        return cebAvailable;
    }

    /**
     * Writes cebAvailable, the field that getNormalBalance also reports.
     */
    public void setEVERCNBJHZ1_AvaliableBalance(double cebAvailable) {
        this.cebAvailable = cebAvailable;
    }

    public void setMybankV2WithdrawBalance(
            double mybankV2WithdrawBalance) {
        this.mybankV2WithdrawBalance = mybankV2WithdrawBalance;
    }

    public void setUserBalance(double userBalance) {
        this.userBalance = userBalance;
    }
}
