/*
 * Callback given the hosting fragment and the tapped push message.
 */
package com.belvaro.message.ui;

import android.support.v4.app.Fragment;

import com.belvaro.message.domain.PushMsg;

public interface OnMsgItemClickListener {

	void onMsgItemClick(Fragment item, PushMsg msg);
}
