/*
 * Shows a list of items as a drop-down popup anchored to a view and reports taps to an
 * OnListViewItemClickListener. The constructor inflates pop_menu, binds the given list to the
 * ListView through a BaseListAdapter and wires item clicks, so the list and listener must be
 * supplied up front. An optional mask view set through setMaskView is made visible by each show
 * overload and hidden again by the dismiss listener, so it must be set before show to be toggled.
 */
package com.obnotia.support.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obnotia.support.ui.R;
import com.obnotia.support.ui.adapter.BaseListAdapter;

import java.util.List;

public class PopMenuDialog<T> extends PopupWindow implements View.OnClickListener{


	public View container ;
	public View close ;

	public View content;

	public List<T> mDatas;
	public Context context;
	public View maskView;

	public OnListViewItemClickListener mListener;
	public BaseAdapter mAdapter;

	public ListView list;

	public PopMenuDialog(Context context, List<T> datas, OnListViewItemClickListener listener) {
		super(context);
		this.context = context;
		mDatas = datas;
		this.mListener = listener;

		initalize();
	}

	/**
	 * @Description:取得状态栏的高度
	 * @param context
	 * @return 状态栏高度
	 */
	public static int getStatusBarHeight(Context context){
		// Looks up the platform's status_bar_height dimension by name; if the lookup finds nothing
		// it yields 0, and getDimensionPixelSize then throws Resources.NotFoundException.
		int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return context.getResources().getDimensionPixelSize(resourceId);
	}
	/**
	 * Being focusable lets the popup take key events such as Back while it is open.
	 */
	private void initWindow() {
		this.setFocusable(true);// 设置弹出窗口可获得焦点
		this.setOutsideTouchable(true); // 设置窗口外可点击消失
		this.update();
		this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));// 设置窗口背景透明

	}

	private void initalize(){
		View rootView = LayoutInflater.from(context).inflate(R.layout.pop_menu, null);
		list = (ListView) rootView.findViewById(R.id.list);
		container = rootView.findViewById(R.id.container);
		content = rootView.findViewById(R.id.content);
		this.setContentView(rootView);

		initWindow();


		list.setAdapter(new BaseListAdapter<T,Viewholder>(mDatas,context){

			@Override
			public void initializeViews(int position, T object, Viewholder holder) {

				// Only CharSequence items get their text set; an item of any other type leaves the
				// row's text view unset.
				if(object instanceof CharSequence){
					holder.textView.setText((CharSequence)object);
				}
			}

			@Override
			public int getItemLayout() {
				return R.layout.item_pop_menu;
			}

			@Override
			public Viewholder getViewHolder(View view) {
				return new Viewholder(view);
			}
		});
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The handler indexes the same list the adapter was built from, so a position maps
				// straight to its item; a null listener makes taps do nothing.
				if(mListener!=null){
					mListener.onClickListener(position, mDatas.get(position));
				}
			}
		});

		container.setOnClickListener(this);
		content.setOnClickListener(this);

		 this.setOnDismissListener(new OnDismissListener() {

             @Override
             public void onDismiss() {
            	if(maskView!=null){
            		maskView.setVisibility(View.GONE);
            	}
             }
         });

	}


	//设置屏幕透明
    public void backgroundAlpha(Activity context, float bgAlpha)
    {
        // Changes the given activity's whole window, not the popup: for example bgAlpha 0.5 makes
        // that window half transparent, and FLAG_DIM_BEHIND is added on every call.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }


	class Viewholder{

		public TextView textView;
		public Viewholder(View view){
			textView = (TextView) view.findViewById(R.id.text);
		}
	}

	@Override
	public void onClick(View v) {
		v.getId();
	}

	public void setMaskView(View maskView){
		this.maskView = maskView;
	}

	public void show(View parent,int x,int y){

		if(maskView!=null){
			maskView.setVisibility(View.VISIBLE);
		}

		// x and y are pixel offsets from the anchor's bottom-left corner, passed straight to
		// showAsDropDown.
		showAsDropDown(parent,x,y);

	}
	public void show(View parent){

		if(maskView!=null){
			maskView.setVisibility(View.VISIBLE);
		}

		showAsDropDown(parent,0,0);

	}
}
