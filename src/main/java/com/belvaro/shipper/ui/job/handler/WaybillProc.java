/*
 * Static helpers that answer through an IResultListener callback instead of a return value, and
 * every path calls onResult exactly once and then returns. Two methods decide whether multi-point
 * upload is allowed. They use the status type constants below and the current user's role in the
 * project as reported by ProjectStore. The shipper-side variant first requires the
 * invoice-management function bit. handleWaybillType maps a project id, status type and flow code
 * to an integer type.
 */
package com.belvaro.shipper.ui.job.handler;

import android.content.Context;

import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.interfaces.IResultListener;
import com.belvaro.common.service.CommonBaseApplication;
import com.belvaro.shipper.constant.FunctionModel;
import com.belvaro.shipper.utils.FunctionUtils;

/**
 * 承运人和收货人请走发车跟收货
 */
public class WaybillProc {
	
	/**
	 * Status types passed in as statusType; STATUS_CONFIG_UPLOAD matters only to
	 * handleWaybillType, and the two upload checks answer false for it.
	 */
	public static final int STATUS_CONFIG_LOAD_CARGO 		= 1;
	public static final int STATUS_CONFIG_UNLOAD_CARGO 		= 2;
	public static final int STATUS_CONFIG_UPLOAD 			= 3;
	
	/**
	 * 车队的情况，是否可以进行多货点上传
	 * 
	 * @param projectId
	 * @param statusType
	 * @param listener
	 */
	public static void fleetHandleUploadEnable(int projectId, int statusType,
			IResultListener<Boolean> listener) {
		// 在卸货的状态下,如果自己是收货人,就弹出
		if(statusType == STATUS_CONFIG_UNLOAD_CARGO){
			// The unload case checks the transporter-or-consignee role, while the load case below
			// checks sender-or-transporter.
			if(ProjectStore.asMeTransportOrConsignee(projectId)){
				listener.onResult(true);
				return;
			}
		}
		// 在装货的状态下,如果自己是发货人,就弹出
		if(statusType == STATUS_CONFIG_LOAD_CARGO){
			if(ProjectStore.asMeSenderOrTransporter(projectId)){
				listener.onResult(true);
				return;
			}
		}
		
		// Reached for any status other than load or unload, or when the role check fails.
		listener.onResult(false);
	}
	
	/**
	 * 货主端的情况，是否可以多货点上传
	 * 
	 * @param app
	 * @param projectId
	 * @param statusType
	 * @param listener
	 */
	public static void handleUploadEnable(CommonBaseApplication app,int projectId, int statusType,
			IResultListener<Boolean> listener) {
		
		//先判断是否有单据管理功能模块
		boolean invoiceFlag = FunctionUtils.hasFunction(
				app.getFunctionInt(), FunctionModel.INVOICE_MGMT);
		
		// Without the invoice module the answer is false whatever the status or role.
		if (!invoiceFlag) {
			listener.onResult(false);
			return;
		}
		
		// 在卸货的状态下,如果自己是收货人,就弹出
		if(statusType == STATUS_CONFIG_UNLOAD_CARGO){
			if(ProjectStore.asMeTransportOrConsignee(projectId)){
				listener.onResult(true);
				return;
			}
		}
		// 在装货的状态下,如果自己是发货人,就弹出
		if(statusType == STATUS_CONFIG_LOAD_CARGO){
			if(ProjectStore.asMeSenderOrTransporter(projectId)){
				listener.onResult(true);
				return;
			}
		}
		
		listener.onResult(false);
	}
	
	public static void handleWaybillType(Context context, int projectId, int statusType, String flowCode,
			IResultListener<Integer> listener) {
		// Project 13 is decided before the status is looked at, so project 13 with any status
		// yields 13.
		if(projectId == 13){
			listener.onResult(13);
			return;
		}
		
		// Example: status 3, project 2, flowCode "-1" gives 2, but project 2 with "-2" falls
		// through to 3. A null flowCode also reaches 3, because equals is called on the literal.
		if(statusType == STATUS_CONFIG_UPLOAD){
			if(projectId == 2){
				if("-1".equals(flowCode)){
					listener.onResult(2);
					return;
				}
			}
			if(projectId == 1){
				if("-2".equals(flowCode)){
					listener.onResult(1);
					return;
				}
			}
		}
		listener.onResult(3);
	}
	
}
