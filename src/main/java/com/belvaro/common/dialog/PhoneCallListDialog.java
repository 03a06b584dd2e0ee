/*
 * Shows a popup listing up to two phone numbers, each in its own row with a call button, plus a
 * close button. updatePhone hides the row for a blank number and shows the other. Tapping a call
 * button starts the call through CallActivity, tells the optional listener which number was
 * dialled, and dismisses the popup.
 */
package com.belvaro.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.belvaro.common.R;
import com.belvaro.common.ui.CallActivity;
import com.belvaro.common.utils.stringUtils.StringUtils;

public class PhoneCallListDialog extends Dialog {  
	public View firstGroup, secondGroup;
	public TextView firstPhoneView,secondPhoneView;
	public String firstPhone,secondPhone;
	public OnPhoneCallListener callListener;
	public PhoneCallListDialog(Context context) {
		super(context);
		// 去掉默认标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_phone_call_list);
		firstGroup = findViewById(R.id.rl_first_group);
		secondGroup = findViewById(R.id.rl_second_group);
		firstPhoneView = (TextView) findViewById(R.id.tv_first_phone_number);
		secondPhoneView = (TextView) findViewById(R.id.tv_second_phone_number);

		findViewById(R.id.img_close_all_call).setOnClickListener(
				new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						dismiss();
					}
				});
		findViewById(R.id.img_call_by_first_phone).setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// The stored number is the one last set by updatePhone1. It stays null if no
				// number was ever set, because the row is hidden in that case.
				CallActivity.makeCall(getContext(), firstPhone);
				if(callListener != null){
					callListener.onCallPhone(firstPhone);
				}
				dismiss();
			}
		
		});
		findViewById(R.id.img_call_by_second_phone).setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				CallActivity.makeCall(getContext(), secondPhone);
				if(callListener != null){
					callListener.onCallPhone(secondPhone);
				}
				dismiss();
			}
		});
	}  
	
	public void setOnCallPhone(OnPhoneCallListener listener){
		this.callListener = listener;
	}
	public void updatePhone(String phone1,String phone2){
		updatePhone1(phone1);
		updatePhone2(phone2);
	}
	public void updatePhone1(String phone1){
		// A blank number hides the row but keeps any earlier firstPhone value in the field.
		if(StringUtils.isBlank(phone1)){
			firstGroup.setVisibility(View.GONE);
		}else{
			firstPhone = phone1;
			firstGroup.setVisibility(View.VISIBLE);
			firstPhoneView.setText(phone1);
		}
	}
	public void updatePhone2(String phone2){
		// Same as the first row: a blank number hides the group and leaves the old secondPhone
		// value in place.
		if(StringUtils.isBlank(phone2)){
			secondGroup.setVisibility(View.GONE);
		}else{
			secondPhone = phone2;
			secondGroup.setVisibility(View.VISIBLE);
			secondPhoneView.setText(phone2);
		}
	}
	public static interface OnPhoneCallListener{
		void onCallPhone(String number);
	}
}
