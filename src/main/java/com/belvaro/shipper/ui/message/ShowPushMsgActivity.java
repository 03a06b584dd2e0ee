/*
 * Shows the full detail of one push message in a fixed template view. onCreate reads the intent
 * extras, inflates the template into the injected container, then gets a PushMsgCargoDetailResp in
 * one of two ways: by parsing the "json" extra locally, or by fetching it over HTTP when that
 * extra is empty. Both paths end in handlePushMsgCargoDetailResp, which picks cargo rendering for
 * msgType 50 and general rendering for every other type. General rendering builds its body text
 * from msgType through buildContentText. Cargo rendering stores waybillId, which the detail button
 * later reads to navigate.
 */
package com.belvaro.shipper.ui.message;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.network.RetrofitHelper;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.ResourceUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.common.views.funnyview.events.OnClick;
import com.belvaro.message.api.IMessageService;
import com.belvaro.message.domain.JsonContent;
import com.belvaro.message.domain.PushMsg;
import com.belvaro.message.domain.PushMsgCargoDetailResp;
import com.belvaro.message.domain.PushMsgContact;
import com.belvaro.message.domain.SystemPushMsg;
import com.belvaro.shipper.R;

import io.reactivex.Observable;

import java.util.Map;
import java.util.Set;

/**
 * The message fields below are filled once by initExtras, or by the render methods, and then read
 * by the click handlers and the request code.
 */
public class ShowPushMsgActivity extends CommonAbstractBaseActivity {

	@ViewInject(R.id.btn_back)
	public Button btnBack;
	@ViewInject(R.id.btn_insurance_detail)
	public Button btnInsuranceDetail;
	@ViewInject(R.id.tv_notify_title)
	public TextView tvNotifyTitle;
	@ViewInject(R.id.v_notify_content)
	public LinearLayout notifyContentLayout;

	public TextView titleView;
	public TextView timeView;
	public TextView contentTitleView;
	public TextView contentView;
	public int msgType;
	public long msgId;
	/**
	 * Set only by renderCargoMsg, so it stays 0 until a type-50 message has been rendered.
	 */
	public long waybillId;
	public int currIndex;
	public int position;
	public String strId;
	public String json;
	public long spareId;
	public String spareText;
	@OnClick(R.id.btn_back)
	public void btnBackOnClickListener(View view) {
		// When check() returns true the click is dropped, so a quick second tap does nothing.
		if (RepeatClickUtils.check())
			return;
		onBackEvent();
	}

	@OnClick(R.id.btn_insurance_detail)
	public void btnCargoDetailOnClickListener(View view) {
		if (RepeatClickUtils.check())
			return;
		
		// Only type 50 has a detail target; waybillId comes from the rendered cargo message, so
		// the route receives it as "insuranceId".
		if(msgType == 50){
			ARouter.getInstance()
			.build("/insurance/detail")
			.withLong("insuranceId", waybillId)
			.navigation();
		}
	}

	@Override
	public void onBackEvent() {
		// The result is set before finish() so that the calling screen receives RESULT_OK.
		setResult(RESULT_OK);
		finish();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_msgcenter_cargoinf);
		onInit();
		// Injection must come before initViews, which uses tvNotifyTitle and notifyContentLayout.
		FunnyView.inject(this);
		initExtras();
		initViews();

		// An empty or null "json" extra means the detail must be fetched; otherwise it is parsed
		// with the app's formatted Gson and no request is made.
		if (StringUtils.isEmpty(json)) {
			requestMsgDetail();
		} else {
			PushMsgCargoDetailResp pushMsgDetailResp = RetrofitHelper.getFormatedGson().fromJson(json,PushMsgCargoDetailResp.class);
			handlePushMsgCargoDetailResp(pushMsgDetailResp);
		}
	}
	
	private void initExtras() {
		Bundle extras = getIntent().getExtras();
		// Bundle getters return 0 or null for missing keys, so a caller that passes only msgType
		// and strId leaves msgId at 0 and json at null.
		msgType = extras.getInt("msgType");
		msgId = extras.getLong("msgId");
		currIndex = extras.getInt("currIndex");
		position = extras.getInt("position");
		json = getIntent().getExtras().getString("json");
		strId = getIntent().getExtras().getString("strId");
	}

	/**
	 * Picks which PushMsg to show. For msgType 1 with a non-null systemPushMsg, the nested message
	 * replaces the top-level one. For msgType 1 without it, the top-level one is kept. A null
	 * result renders nothing and leaves the template empty.
	 */
	public void handlePushMsgCargoDetailResp(PushMsgCargoDetailResp resp) {
		
		if (msgType == 50) {
			PushMsg pushMsg = resp.getPushMsg();
			if (pushMsg != null) {
				renderCargoMsg(pushMsg);
			}
		} else {
			PushMsg pushMsg = resp.getPushMsg();
			SystemPushMsg systemPushMsg = resp.getSystemPushMsg();
			if ((msgType == 0 || msgType == 1) && systemPushMsg != null) {
				pushMsg = systemPushMsg.getPushMsg();
			}
			if (pushMsg != null) {
				renderPushMsg(resp.getContact(),pushMsg);
			}
		}
	}

	@Override
	public void initViews() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with a null root returns the template unattached. Its four TextViews are
		// cached in fields for the render methods, and the template is then added to the
		// container.
		View tempView = inflater.inflate(R.layout.frame_layout_message_template, null);

		titleView = (TextView) tempView.findViewById(R.id.title);
		timeView = (TextView) tempView.findViewById(R.id.time);
		contentTitleView = (TextView) tempView.findViewById(R.id.content_title);
		contentView = (TextView) tempView.findViewById(R.id.content);
		tvNotifyTitle.setText("消息详情");
		notifyContentLayout.addView(tempView);
	}

	/**
	 * 组装内容文本
	 */
	private String buildContentText(PushMsgContact pushMsgContact,PushMsg pushMsg) {
		StringBuilder sb = new StringBuilder();
		String content = pushMsg.getMsgContent();
		// Null content becomes "", so the raw fallbacks never print "null" and an empty result
		// hides the content view.
		if (null == content) {
			content = "";
		}
		if (msgType == 0) {
			sb.append(content);
		} else if (msgType >= 100) {

			JsonContent jsonContent = pushMsg.getJsonContent().convert();

			if (msgType == 103 ||
				msgType == 111 ||
				msgType == 112 ||
				msgType == 113) {
				if (StringUtils.isNotEmpty(content)) {
					sb.append(content);
				}
			} else if (msgType == 222) { //失败信息

				if (jsonContent != null && !jsonContent.isEmpty()) {
					
					sb.append("失败详情: ");
                    sb.append("\r\n");
					
					// Each entry becomes "key--value" plus CRLF, and entries with an empty key are
					// skipped. For example, key "code" with value 5 gives "code--5". A null value
					// gives just "code--".
					Set<Map.Entry<String, Object>> entrySet = jsonContent.entrySet();
					for (Map.Entry<String, Object> entry : entrySet) {
						String key = entry.getKey();
						Object value = entry.getValue();
						if (StringUtils.isNotEmpty(key)) {
							sb.append(key).append("--");
							if (null != value) {
								sb.append(value);
							}
							sb.append("\r\n");
						}
					}
				} else if (StringUtils.isNotEmpty(content)) {// 校验content
					sb.append(content);
				}
				
			} else if (msgType == 138) { //实时定位信息

				if (StringUtils.isNotEmpty(content)) {
					
					sb.append("定位地址: ").append(content);
					
				}
				
			} else if (jsonContent != null) {
				if (msgType == 100 ||
					msgType == 101) {
					sb.append("发货方: ").append(jsonContent.getSendCompanyName()).append("\r\n");// 发货方
					sb.append("承运方: ").append(jsonContent.getTransportCompanyName()).append("\r\n");// 承运方
					sb.append("收货方: ").append(jsonContent.getConsigneeCompanyName()).append("\r\n");// 收货方

				} else if (msgType == 104 || msgType == 106) {

					sb.append("车牌号: ").append(jsonContent.getPlantNo()).append("\r\n");// 车牌号
					sb.append("承载: ").append(jsonContent.getCargoNum()).append("\r\n");// 承载
					sb.append("驾驶员: ").append(jsonContent.getDriverName()).append("\r\n");// 驾驶员
					sb.append("电话: ").append(jsonContent.getMobileNo()).append("\r\n");// 电话
				
				} else if(msgType == 107 || msgType == 108){
					sb.append("驾驶员: ").append(jsonContent.getDriverName()).append("\r\n");// 驾驶员
					sb.append("电话: ").append(jsonContent.getMobileNo()).append("\r\n");// 电话
					sb.append("货物: ").append(jsonContent.getCargoType()).append("\r\n");// 货物
					sb.append("数量: ").append(jsonContent.getCargoNum()).append("\r\n");// 数量 	
					
				}else if(msgType == 102){
					
					sb.append("装货地: ").append(jsonContent.getLoadAddress()).append("\r\n");// 装货地
					sb.append("卸货地: ").append(jsonContent.getArrivalAddress()).append("\r\n");// 卸货地
					sb.append("货物品类: ").append(jsonContent.getModelType()).append("\r\n");// 货物品类
					sb.append("货物数量: ").append(jsonContent.getProgramNo()).append("\r\n");// 货物数量
							
				}else if(msgType == 105){
					sb.append("货物数量: ").append(jsonContent.getCargoNum()).append("\r\n");// 货物数量
					sb.append("包装形式: ").append(jsonContent.getPackagedForm()).append("\r\n");// 包装形式
					sb.append("出发地: ").append(jsonContent.getDepartureCity()).append("\r\n");// 出发地
					sb.append("目的地: ").append(jsonContent.getArrivalCity()).append("\r\n");// 目的地
					
				} else if (msgType == 131
						|| msgType == 132) {
					sb.append("申请人: ").append(jsonContent.getApplyUserName()).append("\r\n");
					sb.append("收款方: ").append(jsonContent.getReceiveCompanyName()) .append("\r\n");
					sb.append("实开金额: ").append(jsonContent.getInvoiceMoney()).append("\r\n");
					sb.append("应开金额: ").append(jsonContent.getShipperBillMoney()).append("\r\n");
					sb.append("操作人: ").append(jsonContent.getHandlerName()).append("\r\n");
				} else if (msgType == 114
						|| msgType == 115
						|| msgType == 116) {
					sb.append("操作员: ").append(jsonContent.getApplyUserName()).append("\r\n");
					if (msgType == 116) {
						sb.append("银行卡号: ").append(jsonContent.getSummary()).append("\r\n");
					} else {
						sb.append("收款方: ").append(jsonContent.getSummary()).append("\r\n");
					}
					sb.append("申请金额: ").append(jsonContent.getAmount()).append("\r\n");
					sb.append("审核人员: ").append(jsonContent.getReviewUserName()).append("\r\n");
					if(StringUtils.isNotEmpty(jsonContent.getReviewReason())){
						sb.append("拒绝理由: ").append(jsonContent.getReviewReason()).append("\r\n");
					}
				} else if (msgType == 109 || msgType == 110) {
					// When both gross and tare weights are present, three weight lines are shown.
					// Otherwise a single count line is printed, reusing the net-weight value.
					if(StringUtils.isNotEmpty(jsonContent.getGrossWeight()) && StringUtils.isNotEmpty(jsonContent.getTareWeight())){
						sb.append("皮重(吨): ").append(jsonContent.getTareWeight()).append("\r\n");// 皮重
						sb.append("净重(吨): ").append(jsonContent.getNetWeight()).append("\r\n");// 净重
						sb.append("毛重(吨): ").append(jsonContent.getGrossWeight()).append("\r\n");// 毛重
					}else{
						sb.append("数量(件): ").append(jsonContent.getNetWeight()).append("\r\n");// 数量
					}

					// With no contact the pound key is 0, which selects the plain label. Keys 1
					// and 2 select the ratio label and the kilogram label.
					int pound = pushMsgContact==null?0:pushMsgContact.getPoundKey();
					if (pound==1) {
						sb.append("磅差比: ").append(jsonContent.getPound()).append("\r\n");// 磅差
					} else if (pound==2){
						sb.append("磅差比(公斤): ").append(jsonContent.getPound()).append("\r\n");// 磅差
					} else {
						sb.append("磅差: ").append(jsonContent.getPound()).append("\r\n");// 磅差
					}
					sb.append("货物单价(元): ").append(jsonContent.getValuePrice()).append("\r\n");
					sb.append("货物单价(元): ").append(jsonContent.getValuePrice()).append("\r\n");
					sb.append(ResourceUtil.getString(context, R.string.transport_unit_price_title_and_token)).append(jsonContent.getUnitPrice()).append("\r\n");// 单价
					// The total-price line is added only when the total is non-empty.
					if(StringUtils.isNotEmpty(jsonContent.getTotalPrice())){
						sb.append(ResourceUtil.getString(context, R.string.transport_total_price_title_and_token)).append(jsonContent.getTotalPrice()).append("\r\n");// 总价
					}
				} else {
					sb.append(content);
				}

			} else {
				sb.append(content);
			}
		} else {
			sb.append(content);
		}

		return sb.toString();
	}

	/**
	 * Renders non-cargo messages. The time is set only when createTime is present, so a missing
	 * time leaves the view unchanged. The summary and content views are hidden when their text is
	 * empty; a type 103 with empty content, for example, builds "" and hides the content view.
	 */
	private void renderPushMsg(PushMsgContact pushMsgContact,PushMsg pushMsg) {
		titleView.setText(pushMsg.getMsgTitle());
		if (pushMsg.getCreateTime() != null) {
			String timestr = DateTimeUtils.parseDateTime2ReadableString(pushMsg.getCreateTime(), "yyyy-MM-dd HH:mm");
			timeView.setText(timestr);
		}

		if (!TextUtils.isEmpty(pushMsg.getMsgSummary())) {
			setVisibility(contentTitleView, View.VISIBLE);
			setText(contentTitleView, pushMsg.getMsgSummary());
		} else {
			setVisibility(contentTitleView, View.GONE);
		}

		String text = buildContentText(pushMsgContact,pushMsg);
		if (!TextUtils.isEmpty(text)) {
			setVisibility(contentView, View.VISIBLE);
			setText(contentView, text);
		} else {
			setVisibility(contentView, View.GONE);
		}
	}

	/**
	 * Renders type 50. Unlike renderPushMsg, it formats lastUpdateTime, shows the raw content
	 * without buildContentText, reveals the detail button, and keeps waybillId for
	 * btnCargoDetailOnClickListener.
	 */
	private void renderCargoMsg(PushMsg cargoMsg) {
		titleView.setText(cargoMsg.getMsgTitle());

		String timestr = DateTimeUtils.parseDateTime2ReadableString(cargoMsg.getLastUpdateTime(), "yyyy-MM-dd HH:mm");

		timeView.setText(timestr);

		if (!TextUtils.isEmpty(cargoMsg.getMsgSummary())) {
			setVisibility(contentTitleView, View.VISIBLE);
			setText(contentTitleView, cargoMsg.getMsgSummary());
		} else {
			setVisibility(contentTitleView, View.GONE);
		}

		if (!TextUtils.isEmpty(cargoMsg.getMsgContent())) {
			setVisibility(contentView, View.VISIBLE);
			setText(contentView, cargoMsg.getMsgContent());
		} else {
			setVisibility(contentView, View.GONE);
		}

		btnInsuranceDetail.setText("查看详情");
		btnInsuranceDetail.setVisibility(View.VISIBLE);
		
		waybillId = cargoMsg.getWaybillId();
	}

	private void requestMsgDetail() {
		HttpClient.sendRequest(this, new HttpServicesHolder<IMessageService, PushMsgCargoDetailResp>() {

			@Override
			public Observable<PushMsgCargoDetailResp> getHttpObservable(IMessageService service) {
				// System messages (types 0 and 1) are looked up by their string id. All other
				// types are looked up by the current user id together with the numeric msgId.
				if (msgType == 0 || msgType == 1) {
					return service.getSystemMessageDetail(strId);
				} else {
					return service.getMessageDetail(app.getUserId_2(), msgId);
				}

			}
		}, new BaseHttpObserver<PushMsgCargoDetailResp>() {
			@Override
			public void handleResultOkResp(PushMsgCargoDetailResp pushMsgDetailResp) {
				// The success callback feeds the same handler as the local-JSON path, so both
				// sources render identically.
				handlePushMsgCargoDetailResp(pushMsgDetailResp);
			}
		});
	}
}
