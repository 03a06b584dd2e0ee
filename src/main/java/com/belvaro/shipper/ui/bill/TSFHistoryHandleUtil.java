/*
 * Sets up the send and receive document buttons of one bill row. Each button gets an upload label
 * with type 3 or 4 when the bill allows updating, and otherwise a view label with type 1 or 2. A
 * click opens TSFUploadPictuerActivity for that bill through the given fragment.
 */
package com.belvaro.shipper.ui.bill;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belvaro.shipper.entity.Bill;

public class TSFHistoryHandleUtil {

	/**
	 * Overwritten on every handleFunctionBtn call, so they reflect only the most recently bound
	 * bill.
	 */
	public int sendImageType;
	public int receiveImageType;
	
	public void handleFunctionBtn(final BillUnitFragment fragment,final Bill bill,final TextView sendImg,final TextView receiveImg,final int pos){
		
		// A null bill leaves both buttons with whatever text and listeners they had before.
		if(bill == null ) return;

		boolean isSendCanUpdate = bill.isCanUpdateSendImage();
		boolean isReviceCanUpdate = bill.isCanUpdateReviceImage();

		if(isSendCanUpdate){
			sendImg.setText("补传发货单据");
			sendImageType = 3;
		}else{
			sendImg.setText("查看发货单据");
			sendImageType= 1;
		}
		
		if(isReviceCanUpdate){
			receiveImg.setText("补传收货单据");
			receiveImageType = 4;
		}else{
			receiveImg.setText("查看收货单据");
			receiveImageType = 2;
		}
		// The type is captured here, so each click uses the type of the bill bound to these buttons.
		final int sendType = sendImageType;
		final int receiveType = receiveImageType;
		sendImg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				launchUploadActivity(fragment,bill,sendType,pos);
			}
		});

		receiveImg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				launchUploadActivity(fragment,bill,receiveType,pos);
			}
		});
		
	}

	private void launchUploadActivity(BillUnitFragment fragment, Bill bill,int type,int pos) {
		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(), TSFUploadPictuerActivity.class);
		intent.putExtra("type", type);
		intent.putExtra("data", bill);
        intent.putExtra("pos", pos);
		intent.putExtra("waybillCarId",bill.getWaybillCarId());
		intent.putExtra("waybillId",bill.getWaybillId());
		// Started from the fragment with request code 600, so the result goes to the fragment's
		// onActivityResult; the row position travels in the "pos" extra.
		fragment.startActivityForResult(intent, 600);
	}
}
