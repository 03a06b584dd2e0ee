/*
 * Compound LinearLayout that inflates call_view, shows the company_phone string and dials it when
 * the call view is tapped, through SystemUtils.call. Both constructors run initView, which looks
 * up the child views before init uses them. setBgColor colors only mainView.
 */
package com.belvaro.shipper.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.common.utils.appUtils.SystemUtils;
import com.belvaro.shipper.R;

public class CallView extends LinearLayout {
	public TextView phoneNum;
	public View callVie;
	public View mainView;

	public CallView(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater inflater=LayoutInflater.from(context);
		inflater.inflate(R.layout.call_view, this);
		phoneNum=(TextView)findViewById(R.id.callNum);
		callVie=findViewById(R.id.call);
		mainView=findViewById(R.id.mainView);
		init(context);
	}

	/**
	 * Each call reads the number again and replaces the click listener. The final local keeps the
	 * number for the listener.
	 */
	public void init(final Context context){
		final String number = context.getString(R.string.company_phone);
		phoneNum.setText(number);
		callVie.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SystemUtils.call(context, number);
			}
		});
	}

	@SuppressWarnings("deprecation")
	public void setBgColor(int color){
		mainView.setBackgroundColor(color);
	}

	public CallView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

}
