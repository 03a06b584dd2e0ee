/*
 * Wraps a host view that contains a keyboard-measuring container, two function buttons, a guide
 * view and a guide image, and hides or shows the two buttons as the soft keyboard opens and
 * closes. createGuideLayoutHelper builds a GuideLayoutV1. Its constructor looks up every child
 * view and registers the keyboard listener straight away, so the host layout must already be
 * inflated. When a filter is set through setVisibilityListener, keyboard events go to it instead
 * of the default toggle. The filter receives the helper itself so it can reach the public view
 * fields.
 */
package com.belvaro.shipper.utils;

import android.view.View;
import android.widget.ImageView;

import com.belvaro.common.views.keyboard.KeyboardMeasureLayout;
import com.belvaro.shipper.R;

/**
 * 描述：功能引导布局
 * 软键盘弹出时隐藏功能按钮，收起时重新显示；
 * 可通过IFunctionVisibilityFilter自定义按钮的显示逻辑
 * 地图按钮img_map    创建项目按钮img_createProject
 */
public class GuideLayoutHelper
{
	public static GuideLayoutV1  createGuideLayoutHelper(View hostRoot)
	{
		return new GuideLayoutV1(hostRoot);
	}
	
	/**
	 * Replaces the default show and hide of both buttons. keyboardVisibility is View.GONE when the
	 * keyboard opens and View.VISIBLE when it closes.
	 */
	public interface IFunctionVisibilityFilter
	{
		void filterFunGroupVisibility(GuideLayoutV1 guideLayoutV1, int keyboardVisibility);
	}
	
	public static class GuideLayoutV1
	{
		public View rootView;
		
		public KeyboardMeasureLayout keyboardLayout;
		public View                  function2View;
		public View                  guideView;
		public View                  function1View;
		public ImageView             guideImageView;
		
		
		/**
		 * Read on every keyboard event, not at construction, so a filter set after the constructor
		 * still takes effect, and setting it back to null restores the default toggle.
		 */
		public IFunctionVisibilityFilter visibilityFilter;
		
		public GuideLayoutV1(View rootView)
		{
			this.rootView = rootView;
			// With a null root every view field stays null and no listener is registered; the
			// setters below check for null and then do nothing.
			if(this.rootView != null)
			{
				keyboardLayout = rootView.findViewById(R.id.keyboard_container);
				function2View = this.rootView.findViewById(R.id.img_map);
				function1View = this.rootView.findViewById(R.id.img_createProject);
				guideView = this.rootView.findViewById(R.id.img_project_guide);
				guideImageView = rootView.findViewById(R.id.img_guide);
				guideImageView.setImageResource(R.drawable.guide_role);
				
				keyboardLayout.setOnSoftKeyboardListener(new KeyboardMeasureLayout.OnSoftKeyboardListener()
				{
					@Override
					public void onShown(int softKeyboradHeight)
					{
						applyVisibility(View.GONE);
					}
					
					// With no filter both buttons get the same value. A button hidden earlier
					// through setFunction1Visibility therefore becomes visible again when the
					// keyboard closes.
					private void applyVisibility(int visibility)
					{
						if(visibilityFilter!=null)
						{
							visibilityFilter.filterFunGroupVisibility(GuideLayoutV1.this, visibility);
						}
						else
						{
							function1View.setVisibility(visibility);
							function2View.setVisibility(visibility);
						}
					}
					
					@Override
					public void onHidden()
					{
						applyVisibility( View.VISIBLE);
					}
					
					@Override
					public void onMeasureFinished()
					{
				
					}
				});
			}
		}
		
		public void setFunc1ClickListener(View.OnClickListener onClickListener)
		{
			if(function1View!=null)
			{
				function1View.setOnClickListener(onClickListener);
			}
		}
		
		public void setFunction1Visibility(int visibility)
		{
			if(function1View!=null)
			{
				function1View.setVisibility(visibility);
			}
		}
		
		public void setFunction2Visibility(int visibility)
		{
			if(function2View!=null)
			{
				function2View.setVisibility(visibility);
			}
		}
		
		public void setGuideClickListener(View.OnClickListener onClickListener)
		{
			if(guideView!=null)
			{
				guideView.setOnClickListener(onClickListener);
			}
		}
		
		public void setGuideLayoutVisibility(int visibility)
		{
			if(guideView!=null)
			{
				guideView.setVisibility(visibility);
			}
		}
		
		public void setVisibilityListener(IFunctionVisibilityFilter listener)
		{
			this.visibilityFilter = listener;
		}
	}
	
}
