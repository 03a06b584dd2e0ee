/*
 * Holds a user account as a flat set of public fields with matching getters and setters: identity
 * and role, login and API credentials, several balances and oil-card figures, timestamps as long
 * values, and a group of loosely typed Object fields. No field carries @SerializedName, so Gson
 * reads and writes each one under its exact Java field name, and renaming a field changes its JSON
 * key. The class is Serializable, so every non-transient field, including the key and password
 * strings, is written when an instance is serialized.
 */
package com.belvaro.shipper.entity;

import java.io.Serializable;

public class FkhUser implements Serializable{
    public int accountStatus;
    public String apiKey;
    public String bindingNo;
    public String clientVersion;
    /**
     * createTime and lastLoginTime are plain long values; nothing here fixes their unit, and a
     * missing key leaves them at 0.
     */
    public long createTime;
    public long id;
    public int isReceive;
    /**
     * Nothing in this class relates oilBalance to oilAllUsedCredit; each is a double set on its
     * own, so sums of either carry floating-point rounding.
     */
    public double oilBalance;//油卡可用金额
    public double oilAllUsedCredit; //油卡总授信金额
    public String oilCardNo;
    public long ownerId;
    public long parentId;
    /**
     * projectList is typed Object, so Gson fills it with its generic forms: a JSON array becomes
     * an ArrayList, an object becomes a LinkedTreeMap and a number becomes a Double, and callers
     * have to check the runtime type before casting.
     */
    public Object projectList;
    public String secretKey;
    /**
     * A missing key reads as 0, which looks the same as having no unused uses left.
     */
    public int smallCashCount; //小额未使用的次数
    public String userMobileNo;
    public String userPassword;
    public long userRoleId;
    public int userType;
    /**
     * rechargeBalance, tradeBalance and userBalance are independent doubles; no method here
     * derives one from the others or keeps them consistent.
     */
    public double rechargeBalance;
    public double tradeBalance;
    public double userBalance;
    public String userBalancePwd;

    public long lastLoginTime;
    /**
     * These Object fields get the same generic Gson forms as projectList; a JSON number such as
     * 1700 in lastUpdateTime arrives as the Double 1700.0, not a Long.
     */
    public Object lastUpdateEnd;
    public Object lastUpdateStart;
    public Object lastUpdateTime;
    public Object loginAccount;

    /**
     * queryType, page, validateTimeout and validateCode are Object as well; a JSON string "1"
     * stays a String while a bare 1 becomes a Double, so the same value can arrive in either type.
     */
    public Object queryType;
    public Object page;

    public Object validateTimeout;
    public Object validateCode;

    // 虚拟账户标识和产权方id信息
    public boolean virtualAccount;
    /**
     * virtualAccount and userDMId are set independently; missing keys give false and 0, and
     * nothing here requires a virtual account to have a non-zero userDMId.
     */
    public long userDMId;

    /**
     * emptyOilCardNo is its own stored flag, declared after these accessors; it is not computed
     * from oilCardNo, so the two can disagree unless callers set both.
     */
    public boolean isEmptyOilCardNo() {
	return emptyOilCardNo;
    }
    public void setEmptyOilCardNo(boolean emptyOilCardNo) {
	this.emptyOilCardNo = emptyOilCardNo;
    }
    public boolean emptyOilCardNo;
    
    public boolean isVirtualAccount() {
        return virtualAccount;
    }

    public long getUserDMId() {
        return userDMId;
    }

    public void setVirtualAccount(boolean virtualAccount) {
        this.virtualAccount = virtualAccount;
    }

    public void setUserDMId(long userDMId) {
        this.userDMId = userDMId;
    }

    public int getAccountStatus() {
        return accountStatus;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getBindingNo() {
        return bindingNo;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getId() {
        return id;
    }

    public int getIsReceive() {
        return isReceive;
    }

    public long getLastLoginTime() {
        return lastLoginTime;
    }

    public Object getLastUpdateEnd() {
        return lastUpdateEnd;
    }

    public Object getLastUpdateStart() {
        return lastUpdateStart;
    }

    public Object getLastUpdateTime() {
        return lastUpdateTime;
    }

    public Object getLoginAccount() {
        return loginAccount;
    }

    public double getOilAllUsedCredit() {
        return oilAllUsedCredit;
    }

    public double getOilBalance() {
        return oilBalance;
    }

    public String getOilCardNo() {
        return oilCardNo;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public Object getPage() {
        return page;
    }

    public long getParentId() {
        return parentId;
    }

    public Object getProjectList() {
        return projectList;
    }

    public Object getQueryType() {
        return queryType;
    }

    public double getRechargeBalance() {
        return rechargeBalance;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public int getSmallCashCount() {
        return smallCashCount;
    }

    public double getTradeBalance() {
        return tradeBalance;
    }

    public double getUserBalance() {
        return userBalance;
    }

    public String getUserBalancePwd() {
        return userBalancePwd;
    }

    public String getUserMobileNo() {
        return userMobileNo;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public long getUserRoleId() {
        return userRoleId;
    }

    public int getUserType() {
        return userType;
    }

    public Object getValidateCode() {
        return validateCode;
    }

    public Object getValidateTimeout() {
        return validateTimeout;
    }

    public void setAccountStatus(int accountStatus) {
        this.accountStatus = accountStatus;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setBindingNo(String bindingNo) {
        this.bindingNo = bindingNo;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsReceive(int isReceive) {
        this.isReceive = isReceive;
    }

    public void setLastLoginTime(long lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public void setLastUpdateEnd(Object lastUpdateEnd) {
        this.lastUpdateEnd = lastUpdateEnd;
    }

    public void setLastUpdateStart(Object lastUpdateStart) {
        this.lastUpdateStart = lastUpdateStart;
    }

    public void setLastUpdateTime(Object lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setLoginAccount(Object loginAccount) {
        this.loginAccount = loginAccount;
    }

    public void setOilAllUsedCredit(double oilAllUsedCredit) {
        this.oilAllUsedCredit = oilAllUsedCredit;
    }

    public void setOilBalance(double oilBalance) {
        this.oilBalance = oilBalance;
    }

    public void setOilCardNo(String oilCardNo) {
        this.oilCardNo = oilCardNo;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public void setPage(Object page) {
        this.page = page;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public void setProjectList(Object projectList) {
        this.projectList = projectList;
    }

    public void setQueryType(Object queryType) {
        this.queryType = queryType;
    }

    public void setRechargeBalance(double rechargeBalance) {
        this.rechargeBalance = rechargeBalance;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public void setSmallCashCount(int smallCashCount) {
        this.smallCashCount = smallCashCount;
    }

    public void setTradeBalance(double tradeBalance) {
        this.tradeBalance = tradeBalance;
    }

    public void setUserBalance(double userBalance) {
        this.userBalance = userBalance;
    }

    public void setUserBalancePwd(String userBalancePwd) {
        this.userBalancePwd = userBalancePwd;
    }

    public void setUserMobileNo(String userMobileNo) {
        this.userMobileNo = userMobileNo;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    public void setUserRoleId(long userRoleId) {
        this.userRoleId = userRoleId;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setValidateCode(Object validateCode) {
        this.validateCode = validateCode;
    }

    public void setValidateTimeout(Object validateTimeout) {
        this.validateTimeout = validateTimeout;
    }
}
