/*
 * Starts a phone call by passing the number to CallActivity.makeCall.
 */
package com.belvaro.shipper.utils;

import android.content.Context;

import com.belvaro.common.ui.CallActivity;

public class CallUtils {

	public static void makeCall(Context context,String phoneNo,long frenghtDeptId){
		CallActivity.makeCall(context,phoneNo);
	}
}
