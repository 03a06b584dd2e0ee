/*
 * Handles the text decoded from a scanned QR code: it is parsed into qrCodeHolder, the server is
 * asked whether the current user may act on that waybill, and the reply picks the next screen or
 * an error dialog. The parsed holder is read both when the request is built and when the reply
 * arrives, so decoding has to come first. Most paths end the activity, while the error dialogs end
 * it only when their button is pressed.
 */
package com.belvaro.shipper.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.belvaro.common.entity.QRCodeHolder;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.ui.scan.QrScanActivity;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.shipper.entity.ScanConfirmResp;
import com.belvaro.shipper.service.api.IShipperService;
import com.belvaro.shipper.ui.certificates.UploadReciveBillActivity;
import com.belvaro.shipper.ui.certificates.UploadSentBillActivity;

import io.reactivex.Observable;

public class QRScanHandleActivty extends QrScanActivity {
	
	/**
	 * Filled by decode on each scan and read later by the request builder and the reply callbacks.
	 */
	public QRCodeHolder qrCodeHolder = new QRCodeHolder();
	
	@Override
	public void onHandleResult(String decodedString) {
		try {
			// An IllegalArgumentException from here skips the request and shows the hint dialog
			// without finishing, so the scanner stays open.
			qrCodeHolder.decode(decodedString);
			
			HttpClient.sendRequest(this, new HttpServicesHolder<IShipperService, ScanConfirmResp>() {
				
				@Override
				public Observable<ScanConfirmResp> getHttpObservable(IShipperService service) {
					return service.checkQRPermission(app.getUserId_2(), 
							qrCodeHolder.getWaybillId(), qrCodeHolder.getFreightDeptId()
							);
				}
				
			}, new BaseHttpObserver<ScanConfirmResp>() {
				
				@Override
				public void handleResultNoDataResp(ScanConfirmResp resp) {
					super.handleResultNoDataResp(resp);
					finish();
				}
				
				@Override
				public void handleResultOkResp(ScanConfirmResp resp) {
					
					Intent receiveIntent = new Intent();
					// The holder's own extras go in first, and the KV_ extras below are added to
					// the same intent.
					qrCodeHolder.attachTo(receiveIntent);
					// funcType 1 opens the sent-bill upload and 3 the receive-bill upload, both
					// with KV_2 set to 1. Any other value only shows a toast, and finish() below
					// still runs in every case.
					if (resp.getFuncType() == 1) {
						receiveIntent.setClass(context, UploadSentBillActivity.class);
						receiveIntent.putExtra("KV_1", qrCodeHolder.getWaybillCarId());
						receiveIntent.putExtra("KV_5", qrCodeHolder.getWaybillId());
						receiveIntent.putExtra("KV_2", 1);
						startActivity(receiveIntent);
					} else if(resp.getFuncType() == 3){
						receiveIntent.setClass(context, UploadReciveBillActivity.class);
						receiveIntent.putExtra("KV_1", qrCodeHolder.getWaybillCarId());
						receiveIntent.putExtra("KV_2", 1);
						receiveIntent.putExtra("KV_5", qrCodeHolder.getWaybillId());
						startActivity(receiveIntent);
					}else{
						ToastUtil.showMessage("服务器返回错误");
					}
					finish();
				}
				
				@Override
				public void handleResultOtherResp(ScanConfirmResp resp) {
					// Codes 4002, 4003, 4004 and 4006 share the permission dialog. Each dialog
					// closes the activity only through finishListener, while unlisted codes go to
					// the base handling and finish at once.
					switch (resp.getRescode()) {
					case 4002:
					case 4003:
					case 4004:
					case 4006:
						DialogUtils.showDefaultCustomDialog(getActivityForPermissionDialog()
								,"权限错误",null,null,"你还不具备该扫码权限",null,finishListener);
						break;
						
					case 2101:
						DialogUtils.showDefaultCustomDialog(getActivityForWaybillDialog()
								, "权限错误", null, null, "该运单不存在或者已删除", null, finishListener);
						break;
					case 2500:
						DialogUtils.showDefaultCustomDialog(getActivityForOwnerDialog()
								, "权限错误", null, null, "该货主不存在", null, finishListener);
						break;
					case 2102:
						DialogUtils.showDefaultCustomDialog(getActivityForExpiredDialog()
								, "出错了", null, null, "该二维码已过期", null, finishListener);
						break;
					default:
						super.handleResultOtherResp(resp);
						finish();
						break;
					}
				}
			});
		} catch (IllegalArgumentException e) {
			DialogUtils.showDefaultHintCustomDialog(getActivity(), "为了您的安全\n示例应用不支持第三方链接"
					);
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtil.showMessage("二维码解析失败!");
			finish();
		}
	}
	
	private CommonAbstractBaseActivity getActivityForPermissionDialog() {
		return getActivity();
	}

	private CommonAbstractBaseActivity getActivityForOwnerDialog() {
		return getActivity();
	}

	private CommonAbstractBaseActivity getActivityForWaybillDialog() {
		return getActivity();
	}

	private CommonAbstractBaseActivity getActivityForExpiredDialog() {
		return getActivity();
	}

	/**
	 * Shared by every error dialog above, so pressing the dialog button is what closes the
	 * scanner.
	 */
	public DialogInterface.OnClickListener finishListener = new DialogInterface.OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			finish();
		}
	};


}
