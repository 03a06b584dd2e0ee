/*
 * Shows system messages in a paged, refreshable list. The base class asks getHttpServicesHolder
 * for each page's request, passes each response to renderListDatas to append to the shared data
 * list, and displays rows through the adapter created here over mDatas. Each row's detail button
 * opens ShowPushMsgActivity for that message.
 */
package com.belvaro.shipper.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.application.FkhApplicationHolder;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.template.RefreshListRetrofitFragment;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.widget.XListView;
import com.belvaro.message.api.IMessageService;
import com.belvaro.message.domain.PushMsg;
import com.belvaro.message.domain.PushMsgListResp;
import com.belvaro.message.ui.MessageHelper;
import com.belvaro.shipper.R;

import io.reactivex.Observable;

import java.util.List;

public class SystemMsgFragment extends RefreshListRetrofitFragment<XListView,PushMsg,PushMsgListResp> {

	@Override
	public BaseAdapter createTempBaseAdapter() {

        // The adapter wraps the base class's mDatas, so rows appended in renderListDatas appear on
        // the next adapter refresh.
        return new CommonAdapter<PushMsg>(getActivity(), mDatas, R.layout.msgcenter_list_item) {

			@Override
			public void convert(ViewHolder holder, final PushMsg item) {
				holder.setText(R.id.tv_msg_desc, item.getMsgSummary());
				holder.getView(android.R.id.checkbox).setVisibility(View.GONE);
				holder.setImageResource(R.id.iv_icon_detail,R.drawable.search_icon_more);
				holder.getView(R.id.iv_icon).setVisibility(View.GONE);
				holder.setText(R.id.tv_msg_title,MessageHelper.buildMessageTitle(item));
				// The time text is set only when createTime is non-null.
				if (item.getCreateTime() != null) {
					String timestr = DateTimeUtils.parseDateTime2ReadableString(item.getCreateTime(), "MM-dd HH:mm");
					holder.setText(R.id.tv_msg_time,timestr);
				}
				// The listener is set again on every bind so that it captures the item currently
				// shown in the recycled row.
				holder.getView(R.id.btn_view_detail).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						startShowActivity(item);
					}
				});
			}
		};
	}

	@Override
	public HttpServicesHolder<?,PushMsgListResp> getHttpServicesHolder(final long page) {

		return new HttpServicesHolder<IMessageService, PushMsgListResp>() {

			@Override
			public Observable<PushMsgListResp> getHttpObservable(IMessageService apiService) {
				// The page number is passed straight through with the application type; paging is
				// driven by the base class.
				return apiService.getSystemMsgList(FkhApplicationHolder.getFkhApplication().getAppType(),page);
			}
		};
	}

	/**
	 * Only msgType and strId are passed, so ShowPushMsgActivity has no "json" extra and fetches
	 * the detail; for types 0 and 1 it looks the message up by strId.
	 */
	private void startShowActivity(PushMsg msg){
		Bundle bundle = new Bundle();
		bundle.putInt("msgType", msg.getMsgType());		//区分消息类型
		Intent intent = new Intent();
		intent.setClass(context, ShowPushMsgActivity.class);

		//系统消息
		bundle.putString("strId", msg.getStrId());
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@Override
	public void renderListDatas(List<PushMsg> target, PushMsgListResp resp) {
		// A null response appends nothing, leaving the current list unchanged.
		if(resp != null){
			target.addAll(resp.getPushMsgs());
		}
	}

}
