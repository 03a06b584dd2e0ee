/*
 * Shows a start city and a destination city, each with an optional detailed address, and a route
 * icon between them in a vertical layout. initView reads the cityview attributes, inflates the
 * chosen layout into this view and looks up the four text views and the icon by id, so any
 * replacement layout must contain those ids. The setters store each city and detailed address in
 * fields and decide what to show from both values. In list mode a non-empty detailed address takes
 * the main title in place of the city. Otherwise the detailed address goes in its own text view,
 * which is shown or hidden by whether it is empty.
 */
package com.belvaro.common.views.cityview;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.commonlib.R;

public class CargoCityLayout extends LinearLayout
{
	// 始发地的市
	public String mStartCity;
	// 始发地的详细信息
	public String mStartDetailedAddr;
	// 目的地的市
	public String mEndCity;
	// 目的地的详细信息
	public String mEndDetailedAddr;

	public TextView tv_title_start;
	public TextView tv_title_start_detailed;
	public TextView tv_title_destination;
	public TextView tv_title_destination_detailed;

	public ImageView iv_starend_city_icon_line;

	/**
	 * Read only by initView, which runs in the constructors, so the layout_name attribute is the
	 * only way to change it before inflation.
	 */
	public int mLayoutRes = R.layout.view_cargo_city_layout;
	// 始发地和目的地之间的线图标
	public int mIconRouteRes = R.drawable.index_icon_route;
	/**
	 * Route icon used when a start detailed address is present; mIconRouteRes is used when it is
	 * empty (non-list mode only, see setStartDetailedAddr).
	 */
	public int mIconRouteRes3 = R.drawable.index_icon_route_3;
	//列表显示模式下，详细地址和地市显示优先级互换，如果详细地址有设置，就只显示详细地址
	public boolean mListModeFlag = false;
	/**
	 * Kept in step with the icon by setSPIconVisibility so setStartDetailedAddr can re-apply it.
	 */
	public boolean mIconVisibilityFlag = true;
	
	public CargoCityLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initView(attrs);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public CargoCityLayout(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initView(attrs);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public CargoCityLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super(context, attrs, defStyleAttr, defStyleRes);
		initView(attrs);	
	}

	public CargoCityLayout(Context context)
	{
		super(context);
		initView(null);
	}

	/**
	 * 初始化view
	 */
	private void initView(AttributeSet attrs)
	{
		setOrientation(VERTICAL);
		if (attrs != null) {
			// Each attribute missing from the XML falls back to the same default the field starts
			// with.
			TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.cityview);
			if (a != null) {
				mLayoutRes = a.getResourceId(R.styleable.cityview_layout_name, R.layout.view_cargo_city_layout);
				mIconRouteRes = a.getResourceId(R.styleable.cityview_icon_route, R.drawable.index_icon_route);
				mIconRouteRes3 = a.getResourceId(R.styleable.cityview_icon_route3, R.drawable.index_icon_route_3);
				mListModeFlag = a.getBoolean(R.styleable.cityview_list_mode, false);
				mIconVisibilityFlag = a.getBoolean(R.styleable.cityview_icon_visibility, true);
				// The TypedArray must be recycled once all values are read.
				a.recycle();
			}
		}
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// attachToRoot is true, so the inflated views become children of this layout and the
		// findViewById calls below can find them.
		inflater.inflate(mLayoutRes, this, true);

		tv_title_start = (TextView) findViewById(R.id.tv_title_start);
		tv_title_start_detailed = (TextView) findViewById(R.id.tv_title_start_detailed);
		tv_title_destination = (TextView) findViewById(R.id.tv_title_destination);
		tv_title_destination_detailed = (TextView) findViewById(R.id.tv_title_destination_detailed);

		iv_starend_city_icon_line = (ImageView) findViewById(R.id.iv_starend_city_icon_line);
		// Applies the attribute value now that the icon view exists.
		setSPIconVisibility(mIconVisibilityFlag);
	}

	/**
	 * 获取目的地的市
	 * 
	 * @return 获取目的地的市
	 */
	public String getEndCity()
	{
		return mEndCity;
	}

	/**
	 * 获取目的地详细地址
	 * 
	 * @return 获取目的地详细地址
	 */
	public String getEndDetailedAddr()
	{
		return mEndDetailedAddr;
	}

	/**
	 * 获取始发地的市
	 * 
	 * @return 获取始发地的市
	 */
	public String getStartCity()
	{
		return mStartCity;
	}

	/**
	 * 获取始发地详细地址
	 * 
	 * @return 获取始发地详细地址
	 */
	public String getStartDetailedAddr()
	{
		return mStartDetailedAddr;
	}

	/**
	 * 设置目的地详细地址文字颜色
	 */
	public void setEndAddressColor(int titleColor)
	{
		tv_title_destination_detailed.setTextColor(titleColor);
	}
	
	/**
	 * 设置目的地的市名称
	 * 
	 * @param endCity
	 *            目的地的市名称
	 */
	public void setEndCity(String endCity)
	{
		// A value StringUtils.isEmpty reports as empty is stored as "", so the getter does not
		// return the original value.
		if (StringUtils.isEmpty(endCity)) {
			endCity = "";
		}
		this.mEndCity = endCity;
		// In list mode a stored non-empty detail owns the title, so the city is only stored; e.g.
		// list mode with detail "Dock 4" set, setEndCity("X") keeps "Dock 4" shown.
		if (!mListModeFlag || StringUtils.isEmpty(mEndDetailedAddr))
		{
			tv_title_destination.setText(endCity);
		}
	}

	/**
	 * 设置目的地详细地址
	 * @param endDetailedAddr 目的地详细地址
	 */
	public void setEndDetailedAddr(String endDetailedAddr)
	{
		// Stored as given, without the "" substitution the city setters apply.
		this.mEndDetailedAddr = endDetailedAddr;
		if (mListModeFlag)
		{
			if (StringUtils.isEmpty(endDetailedAddr))
			{
				//为空则显示地市
				if (StringUtils.isEmpty(mEndCity))
				{
					mEndCity = "";
				}
				// List mode with no detail falls back to the stored city, normalising it to ""
				// first.
				tv_title_destination.setText(mEndCity);
			}
			else
			{
				tv_title_destination.setText(endDetailedAddr);
			}
		}
		else
		{
			if (StringUtils.isEmpty(endDetailedAddr))
			{
				tv_title_destination_detailed.setText("");
				// GONE removes the row's space as well as its text.
				tv_title_destination_detailed.setVisibility(View.GONE);
			}
			else
			{
				tv_title_destination_detailed.setText(endDetailedAddr);
				tv_title_destination_detailed.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 设置线图标的可见性
	 * 
	 * @param isVisibility
	 *            true(可视 )，false(不可视)
	 */
	public void setSPIconVisibility(boolean isVisibility)
	{
		this.mIconVisibilityFlag = isVisibility;
		if (isVisibility)
		{
			iv_starend_city_icon_line.setVisibility(View.VISIBLE);
		}
		else
		{
			// INVISIBLE keeps the icon's space, so the rows around it do not shift.
			iv_starend_city_icon_line.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * 设置始发地详细地址文字颜色
	 */
	public void setStartAddressColor(int titleColor)
	{
		tv_title_start_detailed.setTextColor(titleColor);
	}

	/**
	 * 设置始发地市名称
	 * 
	 * @param startCity
	 *            始发地的市名称
	 */
	public void setStartCity(String startCity)
	{
		if (StringUtils.isEmpty(startCity)) {
			startCity = "";
		}
		this.mStartCity = startCity;
		if (!mListModeFlag || StringUtils.isEmpty(mStartDetailedAddr))
		{
			tv_title_start.setText(startCity);
		}		
	}

	/**
	 * 设置始发地详细地址
	 * @param startDetailedAddr
	 *            始发地详细地址
	 */
	public void setStartDetailedAddr(String startDetailedAddr)
	{
		this.mStartDetailedAddr = startDetailedAddr;
		if (mListModeFlag)
		{
			if (StringUtils.isEmpty(startDetailedAddr))
			{
				//为空则显示地市
				if (StringUtils.isEmpty(mStartCity))
				{
					mStartCity = "";
				}
				tv_title_start.setText(mStartCity);
			}
			else
			{
				tv_title_start.setText(startDetailedAddr);
			}
		}
		else
		{
			//刷新线图标
			setSPIconVisibility(mIconVisibilityFlag);
			// In list mode the icon image is left as it is; only this non-list branch picks
			// between the two route icons.
			if (StringUtils.isEmpty(startDetailedAddr))
			{
				iv_starend_city_icon_line.setImageResource(mIconRouteRes);
				tv_title_start_detailed.setVisibility(View.GONE);
			}
			else
			{
				iv_starend_city_icon_line.setImageResource(mIconRouteRes3);
				tv_title_start_detailed.setText(startDetailedAddr);
				tv_title_start_detailed.setVisibility(View.VISIBLE);
			}
		}
	}
}
