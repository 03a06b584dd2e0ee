/*
 * Shows payment choices as a RecyclerView list inside a dialog, together with an "other" text
 * entry and a cancel icon. Views and the adapter are created only in onCreate. Because of this,
 * the title and other text set before showing are applied there, and AddPayActionBean and
 * setListBg need onCreate to have run first. Tapping a row or the other entry notifies
 * PayActionListener and then dismisses the dialog. The cancel icon only dismisses it. The dialog's
 * list is shared with the adapter, so beans added later show in the list.
 */
package com.belvaro.paylib.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.dialog.BaseDialog;
import com.belvaro.paylib.R;

import java.util.ArrayList;
import java.util.List;

public class PayActionDialog extends BaseDialog {

	public TextView titleView;
	/**
	 * Owned by the dialog; the constructor copies the caller's beans into it, and the adapter
	 * displays this same list object.
	 */
	public List<PayActionBean> payActions = new ArrayList<PayActionBean>();
	
	public String otherText;
	public String title;
	public TextView otherView;
	public LinearLayout listLayout;
	public PayActionAdapter adapter;
	public RecyclerView recyclerView;
	public ImageView cancelIcon;
	public int selectedPosition = 0;

	public PayActionListener payActionListener;

	public interface PayActionListener{
		public void onAction(PayActionBean bean, int index);
		public void onOther();
	}
	
	/**
	 * One choice: content and bankType are shown as text, icon is a drawable resource id, and data
	 * is carried through to the listener.
	 */
	public static class PayActionBean{
		public String content;
		public String bankType = "";
		public int icon;
		public boolean credit = false;
		public Object data;
		
		public PayActionBean(){}
		public PayActionBean(String content ,int icon){
			this.content=content;
			this.icon=icon;
		}
		
		public String getBankType() {
			return bankType;
		}
		public String getContent() {
			return content;
		}
		public Object getData() {
			return data;
		}
		public int getIcon() {
			return icon;
		}
		public boolean isCredit() {
			return credit;
		}

		public void setBankType(String bankType) {
			this.bankType = bankType;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public void setCredit(boolean credit) {
			this.credit = credit;
		}

		public void setData(Object data) {
			this.data = data;
		}

		public void setIcon(int icon) {
			this.icon = icon;
		}

	}

	public PayActionDialog(Context context) {
		super(context, R.style.ClassicDialog);
	}

	public PayActionDialog(Context context, List<PayActionBean> payActions, PayActionListener listener) {
		super(context, R.style.ClassicDialog);
		this.payActionListener = listener;
		// Copies the elements, so later changes to the caller's list do not reach the dialog.
		this.payActions.addAll(payActions);
	}

	/**
	 * Call only after onCreate, because adapter is assigned only there.
	 */
	public void AddPayActionBean(PayActionBean bean) {
		payActions.add(bean);
		adapter.notifyDataSetChanged();
	}
	
	@Override
	public void dismiss() {
		super.dismiss();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 消除边框
		getWindow().setBackgroundDrawable(new BitmapDrawable());
		setContentView(R.layout.dialog_payaction_list);
		initDialogWindow(0.75f);
		// Outside touches do not close the dialog; it closes through the cancel icon, the other
		// entry or a row tap.
		setCanceledOnTouchOutside(false);
		listLayout = (LinearLayout) findViewById(R.id.layoutList);
		cancelIcon = (ImageView) findViewById(R.id.ivCancle);
		
		recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
		// With three or more actions the list height is fixed at 190dp converted to pixels; with
		// fewer, the layout's own height stays.
		if(payActions.size() >=3 ){
			ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
			params.height = ViewUtil.dp2px(getContext(), 190);
			recyclerView.setLayoutParams(params);
		}
		titleView = (TextView) findViewById(R.id.tvTitle);
		otherView = (TextView) findViewById(R.id.tvOther);
		// Empty or null values leave the layout's default text in place.
		if (!TextUtils.isEmpty(title))
			titleView.setText(title);
		if (!TextUtils.isEmpty(otherText))
			otherView.setText(otherText);

		otherView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener runs before dismiss, so it sees the dialog still showing.
				if (payActionListener != null)
					payActionListener.onOther();
				dismiss();
			}
		});
		cancelIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		// Uses the context field inherited from BaseDialog.
		LinearLayoutManager llm = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(llm);
        adapter = new PayActionAdapter(payActions, context, new PayActionAdapter.OnItemClickListener() {
			@Override
			public void onClickListener(PayActionBean data, int position) {
                if (payActionListener != null) {
                    payActionListener.onAction(data, position);
                }
                dismiss();
			}
		});
        recyclerView.setAdapter(adapter);
	}

	public void setListBg(int res) {
		listLayout.setBackgroundResource(res);
	}

	/**
	 * 设置“其他银行卡”文字描述
	 */
	public void setOther(String other) {
		// Only stored; it takes effect in onCreate, so it must be set before the dialog is first
		// shown.
		otherText = other;
	}

	/**
	 * Index 0 redraws the list without scrolling, and larger indexes smooth-scroll to that row.
	 * Before onCreate only the field is set, and onCreate does not read it later.
	 */
	public void setPosition(int index) {
		selectedPosition = index;
		if (adapter != null){
			adapter.setPosition(selectedPosition);
			if(index > 0){
				recyclerView.smoothScrollToPosition(index);
			}
		} 
	}
	
	/**
	 * Same as setPosition(int), but the caller chooses between a smooth and an immediate scroll.
	 */
	public void setPosition(int index,boolean smoothScroll) {
		selectedPosition = index;
		if (adapter != null){
			adapter.setPosition(selectedPosition);
			if(index > 0){
				if(smoothScroll){
					recyclerView.smoothScrollToPosition(index);
				}else{
					recyclerView.scrollToPosition(index);
				}
				
			}
		} 
	}
	
	/**
	 * Stored for onCreate and also written to titleView at once, so the title can be changed while
	 * the dialog is showing.
	 */
	public void setTitle(String title) {
		this.title = title;
		ViewUtil.setText(titleView, this.title);
	}
	
}
