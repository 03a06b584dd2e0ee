package com.belvaro.shipper.entity;

import android.content.Context;

import com.belvaro.shipper.R;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProjectTaskEntity implements Serializable {

	/**
	 * These integer codes are separate from the string prefixes below, and getTitle does not use
	 * them.
	 */
	public static final int TYPE_PROJECT = 1;
	public static final int TYPE_WAYBILL = 2;
	public static final int TYPE_INVOICE = 3;
	//任务类型 waybill  project
	public static final String WAYBILL = "wy" ;
	public static final String PROJECT = "pt" ;
	public static final String INVOICE = "in" ;

	/**
	 * getTitle also matches TX and PY: PY gives the project title and TX a fixed text.
	 */
	public static final String TX = "tx" ;//提现
	public static final String PY = "py" ;//货款支付

	@SerializedName("projectItemType")
	public int projectItemType;

	@SerializedName("projectItemId")
	public long projectItemId ;
	@SerializedName("todoMainId")
	public long projectItemMainId ;
	@SerializedName("projectItemStatus")
	public int projectItemStatus ;
	@SerializedName("freightDeptId")
	public long freightDeptId ;
	@SerializedName("taskType")           // 处理任务的状态
	public int taskType ;
	@SerializedName("id")
	public long id ;

	@SerializedName("projectName")
	public String projectName ;

	@SerializedName("processorUserId")        // 处理人id
	public long userId ;

	@SerializedName("projectId")
	public long projectId ;

	@SerializedName("createTime")
	public long createTime ;
	@SerializedName("subStatus")
	public int   subStatus ;  // 任务状态
	@SerializedName("processStatus")        // 任务操作类型
	public int   processStatus ;

	@SerializedName("lastUpdateTime")
	public long lastUpdateTime ;

	@SerializedName("todoType")        //  任务类型   wy:运单
	public String   taskTitle ;


	@SerializedName("content")
	public String taskDesc ;



	@SerializedName("processorName")
	public String username ;

	public long getProjectId() {
		return projectId;
	}

	public void setProjectId(long projectId) {
		this.projectId = projectId;
	}

	public int getSubStatus() {
		return subStatus;
	}

	public void setSubStatus(int subStatus) {
		this.subStatus = subStatus;
	}

	public int getProcessStatus() {
		return processStatus;
	}

	public void setProcessStatus(int processStatus) {
		this.processStatus = processStatus;
	}

	public long getProjectItemId() {
		return projectItemId;
	}

	public void setProjectItemId(long projectItemId) {
		this.projectItemId = projectItemId;
	}

	public long getProjectItemMainId() {
		return projectItemMainId;
	}

	public void setProjectItemMainId(long projectItemMainId) {
		this.projectItemMainId = projectItemMainId;
	}

	public int getProjectItemStatus() {
		return projectItemStatus;
	}

	public void setProjectItemStatus(int projectItemStatus) {
		this.projectItemStatus = projectItemStatus;
	}

	public long getFreightDeptId() {
		return freightDeptId;
	}

	public void setFreightDeptId(long freightDeptId) {
		this.freightDeptId = freightDeptId;
	}

	public int getTaskType() {
		return taskType;
	}

	public void setTaskType(int taskType) {
		this.taskType = taskType;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public long getLastUpdateTime() {
		return lastUpdateTime;
	}

	public void setLastUpdateTime(long lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public int getProjectItemType() {
		return projectItemType;
	}

	public void setProjectItemType(int projectItemType) {
		this.projectItemType = projectItemType;
	}

	// 获取任务描述
	public String getTaskDesc()
	{
		return taskDesc;
	}

	public void setTaskDesc(String taskDesc)
	{
		this.taskDesc = taskDesc;
	}

	public long getCreateTime()
	{
		return createTime;
	}

	public String getUsername()
	{
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getTaskTitle() {
		return taskTitle;
	}

	public void setTaskTitle(String taskTitle) {
		this.taskTitle = taskTitle;
	}

	/**
	 * Tests the prefixes in order. Null or an unmatched value gives the unknown title; pt or py
	 * gives the project title; wy gives the waybill title; in gives the invoice title; tx gives a
	 * hard-coded string. For example, a value starting with py returns the project title. No
	 * prefix starts another, so reordering the branches would not change results. Matching is
	 * case-sensitive, so PT falls to unknown.
	 */
	public String getTitle(Context context){
		if(taskTitle == null){
			return context.getResources().getString(R.string.title_task_unknow);
		}else if(taskTitle.startsWith(PROJECT) || taskTitle.startsWith(PY)){
			return context.getResources().getString(R.string.title_task_project);
		}else if(taskTitle.startsWith(WAYBILL)){
			return context.getResources().getString(R.string.title_task_waybill);
		}else if(taskTitle.startsWith(INVOICE)){
			return context.getResources().getString(R.string.title_task_invoice);
		}else if(taskTitle.startsWith(TX)){
			// Only this branch returns a literal rather than a resource string, so its text does
			// not vary with the Context's resources.
			return "提现";
		}else{
			return context.getResources().getString(R.string.title_task_unknow);
		}
	}

}
