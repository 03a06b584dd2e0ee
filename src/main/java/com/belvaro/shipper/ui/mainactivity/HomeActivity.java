/*
 * Home dashboard showing this month's shipping and money statistics. HomePresenter is asked for
 * data on every onResume and on pull-to-refresh. updateHomeCount fills the text views from a
 * HomeCountBean and stops the spinner, while getDataFinish only stops it. Click handlers bound by
 * id open the business, payment and backlog screens, with an extra choosing which page each one
 * opens on.
 */
package com.belvaro.shipper.ui.mainactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belvaro.common.ui.baseactivity.BaseFragmentActivity;
import com.belvaro.common.utils.timeUtils.DataFormatUtil;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.timeUtils.DateUtils;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.HomeCountBean;
import com.belvaro.shipper.presenter.HomePresenter;
import com.belvaro.shipper.ui.business.BusinessActivity;
import com.belvaro.shipper.ui.mywallet.payment.PayMainActivity;
import com.belvaro.shipper.ui.user.BacklogActivity;
import com.belvaro.shipper.utils.Utils;
import com.belvaro.shipper.widget.MySwipeRefreshLayout;
import com.belvaro.shipper.widget.SuperSwipeRefreshLayout;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

public class HomeActivity extends BaseFragmentActivity {
	/**
	 * Values at or above this are divided by 10000 and shown with the 万 suffix argument; for
	 * example, 123456 becomes 12.3456 before formatting.
	 */
	public static final double max_count = 100000;
	@ViewResource("homeAllSize")
	public TextView  allCountText;
	@ViewResource("homeSendSize")
	public TextView  sendWeightText;
	@ViewResource("homeReviceSize")
	public TextView  receiveWeightText;

	@ViewResource("homeBillSize")
	public TextView  waybillCountText;
	
	@ViewResource(value="homeGetMoneySize")
	public TextView  incomeText;
	@ViewResource(value="homePayMoneySize")
	public TextView  paymentText;
	
	@ViewResource(value="homeDaiBanSize")
	public TextView  pendingCountText;
	@ViewResource(value="homeYiBanSize")
	public TextView  doneCountText;
	
	@ViewResource("swipeRefreshLayout")
	public MySwipeRefreshLayout refreshLayout;
	public TextView headerHintText;
	public String updateTime;
	public TextView headerTimeText;
	public ProgressBar headerProgressBar;
	public String hintNormal  = null;
	public String hintReady   = null;
	public String hintLoading = null;
	@ViewResource("homeTime1")
	public TextView  monthTitle1;
	@ViewResource("homeTime2")
	public TextView  monthTitle2;
	public HomePresenter presenter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		presenter = new HomePresenter(this);
		// Must follow setContentView so the annotated ids resolve. It must also precede
		// initHeader, which uses refreshLayout.
		ViewInjector.inject(this);
		initHeader();
		initData();
		setListener();
	}

	/**
	 * 初始化 Header
	 */
	private void initHeader() {
		
		// The lookups below go through the activity rather than homeHeaderView, so they depend on
		// setHeaderView having put the header into the view tree.
		View homeHeaderView = LayoutInflater.from(this).inflate(R.layout.xlistview_header, null);
		refreshLayout.setHeaderView(homeHeaderView);
		headerHintText = (TextView) findViewById(R.id.xlistview_header_hint_textview);
		headerProgressBar = (ProgressBar) findViewById(R.id.xlistview_header_progressbar);
		hintNormal  = getResources().getString(R.string.xlistview_header_hint_normal);
		hintReady   = getResources().getString(R.string.xlistview_header_hint_ready);
		hintLoading = getResources().getString(R.string.xlistview_header_hint_loading);
		headerHintText.setText(hintNormal);
		headerTimeText = (TextView) findViewById(R.id.xlistview_header_time);
	}

	/**
	 * 初始化数据，包括TextView显示的月份
	 */
	private void initData() {
		// Both month titles get the same text, built from the current month number.
		String dateStr = DateUtils.getCurrentMoth() + "月数据统计";
		monthTitle1.setText(dateStr);
		monthTitle2.setText(dateStr);
	}

	/**
	 * 下拉刷新监听
	 */
	private void setListener() {
		
		refreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
			
			@Override
			public void onRefresh() {
				// The loading hint stays until another callback changes it; the spinner is ended
				// by updateHomeCount or getDataFinish.
				headerHintText.setText(hintLoading);
				headerProgressBar.setVisibility(View.VISIBLE);
				//从服务器获取信息
				presenter.getHomeStatisticsData(app.getUserId_2());
			}
			
			@Override
			public void onPullEnable(boolean enabled) {
				// Sets the ready hint whatever the enabled flag is. Until the first
				// updateHomeCount, updateTime is still null.
				headerHintText.setText(hintReady);
				headerTimeText.setText(updateTime);
			}
			
			@Override
			public void onPullDistance(int distance) {
			}
		});
	}
	
	 /**
	  * Bills open business page 2, receiving opens page 1, and sending and showBusiness open page
	  * 0.
	  */
	 @OnClickEvent(value = "homeShowBillLay")
   public void ShowBill(View v) {
		openBusiness(2);
   }
	 @OnClickEvent(value="homeShowGetMoneyLay")
 public void ShowGetMoney(View v) {
		 // Income opens PayMainActivity on item 0; the payment handler below uses item 1.
		 Intent intent = new Intent();
		 intent.putExtra("currentItem", 0);
		 intent.setClass(this, PayMainActivity.class);
		 startActivity(intent);
	}
	 @OnClickEvent(value="homeShowReviceLay")
 public void ShowRevice(View v) {
		 openBusiness(1);
	}
	 @OnClickEvent(value="homeShowSendLay")
public void ShowSend(View v) {
		 openBusiness(0);
 }
	 @OnClickEvent(value="showBusiness")
public void showBusiness(View v) {
		 openBusiness(0);
}
	 @OnClickEvent(value="homeShowDaiBanLay")
public void showDaiBan(View v) {
	 // Pending opens the backlog at pos 0, while finished, in showYiBan, uses pos 1.
	 openBacklog(0);
	
}
	 @OnClickEvent(value="showDaiBanImg")
public void showDaiBanImg(View v) {
	 showDaiBan(v);
	 
	
}
	 @OnClickEvent(value="showPay")
	 public void showPay(View v) {
		 ShowGetMoney(v);
	}
	 @OnClickEvent(value="homeShowPayMoneyLay")
public void showPayMoney(View v) {
		 Intent intent = new Intent();
		 intent.putExtra("currentItem", 1);
		 intent.setClass(this, PayMainActivity.class);
		 startActivity(intent);
		 
	}
	 @OnClickEvent(value="homeShowYiBanLay")
public void showYiBan(View v) {
		 openBacklog(1);
		 
	 }

	@Override
	public void onResume() {
		super.onResume();
		// Refetches on every resume, so counts refresh after returning from any of the screens
		// opened here.
		presenter.getHomeStatisticsData(app.getUserId_2());
		
	}
	public void getDataFinish() {
		refreshLayout.setRefreshing(false);
	}
	/**
	 * 首页各个模块的数量显示
	 */
	public void updateHomeCount(HomeCountBean homeCountBean) {
		// The spinner stops before the null check, so a null bean still ends the refresh but
		// leaves the previous texts unchanged.
		refreshLayout.setRefreshing(false);
		// The timestamp is recorded even for a null bean and is shown on the next pull.
		updateTime = DateTimeUtils.getLongDateTime();
		if(homeCountBean!=null){
			waybillCountText.setText(Utils.formatToseparaDouble(homeCountBean.getbWaybillGoingCount()));//运单数量
			pendingCountText.setText(String.valueOf(homeCountBean.getNoReadTask()));//待办
			doneCountText.setText(String.valueOf(homeCountBean.getFinishedTaskCount()));//已办
			// Weights use "###.0" without grouping, while the money fields below use "#,###.00";
			// below the threshold each kind uses its own Utils formatter.
			if(homeCountBean.getbSendWeight() >= max_count){
				sendWeightText.setText(DataFormatUtil.format(homeCountBean.getbSendWeight()/10000, "###.0", "万"));
			}else{
				sendWeightText.setText(Utils.formatTosepara3Ex(homeCountBean.getbSendWeight()));
			}
			if(homeCountBean.getbRecevieWeight() >= max_count){
				receiveWeightText.setText(DataFormatUtil.format(homeCountBean.getbRecevieWeight()/10000, "###.0", "万"));
			}else{
				receiveWeightText.setText(Utils.formatTosepara3Ex(homeCountBean.getbRecevieWeight()));
			}
			//总支出
			if(homeCountBean.getTotalPayment() >= max_count){
				// Example: a total payment of 2500000 is at or above the threshold and becomes 250
				// before being formatted with two decimals.
				paymentText.setText(DataFormatUtil.format(homeCountBean.getTotalPayment() / 10000, "#,###.00", "万"));
			}else{
				paymentText.setText(Utils.formatTosepara3(homeCountBean.getTotalPayment()));
			}
			//总收益
			if(homeCountBean.getTotalIncome() >= max_count){
				incomeText.setText(DataFormatUtil.format(homeCountBean.getTotalIncome() / 10000, "#,###.00", "万"));
			}else{
				incomeText.setText(Utils.formatTosepara3(homeCountBean.getTotalIncome()));
			}
		}
}
	private void openBusiness(int currentItem ) {
		Intent intent = new Intent();
		intent.putExtra("currentItem", currentItem);
		intent.setClass(HomeActivity.this, BusinessActivity.class);
		startActivity(intent);
	}
	private void openBacklog(int pos){
		Intent intent = new Intent();
		intent.putExtra("pos", pos);
		// Always sent as true from this screen, along with pos selecting the backlog page.
		intent.putExtra("is_show_back", true);
		intent.setClass(this, BacklogActivity.class);
		startActivity(intent);
	}
}
