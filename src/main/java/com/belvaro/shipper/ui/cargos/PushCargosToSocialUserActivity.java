/*
 * Lists waybills that can be pushed, filtered by a search keyword, and lets the user push one of
 * them to the social driver linked to the vehicle id passed in the launching intent. On start,
 * initViews reads that id and asks the car service for the driver's info. When the info arrives,
 * the adapter is refreshed so the rows show their push buttons. The search header's button reloads
 * page 1, and each list request reads the keyword from the search field at that moment. A
 * successful push shows a toast and closes the screen.
 */
package com.belvaro.shipper.ui.cargos;

import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.entity.waybill.Waybill;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.input.RegexInputFilter;
import com.belvaro.common.ui.template.RefreshListRetrofitActivity;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.views.cityview.CargoCityLayout;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.SocialUserInfo;
import com.belvaro.shipper.entity.SocialUserInfoResp;
import com.belvaro.shipper.entity.WaybillResp;
import com.belvaro.shipper.service.api.ICarService;
import com.belvaro.shipper.service.api.ICargoService;
import com.belvaro.shipper.utils.XListStyle;

import io.reactivex.Observable;

import java.util.List;

public class PushCargosToSocialUserActivity extends RefreshListRetrofitActivity<XListView,Waybill,WaybillResp>
{
	/**
	 * Intent extra key for the vehicle id; a missing or blank value makes initViews show an error
	 * toast and close the screen.
	 */
	public static final String KEY_VID = "KEY_VID";
	public EditText searchEditText;

	public String vehicleId;
	/**
	 * Stays null until the social user lookup succeeds; convert hides the push button while it is
	 * null, so the click handler that reads it is not reachable before then.
	 */
	public SocialUserInfo socialUserInfo = null;

	@Override
	public BaseAdapter createTempBaseAdapter() {
		// Rows are bound from mDatas, which renderListDatas fills from each list response.
		return new CommonAdapter<Waybill>(this, mDatas, R.layout.consignor_cargo_list_item) {


			@Override
			public void convert(ViewHolder viewHolder, final Waybill item) {
				viewHolder.setText(R.id.tv_project_name, formatProjectName(item));

				viewHolder.setText(R.id.tv_plan_name, item.getProgramName());

				CargoCityLayout cargoCityLayout = viewHolder.getView(R.id.view_cargo_city_layout);

				cargoCityLayout.setStartCity(item.getDepartureCity());
				cargoCityLayout.setEndCity(item.getArrivalCity());
				cargoCityLayout.setStartDetailedAddr(item.getDeparturePoint());
				cargoCityLayout.setEndDetailedAddr(item.getArrivalPoint());

				viewHolder.setText(R.id.tv_date, DateTimeUtils.formatDateTime(item.getLastUpdateTime(), "MM-dd"));

				viewHolder.setText(R.id.tv_cargo_type,item.getCargoType());
				String cargoNum = item.getCargoNum();
				// One specific placeholder quantity is replaced by a fuller label; any other
				// value, including null or empty, is shown as is.
				if(StringUtils.isNotEmpty(cargoNum) && cargoNum.equals("不详")){
					viewHolder.setText(R.id.tv_cargo_weight, "数量不详");
				}else{
					viewHolder.setText(R.id.tv_cargo_weight, item.getCargoNum());
				}
				String freight = item.getFreight();
				if(StringUtils.isNotEmpty(freight) && freight.equals("面议")){
					viewHolder.setText(R.id.tv_freight, "运费面议");
				}else{
					viewHolder.setText(R.id.tv_freight, item.getFreight());
				}

				String carlength=item.getCarLength();

				// Unlike the quantity and freight checks above, an empty or null length also gets
				// the default label here.
				if(StringUtils.isEmpty(carlength)||carlength.equals("不限")){
					viewHolder.setText(R.id.tv_carlength,"车长不限");
				}else{
					viewHolder.setText(R.id.tv_carlength,carlength);
				}

				viewHolder.getView(R.id.tv_tip_qresult).setVisibility(View.GONE);

				Button bt = viewHolder.getView(R.id.btn_qianghuoyuan) ;
				// Rows bound before the lookup returns keep the button hidden until
				// notifyDataSetChanged in initViews rebinds them.
				if(socialUserInfo == null){
					bt.setVisibility(View.GONE);
				}else{
					bt.setVisibility(View.VISIBLE);
				}
				bt.setText("推送");
				// Each listener captures its own row's waybill, so a click pushes the waybill of
				// the row it sits in.
				bt.setOnClickListener(new MyOnClickListener(item,1));
			}
			class MyOnClickListener implements View.OnClickListener{
				public Waybill waybill;
				public int pushType;
				public MyOnClickListener(Waybill waybill,int pushType){
					this.waybill = waybill;
					this.pushType = pushType;
				}
				@Override
				public void onClick(final View v) {
					// When RepeatClickUtils.check returns true the click is dropped, so rapid taps
					// do not send duplicate push requests.
					if(RepeatClickUtils.check())
						return;

					HttpClient.sendRequest(PushCargosToSocialUserActivity.this.getActivity(), new HttpServicesHolder<ICargoService, BaseResp>() {
						@Override
						public Observable<BaseResp> getHttpObservable(ICargoService iCargoService) {
							// Sends the waybill id, the current user id and the driver's phone,
							// with socialUserInfo read at the moment the request is built.
							return iCargoService.pushCargoToSocialDriver(waybill.getId(),
									app.getUserId_2(), socialUserInfo.getVehicleOwnerPhone());
						}
					}, new BaseHttpObserver<BaseResp>() {
						@Override
						public void handleResultOkResp(BaseResp resp) {
							PushCargosToSocialUserActivity.this.toast("推送成功");
							// The screen closes after the first successful push.
							finish();
						}
					});
				}

			};
		};
	}

	@Override
	public HttpServicesHolder<?, WaybillResp> getHttpServicesHolder(int pageNum) {
		return new HttpServicesHolder<ICargoService, WaybillResp>() {
			@Override
			public Observable<WaybillResp> getHttpObservable(ICargoService iCargoService) {
				// The keyword is read on every request, so searches and refreshes use the field's
				// current text; an empty field sends an empty keyword.
				String keyword = searchEditText.getText().toString();
				return iCargoService.getPushableCargoList(app.getUserId_2(),
						ProjectStore.getProjectId(PushCargosToSocialUserActivity.this.getActivity()),keyword);
			}
		};
	}

	@Override
	public void initViews() {
		setTitle("推送货源");

		Intent intent = getIntent();
		vehicleId = intent.getStringExtra(KEY_VID);

		if(StringUtils.isBlank(vehicleId)){
			toast(R.string.local_error_param);
			finish();
		}

		if(!TextUtils.isEmpty(vehicleId)){
			HttpClient.sendRequest(this, new HttpServicesHolder<ICarService, SocialUserInfoResp>() {
				@Override
				public Observable<SocialUserInfoResp> getHttpObservable(ICarService iCarService) {
					return iCarService.getSocialUserInfo(app.getUserId_2(), vehicleId);
				}
			}, new BaseHttpObserver<SocialUserInfoResp>() {
				@Override
				public void handleResultOkResp(SocialUserInfoResp resp) {
					// Storing the info and then notifying the adapter rebinds the visible rows,
					// which reveals their push buttons.
					socialUserInfo = resp.getSocialUserInfo();
					mBaseAdapter.notifyDataSetChanged();
				}
			});
		}
	}

	@Override
	public void onCreateContentHeader(ViewGroup parent) {
		View view = View.inflate(this, R.layout.frame_search, parent);
		searchEditText=(EditText)view.findViewById(R.id.et_search_keyword);
		searchEditText.setHint("输入计划/出发地/目的地");
		// The filter is built from a pattern that matches any text containing carriage returns or
		// line feeds.
		searchEditText.setFilters(new InputFilter[]{new RegexInputFilter("(.*((\\r+)|(\\n+)|(\\r\\n)+|(\\n\\r)+).*)",false)});
		Button btnSearch=(Button)view.findViewById(R.id.btn_search);
		btnSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Always asks for page 1, so each new search starts from the first page.
				PushCargosToSocialUserActivity.this.requestPageData(1);
			}
		});
	}

	@Override
	public void renderListDatas(List<Waybill> datas, WaybillResp response) {
		// A null waybill list adds nothing, leaving datas as it was.
		if(response.getWaybills() != null){
			datas.addAll(response.getWaybills());
		}
	}

	@Override
	public void updateXListViewAttribute(XListView listView) {
		XListStyle.setListViewSeparateLineStyle(listView, getResources());
	}

	//显示平台名字
	public String formatProjectName(Waybill item){
		// The name comes from ProjectStore for the current context, so every row shows the same
		// name whatever its item.
		return ProjectStore.getProjectName(context);
	}
}
