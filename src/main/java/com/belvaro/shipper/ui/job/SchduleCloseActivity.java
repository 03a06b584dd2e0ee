/*
 * Lets the user pick a reason for closing a dispatch order and then sends the close request for
 * the bill passed in the intent. Five clickable rows each check one box. The fifth row stands for
 * a typed reason, and a text watcher on the edit field keeps that row in step with what is typed.
 * The shared state is selectedIndex plus the five checkboxes; clearSelection resets both before
 * any new choice. On submit, a reason string is built (a preset from the string array, or the
 * typed text), the user confirms in a dialog, and IWaybillService.closeWaybill is called; success
 * returns RESULT_OK and finishes the screen.
 */
package com.belvaro.shipper.ui.job;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.ui.TemplateTitleUtil;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.Bill;
import com.belvaro.shipper.service.api.IWaybillService;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class SchduleCloseActivity extends CommonAbstractBaseActivity {

	@ViewResource("checkbox_r1")
	public CheckBox checkBoxR1;

	@ViewResource("checkbox_r2")
	public CheckBox checkBoxR2;

	@ViewResource("checkbox_r3")
	public CheckBox checkBoxR3;

	@ViewResource("checkbox_r4")
	public CheckBox checkBoxR4;

	@ViewResource("checkbox_r5")
	public CheckBox checkBoxR5;

	@ViewResource("et_other_reson")
	public EditText otherReasonEdit;

	@ViewResource("btn_with_bluecolor")
	public Button commitButton;

	@ViewResource("ll_checkbox_r1")
	public View llCheckBoxR1;

	/**
	 * Index of the chosen row, 0 to 4, or -1 when nothing is chosen; 4 means the typed text is the
	 * reason rather than an entry of reasons.
	 */
	public int selectedIndex = -1;

	/**
	 * Filled from the close_reason array in onCreate and read by selectedIndex when a preset row
	 * is chosen.
	 */
	public List<String> reasons = new ArrayList<>();

	@OnClickEvent({"ll_checkbox_r1", "ll_checkbox_r2", "ll_checkbox_r3", "ll_checkbox_r4", "ll_checkbox_r5"})
	public void CheckBoxClicked(View checkBox) {
		// Clearing first keeps at most one box checked; an unknown view id falls to the default
		// branch and leaves every box unchecked.
		clearSelection();
		switch (checkBox.getId()) {
		case R.id.ll_checkbox_r1:
			selectedIndex = 0;
			checkBoxR1.setChecked(true);
			commitButton.setEnabled(true);
			break;
		case R.id.ll_checkbox_r2:
			selectedIndex = 1;
			checkBoxR2.setChecked(true);
			commitButton.setEnabled(true);
			break;
		case R.id.ll_checkbox_r3:
			selectedIndex = 2;
			checkBoxR3.setChecked(true);
			commitButton.setEnabled(true);
			break;
		case R.id.ll_checkbox_r4:
			selectedIndex = 3;
			checkBoxR4.setChecked(true);
			commitButton.setEnabled(true);
			break;
		case R.id.ll_checkbox_r5:
			selectedIndex = 4;
			checkBoxR5.setChecked(true);
			commitButton.setEnabled(true);
			break;
		default:
			selectedIndex = -1;
		}
	}

	@OnClickEvent("btn_with_bluecolor")
	public void onCommitClicked(View view) {
		// Returns early when RepeatClickUtils.check() is true, so a quick second tap does not
		// start a second request.
		if (RepeatClickUtils.check())
			return;

		// The bill to close comes from the "KV_1" extra; without it the tap does nothing.
		final Bill serializableExtra = (Bill) getIntent().getSerializableExtra("KV_1");

		if (serializableExtra == null)
			return;
		String s;
		// With the fifth box checked, the trimmed typed text is the reason: "abcd" (4 chars) is
		// refused with a hint and "abcde" passes; only the lower bound of 5 is checked here.
		if (checkBoxR5.isChecked()) {
			s = otherReasonEdit.getText().toString().trim();
			if (StringUtils.isBlank(s)) {
				DialogUtils.showDefaultHintCustomDialog(this, "请输入关闭原因");
				return;
			} else if (s.length() < 5) {
				DialogUtils.showDefaultHintCustomDialog(this, "请输入5-50字的原因");
				return;
			}
		} else {
			// selectedIndex can be -1 here after the typed text was cleared, because the watcher
			// unchecks all boxes but leaves the button enabled; close_reason_5 is then sent.
			if (selectedIndex >= 0 && selectedIndex < 5) {
				s = reasons.get(selectedIndex);
			} else {
				s = getString(R.string.close_reason_5);
			}
		}

		// Nothing is sent until the user confirms; the request carries the waybill id, the user id
		// and the chosen reason s.
		DialogUtils.DoubleButtonStyle.showDialog(this,
				"是否确认关闭该调度单?",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// 关闭调度单
						HttpClient.sendRequest(getActivity(), new HttpServicesHolder<IWaybillService, BaseResp>() {

							@Override
							public Observable<BaseResp> getHttpObservable(IWaybillService iService) {
								return iService.closeWaybill(serializableExtra.getWaybillId(),
										app.getUserId_2(), s);
							}

						}, new BaseHttpObserver<BaseResp>() {
							@Override
							public void handleResultNoDataResp(BaseResp baseResp) {
								DialogUtils.SingleButtonStyle.showPositiveButtonWithTitle(context,
										"关闭调度单失败", baseResp.getMessage() + "");
							}

							@Override
							public void handleResultOkResp(BaseResp baseResp) {
								ToastUtil.showMessage("关闭成功");
								// RESULT_OK tells the launching screen the order was closed before
								// this one finishes.
								setResult(RESULT_OK);
								finish();
							}

							@Override
							public void handleResultOtherResp(BaseResp baseResp) {
								// Any other response shows the same failure dialog; a null message
								// is shown as the text "null" because of the string concatenation.
								handleResultNoDataResp(baseResp);
							}
						});
					}
				}
		);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_schdule_close);
		TemplateTitleUtil.setTitle(this, "关闭原因");
		TemplateTitleUtil.registerBackEnvent(this);

		// Must run before the watcher and the field uses below, since the annotated view fields
		// are filled here.
		ViewInjector.inject(this);

		otherReasonEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s == null) {
					return;
				} else {
					// Any non-blank text forces the fifth option and enables submit; blank text
					// unchecks everything.
					if (s.toString().trim().length() > 0) {
						clearSelection();
						checkBoxR5.setChecked(true);
						commitButton.setEnabled(true);
						selectedIndex = 4;
					} else {
						clearSelection();
						selectedIndex = -1;
					}
				}
			}
		});

		String[] arrays = getResources().getStringArray(R.array.close_reason);
		for (String item : arrays) {
			reasons.add(item);
		}

		setText(commitButton, "提交");
		// Disabling comes first because the simulated click below re-enables the button.
		commitButton.setEnabled(false);
		// Runs CheckBoxClicked for the first row, so the screen opens with index 0 selected;
		// reasons is already loaded, so index 0 resolves on submit.
		llCheckBoxR1.performClick();
	}

	/**
	 * Leaves the commit button's enabled state as it was; callers set it themselves.
	 */
	private void clearSelection() {
		selectedIndex = -1;
		checkBoxR1.setChecked(false);
		checkBoxR2.setChecked(false);
		checkBoxR3.setChecked(false);
		checkBoxR4.setChecked(false);
		checkBoxR5.setChecked(false);
	}
}
