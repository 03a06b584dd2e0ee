/*
 * Extends LoginResp with the shipper-specific part of a login result. This covers the app function
 * list, project settings, tenant and main-account ids, and several int-coded permission flags,
 * each bound to a JSON key by @SerializedName. Several accessors are named differently from their
 * fields or keys. Mapping follows the key in @SerializedName, not the Java name.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.entity.Projectline;
import com.belvaro.shipper.resp.LoginResp;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShipperLoginResp extends LoginResp
{
	/**
	 * Wraps appFunctions, which is read from the JSON key "functions".
	 */
	public List<AppFunctionEntity> getFunctions()
	{
		return appFunctions;
	}

	public void setFunctions(List<AppFunctionEntity> functions)
	{
		this.appFunctions = functions;
	}
	
	/**
	 * Returns the project object as deserialized. It is null when the response has no "project"
	 * key.
	 */
	public Projectline getProject() {
		return project;
	}
	public void setProject(Projectline project){
		this.project = project;
	}

	public long getMainAccountId() {
		return mainAccountId;
	}

	public void setMainAccountId(long mainAccountId) {
		this.mainAccountId = mainAccountId;
	}

	/**
	 * Returns the raw int code for the find-vehicle function without converting it to a boolean.
	 * The other has-flags work the same way.
	 */
	public int getHasFindVehicleFun() {
		return hasFindVehicleFun;
	}

	public void setHasFindVehicleFun(int hasFindVehicleFun) {
		this.hasFindVehicleFun = hasFindVehicleFun;
	}

	public int getIsReceiveTodo() {
		return isReceiveTodo;
	}

	public void setIsReceiveTodo(int isReceiveTodo) {
		this.isReceiveTodo = isReceiveTodo;
	}

	public int getHasMakeInvoiceAuth() {
		return hasMakeInvoiceAuth;
	}

	public void setHasMakeInvoiceAuth(int hasMakeInvoiceAuth) {
		this.hasMakeInvoiceAuth = hasMakeInvoiceAuth;
	}
	public int getHasSignatureAuth() {
		return hasSignatureAuth;
	}

	public void setHasSignatureAuth(int hasSignatureAuth) {
		this.hasSignatureAuth = hasSignatureAuth;
	}

	public long getTenantId() {
		return tenantId;
	}

	public void setTenantId(long tenantId) {
		this.tenantId = tenantId;
	}

	/**
	 * Reads testAccount, which is filled from the JSON key "isTestAccount", not "testAccount".
	 */
	public boolean isTestAccount() {
		return testAccount;
	}

	public void setTestAccount(boolean testAccount) {
		this.testAccount = testAccount;
	}

	/**
	 * Returns newGlobalProjectType. The class has no separate field for the older global project
	 * type.
	 */
	public int getGlobalProjectType() {
		return newGlobalProjectType;
	}

	public void setGlobalProjectType(int globalProjectType) {
		this.newGlobalProjectType = globalProjectType;
	}

	public int getEnterpriseType()
	{
		return enterpriseType;
	}

	public void setEnterpriseType(int enterpriseType)
	{
		this.enterpriseType = enterpriseType;
	}

	/**
	 * A primitive boolean, so it reads false when the key is absent.
	 */
	public boolean isNeedCloseRecharge() {
		return needCloseRecharge;
	}

	public void setNeedCloseRecharge(boolean needCloseRecharge) {
		this.needCloseRecharge = needCloseRecharge;
	}

	public int getHasZhongJiaoAuth()
	{
		return hasZhongJiaoAuth;
	}

	public void setHasZhongJiaoAuth(int hasZhongJiaoAuth)
	{
		this.hasZhongJiaoAuth = hasZhongJiaoAuth;
	}

	/**
	 * appFunctions has no initializer, so it stays null when "functions" is missing, and callers
	 * should check before iterating. The primitive long, int and boolean fields that follow
	 * default to 0 or false, so a missing key cannot be told apart from an explicit 0 or false.
	 */
	@SerializedName("functions")
	public List<AppFunctionEntity> appFunctions;


	/**
	 * 货主主账号ID
	 */
	@SerializedName("mainAccountId")
	public long mainAccountId;

	/**
	 * 找车功能
	 */
	@SerializedName("hasFindVehicleFun")
	public int hasFindVehicleFun;

	/**
	 * 项目全局控制
	 */
	@SerializedName("project")
	public Projectline project;
	/**
	 * 新版项目全局控制
	 */
	@SerializedName("newGlobalProjectType")
	public int newGlobalProjectType;


	/**
	 * 是否可以开发票
	 */
	@SerializedName("hasMakeInvoiceAuth")
	public int hasMakeInvoiceAuth;
	/**
	 * 本账号是否显示电子签名标识
	 */
	@SerializedName("hasSignatureAuth")
	public int hasSignatureAuth;
	/**
	 * 是否有中交认证
	 */
	@SerializedName("hasZhongJiaoAuth")
	public int hasZhongJiaoAuth;

	/**
	 * 是否接收公共待办事项
	 */
	@SerializedName("isReceiveTodo")
	public int isReceiveTodo;

	/**
	 * 租户id
	 */
	@SerializedName("tenantId")
	public long tenantId;
	/**
	 * 冠名，定制化的货主类型
	 */
	@SerializedName("enterpriseType")
	public int enterpriseType;

	/**
	 * 是否关闭"设置预充值额"开关
	 */
	@SerializedName("needCloseRecharge")
	public boolean needCloseRecharge;
	/**
	 * 是否是测试账号
	 */
	@SerializedName("isTestAccount")
	public boolean testAccount;
}
