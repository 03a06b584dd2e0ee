/*
 * Implements a three-level province, city and county picker as a vertical LinearLayout: three tab
 * TextViews sit above one shared GridView, and the grid is refilled with the list for whichever
 * tab was last opened (mChoosenView). onFinishInflate must run before any other call, because it
 * binds the child views, loads the province data from ProvinceService and starts in
 * PROVINCE_EMPTY. Grid taps advance the state through setViewState, which loads the next level's
 * names and resets hint texts. It calls itself again to step forward or back until the tab texts
 * match the state, and entering CHOOSEN_DONE notifies the done listener. setCounty drives the same
 * path from given names while that listener is suspended.
 */
package com.belvaro.common.views.cityview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvaro.common.database.city.ProvinceService;
import com.belvaro.common.utils.actUtils.ActivityUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.commonlib.R;
import com.tools.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CityChoosenView extends LinearLayout implements View.OnClickListener{
	
	/**
	 * The hint texts also mark a level as not chosen: setViewState compares each tab's text with
	 * them to decide whether that level is filled.
	 */
	public static final String	PROVINCE_HINT	= "请选择省";
	public static final String	CITY_HINT		= "请选择市";
	public static final String	COUNTY_HINT		= "请选择区";

	/**
	 * checkProvince compares the province name with these four to decide whether it counts as a
	 * municipality.
	 */
	public static final String	SHANGHAI	= "上海";
	public static final String	TIANJIN	= "天津";
	public static final String	BEIJING	= "北京";
	public static final String  CHONGQING = "重庆";
	
	/**
	 * Entry inserted at index 0 of a city or county list; getChoosenCity leaves it out of the
	 * joined result.
	 */
	public static final String	UNLIMITED	= "全境";
	
	
	public TextView mBtnCityChoosenStartProvince;
	public TextView mBtnCityChoosenStartCity;
	public TextView mBtnCityChoosenStartCounty;
	
	public FrameLayout mProvinceFrameLayout;
	public FrameLayout mCityFrameLayout;
	public FrameLayout mCountyFrameLayout;
	
	
	public GridView mGVCityChoosenGridview;
	public Button mFunctionButton;
	public RelativeLayout mFunctionLayout;
	
	/**
	 * Tab whose list the grid is showing; onItemClick maps it back to the level a tap belongs to,
	 * so it must be kept in step through expandGridView.
	 */
	public View mChoosenView;
	
	// 当前视图的状态
	public ViewState	mState							= ViewState.PROVINCE_EMPTY;

	public IOnChoosenViewFocusedListener mChoosenViewFocusedListener;
	
	//城市选择监听
	public IOnChoosenViewChoosenDoneListener mChoosenDoneListener;
	
	//用于存储供选择显示 省市等信息
	public List<String>	mProvinceNameList;					// 所有省的列表
	/**
	 * Keys are names exactly as shown on the tabs, so a tab text that differs makes the id lookup
	 * fail and the next list stay null.
	 */
	public Map<String, Long>	mProvinceNameMap;					// 根据省名称获取省id 的映射Map表
	
	public List<String>	mCityNameList;						// 已选择的省下所有市的列表
	public Map<String, Long>	mCityNameMap;						// 根据市名称获取市id 的映射Map表
	/**
	 * No name-to-id map is kept for counties, since the county is the last level.
	 */
	public List<String>	mCountyNameList;						// 已选择的市下所有区的列表
	
	public GridViewAdapter mGridViewAdapter;
	
	
	public ProvinceService mProvinceService;
	
	/**
	 * onFinishInflate sets this to true after the initial state, so an inflated view offers
	 * UNLIMITED in county lists unless setUnLimitedFlag turns it off.
	 */
	public boolean mCountyUnLimitedFlag						= false;				// 判断是否选择到区给出“全境”选项

	/**
	 * When true, every province's city list gets UNLIMITED; when false, only municipalities get
	 * it, and only while mMunicipalityUnLimitedFlag is true.
	 */
	public boolean mCityUnLimitedFalg = false;									    // 城市不全境标志   true 城市全境
	public boolean mMunicipalityUnLimitedFlag  = true;								// 直辖市全境标志    true 直辖市全境

	public boolean mThirdLevelFlag = true;                                          // 默认需要第三级(区)
	/**
	 * setViewState clears it when the chosen city has no counties; only onItemClick's city branch
	 * and setCounty set it back to true.
	 */
	public boolean mHaveCountyFlag = true;											// 默认市有第三级(区)

	/**
	 * 视图状态结构
	 * 
	 */
	public enum ViewState {
		/**
		 * onItemClick switches on these values, so they must stay 0 to 3 in this order.
		 */
		PROVINCE_EMPTY(0),		// 未选择
		CITY_EMPTY(1),			// 已选择省，未选择市
		COUNTY_EMPTY(2),		// 已选择市，未选择区
		CHOOSEN_DONE(3);		// 已经选择全三级地点
		
		ViewState(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}

		public void setValue(int value) {
			this.value = value;
		}

		public int	value;
	}
	
	public CityChoosenView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
		
	}
	public CityChoosenView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CityChoosenView(Context context) {
		super(context);
	}

	/**
	 * @category  设置是否需要频闭第三级
	 * @param thirdLevelFlag
	 */
	public void setThirdLevelFlag(boolean thirdLevelFlag) {
		// Needs onFinishInflate to have run, since it touches the county tab; setViewState reads
		// the flag to skip the county step.
		this.mThirdLevelFlag = thirdLevelFlag;
		if(this.mThirdLevelFlag) {
			mBtnCityChoosenStartCounty.setVisibility(View.VISIBLE);
		}else {
			mBtnCityChoosenStartCounty.setVisibility(View.GONE);
		}
	}
	/**
	 * @category  设置视图状态
	 * @param state
	 */
	public void setViewState(ViewState state) {
		// The state is stored before the checks below, so a recursive call overwrites it and the
		// deepest call's state is the one that remains.
		this.mState = state;
		switch (this.mState) {
			case PROVINCE_EMPTY: {
				// The lower lists are dropped so a list from an earlier province cannot be shown
				// after a reset.
				mBtnCityChoosenStartProvince.setText(PROVINCE_HINT);
				mBtnCityChoosenStartCity.setEnabled(false);
				mBtnCityChoosenStartCity.setText(CITY_HINT);
				mBtnCityChoosenStartCounty.setEnabled(false);
				mBtnCityChoosenStartCounty.setText(COUNTY_HINT);
				
				mCityNameList	= null;
				mCountyNameList	= null;
				
				break;
			}
			case CITY_EMPTY: {
				String province = mBtnCityChoosenStartProvince.getText().toString();
				// Falls back when the province tab still shows its hint, for example if CITY_EMPTY
				// is requested before any province was picked.
				if(StringUtils.isEmpty(province) || PROVINCE_HINT.equals(province)) {
					setViewState(ViewState.PROVINCE_EMPTY);
					break;
				}
				
				initCityListByProvinceName(province);

				mBtnCityChoosenStartCity.setEnabled(true);
				mBtnCityChoosenStartCounty.setEnabled(false);
				mBtnCityChoosenStartCity.setText(CITY_HINT);
				mBtnCityChoosenStartCounty.setText(COUNTY_HINT);
				mCountyNameList = null;
				
				break;
			}
			case COUNTY_EMPTY: {
				mBtnCityChoosenStartCity.setEnabled(true);
				mBtnCityChoosenStartCounty.setEnabled(true);

				// With the third level off, the county step is skipped entirely and CHOOSEN_DONE
				// then checks the city text instead.
				if(!mThirdLevelFlag) {
					setViewState(ViewState.CHOOSEN_DONE);
				}else {
					String city = mBtnCityChoosenStartCity.getText().toString();
					if(StringUtils.isEmpty(city) || CITY_HINT.equals(city)) {
						setViewState(ViewState.CITY_EMPTY);
						break;
					}
					
					initCountyListByCityName(city);
					
					// This is the only place mHaveCountyFlag becomes false; it is never set true
					// here, so callers reset it before entering this state.
					if(null == mCountyNameList || mCountyNameList.isEmpty()) {
						mHaveCountyFlag = false;
					}
					
					// Example: a city whose county query gives null or an empty list, or the
					// UNLIMITED city, hides the county tab and finishes; CHOOSEN_DONE then takes
					// its else branch and checks only the city text.
					if(!mHaveCountyFlag) {
						mBtnCityChoosenStartCounty.setVisibility(View.GONE);
						setViewState(ViewState.CHOOSEN_DONE);
					}else {
						mBtnCityChoosenStartCounty.setVisibility(View.VISIBLE);
						mBtnCityChoosenStartCounty.setText(COUNTY_HINT);
					}
				}
				
				break;
			}
			case CHOOSEN_DONE:{

				mBtnCityChoosenStartCity.setEnabled(true);
				mBtnCityChoosenStartCounty.setEnabled(true);
				
				// Which level must be filled depends on the flags: the county text when both are
				// true, otherwise the city text; a failed check steps back one state.
				if(mHaveCountyFlag && mThirdLevelFlag) {
					String county = mBtnCityChoosenStartCounty.getText().toString();
					if (StringUtils.isEmpty(county) || COUNTY_HINT.equals(county)) {
						setViewState(ViewState.COUNTY_EMPTY);
						break;
					}
				}else {
					String city = mBtnCityChoosenStartCity.getText().toString();
					if(StringUtils.isEmpty(city) || CITY_HINT.equals(city)) {
						setViewState(ViewState.CITY_EMPTY);
						break;
					}
				}
				
				// Fires on each entry into CHOOSEN_DONE that passes the check, including repeated
				// county picks; setCounty nulls the listener beforehand so its own transitions
				// stay silent.
				if(null != mChoosenDoneListener) {
					mChoosenDoneListener.OnChosenViewChosenDone(CityChoosenView.this);
				}
				break;
			}
			default:
				break;
		}
	}
	/**
	 * @category 设置市是否全境标志
	 * @param flag
	 */
	public void setCityUnLimitedFlag(boolean flag) {
		this.mCityUnLimitedFalg = flag;
	}
	
	
	/**
	 * @category 设置直辖市全境标志
	 * @param municipalityUnLimitedFlag
	 */
	public void setMunicipalityUnLimitedFlag(boolean municipalityUnLimitedFlag) {
		this.mMunicipalityUnLimitedFlag = municipalityUnLimitedFlag;
	}

	/**
	 * @description        开启直辖市全境标志时，判断省名称是否为直辖市
	 * @param provinceName
	 * @return
	 */
	private boolean checkProvince(String provinceName) {
		// Returns false whenever mMunicipalityUnLimitedFlag is off, so no city list gets UNLIMITED
		// through this path then.
		if(null == provinceName || !mMunicipalityUnLimitedFlag) return false;
		if(CHONGQING.equals(provinceName) || BEIJING.equals(provinceName)) return true;
		if(SHANGHAI.equals(provinceName) || TIANJIN.equals(provinceName)) return true;
		return false;
	}
	/**
	 * @category 设置区（县）是否全境
	 */
	public void setUnLimitedFlag(boolean flag) {
		this.mCountyUnLimitedFlag = flag;
	}
	
	
	/**
	 * @category 根据省名称获取城市列表信息
	 * @param provinceName
	 */
	private void initCityListByProvinceName(String provinceName) {
		// Cleared first so each early return leaves both null, which expandGridView's setItems
		// shows as an empty grid.
		mCityNameList = null;
		mCityNameMap	 = null;
		
		if(StringUtils.isEmpty(provinceName)) return;
		
		// Loads the province data if it is not there yet; in the result map key 1 holds the name
		// list and key 0 the name-to-id map.
		if(null == mProvinceNameMap) {
			mProvinceService = ProvinceService.getInstance();
			// 获取省市映射关系表
			Map<Integer, Object> resultMap = mProvinceService.getProvinceInfo();
			mProvinceNameList = (List<String>) resultMap.get(1);
			mProvinceNameMap = (Map<String, Long>) resultMap.get(0);
		}
		
		Long provinceId = mProvinceNameMap.get(provinceName);
		if(null == provinceId) return;
		
		Map<Integer, Object> cityMap = mProvinceService.getCityInfoByProvinceId(provinceId);
		if(null != cityMap) {
			// 获取省下所有城市名
			mCityNameList = (List<String>) cityMap.get(1);
			// 城市名称到城市ID的映射表
			mCityNameMap = (Map<String, Long>) cityMap.get(0);
		}else {
			mCityNameList = null;
			mCityNameMap = null;
		}
		
		// 设置了市全境或为直辖市时，添加全境选项
		if(null != mCityNameList && !mCityNameList.isEmpty()) {
			if(mCityUnLimitedFalg) {
				// Example: with mCityUnLimitedFalg false and mMunicipalityUnLimitedFlag true, a
				// municipality's list becomes UNLIMITED followed by its cities, while any other
				// province gets its plain list.
				mCityNameList.add(0, UNLIMITED);
			}else {
				if(null != mCityNameList && !mCityNameList.isEmpty()) {
					if(!mCityUnLimitedFalg && checkProvince(provinceName)) {
						mCityNameList.add(0, UNLIMITED);
					}
				}
			}
		}
	}
	
	/**
	 * @description  根据市名称获取区列表信息
	 * @param cityName
	 */
	private void initCountyListByCityName(String cityName) {
		// Cleared first so any early return leaves no county list; an UNLIMITED city also leaves
		// it null, which makes COUNTY_EMPTY finish directly.
		mCountyNameList = null;
		
		if(StringUtils.isEmpty(cityName)) return;
		
		// 如果是全境
		if(UNLIMITED.equals(cityName)) {
			mCountyNameList = null;
		}else {
			// mCityNameMap must come from initCityListByProvinceName for the current province; a
			// city name not in it leaves the county list null.
			Long cityId = mCityNameMap.get(cityName);
			if(null == cityId) return;
			
			Map<Integer, Object> countyMap = mProvinceService.getCountyInfoByCityId(cityId);			
			if(null != countyMap) {
				// 获取市下所有区名
				mCountyNameList = (List<String>) countyMap.get(1);
			}else {
				mCountyNameList = null;
			}
		}
		
		// 若设置了区（县）全境选项，则添加
		if(null != mCountyNameList && !mCountyNameList.isEmpty()) {
			// UNLIMITED is only added to a non-empty list, so a city without counties still counts
			// as having none.
			if(mCountyUnLimitedFlag) {
				mCountyNameList.add(0, UNLIMITED);
			}
		}
	}
	
	/**
	 * @description  展开网格视图
	 * @param view
	 */
	public void expandGridView(View view) {
		// A null view only clears the highlighted tab and mChoosenView; the grid keeps its current
		// items.
		if(null == view) {
			mChoosenView = view;
			setButtonBackground(mChoosenView);
			return;
		}
		if(view == mBtnCityChoosenStartProvince) {		// 如果当前选择为省，则展开所有省
			// setItems copies the entries into the adapter's own list, so later changes to these
			// lists show only after the next setItems.
			mGridViewAdapter.setItems(mProvinceNameList);
		}else if(view == mBtnCityChoosenStartCity) {
			mGridViewAdapter.setItems(mCityNameList);
		}else if(view == mBtnCityChoosenStartCounty) {
			mGridViewAdapter.setItems(mCountyNameList);
		}
		setButtonBackground(view);
		// Set after the grid is refilled; onItemClick reads it to decide which level a tap picks.
		mChoosenView = view;
	}

	/**
	 * @description 将当前获取的地址信息取出供显示所用
	 * @return
	 */
	public String getChoosenCity() {
		StringBuilder chosenCityBuilder = new StringBuilder();
		// Null unless every required level is chosen.
		if(mState != ViewState.CHOOSEN_DONE) return null;
		
		final String province  	= mBtnCityChoosenStartProvince.getText().toString();
		final String city		= mBtnCityChoosenStartCity.getText().toString();
		final String county		= mBtnCityChoosenStartCounty.getText().toString();
		chosenCityBuilder.append(province);
		
		// Example: province P, city X and county UNLIMITED give "P-X"; an UNLIMITED city with no
		// counties gives just "P".
		if(!UNLIMITED.equals(city)) {
			chosenCityBuilder.append("-").append(city);
		}
		if(mThirdLevelFlag) {
			if(mHaveCountyFlag) {
				if(!UNLIMITED.equals(county)) {
					chosenCityBuilder.append("-").append(county);
				}
			}
		}
		return chosenCityBuilder.toString();
	}
	
	/**
	 * @description   获取需要在外界控制的button句柄
	 * @return
	 */
	public Button getFunctionButton() {
		return this.mFunctionButton;
	}

	public ViewState getState() {
		return mState;
	}
	
	/**
	 * @description   设置功能部分的显示情况
	 * @param flag
	 */
	public void setFunctionLayoutVisibility(boolean flag) {
		mFunctionLayout.setVisibility(flag ? View.VISIBLE : View.GONE);
	}
	
	/** 重设控件到初始化状态 **/
	public void resetToProvince() {
		// Only switches the grid and highlight back to the province list; mState and the tab texts
		// stay as they are.
		expandGridView(mBtnCityChoosenStartProvince);
	}
	
	// 设置按钮的背景颜色
	public void setButtonBackground(View view) {
		// All three frames are deselected first, so at most one stays selected, and none when the
		// view is not a tab.
		mProvinceFrameLayout.setSelected(false);
		mCityFrameLayout.setSelected(false);
		mCountyFrameLayout.setSelected(false);
		
		if(view == mBtnCityChoosenStartProvince) {
			mProvinceFrameLayout.setSelected(true);
		}else if(view == mBtnCityChoosenStartCity) {
			mCityFrameLayout.setSelected(true);
		}else if(view == mBtnCityChoosenStartCounty) {
			mCountyFrameLayout.setSelected(true);
		}
	}
	
	/** 
	 * @description 当前城市视图被聚焦的接口回调,要求聚焦
	 * @param listener
	 */
	public void setChoosenViewFocusedListener(IOnChoosenViewFocusedListener listener) {
		this.mChoosenViewFocusedListener = listener;
	}
	/**
	 * @description  见到当前城市视图选择完成的情况，主要用于向上层通知城市选择完毕
	 * @param listener
	 */
	public void setChoosenDoneListener(IOnChoosenViewChoosenDoneListener listener) {
		this.mChoosenDoneListener = listener;
	}

	public void hiddenChoosenView() {
	}
	/**
	 * @category   判聚焦的回调函数
	 */
	public interface IOnChoosenViewFocusedListener {
		void OnChoosenViewFocused(CityChoosenView cityView);
	}
	
	/**
	 * @category   三级联动地址选择完毕后的回调函数
	 */
	public interface IOnChoosenViewChoosenDoneListener {
		void OnChosenViewChosenDone(CityChoosenView cityView);
	}

	/**
	 * @description    根据给定的省、市、区（县）进行显示
	 * @param  province
	 * @param  city	
	 * @param  county  若该参数为null,按照三级联动的方式定位到区县，否则直接定位到当前区县
	 */
	public void setCounty(String province, String city, String county) {
		// 暂时屏蔽选择完成
		IOnChoosenViewChoosenDoneListener tmpListener = this.mChoosenDoneListener;
		// The done listener is held aside so the intermediate states set below do not notify; each
		// return path below restores it.
		this.mChoosenDoneListener = null;
		
		//省份处理 无市列表，无须展示下面的内容
		initCityListByProvinceName(province);
		// An unknown province or one without cities resets to PROVINCE_EMPTY; the province tab
		// text is not set in this case.
		if (null == mCityNameList || mCityNameList.isEmpty()) {
			setViewState(ViewState.PROVINCE_EMPTY);
			expandGridView(mBtnCityChoosenStartProvince);
			mChoosenDoneListener = tmpListener;
			return;
		}
		
		//市处理 无区列表，无需展示区内容
		mBtnCityChoosenStartProvince.setText(province);
		// Counties are loaded before the city text is set; an UNLIMITED or unknown city gives no
		// list and stops at CITY_EMPTY with the city grid open.
		initCountyListByCityName(city);
		if(null == mCountyNameList || mCountyNameList.isEmpty()) {
			setViewState(ViewState.CITY_EMPTY);
			expandGridView(mBtnCityChoosenStartCity);
			mChoosenDoneListener = tmpListener;
			return;
		}
		
		mBtnCityChoosenStartCity.setText(city);
		// Reset because an earlier city without counties may have cleared it; COUNTY_EMPTY then
		// reloads the counties from the city tab text.
		mHaveCountyFlag = true;
		setViewState(ViewState.COUNTY_EMPTY);
		if (mThirdLevelFlag) {
			expandGridView(mBtnCityChoosenStartCounty);
			// 可能返回的区（县）字符串为空，或者定位失败，需要给予提示
			if(StringUtils.isEmpty(county) || !mCountyNameList.contains(county)) {
				setViewState(ViewState.COUNTY_EMPTY);
				expandGridView(mBtnCityChoosenStartCounty);
			}else {
				mBtnCityChoosenStartCounty.setText(county);
				// Reaches CHOOSEN_DONE while the listener is null, so setCounty itself never sends
				// the done callback.
				setViewState(ViewState.CHOOSEN_DONE);
				expandGridView(mBtnCityChoosenStartCounty);
			}
		}else {
			// With the third level off, COUNTY_EMPTY moves straight on to CHOOSEN_DONE, as in the
			// call above.
			setViewState(ViewState.COUNTY_EMPTY);
			expandGridView(mBtnCityChoosenStartCity);
		}	
		mChoosenDoneListener = tmpListener;
	}
	/**
	 * @category   方法作为内部类, 只能在当前类中使用
	 */
	private class OnGridViewItemClickListener implements AdapterView.OnItemClickListener {

		public GridView	gridView;

		public OnGridViewItemClickListener(GridView gridView) {
			this.gridView = gridView;
			// Registers itself with the grid in the constructor, so constructing it is enough to
			// wire up tap handling.
			this.gridView.setOnItemClickListener(this);
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			
			//视图被聚焦
			if(null != mChoosenViewFocusedListener) {
				mChoosenViewFocusedListener.OnChoosenViewFocused(CityChoosenView.this);
			}

			// The level is taken from the tab the grid shows, not from mState, so tapping an
			// earlier tab's list picks that level again and resets the levels below it.
			if(mChoosenView == mBtnCityChoosenStartProvince) {
				mState = ViewState.PROVINCE_EMPTY;
			}else if(mChoosenView == mBtnCityChoosenStartCity) {
				mState = ViewState.CITY_EMPTY;
			}else if(mChoosenView == mBtnCityChoosenStartCounty) {
				mState = ViewState.COUNTY_EMPTY;
			}
			switch (mState.getValue()) {
				case 0: {
					mBtnCityChoosenStartProvince.setText(gridView.getAdapter().getItem(position).toString());
					// CITY_EMPTY reads the province back from the tab text, so setText must come
					// first.
					setViewState(ViewState.CITY_EMPTY);
					expandGridView(mBtnCityChoosenStartCity);
					break;
				}
				case 1: {
					final String city = gridView.getAdapter().getItem(position).toString();
					mBtnCityChoosenStartCity.setText(city);
					
					// Reset before every city pick, because setViewState sets it to false for a
					// city without counties and only the field initialiser, this line and
					// setCounty set it back to true.
					mHaveCountyFlag = true;
					setViewState(ViewState.COUNTY_EMPTY);
					// The county grid opens only when counties exist and the third level is on;
					// otherwise the grid keeps showing the city list.
					if(mThirdLevelFlag && mHaveCountyFlag) {
						expandGridView(mBtnCityChoosenStartCounty);
					}
					
					// 已直接完成选择时，区显示为全境
					if(mState == ViewState.CHOOSEN_DONE) {
						mBtnCityChoosenStartCounty.setText(UNLIMITED);
					}
	
					break;
				}
				case 2: {
					// 因为此时有区（县）供选择
					mBtnCityChoosenStartCounty.setText(gridView.getAdapter().getItem(position).toString());
					setViewState(ViewState.CHOOSEN_DONE);
					break;
				}
				case 3: {
					// Reached only when mChoosenView matches no tab while mState is CHOOSEN_DONE;
					// the tap is then treated as a county pick.
					Logger.postLog("CtiyChoosenView state error! Undesired choosen_done state!");
					mBtnCityChoosenStartCounty.setText(gridView.getAdapter().getItem(position).toString());
					setViewState(ViewState.CHOOSEN_DONE);
					break;
				}
				default:
					break;
			}
		}
	}
	/**
	 * @category   适配器
	 */
	private static class GridViewAdapter extends BaseAdapter {
		public LayoutInflater inflater;
		
		/**
		 * The adapter's own list; setItems replaces its whole contents each time.
		 */
		public List<String> items = new ArrayList<String>();
		public GridViewAdapter(Context context) {
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		/** 设置该适配器的Item列表 **/
		public void setItems(final List<String> items) {
			this.items.clear();
			if(null != items) this.items.addAll(items);
			notifyDataSetChanged();
		}
		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public String getItem(int position) {
			// Out-of-range positions give an empty string rather than throwing.
			if(position < 0 || position >= getCount()) return "";
			return items.get(position);
		}
		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Inflates only when there is no recycled view; the holder keeps the title TextView so
			// later rows skip findViewById.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.custom_grid_item, parent, false);
				holder = new ViewHolder();
				holder.textViewTitle = (TextView) convertView.findViewById(R.id.tv_title);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.textViewTitle.setText(getItem(position));
			return convertView;
		}
		private class ViewHolder {
			public TextView	textViewTitle;
		}
	}
	 /**
	 * 获取控件
	 */
	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		// Skipped in the layout editor, so no children are bound and no province data is loaded
		// there.
		if (isInEditMode()) return;
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		setOrientation(LinearLayout.VERTICAL);
		// attachToRoot is true, so the layout's children become children of this view and the
		// findViewById calls below find them.
		inflater.inflate(R.layout.city_choosen_view, this, true);
		mBtnCityChoosenStartProvince = (TextView) findViewById(R.id.btn_city_choosen_start_province);
		mBtnCityChoosenStartCity = (TextView) findViewById(R.id.btn_city_choosen_start_city);
		mBtnCityChoosenStartCounty = (TextView) findViewById(R.id.btn_city_choosen_start_county);
		
		mProvinceFrameLayout = (FrameLayout) findViewById(R.id.fl_city_choosen_start_province);
		mCityFrameLayout = (FrameLayout) findViewById(R.id.fl_city_choosen_start_city);
		mCountyFrameLayout = (FrameLayout) findViewById(R.id.fl_city_choosen_start_county);
		
		mGVCityChoosenGridview = (GridView) findViewById(R.id.gv_city_choosen_gridview);
		mFunctionButton = (Button) findViewById(R.id.btn_city_choosen_function_button);
		mFunctionLayout = (RelativeLayout) findViewById(R.id.btn_city_choosen_function_layout);
		
		// 默认获取所有省市列表
		mProvinceService = ProvinceService.getInstance();
		// 获取省市映射关系表
		Map<Integer, Object> resultMap = mProvinceService.getProvinceInfo();
		mProvinceNameList = (List<String>) resultMap.get(1);
		mProvinceNameMap = (Map<String, Long>) resultMap.get(0);
		
		// 构造时即注册为网格的点击监听
		new OnGridViewItemClickListener(mGVCityChoosenGridview);
		mBtnCityChoosenStartProvince.setOnClickListener(this);
		mBtnCityChoosenStartCity.setOnClickListener(this);
		mBtnCityChoosenStartCounty.setOnClickListener(this);
		
		// The adapter must exist before setViewState and expandGridView below, because
		// expandGridView calls setItems on it.
		mGridViewAdapter = new GridViewAdapter(getContext());
		mGVCityChoosenGridview.setAdapter(mGridViewAdapter);
		// 初始化时设置状态为无省
		setViewState(ViewState.PROVINCE_EMPTY);
		// Set after the initial state, so it affects only county lists loaded later.
		mCountyUnLimitedFlag=true;	
		// Assigns the province tab as the open tab and fills the grid with all provinces.
		expandGridView(mChoosenView = mBtnCityChoosenStartProvince);
		
		// Runs last, after the grid already holds the province items.
		ActivityUtils.setGridViewHeightBasedOnChildren(mGVCityChoosenGridview, 5);
		
	}
	
	
	@Override
	public void onClick(View v) {
		//视图被聚焦
		if(null != mChoosenViewFocusedListener) {
			// The focus callback runs before the grid switches, just as it does for grid taps.
			mChoosenViewFocusedListener.OnChoosenViewFocused(CityChoosenView.this);
		}
		// A tab click only switches the grid's list and highlight; the city and county tabs are
		// disabled by setViewState until the level above them is chosen.
		expandGridView(v);
	}
}
