/*
 * Screen for adding a driver: name, mobile number, licence number and two licence dates are
 * entered, checked locally, and then sent for the current user. onCreate binds the views, sets the
 * title and input filters. The two date fields open a picker seeded from their current text.
 * Submit builds an AddPrivateDriverRequ from the fields, stops at the first failed check with a
 * hint dialog, and otherwise sends it through IDriverService; on an OK response the screen returns
 * RESULT_OK and closes.
 */
package com.belvaro.shipper.ui.driver;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belvaro.common.constant.RegexFilters;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.service.CommonBaseApplication;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.ui.input.RegexInputFilter;
import com.belvaro.common.utils.CommonUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.ui.TemplateTitleUtil;
import com.belvaro.common.utils.validateUtils.ValidateUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.timepicker.DateYyyyMmDdHhMmSsPickerDialog;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.AddPrivateDriverRequ;
import com.belvaro.shipper.service.api.IDriverService;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import io.reactivex.Observable;

import java.util.Date;

public class AddTripartiteDriverActivity extends CommonAbstractBaseActivity {
	@ViewResource("et_driver_name")
	public EditText driverNameEdit;

	@ViewResource("et_driver_mobile")
	public EditText driverMobileEdit;

	@ViewResource("et_driver_id")
	public EditText driverIdEdit;

	@ViewResource("tv_start_time")
	public TextView startTimeView;

	@ViewResource("tv_end_time")
	public TextView endTimeView;

	@ViewResource("btn_step")
	public Button submitButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_add_tripartite_driver);

		ViewInjector.inject(this);

		TemplateTitleUtil.registerBackEnvent(this);

		TemplateTitleUtil.setTitle(this, "添加司机");

		setText(submitButton, "确认添加");

		driverNameEdit.setFilters(RegexFilters.nameInputFilter);

		// Three filters in order: a pattern matching any carriage return or line feed, a
		// digits-only pattern, and an 11-character cap that matches a mainland mobile number's
		// length.
		driverMobileEdit.setFilters(new InputFilter[]{
				new RegexInputFilter("(.*((\\r+)|(\\n+)|(\\r\\n)+|(\\n\\r)+).*)", false),
				new RegexInputFilter("^\\d+$", true),
				new InputFilter.LengthFilter(11)
		});
	}

	/**
	 * Each click handler returns early when RepeatClickUtils reports a repeated click.
	 */
	@OnClickEvent(value = "tv_end_time")
	public void onEndTimeClicked(View view) {
		if(RepeatClickUtils.check()) {
			return;
		}
			// The picker opens on the date already shown, or today if the field is empty; the
			// field is then cleared, so it only shows a date again once one is set in the picker.
			String timeText = endTimeView.getText().toString();

			Date date;
			if (StringUtils.isNotEmpty(timeText)) {
				date = DateTimeUtils.formatDateTime(timeText, "yyyy-MM-dd");
			} else {
				date = new Date();
			}

			endTimeView.setText("");

			DateYyyyMmDdHhMmSsPickerDialog dialog

					= new DateYyyyMmDdHhMmSsPickerDialog(this, date);
			dialog.setOnDateTimeSetListener(new DateYyyyMmDdHhMmSsPickerDialog.OnDateTimeSetListener() {

				@Override
				public void OnDateTimeSet(AlertDialog dialog, long date) {
					String text = DateTimeUtils.formatDateTime(date, "yyyy-MM-dd");
					endTimeView.setText(text);
				}
			});
			dialog.show();
	}

	@OnClickEvent(value = "btn_step")
	public void onSaveClikced(View view) {
		if(RepeatClickUtils.check()) {
			return;
		}

		// Values are taken as typed, untrimmed; validateRequest trims only to measure the name
		// length.
		final AddPrivateDriverRequ request

				= new AddPrivateDriverRequ();

		request.setDriverName(driverNameEdit.getText().toString());
		request.setDriverCarNo(driverIdEdit.getText().toString());
		request.setMobileNo(driverMobileEdit.getText().toString());

		request.setDriverCarApproveDate(startTimeView.getText().toString());
		request.setDriverCarDate(endTimeView.getText().toString());

		// Any failed check throws with a user-facing message, which is shown in a hint dialog, and
		// nothing is sent.
		try {
			validateRequest(request);
		} catch (Exception e) {
			DialogUtils.showDefaultHintCustomDialog(this, e.getMessage());
			return;
		}

		HttpClient.sendRequest(this, new HttpServicesHolder<IDriverService, BaseResp>() {
			@Override
			public Observable<BaseResp> getHttpObservable(IDriverService iDriverService) {
				return iDriverService.addPrivateDriverRequ(getApp(AddTripartiteDriverActivity.this).getUserId_2(), request);
			}
		}, new BaseHttpObserver<BaseResp>() {
			@Override
			public void handleResultOkResp(BaseResp resp) {
				// Only the OK path is handled here; RESULT_OK tells the calling screen that a
				// driver was added.
				setResult(RESULT_OK);

				finish();
			}
		});
	}

	@OnClickEvent(value = "tv_start_time")
	public void onStartTimeClicked(View view) {
		if(RepeatClickUtils.check()) {
			return;
		}

		// Same seeding and clearing as the end-date picker, for the licence approval date.
		String timeText = startTimeView.getText().toString();

		Date date;
		if (StringUtils.isNotEmpty(timeText)) {
			date = DateTimeUtils.formatDateTime(timeText, "yyyy-MM-dd");
		} else {
			date = new Date();
		}

		startTimeView.setText("");

		DateYyyyMmDdHhMmSsPickerDialog dialog

				= new DateYyyyMmDdHhMmSsPickerDialog(this, date);
		dialog.setOnDateTimeSetListener(new DateYyyyMmDdHhMmSsPickerDialog.OnDateTimeSetListener() {

			@Override
			public void OnDateTimeSet(AlertDialog dialog, long date) {
				String text = DateTimeUtils.formatDateTime(date, "yyyy-MM-dd");
				startTimeView.setText(text);
			}
		});
		dialog.show();
	}

	/**
	 * Checks run in field order and stop at the first failure. The name must be non-blank and 2 to
	 * 20 characters after trimming; for example, a two-letter name with a space on each side trims
	 * to 2 and passes. The mobile number must match CommonUtils' mobile pattern, and the licence
	 * field must pass the ID-card check. The approval date is optional but must be before today
	 * when given. The expiry date is required and must be after today.
	 */
	private void validateRequest(AddPrivateDriverRequ request) throws Exception {
		// 司机姓名
		if(StringUtils.isBlank(request.getDriverName())) {
			throw new Exception("请填写2-20字司机姓名");
		}

		int driverNameLength = request.getDriverName().trim().length();

		if(driverNameLength < 2 || driverNameLength > 20) {
			throw new Exception("请填写2-20字司机姓名");
		}

		// 司机手机号码
		if(StringUtils.isBlank(request.getMobileNo()) || !CommonUtils.validateIsMobileNum(request.getMobileNo())) {
			throw new Exception("请填写正确的司机手机号码");
		}

		// 司机身份证号码
		if(StringUtils.isBlank(request.getDriverCarNo()) || !ValidateUtils.validateIsIdCard(request.getDriverCarNo())) {
			throw new Exception("请填写正确的驾驶证号码");
		}

		// 驾驶证认证日期
		if(!StringUtils.isBlank(request.getDriverCarApproveDate())) {
			if(!DateTimeUtils.beforeToday(DateTimeUtils.formatDateTime(request.getDriverCarApproveDate(), "yyyy-MM-dd"))) {
				throw new Exception("驾驶证认证日期必须在今天之前");
			}
		}

		// 驾驶证到期日期
		if(StringUtils.isBlank(request.getDriverCarDate())) {
			throw new Exception("请选择正确的驾驶证到期日期");
		}

		if(!DateTimeUtils.afterToday(DateTimeUtils.formatDateTime(request.getDriverCarDate(), "yyyy-MM-dd"))) {
			throw new Exception("驾驶证到期日期必须在今天之后");
		}
	}

	/**
	 * Static accessor so the anonymous HttpServicesHolder can read the activity's app field for
	 * the user id.
	 */
	public static CommonBaseApplication getApp(AddTripartiteDriverActivity addTripartiteDriverActivity) {
		return addTripartiteDriverActivity.app;
	}
}
