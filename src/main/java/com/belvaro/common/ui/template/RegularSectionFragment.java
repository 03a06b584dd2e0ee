/*
 * Fragment counterpart of the section template. onAttach runs onInit, and onCreateView inflates
 * the same slot layout, binds the slot fields and calls the hooks in order. Each header, body and
 * footer creation is followed by a post hook that also receives the saved state. The inflated root
 * is returned as the fragment's view. Once a layout listener is set, reloadFooter clears the
 * footer slot and has the listener fill it again for a given type.
 */
package com.belvaro.common.ui.template;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvaro.common.interfac.ILayoutLoadListener;
import com.belvaro.common.ui.CommonAbstractBaseFragment;
import com.belvaro.fkhcommonui.R;

public class RegularSectionFragment extends CommonAbstractBaseFragment {

    public View content;

    public ViewGroup rootView, fl_container_header, fl_list_container, fl_container_footer, fl_container_title, fl_container;

	/**
	 * Supplies footer layouts by type for reloadFooter; null until setILayoutLoadListener is
	 * called.
	 */
	public ILayoutLoadListener mILayoutLoadListener;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		onInit(context);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// With a null parent the root is not attached here; the fragment framework attaches the
		// returned view.
		rootView = (ViewGroup) inflater.inflate(R.layout.activity_refresh_list, null);
		content = rootView.findViewById(R.id.content);

        fl_container_header = (ViewGroup) rootView.findViewById(R.id.fl_container_header);
        fl_list_container = (ViewGroup) rootView.findViewById(R.id.fl_list_container);
        fl_container_footer = (ViewGroup) rootView.findViewById(R.id.fl_container_footer);

        fl_container_title = (ViewGroup) rootView.findViewById(R.id.fl_container_title);
        fl_container = (ViewGroup) rootView.findViewById(R.id.fl_container);

        // Order is root, title, header, container, header post hook, body and its post hook,
        // footer and its post hook, then the whole-view post hook; unlike the activity template,
        // the container hook runs after the header hook.
        onInitContentView(rootView);

        onCreateContentTitle(fl_container_title);

        onCreateContentHeader(fl_container_header);

        onCreateContentContainer(fl_container);

		onPostCreateContentHeader(fl_container_header, savedInstanceState);

        onCreateContentBody(fl_list_container);

		onPostCreateContentBody(fl_list_container, savedInstanceState);

        onCreateContentFooter(fl_container_footer);

		onPostCreateContentFooter(fl_container_footer, savedInstanceState);

		onPostCreateContentView(rootView, savedInstanceState);
		return rootView;
	}

	public void onInitContentView(ViewGroup rootView) {
    }

    public void onCreateContentTitle(ViewGroup viewGroup){
    }

	public void onCreateContentContainer(ViewGroup viewGroup){
	}

	public void onCreateContentHeader(ViewGroup viewGroup){

	}

	public void onPostCreateContentHeader(ViewGroup viewGroup, Bundle savedInstanceState){

	}

	public void onCreateContentBody(ViewGroup viewGroup){
	}

	public void onPostCreateContentBody(ViewGroup viewGroup, Bundle savedInstanceState){

	}

	public void onCreateContentFooter(ViewGroup viewGroup){

	}

	public void onPostCreateContentFooter(ViewGroup viewGroup, Bundle savedInstanceState){

	}

	public void onPostCreateContentView(ViewGroup rootView, Bundle savedInstanceState){

	}

	/**
	 * 设置内容区域背景
	 * @param resid
     */
	public void setBackgroundResource(@DrawableRes int resid){
		// content is set only in onCreateView, so a call before the view exists does nothing
		// instead of throwing.
		if(content != null){
			content.setBackgroundResource(resid);
		}
	}

	/**
	 * 重载footer布局
	 * @param type
     */
	public void reloadFooter(int type){
		// Without a listener the footer is left as it is. With one, the old footer views are
		// removed first so the new layout replaces them rather than stacking. The footer field
		// must already be bound by onCreateView.
		if(mILayoutLoadListener != null) {
			fl_container_footer.removeAllViews();
			mILayoutLoadListener.onLoadLayout(type, fl_container_footer);
		}
	}

	public void setILayoutLoadListener(ILayoutLoadListener mILayoutLoadListener) {
		this.mILayoutLoadListener = mILayoutLoadListener;
	}
}
