/*
 * Lets the user pick a map point and a radius for a circle drawn around it, then returns the point
 * with that radius through setResult when the title button is pressed. The point can come from the
 * Intent, from map moves reported by the fragment, from the suggestion list filled by
 * SuggestionSearchHolde, or from a device location fix; all of these write the shared fields
 * selectedPoint, radius and circleOptions. onCreate wires the map fragment and the header and
 * float views are built in the IViewCreatorListener callbacks. onMapPrepared positions the map by
 * posting message 1 to the handler. Radius choices arrive as a colon-separated server config
 * string that onFinish binds to up to six buttons.
 */
package com.belvaro.common.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.adapter.IResultListenerAdapter;
import com.belvaro.common.core.SuggestionSearchHolde;
import com.belvaro.common.entity.SelectPiontEntity;
import com.belvaro.common.entity.mapentity.LocationHolder;
import com.belvaro.common.interfac.ILocationResultListener;
import com.belvaro.common.interfac.OnMapPointSelectedListener;
import com.belvaro.common.interfac.OnSearchFinishedListener;
import com.belvaro.common.location.BDLocationService;
import com.belvaro.common.mapbase.core.MapLatLng;
import com.belvaro.common.mapbase.core.OverlayAdapter;
import com.belvaro.common.mapbase.interfac.IViewCreatorListener;
import com.belvaro.common.mapbase.interfac.MapPreparedListener;
import com.belvaro.common.options.CircleOptionsHolder;
import com.belvaro.common.service.GeocoderService;
import com.belvaro.common.ui.input.RegexInputFilter;
import com.belvaro.common.utils.CircleUtil;
import com.belvaro.common.utils.MapUtil;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.ui.TemplateTitleUtil;
import com.belvaro.common.utils.viewUtils.KeyboardUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.config.service.GetServerConfigServices;
import com.belvaro.map.impl.R;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import java.util.ArrayList;
import java.util.List;

public class LocationActivity extends CommonAbstractBaseActivity implements IViewCreatorListener, 
																			OnSearchFinishedListener, 
																			MapPreparedListener, 
																			GetServerConfigServices.IGetServerConfigListener{
	/**
	 * Intent extra key; when false, the range size buttons are kept hidden in setPanelVisibility,
	 * onCreate and onFinish.
	 */
	public static final String IS_NEED_FLOATVIEW = "is_need_floatView";
	
	public TextView addressText;
	public View keywordsContainer;
	
	public SuggestionSearchHolde suggestionSearch;
	
	public View floatView;
	public CommonAdapter<SelectPiontEntity> suggestionAdapter;
	public List<SelectPiontEntity> suggestions = new ArrayList<SelectPiontEntity>();
	
	public InputMethodManager inputMethodManager;
	public EditText searchEditText;
	public ListView listView;

	public BasicMapImplFragment mapFragment;
	public View titleLayout;
	
	/**
	 * initialPoint comes from the Intent and may be null; selectedPoint is the point that will be
	 * returned and is replaced on every map move, suggestion tap or location fix.
	 */
	public SelectPiontEntity initialPoint = null;
	public SelectPiontEntity selectedPoint = null;
	public OverlayAdapter overlayAdapter = new OverlayAdapter();
	/**
	 * Stays null until message 1 is handled in SELECT_MODE, so until then updateCircleCenter and
	 * applyRadius leave the overlay alone.
	 */
	public CircleOptionsHolder circleOptions = null;
	/**
	 * Radius in meters (bindRangeButton shows 3000 as "3公里"); 3000 is used only if neither the
	 * Intent point nor a range button sets another value.
	 */
	public long radius = 3000;
	public boolean needFloatView = true;
	
	@ViewResource("ll_range_size")
    public View rangeSizeLayout;
	// 范围圈尺寸
	@ViewResource("btn_range_size_1")
    public Button rangeButton1;
	@ViewResource("btn_range_size_2")
    public Button rangeButton2;
	@ViewResource("btn_range_size_3")
    public Button rangeButton3;
	@ViewResource("btn_range_size_4")
    public Button rangeButton4;
	@ViewResource("btn_range_size_5")
    public Button rangeButton5;
	@ViewResource("btn_range_size_6")
    public Button rangeButton6;
	
	public GetServerConfigServices serverConfigServices;
	
	
	@Override
	public void getIntentParamter(Intent intent) {
		// Read under the same key the result is returned under, so a caller can pass a previous
		// result back in to edit it.
		initialPoint = (SelectPiontEntity) intent.getSerializableExtra("SelectPiontEntity");
		
		needFloatView = getIntent().getBooleanExtra(IS_NEED_FLOATVIEW, true);
		
		// Both fields point at the same object, so later setRadius or setLatLng calls on
		// selectedPoint also change initialPoint until a new pick replaces it.
		selectedPoint = initialPoint;
		if (selectedPoint!=null) {
			radius = selectedPoint.getRadius();
		}
	}

	@Override
	public void initViews() {
		titleLayout = findViewById(R.id.title_layout);
		
		TemplateTitleUtil.setTitle(this, "地点选择");
		TemplateTitleUtil.setButtonVisibility(this, View.VISIBLE);
		TemplateTitleUtil.setButtonText(this, "确定");
		TemplateTitleUtil.registerBackEnvent(this);
		
		TemplateTitleUtil.registerButtonEnvent(this, new View.OnClickListener() {
			public void onClick(View v) {
				// Only a point marked available is returned; the current radius is copied into it
				// just before it is put in the result, so the last button choice wins.
				if (selectedPoint!=null && selectedPoint.isAvailable()) {
					selectedPoint.setRadius(radius);
					
					Intent data = new Intent();
					data.putExtra("SelectPiontEntity", selectedPoint);
					setResult(RESULT_OK, data);
					finish();
				} else {
					toast("获取地址失败, 请重新获取");
				}
			}
		});
		
		// Needs setContentView to have run first; the cast fails if the layout holds another
		// fragment type under this id.
		mapFragment = (BasicMapImplFragment) findFragmentById(R.id.frag_map_point);
		mapFragment.setMapCenterVisibility(View.VISIBLE);
		mapFragment.setIViewCreatorListener(this); // 设置覆盖物监听
		mapFragment.setMapPreparedListener(this); // 设置地图准备监听
		mapFragment.registerOverleyAdapter(overlayAdapter); // 注册覆盖物适配器
		mapFragment.reloadFloatViewGroup(); // 刷新浮动控件
		
		mapFragment.setHeaderViewVisibility(View.VISIBLE);
		// Each map move reports the new center point, which moves the circle and updates the
		// header text.
		mapFragment.installMapStatusChangeListener(new OnMapPointSelectedListener() {
			
			@Override
			public void onMapPointSelected(SelectPiontEntity entity) {
				selectedPoint = entity;
				if (selectedPoint != null) {
					updateCircleCenter(selectedPoint.getLatLng());
				}
				
				setText(addressText, entity.getAddress());
			}
		});
	}

	/**
	 * VISIBLE means search mode: the float view with the suggestion list is shown while the title
	 * bar and range buttons are hidden; GONE restores them.
	 */
	private void setPanelVisibility(int visibility) {
		if (visibility == View.VISIBLE) {
			mapFragment.setFloatViewVisibility(View.VISIBLE); // 显示浮框view
			ViewUtil.setViewVisibility(rangeSizeLayout, View.GONE); // 隐藏范围圈尺寸的按钮
			titleLayout.setVisibility(View.GONE); // 隐藏头部
		} else {
			mapFragment.setFloatViewVisibility(View.GONE); // 隐藏底部浮框view
			titleLayout.setVisibility(View.VISIBLE); // 显示头部
			ViewUtil.setViewVisibility(rangeSizeLayout, View.VISIBLE); // 显示范围圈尺寸的按钮
		}
		
		// Applied last so it overrides the branch above whenever range buttons are not wanted.
		if(!needFloatView){
			ViewUtil.setViewVisibility(rangeSizeLayout, View.GONE); // 隐藏范围圈尺寸的按钮
		}
			
	}
	
	@Override
	public void onBackEvent() {
		// The title bar is hidden only while the search panel is open, so back first closes the
		// panel and only a second back leaves the screen.
		if (isPanelHidden()) { // 搜索面板显示时, 先关闭面板
			setPanelVisibility(View.GONE); // 隐藏搜索面板
		} else {
			super.onBackEvent();
		}
	}

	/**
	 * 标题栏是否隐藏
	 */
	private boolean isPanelHidden() {
		return titleLayout.getVisibility() == View.GONE;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before ViewInjector.inject so the @ViewResource fields and click
		// bindings resolve, and initViews runs after both because it uses those views.
		setContentView(R.layout.activity_map_location);
		
		ViewInjector.inject(this);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		initViews();
		
		serverConfigServices = new GetServerConfigServices(this, this);
		// Asks for the FENCE_RANGE_SIZE config; the answer comes back in onFinish, which binds the
		// range buttons.
		serverConfigServices.getServerConfig("获取电子围栏区域半径", "FENCE_RANGE_SIZE");
		suggestionSearch = SuggestionSearchHolde.newInstance();
		suggestionSearch.setOnSearchFinishedListener(this);
		
		if(!needFloatView){
			ViewUtil.setViewVisibility(rangeSizeLayout, View.GONE); // 隐藏范围圈尺寸的按钮
		}
	}

	/**
	 * Message 1 carries the start MapLatLng posted from onMapPrepared or its callbacks; the map
	 * moves there and, in SELECT_MODE, the radius circle is drawn.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1: {
					MapLatLng latLng = (MapLatLng) msg.obj;
					mapFragment.updateMapStatus(latLng); // 更新地图到指定位置
					if (latLng != null) {
						Intent intent = getIntent();
						
						// Without SELECT_MODE no circle is created, so range buttons only change
						// the zoom.
						if (intent.getBooleanExtra("SELECT_MODE", false)) {
							if (selectedPoint != null && StringUtils.isNotBlank(selectedPoint.getAddress())) {
								addressText.setText(selectedPoint.getAddress());
							}
							
							// 绘制范围圈
							circleOptions = CircleUtil.buildCircle(latLng, (int)radius, 
									getResources().getColor(R.color.color_4Dff0000_red));
							overlayAdapter.addBaseOptionsHolder(circleOptions);
							// Marked for redraw before render so the newly added circle is
							// actually drawn.
							circleOptions.getStatus().updateRedrawFlag(true);
							overlayAdapter.render();
							
							if (mapFragment.isMapPrepared()) {
								// Zooms two levels above what MapUtil.convertLevel returns for the
								// current radius.
								mapFragment.zoom(MapUtil.convertLevel(radius) + 2);
							}
						}
					}
				}
				break;
			}
			super.handleMessage(msg);
		}
	};
	@Override
	public void onUpdateUI(Object object, boolean isViewRecycle) {
	}
	@Override
	public void onError(String errorMessage) {
	}

	@Override
	public void onCreateHeaderView(ViewGroup container) {
		View headerView = View.inflate(this, R.layout.frame_static_search_layout, container);
		keywordsContainer = headerView.findViewById(R.id.ll_keywords_container);
		addressText = (TextView) headerView.findViewById(R.id.tv_keywords);
		
		keywordsContainer.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Taps are ignored until onCreateFloatView has built the search panel; the current
				// address is copied in as the starting keyword.
				if (floatView != null) {
					searchEditText.setText(addressText.getText());
					setPanelVisibility(View.VISIBLE);
				}
			}
		});
		
		// Shows the passed-in address right away, before any map move reports one.
		if (initialPoint != null) {
			setText(addressText, initialPoint.getAddress());
		}
	}

	@Override
	public void onCreateFooterView(ViewGroup container) {
	}

	@Override
	public void onCreateFloatView(ViewGroup container) {
		// Stretches the float view container over the whole map so the suggestion list fills it
		// while searching.
		container.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT; // 搜索时列表占满地图区域
		floatView = View.inflate(this, R.layout.frame_map_search, container);
		Button cancelButton = (Button) floatView.findViewById(R.id.btn_cancel);
		listView = (ListView) floatView.findViewById(R.id.lv_listView);
		searchEditText = (EditText) floatView.findViewById(R.id.et_cSearchKeyword);
		
		//过滤回车
		InputFilter filter = new RegexInputFilter("(.*((\\r+)|(\\n+)|(\\r\\n)+|(\\n\\r)+).*)", false);
		InputFilter[] filters = new InputFilter[1];
		filters[0] = filter;
		// setFilters replaces any filters declared in the layout, so this line-break filter is the
		// only one on the field.
		searchEditText.setFilters(filters);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setPanelVisibility(View.GONE);
				KeyboardUtils.hideKeyboard(inputMethodManager, addressText);
			}
		});
		
		searchEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Runs on every edit, including the setText when the panel opens, searching within
				// the app's current city; results come back in onSearchResultFinished.
				suggestionSearch.search(app.getCurrentCity(), searchEditText.getText().toString());
			}
		});
		
		// Backed by the suggestions list, which onSearchResultFinished refills in place so the
		// adapter keeps seeing the same list object.
		suggestionAdapter = new CommonAdapter<SelectPiontEntity>(this, suggestions, R.layout.list_item_string_layout) {
			@Override
			public void convert(ViewHolder holder, final SelectPiontEntity entity) {
				holder.setText(R.id.tv_content, entity.getAddress());
				holder.getConvertView().setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// Picking a suggestion moves the circle and the map to it, shows its
						// address, then closes the panel and the keyboard.
						selectedPoint = entity;
						updateCircleCenter(selectedPoint.getLatLng());
						addressText.setText(entity.getAddress());
						MapLatLng latLng = entity.getLatLng();
						mapFragment.updateMapStatus(latLng); // 更新地图到指定位置
						setPanelVisibility(View.GONE);
						KeyboardUtils.hideKeyboard(inputMethodManager, addressText);
					}
				});
			}
		};
		listView.setAdapter(suggestionAdapter);
	}
	
	@Override
	public void onFinish(String result) {
		if (StringUtils.isNotBlank(result)) {
			// For example "500:1000:3000:5000" gives four sizes; case 4 binds button 4 (default)
			// and falls through to buttons 3, 2 and 1, while buttons 5 and 6 keep their layout
			// state.
			String[] sizes = result.split(":");
			if (sizes != null && sizes.length > 0) {
				// The cases fall through on purpose, binding buttons from the highest present
				// index down to button 1; more than six sizes binds only the first six.
				switch (sizes.length) {
					default:
						bindRangeButton(rangeButton6, sizes[5], false);
						bindRangeButton(rangeButton5, sizes[4], false);
						bindRangeButton(rangeButton4, sizes[3], true);//默认选中
						bindRangeButton(rangeButton3, sizes[2], false);
						bindRangeButton(rangeButton2, sizes[1], false);
						bindRangeButton(rangeButton1, sizes[0], false);
	
						break;
	
					case 6:
						bindRangeButton(rangeButton6, sizes[5], false);
	
					case 5:
						bindRangeButton(rangeButton5, sizes[4], false);
	
					case 4:
						bindRangeButton(rangeButton4, sizes[3], true);//默认选中
	
					case 3:
						bindRangeButton(rangeButton3, sizes[2], false);
	
					case 2:
						bindRangeButton(rangeButton2, sizes[1], false);
	
					case 1:
						bindRangeButton(rangeButton1, sizes[0], false);
	
				}
				
				// Shown only after the buttons are bound, and only when the float view is wanted.
				if(needFloatView)
					ViewUtil.setViewVisibility(rangeSizeLayout, View.VISIBLE);
				else
					ViewUtil.setViewVisibility(rangeSizeLayout, View.GONE);
			}
		}
		
		// Runs even when the config result is blank, fitting the zoom to whatever radius is
		// current.
		if (mapFragment.isMapPrepared()) {
			mapFragment.zoom(MapUtil.convertLevel(radius));
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		suggestionSearch.destroy();
	}

	@Override
	public void onMapPrepared() {
		// Start zoom; the branches below then choose the start position and post it as message 1.
		mapFragment.zoom(16); // 设置地图缩放等级
		
		if (initialPoint != null) {
			MapLatLng latLng = initialPoint.getLatLng();
			
			// When getFkhLatLng is set, the point's own getLatLng is used directly without
			// geocoding.
			if (initialPoint.getFkhLatLng() != null) {
				handler.obtainMessage(1, latLng).sendToTarget();
			} else if (!TextUtils.isEmpty(initialPoint.getAddress())) {
				// Otherwise the address is geocoded and the resulting position is also stored on
				// selectedPoint, which here is the same object as initialPoint.
				GeocoderService.geocode(initialPoint.getAddress(), new IResultListenerAdapter() {
					
					@Override
					public void onConvertLatLng(MapLatLng latLng) {
						handler.obtainMessage(1, latLng).sendToTarget();
						selectedPoint.setLatLng(latLng);
					}
				});
			} else {
				// With neither coordinates nor address, the app's stored latitude and longitude
				// are used.
				handler.obtainMessage(1, new MapLatLng(app.getLatitude(), app.getLongitude()))
						.sendToTarget();
			}
		} else {
			// With no passed point, a location fix is started one second later; on success it
			// becomes a new available selectedPoint, on failure only a toast is shown.
			mapFragment.mMapView.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					BDLocationService.startLocation(getActivity(), new ILocationResultListener() {
						public void onLocationFinished(LocationHolder locationHolder) {
							if (locationHolder != null && locationHolder.isLocationSuccess()) {
								MapLatLng latLng = new MapLatLng(locationHolder.getLatitude(), 
										locationHolder.getLongitude());
								handler.obtainMessage(1, latLng).sendToTarget();
								selectedPoint = new SelectPiontEntity();
								selectedPoint.setAddress(locationHolder.getAddress());
								selectedPoint.setLatLng(latLng);
								selectedPoint.setAvailable(true);
							} else {
								ToastUtil.showMessage("定位失败");
							}
						}
					});
				}
			}, 1000);
		}
	}
	
	@Override
	public void onSearchResultFinished(List<SelectPiontEntity> list) {
		suggestions.clear();
		suggestions.addAll(list);
		suggestionAdapter.notifyDataSetChanged();
	}
	
	/**
	 * 设置圈的中心点
	 */
	private void updateCircleCenter(MapLatLng latLng) {
		// Does nothing until the circle exists; the radius is reapplied so a change made since the
		// circle was built is kept.
		if (circleOptions != null && latLng != null) {
			circleOptions.center(latLng);
			circleOptions.radius((int) radius);
			overlayAdapter.render();
		}
	}
	
	@OnClickEvent({"btn_range_size_1", "btn_range_size_2", "btn_range_size_3", 
		"btn_range_size_4", "btn_range_size_5", "btn_range_size_6"})
	public void onRangeSizeButtonClicked(View v) {
		// Clicks filtered out by RepeatClickUtils.check do not change the radius or selection.
		if (RepeatClickUtils.check()) return;
		   
		// Each branch applies the size stored in the button's tag by bindRangeButton and leaves
		// the clicked button as the only selected one; a button never bound has no tag, the parse
		// in applyRadius fails and the radius stays as it was.
		int id = v.getId();
		if (id == R.id.btn_range_size_1) {
			applyRadius((String) v.getTag());
			v.setSelected(true);
			rangeButton2.setSelected(false);
			rangeButton3.setSelected(false);
			rangeButton4.setSelected(false);
			rangeButton5.setSelected(false);
			rangeButton6.setSelected(false);
		} else if (id == R.id.btn_range_size_2) {
			applyRadius((String) v.getTag());
			rangeButton1.setSelected(false);
			v.setSelected(true);
			rangeButton3.setSelected(false);
			rangeButton4.setSelected(false);
			rangeButton5.setSelected(false);
			rangeButton6.setSelected(false);
		} else if (id == R.id.btn_range_size_3) {
			applyRadius((String) v.getTag());
			rangeButton1.setSelected(false);
			rangeButton2.setSelected(false);
			v.setSelected(true);
			rangeButton4.setSelected(false);
			rangeButton5.setSelected(false);
			rangeButton6.setSelected(false);
		} else if (id == R.id.btn_range_size_4) {
			applyRadius((String) v.getTag());
			rangeButton1.setSelected(false);
			rangeButton2.setSelected(false);
			rangeButton3.setSelected(false);
			v.setSelected(true);
			rangeButton5.setSelected(false);
			rangeButton6.setSelected(false);
		} else if (id == R.id.btn_range_size_5) {
			applyRadius((String) v.getTag());
			rangeButton1.setSelected(false);
			rangeButton2.setSelected(false);
			rangeButton3.setSelected(false);
			rangeButton4.setSelected(false);
			v.setSelected(true);
			rangeButton6.setSelected(false);
		} else if (id == R.id.btn_range_size_6) {
			applyRadius((String) v.getTag());
			rangeButton1.setSelected(false);
			rangeButton2.setSelected(false);
			rangeButton3.setSelected(false);
			rangeButton4.setSelected(false);
			rangeButton5.setSelected(false);
			v.setSelected(true);
		}
	}
	
	/**
	 * With an Intent point, only the button whose size equals that point's radius is selected and
	 * applies it; otherwise the default button does. A size that is not an integer hides the
	 * button.
	 */
	private void bindRangeButton(Button button, String size, boolean isDefault) {
		try {
			int sz = Integer.valueOf(size);
			
			if (initialPoint != null) {
				if (initialPoint.getRadius() == sz) {
					applyRadius(size);
					button.setSelected(true);
				} else {
					button.setSelected(false);
				}
			} else {
				if(isDefault){//This button is be selected by default.
					applyRadius(size);
					button.setSelected(true);
				} else {
					button.setSelected(false);
				}
			}
			
			button.setTag(size);
			// Integer division: "3000" shows "3公里", "1500" shows "1公里", "800" shows "800米".
			if(sz >= 1000) {
				ViewUtil.setText(button, sz / 1000 + "公里");
			} else {
				ViewUtil.setText(button, sz + "米");
			}
			ViewUtil.setViewVisibility(button, View.VISIBLE);
		} catch (Exception e) {
			ViewUtil.setViewVisibility(button, View.GONE);
		}
	}
	
	/**
	 * A value that does not parse leaves radius unchanged but still reruns the zoom below; the
	 * circle is redrawn only when it exists and the radius is positive.
	 */
	private void applyRadius(String radiusString) {
		try {
			radius = Integer.valueOf(radiusString);
			if (circleOptions != null && radius > 0) {
				circleOptions.radius((int) radius);
				// Invalidating the circle's status before render makes the overlay redraw it with
				// the new radius.
				circleOptions.getStatus().invalidate();
				overlayAdapter.render();
			}
		} catch (Exception e) {}
		
		if (mapFragment.isMapPrepared()) {
			mapFragment.zoom(MapUtil.convertLevel(radius, 2));
		}
	}
}
