/*
 * Searches for points of interest around the app's current location and shows one page of results
 * at a time, both as numbered markers on a map fragment and as a numbered list floating over it,
 * with a detail panel for the selected place. The map fragment reports back through
 * IViewCreatorListener, and those callbacks inflate the list and detail layouts and inject their
 * views into this activity's fields. Every search goes through searchHolder. Its result callback
 * replaces poiList, redraws the markers and fills the detail panel. pageIndex is the page being
 * requested, and basePage is the last page actually shown. Pulling the list down or up moves
 * pageIndex back or forward and searches again.
 */
package com.belvaro.common.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.adapter.IPOISearchResultAdapter;
import com.belvaro.common.adapter.OnMapClickListenerAdapter;
import com.belvaro.common.adapter.OnMarkerClickListenerAdapter;
import com.belvaro.common.core.PoiSearchHolder;
import com.belvaro.common.mapbase.core.MapLatLng;
import com.belvaro.common.mapbase.core.OverlayAdapter;
import com.belvaro.common.mapbase.interfac.IViewCreatorListener;
import com.belvaro.common.utils.MarkerUtil;
import com.belvaro.common.utils.PromptInfoUtils;
import com.belvaro.common.utils.actUtils.ActivityUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.widget.XListView;
import com.belvaro.map.impl.R;
import com.belvaro.map.impl.bean.POIEntity;
import com.belvaro.runtime.logger.LogEngine;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import java.util.ArrayList;
import java.util.List;

public class NearByServicesActivity extends CommonAbstractBaseActivity
		implements XListView.IXListViewListener, IViewCreatorListener {
	/**
	 * Results requested per search, also used to number items across pages.
	 */
	public static final int PAGE_COUNT = 10;
	@ViewResource("btn_back")
	public Button btnBack;
	@ViewResource("btn_tools_nearby_map")
	public ImageButton mapModeButton;
	@ViewResource("tv_topbar_title")
	public TextView titleView;
	@ViewResource("v_detail_info")
	public View detailInfoView;
	@ViewResource("tv_name")
	public TextView nameView;
	@ViewResource("tv_tel")
	public TextView telView;
	@ViewResource("tv_addr")
	public TextView addrView;
	@ViewResource("iv_nearby_map_call")
	public ImageView callImage;
	@ViewResource("lv_list_coupon")
	public XListView listView;

	/**
	 * 范围5公里
	 */
	public int searchRadius = 5000;

	/**
	 * pageIndex is the zero-based page sent with the next search. When a search finds nothing,
	 * pageIndex is rolled back to basePage.
	 */
	public int pageTitleRes, pageIndex = 0;

	/**
	 * XListView 用于刷新的基准页码
	 */
	public int basePage = 0;
	/** 待查询的页数 */
	public int pendingPage = 0;
	
	public boolean isBusy = false;

	public String keywords;

	public PoiSearchHolder searchHolder = null;

	public CommonAdapter<POIEntity> adapter;

	public List<POIEntity> poiList = new ArrayList<POIEntity>();

	public OverlayAdapter overlayAdapter;

	public BasicMapImplFragment mapFragment;
	/**
	 * True while the floating list is visible. False while the detail panel is shown instead.
	 */
	public boolean mapMode = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nearby);
		onInit();
		ViewInjector.inject(this);
		initExtras();
		initViews();
		// A restored instance does not reuse its state. It relaunches itself with the original
		// extras and finishes, so the restarted screen always begins with a fresh search of page
		// 0.
		if (savedInstanceState == null) {
			showLoadingDialog();
			searchNearby();
		} else {
			ActivityUtils.gotoModel(context, NearByServicesActivity.class, getIntent().getExtras());
			finish();
		}
	}

	private void initExtras() {
		// Reads the extras without a null check, so the starting intent must carry "pageName" (a
		// string resource id used as the title) and "keywords".
		pageTitleRes = getIntent().getExtras().getInt("pageName");
		keywords = getIntent().getExtras().getString("keywords");
		titleView.setText(getResources().getString(pageTitleRes));
	}

	@OnClickEvent("btn_back")
	public void btnBackOnClickListener(View view) {
		if (RepeatClickUtils.check())
			return;
		onBackEvent();
	}

	@OnClickEvent("btn_tools_nearby_map")
	public void btnMapModeOnClickListener(View view) {
		if (RepeatClickUtils.check())
			return;

		// Switches between the two views: showing the floating list hides the detail panel, and
		// the other way round.
		if (!mapMode) {
			mapModeButton.setImageResource(R.drawable.list_park_btn_map_normal);
			mapFragment.setFloatViewVisibility(View.VISIBLE);
			detailInfoView.setVisibility(View.GONE);
			mapMode = true;
		} else {
			mapModeButton
					.setImageResource(R.drawable.list_park_btn_list_normal);
			mapFragment.setFloatViewVisibility(View.GONE);
			detailInfoView.setVisibility(View.VISIBLE);
			mapMode = false;
		}

	}

	@Override
	public void initViews() {
		searchHolder = PoiSearchHolder.newInstance();
		
		// The callbacks below hold all result handling; searchNearby only starts a request.
		searchHolder
				.setOnGetPoiSearchResultListener(new IPOISearchResultAdapter() {

					@Override
					public void onSearchFinished(List<POIEntity> list) {
						// Only a successful result moves basePage. Numbering and the onNoMoreFound
						// rollback both depend on it.
						basePage = pageIndex;
						poiList.clear();

						// Old markers are cleared before the new page is drawn, so only the
						// current page is ever on the map.
						mapFragment.cleanMap();

						poiList.addAll(list);
						adapter.notifyDataSetChanged();
						listView.post(scrollToTopTask);
						for (int i = 0; i < poiList.size(); i++) {
							TextView text = new TextView(context);
							text.setBackgroundResource(R.drawable.bank_map_location_normal);
							text.setGravity(Gravity.CENTER);
							text.setTextSize(11);
							text.setTextColor(getResources().getColor(R.color.white));
							// Marker labels continue the numbering across pages. For example,
							// basePage 2 and i 0 give label 21.
							text.setText(basePage * 10 + i + 1 + "");

							Bundle bundle = new Bundle();
							// The marker keeps its list index in its extra info, so a click can
							// look the item up in poiList.
							bundle.putInt("index", i);
							
							overlayAdapter.drawBaseOptionsHolder(MarkerUtil.createMarker(poiList.get(i).getLocation()).icon(MarkerUtil
									.createBitmapDescriptorHolder(getBitmapFromView(text))).zIndex(i).extraInfo(bundle));
						}

						mapFragment.setOnMarkerClickListener(new OnMarkerClickListenerAdapter() {
							@Override
							public boolean onMarkerClicked(Bundle extraInfo) {
								// The index refers to the current poiList. The markers are redrawn
								// on every result, so it stays in step with the list.
								int index = extraInfo.getInt("index");
								detailInfoView.setVisibility(View.VISIBLE);
								POIEntity tempPoi = poiList.get(index);
								nameView.setText(basePage * PAGE_COUNT + index + 1 + ". " + tempPoi.getPoiName());
								telView.setText(tempPoi.getPhoneNum());
								addrView.setText(tempPoi.getAddress());
								if (StringUtils.isEmpty(tempPoi.getPhoneNum())) {
									callImage.setEnabled(false);
									callImage.setImageResource(R.drawable.search_detail_icon_call_un);
								} else {
									callImage.setImageResource(R.drawable.search_detail_icon_call);
									callImage.setEnabled(true);
									callImage.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											if (RepeatClickUtils.check())
												return;

											NearByServicesActivity.this.makeCall(telView.getText().toString());
										}
									});
								}
								return false;
							}
						});

						// After the markers are drawn, the map marks the user's location and
						// centers on it at zoom level 14.
						mapFragment.drawMyLocation(0, app.getLatitude(), app.getLongitude());
						mapFragment.updateMapStatus(app.getLatitude(), app.getLongitude(), 14);
						dismissLoadingDialog();
						
						// Preloads the detail panel with the first result, so it has content
						// before any marker is tapped.
						if (poiList != null && !poiList.isEmpty()) {
							POIEntity tempPoi = poiList.get(0);
							nameView.setText(basePage * PAGE_COUNT + 1 + ". " + tempPoi.getPoiName());
							telView.setText(tempPoi.getPhoneNum());
							addrView.setText(tempPoi.getAddress());
							if (StringUtils.isEmpty(tempPoi.getPhoneNum())) {
								callImage.setEnabled(false);
								callImage.setImageResource(R.drawable.search_detail_icon_call_un);
							} else {
								callImage.setImageResource(R.drawable.search_detail_icon_call);
								callImage.setEnabled(true);
								callImage.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										if (RepeatClickUtils.check())
											return;

										NearByServicesActivity.this.makeCall(telView.getText().toString());
									}
								});
							}
						}
					}

					@Override
					public void onSearchInOtherCity(String message) {
						super.onSearchInOtherCity(message);
						ActivityUtils.sendHandlerMessage(9, message, mHandler);
					}

					@Override
					public void onNoMoreFound() {
						String tipMsg;
						// The message depends on whether this was a page after the first or the
						// very first search. Either way pageIndex returns to the last page shown.
						if (pageIndex > 0) {
							tipMsg = "已经是最后一页了!";
						} else {
							tipMsg = "抱歉，未找到结果!";
						}
						pageIndex = basePage;
						Toast.makeText(context, tipMsg, Toast.LENGTH_SHORT).show();
						dismissLoadingDialog();
					}

					@Override
					public void onSearchFinished() {
						// Pulling is switched off while a request is running (see onRefresh and
						// onLoadMore) and switched back on here.
						listView.setPullLoadEnable(true);
						listView.setPullRefreshEnable(true);
					}

					@Override
					public void onGetPoiDetailResult(String name,
							String telNumber, String address) {
						nameView.setText(name);
						telView.setText(telNumber);
						addrView.setText(address);
					}
				});
		
		// The map fragment must exist before reloadFloatViewGroup, which leads to the float and
		// footer views being created.
		mapFragment = (BasicMapImplFragment) findFragmentById(R.id.fragment_map);
		overlayAdapter = mapFragment.getOverlayAdapter();
		mapFragment.setOnMapClickListener(new OnMapClickListenerAdapter() {
			@Override
			public void onMapLatLngClick(MapLatLng latLng) {
				detailInfoView.setVisibility(View.GONE);
			}
		});
		mapFragment.setIViewCreatorListener(this);
		mapFragment.reloadFloatViewGroup();
	}
	
    @Override
	public void onCreateHeaderView(ViewGroup headerContainer) {
	}
    
	@Override
	public void onCreateFloatView(ViewGroup floatContainer) {
		floatContainer.setVisibility(View.VISIBLE);
		// Inflates the list layout into the map's floating container and injects listView from it.
		// The adapter can only be set up after this.
		View view = View.inflate(context, R.layout.fragment_list, floatContainer);
		ViewInjector.inject(this, view);

		listView.setmFooterNormal("加载下一页");
		listView.setmFooterReady("松开加载下一页");
		listView.setmHeaderNormal("下拉加载上一页");
		listView.setmHeaderReady("松开加载上一页");
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		initAdapter();
		listView.setXListViewListener(this);
	}
	
	@Override
	public void onCreateFooterView(ViewGroup footerContainer) {
		// The detail panel comes from this footer layout. Injecting it binds nameView, telView,
		// addrView and callImage.
		View view = View.inflate(context, R.layout.frame_layout_detail_info, footerContainer);
		ViewInjector.inject(this, view);
	}

	private void initAdapter() {
		adapter = new CommonAdapter<POIEntity>(context, poiList, R.layout.nearby_list_item) {
			@Override
			public void convert(ViewHolder holder, final POIEntity entity) {
				// Numbers items the same way as the map markers, using the adapter position within
				// the current page.
				holder.setText(R.id.tv_nearby_name, (basePage * PAGE_COUNT + holder.getPosition() + 1) + "、" + entity.getPoiName());
				holder.setText(R.id.tv_nearby_addr, entity.getAddress());
				final String phoneNum = entity.getPhoneNum();
				if (StringUtils.isNotEmpty(phoneNum)) {
					// The hotel page shows a booking icon instead of a call icon. Both are
					// disabled when the entry has no phone number.
					if (pageTitleRes == R.string.tools_nearby_hotel)
						holder.setImageResource(R.id.iv_nearby_call, R.drawable.hotel_btn_book_normal);
					else
						holder.setImageResource(R.id.iv_nearby_call, R.drawable.search_detail_icon_call);
					
					holder.setText(R.id.tv_nearby_phone, phoneNum);
					holder.getView(R.id.iv_nearby_call).setEnabled(true);
					holder.getView(R.id.iv_nearby_call).setOnClickListener(new MyOnClickListener(entity));
				} else {
					if (pageTitleRes == R.string.tools_nearby_hotel)
						holder.setImageResource(R.id.iv_nearby_call, R.drawable.hotel_btn_book_un);
					else
						holder.setImageResource(R.id.iv_nearby_call, R.drawable.search_detail_icon_call_un);
					
					holder.setText(R.id.tv_nearby_phone, "");
					holder.getView(R.id.iv_nearby_call).setEnabled(false);
				}
			}
		};
		listView.setAdapter(adapter);
	}

	/**
	 * Each row gets its own listener that holds its entry, so the call goes to that row's number.
	 */
	public class MyOnClickListener implements View.OnClickListener {

		public POIEntity entity;

		public MyOnClickListener(POIEntity entity) {
			this.entity = entity;
		}

		@Override
		public void onClick(View v) {
			if (RepeatClickUtils.check())
				return;

			makeCall(entity.getPhoneNum());
		}
	}

	private void makeCall(String phone) {
		try {
			if (StringUtils.isNotEmpty(phone)) {
				// When a field holds several numbers separated by commas, only the first is
				// dialled. For example, "a,b" dials "a".
				String[] tmp = phone.split(",");
				if (tmp != null && tmp.length > 1) {
					phone = tmp[0];
				}
				// The call is handed to the route registered at "/public/makeCall". Any exception
				// is caught, so the tap simply does nothing.
				ARouter.getInstance().build("/public/makeCall").withString("phone_number", phone).navigation();
			}
		} catch (Exception ex) {
			
		}
	}

	private void searchNearby() {
		// Always searches around the app's current coordinates, within searchRadius, for page
		// pageIndex.
		searchHolder.searchNearby(new MapLatLng(app.getLatitude(), app.getLongitude()), keywords, searchRadius, PAGE_COUNT, pageIndex);
	}

	@Override
	public void onUpdateUI(Object result, boolean status) {
	}

	@Override
	public void onBackEvent() {
		finish();
	}

	@Override
	public void onDestroy() {
		searchHolder.destroy();
		super.onDestroy();
	}

	private void finishLoading() {
		// Stops the pull header and footer animations right away instead of waiting for the
		// result. The loading dialog and the disabled pulls cover the wait.
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(DateTimeUtils.getLongDateTime());
	}

	@Override
	public void onRefresh() {
		// Steps back one page. From page 0 with results already shown, it stays put and reports
		// being on the first page. With an empty list it searches page 0 again.
		pageIndex = pageIndex - 1;
		if (pageIndex < 0) {
			pageIndex = 0;
			if(!poiList.isEmpty()){
				Toast.makeText(context, "已经是第一页了", Toast.LENGTH_SHORT).show();
				finishLoading();
				return;
			}
		}
		showLoadingDialog();
		searchNearby();
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		finishLoading();
	}

	@Override
	public void onLoadMore() {
		showLoadingDialog();
		// Advances the page optimistically. If that page is empty, onNoMoreFound resets pageIndex
		// to basePage.
		pageIndex = pageIndex + 1;
		searchNearby();
		finishLoading();
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
	}

	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			try {
				dismissLoadingDialog();
				// Codes 200 and 304 only dismiss the dialog, and 202 only logs. Any other code
				// shows the default error prompt for it.
				if (msg.arg1 == 200 || msg.arg1 == 304) {

				} else if (msg.arg1 == 202) {
					System.out.println("+++++++");
				} else {
					String errorMsg = PromptInfoUtils.getDefaultErrorPrompt(msg.arg1);
					Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				LogEngine.e("app", "api error", e);
			}
		}
	};
	
	/**
	 * Posted to the list, so the list jumps to its first row after the new page's data has been
	 * applied.
	 */
	public Runnable scrollToTopTask = new Runnable() {
		@Override
		public void run() {
			listView.setSelection(0);
		}
	};
	
	public static Bitmap getBitmapFromView(View view) { 
        // Measures the view with UNSPECIFIED specs so it takes its content size, lays it out at
        // that size, then returns its drawing cache as a bitmap. The old cache is destroyed first
        // so a stale image is not reused.
        view.destroyDrawingCache(); 
        view.measure(View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED),View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED)); 
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight()); 
        view.setDrawingCacheEnabled(true); 
        return view.getDrawingCache(true); 
    }
}
