/*
 * Binds BillUnitFragment's bill rows and their expandable menus. setData first stamps each bill
 * with the material type that the fragment reports. onPrepareItemContent then branches on that
 * type: type 2 uses bindCargoInfo, and other types use bindWayBillStatus. onPrepareItemMenu builds
 * either the history menu or the normal send, receive and fill entries. The menu builders leave
 * view-mode flags and noMenuItems on the holder, and interceptor and BillListener read them later.
 * The quantity and bill number dialogs send their edits to IBillService, change the bill in place
 * on success and ask the fragment to redraw the list.
 */
package com.belvaro.shipper.ui.bill;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.constant.RegexFilters;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.CommonWebActivity;
import com.belvaro.common.ui.input.RegexResultFilter;
import com.belvaro.common.utils.ImagePreviewHelper;
import com.belvaro.common.utils.ImageUtils;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.UIHelper;
import com.belvaro.common.utils.UrlUtil;
import com.belvaro.common.utils.numberUtils.DigitUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.cityview.CargoCityLayout;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.expandListItemView.ItemExpandMenu;
import com.belvaro.common.widget.EditorCustomDialog;
import com.belvaro.shipper.R;
import com.belvaro.shipper.adapter.MenuHolderAdapterImpl;
import com.belvaro.shipper.constant.FunctionModel;
import com.belvaro.shipper.constant.UnitConstant;
import com.belvaro.shipper.entity.Bill;
import com.belvaro.shipper.service.api.IBillService;
import com.belvaro.shipper.ui.certificates.CertificateInfo;
import com.belvaro.shipper.ui.certificates.CertificatesDetailActivity;
import com.belvaro.shipper.ui.certificates.UploadReciveBillActivity;
import com.belvaro.shipper.ui.certificates.UploadSentBillActivity;
import com.belvaro.shipper.ui.finance.FinanceUtils;
import com.belvaro.shipper.ui.project.holder.PlanInfoHolder;
import com.belvaro.shipper.utils.FunctionUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;

/**
 * Row adapter of BillUnitFragment's bill list: each row expands a menu whose entries open the
 * send/receive document screens, fill the dispatch bill number or edit the quantity.
 */
public class BillAdapter extends MenuHolderAdapterImpl<Bill>
{
	/**
	 * Supplies the shared state that every holder reads: selection proxy, bill page mode, project
	 * config, app, history flag and the list refresh call.
	 */
	public final BillUnitFragment fragment;

	public BillAdapter(BillUnitFragment fragment, Context context, List<Bill> list)
	{
		super(context, list);
		this.fragment = fragment;
	}

	@Override
	public boolean forceNewViewInstance()
	{
		return true;
	}

	@Override
	public void onInitItemExpandMenu(ItemExpandMenu menu)
	{
		// Row content and the expandable menu come from separate layouts. The menu's views are
		// looked up later, in registerMenuItemClickListener.
		menu.setItemContentView(R.layout.fragment_bill_proc_item_new);
		menu.setItemMenuView(R.layout.popup_layout_bill_handle);
	}

	@Override
	public MenuHolderAdapterImpl<Bill>.MenuViewContainer<Bill> instanceViewContainer(View view)
	{
		return new BillViewHolder(view);
	}

	/**
	 * Holder for one row. It caches the row views and keeps per-row flags set while the menu is
	 * prepared. It also handles taps on the row, the quantity text, the thumbnail and the menu
	 * entries.
	 */
	class BillViewHolder extends MenuHolderAdapterImpl<Bill>.MenuViewContainer<Bill>
	{
		public TextView sendMenuView;
		public TextView recvMenuView;
		public View fillMenuView;
		public View routePointFixView;
		/**
		 * The two view-mode flags become the ViewMode extra when the matching document screen
		 * opens. noMenuItems makes interceptor swallow the row tap.
		 */
		public boolean sendViewMode = false;
		public boolean recvViewMode = false;
		public boolean noMenuItems = false;
		public View dispatchBillLayout;
		public TextView dispatchBillNoText;
		public ImageView waybillThumbnail;
		public CheckBox selectCheckBox;
		public TextView carSequenceText;
		public TextView cargoInfoText;
		public View cargoInfoLayout;
		public TextView payRecordText;
		public TextView sendStatusText;
		public TextView receiveStatusText;
		public View statusLayout;
		public View normalStatusLayout;
		public TextView timeText;
		public TextView trajectoryStatusText;
		public TextView trajectoryScoreText;
		public TextView trajectoryCheckWayText;
		public TextView trajectoryLookScoreText;
		public View trajectoryScoreLayout;
		public View trajectoryStatusLayout;
		public View trajectoryLayout;

		public BillViewHolder(View view)
		{
			super(view);
			this.dispatchBillLayout = view.findViewById(R.id.fl_dispatch_bill);
			this.dispatchBillNoText = ((TextView)view.findViewById(R.id.tv_dispatch_bill_no));
			this.waybillThumbnail = ((ImageView)view.findViewById(R.id.img_waybill_thumbnail));
			this.selectCheckBox = ((CheckBox)view.findViewById(R.id.checkbox));
			this.carSequenceText = ((TextView)view.findViewById(R.id.edit_car_sequence));
			this.cargoInfoText = ((TextView)view.findViewById(R.id.tv_cargo_info));
			this.cargoInfoLayout = view.findViewById(R.id.tv_cargo_info_lay);
			this.payRecordText = ((TextView)view.findViewById(R.id.tv_pay_record));
			this.sendStatusText = ((TextView)view.findViewById(R.id.tv_rating_status));
			this.receiveStatusText = ((TextView)view.findViewById(R.id.tv_rating_status_recve));
			this.statusLayout = view.findViewById(R.id.statusLay);
			this.normalStatusLayout = view.findViewById(R.id.rl_normal_status);
			this.timeText = ((TextView)view.findViewById(R.id.tv_time_v2));
			this.trajectoryStatusText = ((TextView)view.findViewById(R.id.trajectoryStatus));
			this.trajectoryScoreText = ((TextView)view.findViewById(R.id.trajectoryScore));
			this.trajectoryCheckWayText = ((TextView)view.findViewById(R.id.trajectoryCheckWay));
			this.trajectoryLookScoreText = ((TextView)view.findViewById(R.id.trajectoryLookScore));
			this.trajectoryScoreLayout = view.findViewById(R.id.trajectory_Lin2);
			this.trajectoryStatusLayout = view.findViewById(R.id.trajectory_Lin1);
			this.trajectoryLayout = view.findViewById(R.id.trajectory_lay);
			// The bill is read at click time, so the dialog edits whatever is bound when tapped.
			this.carSequenceText.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					BillViewHolder.this.showEditQuantityDialog((Bill)BillViewHolder.this.getData());
				}
			});
			this.waybillThumbnail.setOnClickListener(v -> {
				// The preview opens only when the bill has a compose load voucher. With a null or
				// empty voucher the click does nothing.
				String voucher = ((Bill) getData()).getComposeLoadVoucher();
				if (!TextUtils.isEmpty(voucher)) {
					fragment.imagePreviewHelper.showImage(v, voucher, new ImagePreviewHelper.BitmapMapper() {
						@Override
						public String replaceBitmapUrl(int index, String rawUrl) {
							// Each raw URL from the voucher is mapped through findWaybillUrlBy
							// before the preview loads it.
							return UrlUtil.findWaybillUrlBy(rawUrl);
						}

						@Override
						public Bitmap getBitmapToImageViewWithoutId(View view, SparseArray<ImagePreviewHelper.BitmapHolder> bitmapHolders) {
							// No bitmap is taken from the view itself, so the preview relies on
							// the mapped URLs.
							return null;
						}
					});
				}
			});
		}

		private void bindCargoInfo(Bill bill) {
			// The bill type decides between the finished list's read-only cargo text and the
			// editable or selectable layouts below.
			BillUnitFragment.BillType billType = fragment.getBillTypeSender();
			TextView payRecordTextView =this.payRecordText;
			// The pay record link shows only for special TSF waybills in bill mode 3. The listener
			// below is still set on every bind.
			payRecordTextView.setVisibility((bill.isSpecialTSFWaybill()) && 3 == fragment.billPage ? View.VISIBLE : View.GONE);

			this.payRecordText
					.setOnClickListener(new View.OnClickListener() {
						// This uses the bill captured at bind time. Rebinding replaces the
						// listener, so the tap always refers to the last bound bill.
						public void onClick(View v) {
							FinanceUtils.showApplyPayInfo(fragment.getActivity(),
									fragment.app.getUserId_2(),
									bill.getWaybillNo());
						}
					});
			// ViewUtil.setVisibility takes the View constants as ints here: 8 is GONE and 0 is
			// VISIBLE.
			if (BillUnitFragment.BillType.BILL_FINISHED == billType)
			{
				ViewUtil.setVisibility(this.carSequenceText, 8);
				ViewUtil.setVisibility(this.cargoInfoLayout, 0);
				PlanInfoHolder.formatText(mContext, this.cargoInfoText, bill, billType, "未定义车次");
			}
			else
			{
				if (fragment.choiceProxy.isSelectFlag())
				{
					this.selectCheckBox.setVisibility(View.VISIBLE);
					// The checked state comes from the fragment's selection proxy and not from the
					// bill, so it survives rebinding the row.
					this.selectCheckBox.setChecked(fragment.choiceProxy.isChecked(bill));
					// In every mode but 4, a row is selectable only at running status 3 with a
					// quantity of at least 0.001. Smaller values count as no quantity. Mode 4
					// leaves the enabled state unchanged.
					if (4 != fragment.billPage)
					{
						// For example, status 3 with a quantity of 0.0005 leaves the box disabled,
						// and a quantity of 0.001 enables it. Any status other than 3 disables it
						// whatever the quantity.
						if (bill.getRunningStatus() != 3)
							this.selectCheckBox.setEnabled(false);
						else
							this.selectCheckBox.setEnabled(bill.getCarSequnce() >= 0.001D);
					}
				}
				else
				{
					this.selectCheckBox.setVisibility(View.GONE);
				}

				// Select mode replaces the editable quantity with the read-only cargo text.
				// Outside select mode, only running status 2 or 3 shows the editable quantity.
				if (fragment.choiceProxy.isSelectFlag())
				{
					ViewUtil.setVisibility(this.carSequenceText, 8);
					ViewUtil.setVisibility(this.cargoInfoLayout, 0);
					PlanInfoHolder.formatText(mContext, this.cargoInfoText, bill, billType, "未定义车次");
				}
				else if ((bill.getRunningStatus() == 2) || (bill.getRunningStatus() == 3))
				{
					ViewUtil.setVisibility(this.carSequenceText, 0);
					ViewUtil.setVisibility(this.cargoInfoLayout, 8);
					PlanInfoHolder.formatText(mContext, this.carSequenceText, bill, billType, "编辑数量");
				}
				else
				{
					ViewUtil.setVisibility(this.carSequenceText, 8);
					ViewUtil.setVisibility(this.cargoInfoLayout, 8);
				}
			}
		}

		private void bindWayBillStatus(Bill bill) {
			// Rows of types other than 2 always hide the cargo and quantity views and show the
			// send status. This overrides whatever a reused view showed before.
			ViewUtil.setVisibility(this.cargoInfoLayout, 8);
			ViewUtil.setViewVisibility(this.sendStatusText, 0);
			ViewUtil.setVisibility(this.carSequenceText, 8);
			// History waybills hide the whole status block, but the status texts below are still
			// filled in.
			ViewUtil.setVisibility(this.statusLayout, fragment.isHistoryWayBill ? 8
					: 0);
			int sendBillCheckStatus = bill.getCheckSendBill();
			// BillUtils turns each check status code into text, and the colors are then set from
			// the same bill.
			String sendStatusText = BillUtils
					.getWayBillSendState(sendBillCheckStatus);
			this.sendStatusText.setText(sendStatusText);
			int receiveBillCheckStatus = bill.getCheckReceiveBill();
			String receiveStatusText = BillUtils
					.getWayBillReceiveState(receiveBillCheckStatus);
			this.receiveStatusText.setText(receiveStatusText);
			BillUtils.setWayBillSteteColorSend(
					mContext, bill, this.sendStatusText);
			BillUtils.setWayBillSteteColorRecive(
					mContext, bill, this.receiveStatusText);

			BillUnitFragment.BillType billType = fragment.getBillTypeSender();
			if ((BillUnitFragment.BillType.BILL_FINISHED == billType)
					|| (!fragment.choiceProxy.isSelectFlag())) {
				// Leaving here keeps both the checkbox enabled state and the bill's enable flag as
				// they were.
				this.selectCheckBox.setVisibility(View.GONE);
				return;
			}
			this.selectCheckBox.setVisibility(View.VISIBLE);
			this.selectCheckBox.setChecked(fragment.choiceProxy.isChecked(bill));
			// Outside mode 4, only bills with both send and receive status 0 can be selected. The
			// result is stored on the bill as well as on the checkbox.
			if (4 != fragment.billPage) {
				int sendStatus = bill.getCheckSendBill();
				int receivestatus = bill.getCheckReceiveBill();
				// For example, send 0 with receive 0 enables the row, while send 0 with receive 1
				// disables both the row and the bill's flag.
				if ((sendStatus == 0) && (receivestatus == 0)) {
					bill.setEnable(true);
					this.selectCheckBox.setEnabled(true);
				} else {
					bill.setEnable(false);
					this.selectCheckBox.setEnabled(false);
				}
			}
		}

		private void showEditQuantityDialog(Bill paramVohlder) {

			EditorCustomDialog editorCustomDialog = new EditorCustomDialog(fragment.getActivity(), true);
			// The patterns are anchored, so they apply to the whole text. Unit 9 allows 1 to 4
			// digits, up to 9999. Units 2 and 8 allow up to 5 digits, up to 99999.
			if (paramVohlder.getUnit() == 9) {
				editorCustomDialog.setFilters(new InputFilter[] { new RegexResultFilter(
						"^\\d{1,4}$") });
			} else if ((paramVohlder.getUnit() == 2)
					|| (paramVohlder.getUnit() == 8)) {
				editorCustomDialog.setFilters(new InputFilter[] { new RegexResultFilter(
						"^\\d{1,5}$") });
			} else {
				// Other units allow up to 4 integer digits and 0 to 3 decimals. For example
				// "1234.567" and "12." match, but "12345" and "1.2345" do not.
				editorCustomDialog.setFilters(new InputFilter[] { new RegexResultFilter(
						"^[\\d]{1,4}([.][\\d]{0,3})?$") });
			}

			// The same 0.001 threshold as selection applies here. A smaller stored quantity leaves
			// the field empty so the hint shows.
			if (paramVohlder.getCarSequnce() >= 0.001d) {
				// The current quantity is prefilled in the unit's format without a suffix. The
				// unit text line below carries the unit name.
				editorCustomDialog.getEditText().setText(
						UnitConstant.parseUnitValueWithoutSuffix(
								paramVohlder.getUnit(), paramVohlder
										.getCarSequnce()));
			}
			editorCustomDialog.setUnitText("单位:"
					+ UnitConstant.getUnitString(paramVohlder.getUnit()));
			editorCustomDialog
					.setTitleText("编辑数量")
					.setSubMitBtnText("提交")
					.setEditTextHint("请输入数字")
					.setSubMitBtnTextColor(
							fragment.getResources().getColor(
									R.color.title_text_color))
					.setTitleBg(R.drawable.btn_blue_shap_y)
					.setSubMitBtnBg(R.drawable.btn_blue_shap_2dp);

			// The voucher image shows only for unit 1 with a non-empty voucher.
			if ((paramVohlder.getUnit() == 1)
					&& (StringUtils.isNotEmpty(paramVohlder.getUploadVoucher()))) {
				editorCustomDialog.showBillImage(paramVohlder.getUploadVoucher());
				// Tapping the voucher image opens a large preview over the dialog's decor view.
				editorCustomDialog.getBillImage().setOnClickListener(v -> ImageUtils.showBigImageView(editorCustomDialog.getContext(),
						editorCustomDialog.getWindow().getDecorView(), paramVohlder.getUploadVoucher()));
			}
			editorCustomDialog.show();
			// The submit listener is attached after show. It checks the text each time the button
			// is pressed.
			editorCustomDialog.setOnSubMitBtnListener(v -> {
				final String weightText = editorCustomDialog.getEditorContent();
				if (StringUtils.isEmpty(weightText)) {
					ToastUtil.showMessage("请先填写数量");
				} else if (DigitUtil.parseDouble(weightText, 3) <= 0.0d) {
					ToastUtil.showMessage("数量必须大于0");
				} else {
					// The dialog is dismissed only after the input passes both checks.
					editorCustomDialog.dismiss();
					// The row's bill is read again at submit time to get the waybill id for the
					// request.
					final Bill bill = (Bill) getData();
					HttpClient.sendRequest(fragment, new HttpServicesHolder<IBillService, BaseResp>() {
						@Override
						public Observable<BaseResp> getHttpObservable(IBillService service) {
							// The raw text is sent as typed, not the parsed number.
							return service.updateCarSequence(fragment.app.getUserId_2(), bill.getWaybillId(), weightText);
						}
					}, new BaseHttpObserver<BaseResp>() {
						@Override
						public void handleResultOkResp(BaseResp r) {
							// The local weight changes only after the server accepts it. It is
							// parsed from the same text that was sent.
							paramVohlder.setNetWeightBySend(DigitUtil.orgParseDouble(weightText));
							ToastUtil.showMessage("操作成功！");
							// The list is redrawn after the bill is updated, so the row shows the
							// new value.
							fragment.notifyListDataSetChanged();
						}

						@Override
						public void handleResultOtherResp(BaseResp r) {
							super.handleResultOtherResp(r);
							// After the default handling, rescode 3004 on a special TSF waybill
							// also shows an explanatory alert.
							if (paramVohlder.isSpecialTSFWaybill() && r.getRescode() == 3004) {
								DialogUtils.alert(fragment.getActivity(), "土方预支付项目，对司机支付还未成功,待支付成功方可单据进行单据完善");
							}
						}
					});
				}
			});
		}

		@Override
		public boolean interceptor(int position)
		{
			// Returning true stops the default tap handling, and super.interceptor keeps it. A
			// material type 2 bill falls through to the default only when the list is finished, or
			// when the route fix entry is visible. In select mode the tap only toggles the check.
			Bill mData = (Bill)getData();
			if (mData.getMaterialType() == 2)
			{
				BillUnitFragment.BillType billType = fragment.getBillTypeSender();
				if (BillUnitFragment.BillType.BILL_FINISHED == billType)
					return super.interceptor(position);
				if (fragment.choiceProxy.isSelectFlag())
				{
					fragment.choiceProxy.setItemChecked(mData, !fragment.choiceProxy.isChecked(mData));
					return true;
				}

				if (ViewUtil.isViewVisible(this.routePointFixView))
					return super.interceptor(position);
				return true;
			}
			else if ((mData.getMaterialType() == 0) && (fragment.choiceProxy.isSelectFlag()))
			{
				// Only material type 0 toggles here. Type 1 rows in select mode fall through to
				// the noMenuItems check and the default handling.
				fragment.choiceProxy.setItemChecked(mData, !fragment.choiceProxy.isChecked(mData));
				return true;
			}

			// noMenuItems is set by prepareNormalMenu when it left no send, receive or fill entry
			// visible. In that case the default handling is skipped.
			if (this.noMenuItems)
				return true;
			return super.interceptor(position);
		}

		@Override
		public void onPrepareItemContent(Bill holder)
		{
			// These texts are set by view id through the base holder's setText, separately from
			// the cached fields above.
			setText(R.id.tv_waybill_no, "运单号: " + holder.getWaybillNo());
			setText(R.id.tv_time, DateTimeUtils.formatDateTime(holder.getCreateTime(), "MM-dd HH:mm"));
			setText(R.id.tv_car_no, holder.getLicensePlateNo());
			setText(R.id.tv_driver_name, holder.getDriverName());
			setText(R.id.tv_plan_name, "计划: " + holder.getPlanName());
			CargoCityLayout cityLayout = (CargoCityLayout)getTypeView(R.id.view_cargo_city_layout);
			cityLayout.setStartCity(holder.getDepartureCity());
			cityLayout.setEndCity(holder.getArrivalCity());
			cityLayout.setStartDetailedAddr(holder.getDeparturePoint());
			cityLayout.setEndDetailedAddr(holder.getArrivalPoint());
			// FinanceUtils draws the prepay status into the whole item content view, using the
			// bill's status, warning flag and amount.
			FinanceUtils.setPrepayStatusTv(fragment.getContext(), holder.getWaybillId(), getContent(), holder.getPrePayStatus(), holder.isPrePayStatusWarning(), holder.getPrePayAmount());
			// The whole trajectory block needs openTrackEvaluate == 1. The history fragment shows
			// score and check method, and other fragments show pass or fail.
			ViewUtil.setVisibility(this.trajectoryLayout, holder.getOpenTrackEvaluate() == 1 ? 0 : 8);
			if ((fragment instanceof BillUnitHistoryFragment))
			{
				ViewUtil.setVisibility(this.trajectoryStatusLayout, 8);
				ViewUtil.setVisibility(this.trajectoryScoreLayout, 0);
				// For example, a total score of 85 reads 轨迹得分：85.
				ViewUtil.setText(this.trajectoryScoreText, String.format("轨迹得分：%s", new Object[] { holder.getTotalScore() }));
				ViewUtil.setText(this.trajectoryCheckWayText, String.format("轨迹核验方式：%s", new Object[] { holder.getTrackEvaluateTypeText() }));
			}
			else
			{
				ViewUtil.setVisibility(this.trajectoryStatusLayout, 0);
				// The score link appears only when the evaluation status is not 1.
				ViewUtil.setVisibility(this.trajectoryLookScoreText, holder.getTrackEvaluateStatus() != 1);
				ViewUtil.setText(this.trajectoryStatusText, holder.getTrackEvaluateStatus() == 1 ? "合格" : "不合格");
				ViewUtil.setTextViewColor(this.trajectoryStatusText, holder.getTrackEvaluateStatus() == 1 ? R.color.color_10b13a : R.color.color_ff0054);
				// A new listener is set on every bind and captures this bill's evaluate URL.
				this.trajectoryLookScoreText.setOnClickListener(new View.OnClickListener()
				{
					public void onClick(View v)
					{
						HashMap<String, Object> map = new HashMap<>();
						// The session token goes to the score page in the parameter map.
						map.put("token", fragment.app.getToken());
						CommonWebActivity.start(fragment.getActivity(), "轨迹得分", map, holder.getEvaluateUrl());
					}
				});
			}
			// Material type 2 rows show their own time and cargo line in place of the normal
			// status block and dispatch number.
			if (holder.getMaterialType() == 2)
			{
				ViewUtil.setVisibility(this.normalStatusLayout, 8);
				ViewUtil.setVisibility(this.dispatchBillLayout, 8);
				ViewUtil.setVisibility(this.timeText, 0);
				ViewUtil.setText(this.timeText, DateTimeUtils.formatDateTime(holder.getCreateTime(), "MM-dd HH:mm"));
				bindCargoInfo(holder);
			}
			else
			{
				// The dispatch bill number row needs the current user as transporter and a
				// non-null project that allows dispatch bill edits. Null project info hides the
				// row.
				if ((ProjectStore.asMeTransporter(fragment.app)) && (fragment.projectConfig != null) && (fragment.projectConfig.canEditDispatchBill()))
				{
					ViewUtil.setVisibility(this.dispatchBillLayout, 0);
					// The vehicle number goes through makeNotNullString before the 单据编号 prefix is
					// added.
					ViewUtil.setText(this.dispatchBillNoText, "单据编号: " + StringUtils.makeNotNullString(holder.getVehicleNo()));
				}
				else
				{
					ViewUtil.setVisibility(this.dispatchBillLayout, 8);
				}
				bindWayBillStatus(holder);
			}
		}

		@Override
		public void setData(Bill bill)
		{
			// The material type is resolved before the base class stores the bill. Every later
			// branch reads the resolved value through getData(): item content, interceptor and
			// both menu builders.
			bill.setMaterialType(fragment.getMaterialType(bill));
			super.setData(bill);
		}

		@Override
		public void onPrepareItemMenu(ItemExpandMenu menu, Bill bill)
		{
			// The base menu preparation runs first, and this class then adjusts the entries'
			// visibility.
			super.onPrepareItemMenu(menu, bill);
			// Route fix shows only when evaluation is open, the evaluation status is 0 and running
			// status is 3. interceptor reads this visibility for material type 2 bills.
			ViewUtil.setVisibility(this.routePointFixView, (bill.getOpenTrackEvaluate() == 1) && (bill.getTrackEvaluateStatus() == 0) && (bill.getRunningStatus() == 3));
			// Material type 2 gets the history menu, and every other type gets the normal menu.
			if (bill.getMaterialType() == 2)
				prepareHistoryMenu(menu, bill);
			else
				prepareNormalMenu(menu, bill);
		}

		public void prepareNormalMenu(ItemExpandMenu itemMenu, Bill etity)
		{
			// Both entries are hidden first, so each branch below only turns on what applies to
			// this bill.
			this.sendMenuView.setVisibility(View.GONE);
			this.recvMenuView.setVisibility(View.GONE);
			if (etity.getMaterialType() != 1)
			{
				// For every material type except 1, the shared handler sets both entries. Both
				// entries at 8, meaning GONE, count as having no entries.
				BillFunctionBtnHandleUtil.handleFunctionBtn(fragment, etity, this.sendMenuView, this.recvMenuView, fragment.app, getPosition());
				if ((this.sendMenuView.getVisibility() == 8) && (this.recvMenuView.getVisibility() == 8))
					this.noMenuItems = true;
			}
			else
			{
				// Material type 1 builds each side with prepareSideMenu and shows only the sides
				// that return a function type.
				boolean showSend = prepareSendMenu(itemMenu, etity);
				boolean showRecv = prepareRecvMenu(itemMenu, etity);
				this.sendMenuView.setVisibility(showSend ? 0 : 8);
				this.recvMenuView.setVisibility(showRecv ? 0 : 8);
				if ((!showRecv) && (!showSend))
					this.noMenuItems = true;
			}
			// The fill entry can show even when send and receive are hidden. Setting noMenuItems
			// back to false keeps the tap from being swallowed. A null project info skips the
			// entry instead of calling canEditDispatchBill.
			if ((!fragment.isHistoryWayBill) && (ProjectStore.asMeTransporter(fragment.app)) && (fragment.projectConfig != null) && (fragment.projectConfig.canEditDispatchBill()))
			{
				// The entry needs at least one of the two edit functions, loading or receipt.
				if ((FunctionUtils.hasFunction(fragment.app.getFunctionInt(), FunctionModel.EDIT_LOADING_INVOICE)) || (FunctionUtils.hasFunction(fragment.app.getFunctionInt(), FunctionModel.EDIT_RECEIPT_INVOICE)))
				{
					this.fillMenuView.setVisibility(View.VISIBLE);
					this.noMenuItems = false;
					// The fill entry's label is set to 单据编号 each time the menu is prepared.
					itemMenu.setMenuText(R.id.tv_bill_fill, "单据编号");
				}
				else
				{
					this.fillMenuView.setVisibility(View.GONE);
				}
			}
			else
				this.fillMenuView.setVisibility(View.GONE);
		}

		private boolean prepareRecvMenu(ItemExpandMenu itemMenu, Bill etity)
		{
			// Parties that are neither transporter nor consignee get no receive entry, and
			// recvViewMode is left unchanged.
			if (!fragment.isTransportOrConsignee())
				return false;
			this.recvViewMode = true;
			// A receive entry needs running status 3. This early return leaves recvViewMode
			// true, which BillListener then passes as ViewMode.
			if (etity.getRunningStatus() != 3)
				return false;
			// operator type 1 skips the edit entries and only gets the view entry
			int type = prepareSideMenu(itemMenu, R.id.tv_bill_recv, "收货", etity.getCheckReceiveBill(), etity.getOperatorType() == 1, true,
					FunctionModel.EDIT_RECEIPT_INVOICE, FunctionModel.RECHECK_RECEIPT_INVOICE, 7, 10, 8);
			// Receive types are 7 for edit, 10 for recheck and 8 for view. View mode is on for 8
			// and also for 0, for example status -1 without the edit function.
			this.recvViewMode = (type == 0) || (type == 8);
			// A result of 0 leaves the bill's stored receive function type as it was.
			if (type != 0)
				etity.setReviceFunctionType(type);
			return type != 0;
		}

		private boolean prepareSendMenu(ItemExpandMenu itemMenu, Bill etity)
		{
			// Parties that are neither sender nor transporter get no send entry, and sendViewMode
			// is left unchanged.
			if (!fragment.isSenderOrTransporter())
				return false;
			// operator type 2 skips the edit entries and only gets the view entry. Only the -1 edit
			// entry also needs running status 2 or 3.
			int type = prepareSideMenu(itemMenu, R.id.tv_bill_send, "发货", etity.getCheckSendBill(), etity.getOperatorType() == 2,
					(etity.getRunningStatus() == 2) || (etity.getRunningStatus() == 3),
					FunctionModel.EDIT_LOADING_INVOICE, FunctionModel.RECHECK_LOADING_INVOICE, 5, 9, 6);
			// Send types are 5 for edit, 9 for recheck and 6 for view. View mode is on for 6 and
			// for 0.
			this.sendViewMode = (type == 0) || (type == 6);
			if (type != 0)
				etity.setSendFunctionType(type);
			return type != 0;
		}

		/**
		 * Sets one side's entry ("完善/复核/查看" + side + "单据") and answers the function type it leads
		 * to, or 0 when the entry stays hidden. Status -1 (when newEditable) and 2 lead to the edit
		 * entry, 0 to the recheck entry, each only with its function. Any other case falls back to the
		 * view entry, which status -1 never gets; viewOnly counts the status as 0 and skips the edit
		 * and recheck entries.
		 */
		private int prepareSideMenu(ItemExpandMenu itemMenu, int menuId, String side, int checkStatus, boolean viewOnly, boolean newEditable,
				FunctionModel edit, FunctionModel recheck, int editType, int recheckType, int viewType)
		{
			// For example, send status 2 with the edit function sets 完善发货单据 and returns 5. Without
			// that function, status 2 falls through to 查看发货单据 and returns 6. Status -1 with
			// newEditable false returns 0 even when the edit function is present.
			if (viewOnly)
				checkStatus = 0;
			else if (((checkStatus == -1 && newEditable) || checkStatus == 2) && FunctionUtils.hasFunction(fragment.app.getFunctionInt(), edit))
			{
				itemMenu.setMenuText(menuId, "完善" + side + "单据");
				return editType;
			}
			else if (checkStatus == 0 && FunctionUtils.hasFunction(fragment.app.getFunctionInt(), recheck))
			{
				itemMenu.setMenuText(menuId, "复核" + side + "单据");
				return recheckType;
			}
			// Status -1 that reaches this point stays hidden and returns 0.
			if (checkStatus == -1)
				return 0;
			itemMenu.setMenuText(menuId, "查看" + side + "单据");
			return viewType;
		}

		public void prepareHistoryMenu(ItemExpandMenu itemMenu, Bill etity)
		{
			BillUnitFragment.BillType billType = fragment.getBillTypeSender();
			// Only the finished list gets history entries. Type 2 rows in other lists show neither
			// entry, and noMenuItems is not changed.
			if (BillUnitFragment.BillType.BILL_FINISHED == billType)
			{
				// The finished history shows both entries, and the handler then sets them per
				// bill.
				this.sendMenuView.setVisibility(View.VISIBLE);
				this.recvMenuView.setVisibility(View.VISIBLE);
				this.noMenuItems = false;
				// A new handler instance is created each time the menu is prepared.
				new TSFHistoryHandleUtil().handleFunctionBtn(fragment, etity, this.sendMenuView, this.recvMenuView, getPosition());
			}
			else
			{
				this.sendMenuView.setVisibility(View.GONE);
				this.recvMenuView.setVisibility(View.GONE);
			}
		}

		/**
		 * The menu view fields are assigned only here. The prepare methods dereference them, so
		 * they rely on this having run first.
		 */
		@Override
		public void registerMenuItemClickListener(ItemExpandMenu itemMenu)
		{
			this.sendMenuView = ((TextView)itemMenu.getMenuView(R.id.tv_bill_send));
			this.recvMenuView = ((TextView)itemMenu.getMenuView(R.id.tv_bill_recv));
			this.fillMenuView = itemMenu.getMenuView(R.id.tv_bill_fill);
			this.routePointFixView = itemMenu.getMenuView(R.id.route_point_fix);
			// Side 1 is send and side 2 is receive, which matches the check in BillListener.
			itemMenu.registerMenuItemClickListener(R.id.tv_bill_send, new BillListener(1));
			itemMenu.registerMenuItemClickListener(R.id.tv_bill_recv, new BillListener(2));
			itemMenu.registerMenuItemClickListener(R.id.tv_bill_fill, new FillBillListener());
			itemMenu.registerMenuItemClickListener(R.id.route_point_fix, new View.OnClickListener()
			{
				public void onClick(View v)
				{
					Intent intent = new Intent(fragment.getContext(), BillTrackRouteFixActivity.class);
					// The bound bill goes to the route fix screen as a Serializable extra.
					intent.putExtra("bill", (Serializable)getData());
					// Request code 10 is shared with the document screens, so the fragment gets
					// the same code back for route fix.
					fragment.startActivityForResult(intent, 10);
				}
			});
		}
		/** Opens the document screen of one side: 1 send, 2 receive. */
		class BillListener implements View.OnClickListener {
			/**
			 * Any value other than 1 takes the receive path.
			 */
			private final int side;

			public BillListener(int side) {
				this.side = side;
			}

			@Override
			public void onClick(View v) {
				// The row position is recorded on the fragment before the screen opens. Send and
				// receive both use request code 10.
				outerAdapter().fragment.setCurrentOpItemIndex(getPosition());
				// The bill is read at click time, and the view-mode flags come from the most
				// recent menu preparation.
				Bill bill = (Bill) getData();
				if (side == 1)
					startBillActivity(bill, bill.getCheckSendBill(), bill.getCheckSendBillReason(), sendViewMode, UploadSentBillActivity.class);
				else
					startBillActivity(bill, bill.getCheckReceiveBill(), bill.getCheckReceiveBillReason(), recvViewMode, UploadReciveBillActivity.class);
			}

			private void startBillActivity(Bill bill, int checkStatus, String reason, boolean viewMode, Class<?> uploadScreen) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("Bill", bill);
				// KV_1 carries the waybill car id for every status.
				bundle.putLong("KV_1", bill.getWaybillCarId());
				bundle.putBoolean("ViewMode", viewMode);
				// Only the send bundles put the "data" entry.
				if (side == 1)
					bundle.putSerializable("data", bill);

				// Only statuses -1, 0, 1 and 2 open a screen, and any other value does nothing.
				// Status 1 opens the detail without waiting for a result.
				switch (checkStatus) {
				case -1:
				case 2:
					// For status 2, KV_2 is 2 and KV_3 carries the rejection reason.
					bundle.putInt("KV_2", checkStatus == 2 ? 2 : 1);
					if (checkStatus == 2)
						bundle.putString("KV_3", reason);
					bundle.putString("KV_4", bill.getInvoice());
					// KV_5 is a long waybill id for the upload screens, but a serialized waybill
					// car for the detail screen.
					bundle.putLong("KV_5", bill.getWaybillId());//运单ID
					UIHelper.startActivityForResult(fragment, 10, uploadScreen, bundle);
					break;
				case 0:
					// The detail's KV_2 is the side: 1 send, 2 receive.
					bundle.putInt("KV_2", side);
					bundle.putInt("KV_3", 0);
					// KV_3 = 0 and KV_4 = 2 are fixed values given to the detail screen.
					bundle.putInt("KV_4", 2);
					bundle.putSerializable("KV_5", fragment.getWaybillCarFromBill(bill));
					UIHelper.startActivityForResult(fragment, 10,
							CertificatesDetailActivity.class, bundle);
					break;
				case 1:
					// Status 1 passes the waybill car, the side and the fixed values 0 and 1
					// through a CertificateInfo instead of a bundle.
					CertificatesDetailActivity.openActivity(fragment.getActivity(),
							new CertificateInfo(fragment.getWaybillCarFromBill(bill),
									side, 0, 1));
					break;
				}
			}
		}

		class FillBillListener implements View.OnClickListener {

			public FillBillListener() {
			}

			@Override
			public void onClick(View v) {
				final Bill bill = (Bill) getData();

				EditorCustomDialog editorCustomDialog = new EditorCustomDialog(
						fragment.getActivity(), true);
				// Dispatch bill numbers use the shared plan number input filter.
				editorCustomDialog.setFilters(RegexFilters.PlanNoFilter);//设置输入格式
				// The unit line shows the waybill number so the user can see which bill is being
				// numbered.
				editorCustomDialog.setUnitText("运单号" + ":" + bill.getWaybillNo());
				editorCustomDialog
						.setTitleText("单据编号")
						.setSubMitBtnText("提交")
						.setEditTextHint("请输入单据编号")
						.setSubMitBtnTextColor(
								fragment.getResources().getColor(
										R.color.title_text_color))
						.setTitleBg(R.drawable.btn_blue_shap_y)
						.setSubMitBtnBg(R.drawable.btn_blue_shap_2dp);
				editorCustomDialog.show();
				editorCustomDialog.setOnSubMitBtnListener(view -> {
					final String vehicleNo = editorCustomDialog.getEditorContent();
					if (StringUtils.isEmpty(vehicleNo)) {
						ToastUtil.showMessage("请输入单据编号");
					} else if (vehicleNo.length() < 5) {
						ToastUtil.showMessage("请输入5~20位单据编号");
					} else {
						// The dialog closes only when the input passes, so an error leaves the
						// text available for editing.
						editorCustomDialog.dismiss();
						HttpClient.sendRequest(fragment, new HttpServicesHolder<IBillService, BaseResp>() {
							@Override
							public Observable<BaseResp> getHttpObservable(IBillService service) {
								// The waybill id comes from the bill captured when the dialog
								// opened.
								return service.saveVehicleNo(bill.getWaybillId(), vehicleNo);
							}
						}, new BaseHttpObserver<BaseResp>() {
							@Override
							public void handleResultOkResp(BaseResp r) {
								// The bill is changed only after the server accepts it. The toast
								// shows the server's message, and the list is then redrawn.
								bill.setVehicleNo(vehicleNo);
								ToastUtil.showMessage(r.getMessage());
								fragment.notifyListDataSetChanged();
							}
						});
					}
				});
			}
		}

		/**
		 * The listener classes reach the fragment through this adapter reference.
		 */
		final BillAdapter outerAdapter()
		{
			return BillAdapter.this;
		}
	}

}
