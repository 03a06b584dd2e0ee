/*
 * Abstract finance screen that shows the user's balance above a three-column grid of function
 * tiles. Subclasses supply the tiles through prepareFinalItems and fetch the balance through
 * getBalance, then display it with setUserBanlance. initView fills finalItems and hands them to an
 * adapter, and setAdapter turns each item into a view and pads the last row with blank cells.
 * onResume requests the balance on every resume, with a loading dialog on all but the first.
 */
package com.belvaro.shipper.ui.finance.custom;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obnotia.support.ui.activity.BaseActivity;
import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.service.CommonBaseApplication;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.views.average.AverageLayout;
import com.belvaro.shipper.R;
import com.belvaro.shipper.ui.mywallet.payment.FinalItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义财务管理界面
 */
public abstract class CustomfinanceManagerActivity extends BaseActivity {
	
	/**
	 * Number of tiles per grid row; setAdapter pads the item count up to a multiple of this.
	 */
	public static final int COLUMN_COUNT = 3;
	/**
	 * Cleared after the first onResume, so only the first balance request runs without a dialog.
	 */
	public boolean firstResume = true;
	
	@BindView(R.id.img_money)
	public ImageView imgMoney;
	@BindView(R.id.tv_money_lable)
	public TextView tvMoneyLable;
	@BindView(R.id.tv_user_banlance)
	public TextView tvUserBanlance;
	@BindView(R.id.function_area)
	public AverageLayout functionArea;
	
	/**
	 * Filled in place by prepareFinalItems before the adapter is built; the adapter reads this
	 * same list.
	 */
	public List<FinalItem> finalItems = new ArrayList<>();
	public CommonBaseApplication app;
	
	/**
	 * Called from onResume with false on the first resume and true afterwards.
	 */
	public abstract void getBalance(boolean showDialog);

	public abstract void prepareFinalItems(List<FinalItem> finalItems);
	
	@Override
	public int getLayout() {
		return R.layout.activity_custom_finance_manager;
	}

	// 配置功能区
	private void setupFunctionArea(AverageLayout averageLayout, CommonAdapter<FinalItem> adapter) {
		// With no items the whole function area is hidden instead of showing an empty grid.
		if (adapter.getCount() > 0) {
			setAdapter(averageLayout, adapter);
		} else {
			averageLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void initView() {
		// Must run before the adapter is created, because the adapter is built over this list and
		// its count decides whether the grid is shown.
		prepareFinalItems(finalItems);
		CommonAdapter<FinalItem> functionAdapter = new CommonAdapter<FinalItem>(CustomfinanceManagerActivity.this, finalItems, R.layout.function_item_view) {
			@Override
			public void convert(ViewHolder helper, FinalItem item) {
				helper.setImageResource(R.id.iv_function_icon, item.getItemDrawable());
				helper.setText(R.id.tv_function_title, item.getItemName());
				// The whole tile is the click target, so each item's own listener handles its
				// action.
				helper.getConvertView().setOnClickListener(item.getItemClickListener());
			}
		};
		setupFunctionArea(functionArea, functionAdapter);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (CommonBaseApplication)this.getApplication();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The first resume passes false and later resumes pass true.
		getBalance(!firstResume);
		if (firstResume) {
			firstResume = false;
		}
	}

	// 设置用户余额
	public void setUserBanlance(double balance) {
		// Formats the amount through NumberUtils before display.
		tvUserBanlance.setText(NumberUtils.getMoneyString(balance));
	}

	public void setAdapter(AverageLayout averageLayout, CommonAdapter<FinalItem> adapter) {
		// Cleared first so that calling this again rebuilds the grid rather than appending to it.
		averageLayout.removeAllViews();
		int moduleCount = adapter.getCount();
		for (int i = 0; i < moduleCount; i++) {
			// Views are built directly from the adapter with no recycling, one per item.
			averageLayout.addView(adapter.getView(i, null, null));
		}
		int columnCount = COLUMN_COUNT;
		// Despite its name, this is the number of items in the incomplete last row, for example 7
		// % 3 = 1.
		int rowCount = moduleCount % columnCount;
		if (rowCount != 0) {
			// Adds columnCount minus that remainder white cells, for example 3 - 1 = 2 blanks, so
			// that 7 items fill 9 cells; with 6 items the remainder is 0 and nothing is added.
			for (int i = 0; i < columnCount - rowCount; i++) {	// 填充剩余空白
				LinearLayout blankItemView = new LinearLayout(this);
				blankItemView.setBackgroundColor(getResources().getColor(R.color.color_ffffff_white));
				averageLayout.addView(blankItemView);
			}
		}
	}
	
}
