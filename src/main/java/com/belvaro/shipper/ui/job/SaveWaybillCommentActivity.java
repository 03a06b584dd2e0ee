/*
 * Screen for editing a short remark, saved by one of three server calls chosen by the REMARK_TYPE
 * extra. onCreate reads the type, applies input filters, requires a nonzero waybillId or carInfoId
 * depending on the type, and pre-fills any existing remark. onCommitClicked checks for an empty
 * remark and dispatches to the matching save method. Each save sends its request and, on success,
 * puts the remark into the launching intent and finishes with a result. Transport job remarks
 * return MARK_SUCCESS with the updated Bill; the two vehicle types return RESULT_OK with the
 * remark and the caller's position.
 */
package com.belvaro.shipper.ui.job;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.ui.input.RegexInputFilter;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.Bill;
import com.belvaro.shipper.request.UpdateFrequentlyUsedVehicleRemarkReq;
import com.belvaro.shipper.service.api.BizAreaService;
import com.belvaro.shipper.service.api.IGetVehiclesService;
import com.belvaro.shipper.service.api.IWaybillService;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import io.reactivex.Observable;

import java.util.HashMap;

public class SaveWaybillCommentActivity extends CommonAbstractBaseActivity {
	public static final String COMMENT_HINT = "comment_hint";
	public static final String REMARK = "remark";
	public static final int MARK_SUCCESS = 109;
	public long waybillId;
	@ViewResource("tv_notify_title")
	public TextView titleView;
	@ViewResource("et_comment")
	public EditText commentView;
	/**
	 * When this extra is true, which is the default in onCommitClicked, a blank remark is refused.
	 */
	public static final String COMMENT_CAN_EMPTY = "comment_empty";// 备注为必填
	public static final String COMMENT_EMPTY_PRO = "comment_empty_pro";// 特殊的提示信息
	public static final String REMARK_TYPE = "remarkType";
	public static final int REMARK_TYPE_TRANSPORT_JOB = 1 ;	//运输任务备注
	public static final int REMARK_TYPE_TRANSPORT_SPECIAL_CAR = 2 ;// 特殊车辆备注
	public static final String CAR_INFO_ID = "carInfoId";
	public static final int REMARK_TYPE_TRANSPORT_BIZ_AREA_CAR = 3;//变更收货地车辆备注
	public long carInfoId;
	public int remarkType = REMARK_TYPE_TRANSPORT_JOB;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_save_waybill_comment);
		ViewInjector.inject(this);

		// A missing type extra falls back to the transport job remark.
		remarkType = getIntent().getIntExtra(REMARK_TYPE, REMARK_TYPE_TRANSPORT_JOB);	//默认为运输任务备注
		String hint = getIntent().getStringExtra(COMMENT_HINT);
		if (!TextUtils.isEmpty(hint)) {
			commentView.setHint(hint);
		}
		String titleText = getIntent().getStringExtra("TITLE_TEXT");
		if(!TextUtils.isEmpty(titleText)){
			setText(titleView, titleText);
		}
		// An unknown type gets no filters and no id check; committing then hits the default
		// branch, which toasts and finishes.
		switch (remarkType) {
			case REMARK_TYPE_TRANSPORT_JOB:
				// Input is capped at 20 characters; the first regex filter lists the permitted
				// characters and the second matches text containing line breaks, each applied
				// according to RegexInputFilter's flag.
				commentView.setFilters(new InputFilter[] { new InputFilter.LengthFilter(20),
						new RegexInputFilter("^[A-Za-z0-9 \\n\\r，。,.！!、~～?？“”()（）\\[\\]【】\\u4e00-\\u9fa5-—]+$", true),
						new RegexInputFilter("(.*((\\r+)|(\\n+)|(\\r\\n)+|(\\n\\r)+).*)", false) });
				// 0 is the default when the extra is missing, so it is treated as an invalid
				// parameter; returning early skips pre-filling the remark.
				waybillId = getIntent().getLongExtra("waybillId", 0);
				if (waybillId == 0) {
					toast(R.string.local_error_param);
					finish();
					return;
				}
				break;
			// Both vehicle remark types fall through to the same filters and the same required
			// carInfoId.
			case REMARK_TYPE_TRANSPORT_BIZ_AREA_CAR://货主变更收货地车辆备注
			case REMARK_TYPE_TRANSPORT_SPECIAL_CAR:
				commentView.setFilters(new InputFilter[] { new InputFilter.LengthFilter(20),
						new RegexInputFilter("(.*((\\r+)|(\\n+)|(\\r\\n)+|(\\n\\r)+).*)", false) });
				carInfoId = getIntent().getLongExtra(CAR_INFO_ID, 0);
				if (carInfoId == 0) {
					toast(R.string.local_error_param);
					finish();
					return;
				}
				break;
		}
		setText(commentView, getIntent().getStringExtra(REMARK));
	}

	@OnClickEvent("btn_close")
	public void onCloseClicked(View v) {
		this.onBackEvent();
	}

	@OnClickEvent("btn_commit")
	public void onCommitClicked(View v) {
		String comment = commentView.getText().toString();
		// Defaults to true, so blank remarks are refused unless the caller passes false.
		boolean commentCanEmpty = getIntent().getBooleanExtra(COMMENT_CAN_EMPTY, true);
		if (commentCanEmpty && StringUtils.isBlank(comment)) {
			String pro = getIntent().getStringExtra(COMMENT_EMPTY_PRO);
			// A caller-supplied prompt replaces the default text, which says a remark must be
			// filled in.
			DialogUtils.showDefaultHintCustomDialog(this, TextUtils.isEmpty(pro) ? "必须填写备注" : pro);
			return;
		}
		switch (remarkType) {
			case REMARK_TYPE_TRANSPORT_JOB:
				saveWaybillRemark(comment);
				break;
			case REMARK_TYPE_TRANSPORT_SPECIAL_CAR:
				sendVehicleRemark(comment);
				break;
			case REMARK_TYPE_TRANSPORT_BIZ_AREA_CAR:
				saveBizAreaCarRemark(comment);
				break;
			default:
				toast("未知错误");
				finish();
		}
	}

    /**
     * Sends the main account id as owner and carInfoId as the frequently used vehicle id.
     */
    private void sendVehicleRemark(final String remark) {
		HttpClient.sendRequest(getActivity(), new HttpServicesHolder<IGetVehiclesService, BaseResp>() {

			@Override
			public Observable<BaseResp> getHttpObservable(IGetVehiclesService service) {
				UpdateFrequentlyUsedVehicleRemarkReq req = new UpdateFrequentlyUsedVehicleRemarkReq();
				req.setOwnerId(app.getMainAccountId());
				req.setFrequentlyUsedVehicleId(carInfoId);
				req.setRemark(remark);
				return service.updateFrequentlyUsedVehicleRemark(req);
			}
		}, new BaseHttpObserver<BaseResp>() {
			@Override
			public void handleResultOkResp(BaseResp resp) {
				Intent intent = getIntent();
				intent.putExtra(REMARK, remark);
				// Passes back the caller's list position, or -1 if none was given, so the caller
				// can find which row to update.
				intent.putExtra("position", getIntent().getIntExtra("position", -1));
				setResult(RESULT_OK, intent);
				finish();
			}
		});
    }

    private void saveWaybillRemark(final String remark) {
		HttpClient.sendRequest(getActivity(), new HttpServicesHolder<IWaybillService, BaseResp>() {

			@Override
			public Observable<BaseResp> getHttpObservable(IWaybillService service) {
				// waybillId was checked to be nonzero in onCreate before this screen could be
				// used.
				return service.saveWaybillComment(waybillId, remark);
			}
		}, new BaseHttpObserver<BaseResp>() {
			@Override
			public void handleResultOkResp(BaseResp resp) {
				toast("提交成功");
				Intent intent = getIntent();
				// The Bill passed in as currentBill gets the new remark and is sent back under
				// bill, with the bare text also under mark.
				Bill currentBill = (Bill) intent.getSerializableExtra("currentBill");
				currentBill.setRemark(remark);
				intent.putExtra("mark", remark);
				intent.putExtra("bill", currentBill);
				// This path answers with MARK_SUCCESS rather than RESULT_OK, so callers must check
				// for that code.
				setResult(MARK_SUCCESS, intent);
				finish();
			}
		});
    }

	/**
	 * 变更收货地-修改车辆备注
	 */
	private void saveBizAreaCarRemark(final String remark) {
		HttpClient.sendRequest(getActivity(), new HttpServicesHolder<BizAreaService, BaseResp>() {

			@Override
			public Observable<BaseResp> getHttpObservable(BizAreaService service) {
				// carInfoId is sent as vehicleId alongside the text as vehicleRemark.
				HashMap<String, Object> params = new HashMap<>();
				params.put("vehicleId", carInfoId);
				params.put("vehicleRemark", remark);
				return service.bizAreaCarRemark(params);
			}
		}, new BaseHttpObserver<BaseResp>() {
			@Override
			public void handleResultOkResp(BaseResp resp) {
				// Same result shape as sendVehicleRemark: the remark plus the caller's position
				// under RESULT_OK.
				Intent intent = getIntent();
				intent.putExtra(REMARK, remark);
				intent.putExtra("position", getIntent().getIntExtra("position", -1));
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}
}
