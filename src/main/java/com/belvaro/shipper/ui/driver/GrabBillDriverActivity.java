/*
 * Shows the drivers who have grabbed the waybill for one cargo and lets the shipper call, ignore
 * or mark each one. The cargo id comes from the launching intent in paramterFoundError, and the
 * list request sends it to IWaybillService together with the application's user id. Rows use a
 * subclass of TsmWaybillCarAdapter that overrides the two result hooks. After a driver is marked,
 * the hook opens a contract web page, returns RESULT_OK and closes this screen. After a driver is
 * ignored, the hook reloads page 1.
 */
package com.belvaro.shipper.ui.driver;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.belvaro.common.constant.AppCfgConstant;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.image.ImageDownLoader;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.service.CommonBaseApplication;
import com.belvaro.common.ui.AutoRotateDynamicUrlWebActivity;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.ui.template.RefreshListRetrofitActivity;
import com.belvaro.common.utils.UIHelper;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.views.expandListItemView.ItemExpandMenu;
import com.belvaro.common.views.searchview.SearchTitleBarManager;
import com.belvaro.common.views.searchview.SearchView;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.TsmWaybillCar;
import com.belvaro.shipper.entity.TsmWaybillCarListResp;
import com.belvaro.shipper.service.api.IWaybillService;

import io.reactivex.Observable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GrabBillDriverActivity extends
		RefreshListRetrofitActivity<XListView, TsmWaybillCar, TsmWaybillCarListResp> {
	public SearchTitleBarManager searchTitleBarManager = new SearchTitleBarManager();
	public ImageDownLoader 		imageDownLoader;
	public long					cargoId;

	@Override
	public void onInitRootViewGroup(ViewGroup parentView) {
		// The search bar is built with View.GONE visibility, and its search callback below has an
		// empty body.
		searchTitleBarManager.applyStyleVisibility(context, parentView, View.GONE, "请搜索计划名称/司机姓名/车牌");
		searchTitleBarManager.setOnSearchBtnListener(new SearchView.OnSearchBtnListener() {

			@Override
			public void getSearchData(String cterm) {

			}
		});
	}

	@Override
	public void onCreateContentTitle(ViewGroup rootLayout) {
		super.onCreateContentTitle(rootLayout);
		searchTitleBarManager.applyStyleBackAndSearchImg(context, rootLayout, "已抢单司机");
	}

	@Override
	public void onCreateContentHeader(ViewGroup parentView) {
		View.inflate(this, R.layout.frame_wait_for_arrangecar, parentView);
	}

	@Override
	public BaseAdapter createTempBaseAdapter() {
		 // The anonymous subclass replaces the row content layout with
		 // list_item_grab_bill_driver_inner and the holder with TsmWaybillCarHolderImpl, so the
		 // base adapter's network calls feed into the overridden hooks below.
		 return new TsmWaybillCarAdapter(context, this, mDatas) {

			 // Fills only icon, plate, update time, driver name and offer, and takes the offer
			 // from getOffer where the base holder uses getPayAmount.
			 class TsmWaybillCarHolderImpl extends TsmWaybillCarHolder {

				  public TsmWaybillCarHolderImpl(View convertView) {
					   super(convertView);
				  }

				  @Override
				  public void onPrepareItemContent(TsmWaybillCar entity) {
					   loadDriverIcon(entity, (ImageView) getTypeView(R.id.img_header_icon));
					   setText(R.id.tv_license_plate_num, entity.getLicensePlateNo());
					   setText(R.id.tv_date, DateTimeUtils.formatDateTime(entity.getLastUpdateTime(), "MM-dd HH:mm"));
					   setText(R.id.tv_driver_name, entity.getDriverName());
					   setText(R.id.tv_offer, formatOffer(entity.getOffer()));
				  }
			 }
			
			@Override
			public void handleAcceptResult(TsmWaybillCar data, BaseResp baseResp) {
				 Map<String,String> param = new HashMap<String, String>();
				 // Appending "" forces a String value, so a null result is stored as the text
				 // "null" rather than as a null entry.
				 param.put("token", AppCfgConstant.encode(app.getToken()) + "");
				 param.put("waybillId", data.getWaybillId() + "");
				 Bundle b = new Bundle();
				 // These keys set orientation handling and the URL key for
				 // AutoRotateDynamicUrlWebActivity, which receives the bundle through UIHelper.
				 b.putBoolean("ChangeDefaultOrientation", true);
				 b.putInt("ORIENTATION", ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
				 // The cast is valid because HashMap implements Serializable, which
				 // putSerializable needs.
				 b.putSerializable("key_param", (Serializable)param);
				 b.putString("KV_2", "CONTRACT_OF_CARRIAGE_URL");
				 UIHelper.startActivityForResult(GrabBillDriverActivity.this.getActivity(), 0,  AutoRotateDynamicUrlWebActivity.class, b);
				 // The web page is started before this activity reports RESULT_OK to its caller
				 // and finishes.
				 setResult(RESULT_OK);
				 finish();
			}

			@Override
			public void handleDefendResult(BaseResp baseResp) {
				 // After a successful ignore, page 1 is requested again so the list matches the
				 // server.
				 reloadPage(GrabBillDriverActivity.this, 1);
			}
			
			@Override
			public void onInitItemExpandMenu(ItemExpandMenu itemMenu) {
				 itemMenu.setItemContentView(R.layout.list_item_grab_bill_driver_inner);
				 itemMenu.setItemMenuView(R.layout.frame_menu_grab_driver);
			}
			
			@Override
			public MenuViewContainer<TsmWaybillCar> instanceViewContainer(View convertView) {
				return new TsmWaybillCarHolderImpl(convertView);
			}
		};
	}

	@Override
	public HttpServicesHolder<?, TsmWaybillCarListResp> getHttpServicesHolder(int requestCode) {

		return new HttpServicesHolder<IWaybillService, TsmWaybillCarListResp>() {

			@Override
			public Observable<TsmWaybillCarListResp> getHttpObservable(IWaybillService service) {
				// Uses the cargoId field, which paramterFoundError has filled from the intent.
				return service.getTsmWaybillCarList(appOf(GrabBillDriverActivity.this).getUserId_2(), cargoId);
			}

		};
	}

	@Override
	public void initViews() {
		super.initViews();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every returning result reloads page 1, whatever the request or result code.
		requestPageData(1);
	}

	@Override
	public void renderListDatas(List<TsmWaybillCar> datas, TsmWaybillCarListResp listResp) {
		// A null response or null list leaves datas as it is, and otherwise the server rows are
		// appended.
		if (listResp == null || listResp.getTsmwaybillcarList() == null) {
			return;
		}
		datas.addAll(listResp.getTsmwaybillcarList());
	}

	@Override
	public boolean paramterFoundError() {
		// A missing "cargoId" extra reads as 0, so 0 counts as a parameter error and true is
		// returned before the superclass check runs.
		cargoId = getIntent().getLongExtra("cargoId", 0);
		if (cargoId == 0) {
			return true;
		}
		return super.paramterFoundError();
	}
	
	/**
	 * These static helpers give the anonymous adapter and service holder access to the activity's
	 * request method, host activity and app field.
	 */
	public static void reloadPage(GrabBillDriverActivity act, int req) {
		act.requestPageData(req);
	}
	
	public static CommonAbstractBaseActivity toActivity(GrabBillDriverActivity a) {
		return a.getActivity();
	}
	
	public static CommonBaseApplication appOf(GrabBillDriverActivity a) {
		return a.app;
	}

}
