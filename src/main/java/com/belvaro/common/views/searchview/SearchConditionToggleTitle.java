package com.belvaro.common.views.searchview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.titleview.ToolBar;

/**
 * Links a title bar's right-side button to a collapsible control view. Each press flips the view
 * between shown and hidden and swaps the right image between the checked and unchecked resources.
 * When a toolbar is set, the image goes to it; otherwise setTitleSearchBar receives it. Subclasses
 * use onControlViewBind and onStatusToggle for extra work. setToggleResource should be called
 * before the control view is bound, because binding applies the initial image.
 */
public class SearchConditionToggleTitle {
	/**
	 * Boxed so that null can mean no image; applyRightImage then leaves the bar unchanged.
	 */
	public Integer checkedImageRes;
	public Integer uncheckedImageRes;

	public View controlView;
	/**
	 * The class tracks the shown state itself: it is read from the view only when setControlView
	 * binds it, then flipped on each toggle.
	 */
	public boolean controlVisible;

	public ToolBar toolBar;

	public void generateTitleViewAndAttachToParent(Context context,String title, ViewGroup viewGroup) {
		toolBar = new ToolBar(context);
		viewGroup.addView(toolBar);
		toolBar.setTitle(title);
		
		setToggleBar(toolBar);
	}

	/**
	 * Defaults to GONE, so the control starts collapsed and the first press shows it.
	 */
	public final void generateControlViewAndAttachToParent(Context context,int res , ViewGroup viewGroup){
		generateControlViewAndAttachToParent(context, res, viewGroup, View.GONE);
	}
	public final void generateControlViewAndAttachToParent(Context context,int res ,
			ViewGroup viewGroup,int visibility) {

		LayoutInflater el = LayoutInflater.from(context);
		controlView = el.inflate(res, null);
		controlView.setVisibility(visibility);
		viewGroup.addView(controlView);
		setControlView(controlView);
	}

	/**
	 * 进行一些相关状态的调整
	 * @param contentView
	 */
	public void onControlViewBind(View contentView){
	}
	/**
	 * 切换的时候，可以同时进行一些附加的操作
	 * @param visible
	 */
	public void onStatusToggle(boolean visible){

	}
	
	public final void toggleVisibility(){
		// Without a bound control view, a press does nothing, not even the image swap.
		if(controlView!=null){
			this.controlVisible = !controlVisible;

			applyRightImage(controlVisible);
			ViewUtil.setVisibility(controlView, controlVisible);
			onStatusToggle(controlVisible);
		}
	}
	private void applyRightImage(boolean controlVisible){
		if(controlVisible){
			if(checkedImageRes !=null){
				if(toolBar!=null)
					toolBar.setRightImageRes(checkedImageRes);
				else
					setTitleSearchBar(true, checkedImageRes);
			}
		}else{
			if(uncheckedImageRes!=null){
				if(toolBar!=null)
					toolBar.setRightImageRes(uncheckedImageRes);
				else
					setTitleSearchBar(false, uncheckedImageRes);
			}
		}
	}
	public final void setControlView(View view) {
		controlView = view;
		controlVisible = ViewUtil.isViewVisible(view);

		// Applies the image for the bound state right away, which is why the resources must
		// already be set.
		applyRightImage(controlVisible);

		if (view != null) {
			onControlViewBind(controlView);
		}
	}

	/**
	 * 实际逻辑应该是这里控制的
	 * @param toolBar
	 * @return
	 */
	public SearchConditionToggleTitle setToggleBar(ToolBar toolBar) {
		// Passing null clears the toolbar, so later image changes go to setTitleSearchBar instead.
		this.toolBar = toolBar;
		if (toolBar != null) {
			// 1: right side shows an image
			toolBar.setRightMode(1);
			toolBar.setRightFunClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					toggleVisibility();
				}
			});
		}
		return this;
	}

	/**
	 * 需要设置开关图片的时候，应该使用
	 *
	 * @param checkedImageRes
	 * @param uncheckedImageRes
	 * @return
	 */
	public SearchConditionToggleTitle setToggleResource(int checkedImageRes,
													int uncheckedImageRes) {
		this.checkedImageRes = checkedImageRes;
		this.uncheckedImageRes = uncheckedImageRes;
		return this;
	}
	/**
	 * 子类处理，如果有搜索条件显示隐藏，可使用此方法
	 * @param icon
	 * @param visible
	 */
	public void setTitleSearchBar(boolean visible, int icon) {

	}

}
