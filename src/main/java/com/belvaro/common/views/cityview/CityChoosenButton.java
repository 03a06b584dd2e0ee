/*
 * Shows the chosen place as the text of a Button; a tap opens a full-screen PopupWindow holding a
 * CityChoosenView. onFinishInflate builds the popup and registers this button as both its own
 * click listener and the chooser's done listener. Most methods here forward to mChoosenView or
 * mPopupWindow, so they work only after inflation outside edit mode. When the chooser reports
 * done, the button takes the chosen city as its text, resets the chooser to the province level,
 * closes the popup and passes the event on. initCity seeds both the text and the chooser from a
 * "-"-separated string.
 */
package com.belvaro.common.views.cityview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.commonlib.R;

public class CityChoosenButton extends Button implements android.view.View.OnClickListener, CityChoosenView.IOnChoosenViewChoosenDoneListener
{
	
	public PopupWindow                                     mPopupWindow;
	public CityChoosenView                                 mChoosenView;
	public CityChoosenView.IOnChoosenViewChoosenDoneListener mOnChoosenViewChoosenDoneListener;
	public IOnCityChoosenButtonClickListener               mOnCityChoosenButtonClickListener;

	public CityChoosenButton(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public CityChoosenButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public CityChoosenButton(Context context)
	{
		super(context);
	}

	public interface IOnCityChoosenButtonClickListener
	{
		void onCityChoosenButtonClick(CityChoosenButton chooseButton);
	}

	
	@Override
	public void OnChosenViewChosenDone(CityChoosenView view)
	{
		String city = mChoosenView.getChoosenCity();
		mChoosenView.resetToProvince();
		// With no city returned the chooser is still reset, but the text is unchanged and the
		// popup stays open.
		if(city != null)
		{
		   	setText(city);
		   	if(mPopupWindow.isShowing())
	    		mPopupWindow.dismiss();
		   	if(mOnChoosenViewChoosenDoneListener != null)
		   		mOnChoosenViewChoosenDoneListener.OnChosenViewChosenDone(mChoosenView);
		}
	}

	public String getChoosenCity()
	{
		// Returns the displayed text rather than chooser state, so after initCity it is the raw
		// input string.
		return getText().toString();
	}

	public Button getFunctionButton()
	{
		return mChoosenView.getFunctionButton();
	}

	public CityChoosenView.ViewState getState()
	{
		return mChoosenView.getState();
	}

	public void hiddenChoosenView()
	{
		mChoosenView.hiddenChoosenView();
		if(mPopupWindow.isShowing())
			mPopupWindow.dismiss();
	}
	
	/**
	 * 初始化城市
	 * @param cityStr 以"-"分隔的省、市、区
	 */
	public void initCity(String cityStr)
	{
		// Cleared first so empty or unusable input leaves a blank button and an empty chooser.
		setText("");
		this.setCounty(null, null, null);
		try
		{
			if(StringUtils.isNotEmpty(cityStr))
			{
				if(cityStr.contains("-"))
				{
					// e.g. "A-B" gives setCounty("A","B",null) with text "A-B"; "A-" splits to
					// just ["A"] because split drops trailing empty parts; four or more parts
					// leave the text blank.
					String[] split = cityStr.split("-");
					if(split.length == 1)
					{
						this.setCounty(split[0], null, null);
						setText(cityStr);
					}
					else if(split.length == 2)
					{
						this.setCounty(split[0], split[1], null);
						setText(cityStr);
					}
					else if(split.length == 3)
					{
						this.setCounty(split[0], split[1], split[2]);
						setText(cityStr);
					}
				}
				else
				{
					// Text without a dash is shown but gives the chooser no place.
					this.setCounty(null, null, null);
					setText(cityStr);
				}
			}
		} catch (Exception e)
		{
			// Any exception falls back to the same cleared state.
			setText("");
			this.setCounty(null, null, null);
		}
	}
		
    @Override
	public void onClick(View v)
    {
    	// The listener is told on both opening and closing taps, before the popup is toggled.
    	if(mOnCityChoosenButtonClickListener != null)
    	{
    		mOnCityChoosenButtonClickListener.onCityChoosenButtonClick(this);
    	}
    	if(mPopupWindow.isShowing())
			mPopupWindow.dismiss();
    	else
		{
			InputMethodManager inputMethodManager = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			// The soft keyboard is closed before the popup is shown.
			inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
			mChoosenView.resetToProvince();
			postDelayed(new Runnable() {
				
				@Override
				public void run() {
					// Runs 150 ms later from the view's message queue, centred at the bottom of
					// the window.
					mPopupWindow.showAtLocation(CityChoosenButton.this, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				}
			}, 150);
		}
    }

	@Override
    public void onFinishInflate()
    {
    	super.onFinishInflate();
    	// In the layout editor nothing is built, so mChoosenView and mPopupWindow stay null there.
    	if (!isInEditMode())
    	{
    		 LayoutInflater layoutInflater = (LayoutInflater)this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
             View contentView = layoutInflater.inflate(R.layout.city_choosen_edittext_popupwin,null, false);  
             mChoosenView = (CityChoosenView) contentView.findViewById(R.id.city_choosen_edittext_popwin_choosenview);
             mPopupWindow = new PopupWindow(this);  
             // The popup covers the whole window.
             mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
             mPopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
             mPopupWindow.setContentView(contentView);  
             mPopupWindow.setOutsideTouchable(false);  
             mPopupWindow.setFocusable(true);
             
             ColorDrawable mColorDrawable=new ColorDrawable(0x90000000);
             // A translucent dark backdrop fills the area around the chooser.
             mPopupWindow.setBackgroundDrawable(mColorDrawable);
           
             setOnClickListener(this);
             mChoosenView.setChoosenDoneListener(this);
             // A tap on the backdrop closes the popup.
             contentView.setOnClickListener(new View.OnClickListener()
			{
				
				@Override
				public void onClick(View view)
				{
					if(mPopupWindow.isShowing())
						mPopupWindow.dismiss();
					
				}
			});
             
             // The chooser is made clickable with its own listener, so taps inside it are handled
             // there and do not close the popup through the backdrop listener.
             mChoosenView.setOnClickListener(new View.OnClickListener()
			{
				
				@Override
				public void onClick(View view)
				{
					Log.d("cityLayout", "");					
				}
			});
    	}
    }
	
	public void setChoosenDoneListener(CityChoosenView.IOnChoosenViewChoosenDoneListener listener)
	{
		mOnChoosenViewChoosenDoneListener = listener;
	}
	
	public void setChoosenViewFocusedListener(CityChoosenView.IOnChoosenViewFocusedListener listener)
	{
		mChoosenView.setChoosenViewFocusedListener(listener);
	}

	public void setCityUnLimitedFlag(boolean flag)
	{
		mChoosenView.setCityUnLimitedFlag(flag);
	}

	public void setCounty(String provinceName, String cityName, String countyName)
	{
		// Forwards to the chooser, which exists only after onFinishInflate.
		mChoosenView.setCounty(provinceName, cityName, countyName);
	}

	public void setFunctionLayoutVisibility(boolean isVisible)
	{
		mChoosenView.setFunctionLayoutVisibility(isVisible);
	}

	public void setMunicipalityUnLimitedFlag(boolean flag)
	{
		mChoosenView.setMunicipalityUnLimitedFlag(flag);
	}

	public void setOnCityChoosenButtonClickListener(IOnCityChoosenButtonClickListener listener)
	{
		mOnCityChoosenButtonClickListener = listener;
	}

	public void setThirdLevelFlag(boolean flag)
	{
		mChoosenView.setThirdLevelFlag(flag);
	}

	public void setUnLimitedFlag(boolean flag)
	{
		mChoosenView.setUnLimitedFlag(flag);
	}

}
