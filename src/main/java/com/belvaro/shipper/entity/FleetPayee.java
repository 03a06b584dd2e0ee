/*
 * Holds a payee's bank details as Gson reads them: ids of the record, fleet, shipper and bank,
 * names, account number and account name, project, bank address, ID-card and phone numbers, a
 * public or private tag, a bank code and a status. Only six accessors exist; the other fields are
 * read directly as public fields. getComposeBankInfo builds a one-line bank label from three of
 * them.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 收款人实体类
 */
public class FleetPayee implements Serializable {
    @SerializedName("id")
    public long id;//货单Id
    @SerializedName("logisticId")
    public long logisticId;//车队ID
    @SerializedName("shipperUserId")
    public long shipperUserId;//货主ID
    @SerializedName("shipperName")
    public String shipperName;// 货主名称
    @SerializedName("companyName")
    public String companyName;// 公司名称
    /**
     * mobileNo is a long, so Gson needs a number or a digit-only string here, and any leading zero
     * is dropped.
     */
    @SerializedName("mobileNo")
    public long mobileNo;// 车队电话
    @SerializedName("bankId")
    public long bankId;// 银行KID
    @SerializedName("bankAccountNo")
    public String bankAccountNo;  //银行账号
    @SerializedName("bankAccountName")
    public String bankAccountName;  // 银行账户名称
    @SerializedName("bankName")
    public String bankName;  // 银行名称
    @SerializedName("projectId")
    public String projectId;  // 项目ID 
    @SerializedName("projectName")
    public String projectName;  // 项目名称
    @SerializedName("bankAddress")
    public String bankAddress;  // 银行地址
    @SerializedName("idCard")
    public String idCard;  //身份证号码
    @SerializedName("preMobileNo")
    public String preMobileNo;  // 手机号
    /**
     * publicTag and bankCode are Strings, so the documented 0/1 codes of publicTag arrive as text
     * and compare with equals.
     */
    @SerializedName("publicTag")
    public String publicTag;  // 公共标签(0公户，1私人)
    @SerializedName("bankCode")
    public String bankCode;  // 银行Code
    /**
     * status is an int and reads as 0 when its key is missing, which is the documented code for
     * deleted.
     */
    @SerializedName("status")
    public int  status; // 是否删除(0-已删除 1-正常）
    public String getBankAccountName() {
        return bankAccountName;
    }

    public String getBankAccountNo() {
        return bankAccountNo;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCompanyName() {
        return companyName;
    }

    /**   复合BankName+BankAccountNo 银行名 账号
     * @return 返回组合银行名+账号 **/
    public String getComposeBankInfo() {
        // A bankId of 0, which is also the value when the key is absent, yields an empty label
        // even if bankName and bankAccountNo are set.
        if(bankId==0){
            return "";
        }
        // Otherwise the label is the two values joined by one space, so bankName "Bank A" with
        // account "6222" gives "Bank A 6222"; a null part prints as the text "null".
        return bankName + " " +bankAccountNo;
    }

    public long getLogisticId() {
        return logisticId;
    }
}
