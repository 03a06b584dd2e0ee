/*
 * Shows a dialog pinned to the bottom of the screen where the user picks a province and then a
 * city, on two grid views that share one content area. Callers push data in. setProvince fills the
 * province grid and shows it. A province tap records the selection, enables the city tab and
 * reports it through OnClickListener.onProvinceClicked, and showCities then fills and shows the
 * city grid. A city tap dismisses the dialog and reports both choices. Cells are drawn by
 * CityChooseDialogListener, except that String provinces are written directly. The adapters keep
 * pointing at the dialog-owned provinces and cities lists, so new data is copied into those lists
 * rather than assigned.
 */
package com.belvaro.common.views.cityview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belvaro.common.adapter.BaseListAdapter;
import com.belvaro.common.views.dialog.BaseAlertDialog;
import com.belvaro.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class CityChooseDialog<Province ,City > extends BaseAlertDialog
{
	public GridView provinceGridView;
	public GridView cityGridView;
	public BaseAdapter provinceAdapter;
	public BaseAdapter cityAdapter;
	/**
	 * Backing list of provinceAdapter; cleared and refilled in place by setProvince so the adapter
	 * sees the new items.
	 */
	public ArrayList<Province> provinces = new ArrayList<Province>();
	public ArrayList<City> cities = new ArrayList<City>();
	public ProgressBar loadingBar;
	public View provinceContainer;
	public View cityContainer;
	public CityChooseDialogListener listener;
	public Province selectedProvince;
	public City selectedCity;
	public TextView provinceButton;
	public TextView cityButton;
	
	/**
	 * Receives selection events; separate from listener, which only draws cells.
	 */
	public CityChooseDialog.OnClickListener<Province ,City > clickListener;
	
	public CityChooseDialog(Context context)
	{
		super(context);
	}
	
    @Override
    public int getContentViewId()
    {
        return R.layout.dialog_city_choose;
    }

	public void hideLoading() 
	{
		// loadingBar is looked up in initView, so this needs the view to be initialised.
		loadingBar.setVisibility(View.INVISIBLE);
	}

	@Override
	public void initAnimation() 
	{

		getWindow().setGravity(Gravity.BOTTOM);  
	    // Full screen width, content height, anchored by the bottom gravity above.
	    int width = getContext().getResources().getDisplayMetrics().widthPixels;
	    int height = ViewGroup.LayoutParams.WRAP_CONTENT;
	    getWindow().setLayout(width, height);  
	    getWindow().setBackgroundDrawable(new ColorDrawable(0)); // 设置弹出框背景颜色透明
	}

	@Override
	public void initView(Bundle savedInstanceState)
	{
		provinceGridView = (GridView)findViewById(R.id.provinceGridView);
		cityGridView = (GridView)findViewById(R.id.cityGridView);
		loadingBar = (ProgressBar)findViewById(R.id.loading);
		
		provinceContainer = findViewById(R.id.fl_city_choosen_province);
		cityContainer = findViewById(R.id.fl_city_choosen_city);
		provinceButton = (TextView)findViewById(R.id.btn_city_choosen_province);
		cityButton = (TextView)findViewById(R.id.btn_city_choosen_city);
		
		// The city tab starts enabled only if a province was already chosen before the view was
		// built.
		cityButton.setEnabled(selectedProvince != null);
		// A disabled container gets no click callback, so the city grid cannot be opened until a
		// province tap enables it.
		cityContainer.setEnabled(false);
		
		provinceContainer.setOnClickListener(new android.view.View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				showProvinceList();
			}
		});
		cityContainer.setOnClickListener(new android.view.View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				showCityList();
			}
		});
		
		provinceAdapter = new BaseListAdapter<Province,ProvinceViewholder>(provinces , getContext()){

			@Override
			public void initializeViews(int position, Province item, ProvinceViewholder holder)
			{
				// Only String items get a default label; other types show text only if listener
				// fills the holder.
				if(item instanceof String)
				{
					holder.textView.setText((String)item);
				}
				if(listener != null)
				{
					listener.initializeProvinceViews(position, item, holder);
				}
			}

			@Override
			public int getItemLayout()
			{
				return R.layout.custom_grid_item;
			}

			@Override
			public ProvinceViewholder getViewHolder(View view)
			{
				return new ProvinceViewholder(view);				
			}
		};
		provinceGridView.setAdapter(provinceAdapter);
		provinceGridView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Records the province and unlocks the city tab but does not switch grids; that
				// happens when showCities is called.
				selectedProvince = provinces.get(position);
				cityButton.setEnabled(true);
				cityContainer.setEnabled(true);
				if(clickListener != null)
				{
					clickListener.onProvinceClicked(selectedProvince);
				}
			}
			
		});
		cityAdapter = new BaseListAdapter<City,CityViewholder>(cities , getContext()){

			@Override
			public void initializeViews(int position, City item, CityViewholder holder)
			{
				if(listener != null)
				{
					listener.initializeCityViews(position, item, holder);
				}
			}

			@Override
			public int getItemLayout()
			{
				return R.layout.custom_grid_item;
			}

			@Override
			public CityViewholder getViewHolder(View view)
			{
				return new CityViewholder(view);				
			}
		};
		cityGridView.setAdapter(cityAdapter);
		cityGridView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// The dialog is dismissed before the selection is recorded and reported.
				dismiss();
				selectedCity = cities.get(position);
				if(clickListener != null)
				{
					// Passes the last tapped province together with the city just tapped.
					clickListener.onCitySelected(selectedProvince, selectedCity);
				}
			}
			
		});
	}
	
	public void setCityChooseDialogListener(CityChooseDialogListener listener)
	{
		this.listener = listener;
	}
	
	public void setOnClickListener(CityChooseDialog.OnClickListener<Province ,City > listener)
	{
		this.clickListener= listener;
	}
	
	public interface CityChooseDialogListener<Province ,City > 
	{
		void initializeProvinceViews(int position, Province item, ProvinceViewholder holder);
		void initializeCityViews(int position, City item, CityViewholder holder);
	}
	
	public interface OnClickListener<Province ,City >
	{
		void onProvinceClicked(Province item);
		void onCitySelected(Province province ,City city); 
	}

	public void showLoading()
	{
		loadingBar.setVisibility(View.VISIBLE);
	}

	public static class ProvinceViewholder
	{
		public TextView textView;
		
		public ProvinceViewholder(View view)
		{
			textView = (TextView)view.findViewById(R.id.tv_title);
		}
	}
	
	public static class CityViewholder
	{
		public TextView textView;
		
		public CityViewholder(View view)
		{
			textView = (TextView)view.findViewById(R.id.tv_title);
		}
	}
	
	public void setProvince(List<Province> provinceList)
	{
		provinces.clear();
		provinces.addAll(provinceList);
		// Before initView has run the grids are null, so the data is only stored and the adapter
		// built in initView reads it later.
		if(provinceGridView != null && cityGridView != null)
		{
			showProvinceList();
			provinceAdapter.notifyDataSetChanged();
		}
	}
	
	public void setProvinceTitle(String title)
	{
		// provinceButton is looked up in initView, so this needs the view to be initialised.
		provinceButton.setText(title);
	}
	
	public void showCities(Province province ,List<City> cityList)
	{
		cities.clear();
		// Copies into the existing list so cityAdapter, which holds that list, sees the new items.
		cities.addAll(cityList);
		if(provinceGridView != null && cityGridView != null)
		{
			showCityList();
			cityAdapter.notifyDataSetChanged();
		}
	}
	
	private void showProvinceList()
	{
		// Only one grid is visible at a time; INVISIBLE keeps both in the layout, and the tab
		// containers' selected state marks the active one.
		provinceGridView.setVisibility(View.VISIBLE);
		cityGridView.setVisibility(View.INVISIBLE);
		provinceContainer.setSelected(true);
		cityContainer.setSelected(false);

	}
	
	private void showCityList()
	{
		cityGridView.setVisibility(View.VISIBLE);
		provinceGridView.setVisibility(View.INVISIBLE);
		provinceContainer.setSelected(false);
		cityContainer.setSelected(true);
	}		
}
