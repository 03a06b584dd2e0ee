/*
 * Shows a paged list of the user's payment transactions, filtered by a type code chosen from a
 * condition panel under the toolbar. The template calls getHttpServicesHolder per page, which
 * sends the current transactionType with the page number, and renderListDatas passes each
 * response's rows to the template's list that createTempBaseAdapter renders. Tapping the toolbar
 * title toggles the panel; picking one of its five options moves the tick mark, sets the title,
 * stores the new type, toggles the panel shut and requests page 0. Tapping a row opens that
 * transaction's detail screen.
 */
package com.belvaro.paylib.ui.record;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.constant.AppType;
import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.interfaces.EmptyClickListener;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.template.RefreshListRetrofitActivity;
import com.belvaro.common.utils.ResourceUtil;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.utils.stringUtils.SpannableStringUtil;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.titleview.ToolBar;
import com.belvaro.common.widget.XListView;
import com.belvaro.paylib.R;
import com.belvaro.paylib.constant.PayConstant;
import com.belvaro.paylib.entity.Transaction;
import com.belvaro.paylib.service.api.IPayService;
import com.elmeno.ViewInjector;

import io.reactivex.Observable;

import java.util.List;

public class RecodeMainActivity extends RefreshListRetrofitActivity<XListView ,Transaction , EntityListResp<Transaction>>
{
	public static final int	TAB_TRANSACTION	= 1;
	public static final int	TAB_RECHARGE	= 2;
	/** 交易记录类型 */
	public Integer	transactionType	= 1;
	
	public ToolBar		toolBar;
	/** 交易记录条件 */
	public TextView	transactionTypeView;
	public TextView	rechargeTypeView;
	public TextView	withdrawTypeView;
	public TextView	payTypeView;
	public TextView	refundTypeView;
	
	public View conditionView;
	/**
	 * Reuses the tab constants as a panel flag: TAB_RECHARGE means hidden, TAB_TRANSACTION means
	 * shown. Starting at TAB_TRANSACTION, the single toggle in onCreateContentTitle flips it to
	 * TAB_RECHARGE with the panel hidden.
	 */
	public int conditionState = TAB_TRANSACTION;
	
	@Override
	public BaseAdapter createTempBaseAdapter()
	{
		return new CommonAdapter<Transaction>(this , mDatas , R.layout.list_item_typed_record)
		{
			/**
			 * 交易金额
			 * 
			 * @param helper
			 * @param transaction
			 */
			private void b(ViewHolder helper , final Transaction transaction)
			{
				// The prefix depends on the transaction type; exactly "+" marks income and turns
				// the amount green, while any other prefix keeps it black.
				String costPrefix = PayConstant.buildTransactionPrefix(transaction.getTransactionType());
				helper.setText(R.id.tv_pay_amount, costPrefix + NumberUtils.getMoneyString(transaction.getTransactionAmount()));//支付金额
				if ("+".equals(costPrefix))
					helper.setTextColor(R.id.tv_pay_amount, ResourceUtil.getColor(RecodeMainActivity.this.context, R.color.color_00B350_green));// 收入用绿色
				else
					helper.setTextColor(R.id.tv_pay_amount, ResourceUtil.getColor(RecodeMainActivity.this.context, R.color.color_000000_black));// 支出用黑色
			}
			
			/**
			 * 交易类型
			 * 
			 * @param helper
			 * @param transaction
			 */
			private void c(ViewHolder helper , final Transaction transaction)
			{
				// Apps of the Freightdept type show status 6 as "退款中" in place of the PayConstant
				// text; for example, status 6 there renders the show text followed by " (退款中)",
				// with only the bracketed part colored by PayConstant.getTransactionColor.
				String transactonStatus = (RecodeMainActivity.this.app.getAppType() == AppType.Freightdept.getType() && transaction.getTransactionStatus() == 6) ? "退款中" : PayConstant.getPayStatus(transaction.getTransactionStatus());
				helper.setText(R.id.tv_record_type
								, SpannableStringUtil.buildSpannableString(
									new SpannableStringUtil.PartAppender(transaction.getTransactionShow())// 交易类型
									, new SpannableStringUtil.PartAppender(" ("+transactonStatus+")")
									{
										@Override
										public int getColor()
										{
											return ResourceUtil.getColor(RecodeMainActivity.this.context , PayConstant.getTransactionColor(transaction.getTransactionStatus()));
										}
									}
						));
			}
			
			/**
			 * 时间
			 * 
			 * @param helper
			 * @param transaction
			 */
			private void d(ViewHolder helper , final Transaction transaction)
			{
				helper.setText(R.id.tv_record_time, DateTimeUtils.formatDateTime(transaction.getCreateTime() , "yyyy-MM-dd HH:mm:ss"));//时间
			}
			
			@Override
			public void convert(ViewHolder helper , final Transaction transaction)
			{
				// 交易类型
				c(helper, transaction);
				// 时间
				d(helper, transaction);
				// 金额
				b(helper, transaction);
				helper.getConvertView().setOnClickListener(new View.OnClickListener()
				{
					
					@Override
					public void onClick(View v)
					{
						RecordDetailActivity.start(mThisActivity, transaction.getId());
					}
				});
			}
		};
	}
	
	@Override
	public HttpServicesHolder<?,EntityListResp<Transaction>> getHttpServicesHolder(final int page)
	{
		return new HttpServicesHolder<IPayService,EntityListResp<Transaction>>()
		{
			@Override
			public Observable<EntityListResp<Transaction>> getHttpObservable(IPayService service)
			{
				// Reads transactionType when the observable is built, so a request made after a
				// panel pick uses the newly stored type.
				return service.getTransactions(app.getUserId_2() , transactionType , page);
			};
		};
	}
	
	@Override
	public void onActivityResult(int requestCode , int resultCode , Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Any child activity finishing with RESULT_OK triggers a full list refresh; other results
		// leave the list as it is.
		if (resultCode == RESULT_OK)
			refreshData();
	}
	
	@Override
	public void onCreateContentContainer(ViewGroup viewGroup)
	{
		// The panel is inflated without a parent, hidden, and added to the content container. Its
		// five option rows get listeners carrying type codes 1 to 5, matching the tv_record_type_N
		// labels that selectTypeView ticks.
		conditionView = View.inflate(this, R.layout.frame_transaction_condition, null);
		conditionView.setVisibility(View.GONE);
		viewGroup.addView(conditionView);
		ViewInjector.inject(this, this.conditionView);
		
		conditionView.setOnClickListener(new EmptyClickListener());
		conditionView.findViewById(R.id.ll_transaction).setOnClickListener(new TransactionClickedListener(1));
		conditionView.findViewById(R.id.ll_recharge).setOnClickListener(new TransactionClickedListener(2));
		conditionView.findViewById(R.id.ll_withdraw).setOnClickListener(new TransactionClickedListener(3));
		conditionView.findViewById(R.id.ll_pay).setOnClickListener(new TransactionClickedListener(4));
		conditionView.findViewById(R.id.ll_refund).setOnClickListener(new TransactionClickedListener(5));
		transactionTypeView = (TextView) conditionView.findViewById(R.id.tv_record_type_1);
		rechargeTypeView = (TextView) conditionView.findViewById(R.id.tv_record_type_2);
		withdrawTypeView = (TextView) conditionView.findViewById(R.id.tv_record_type_3);
		payTypeView = (TextView) conditionView.findViewById(R.id.tv_record_type_4);
		refundTypeView = (TextView) conditionView.findViewById(R.id.tv_record_type_5);
		// 默认选中交易记录
		ViewUtil.setCompoundDrawables(context, transactionTypeView, ViewUtil.POS_RIGHT, R.drawable.icon_selected);
	}
	
	@Override
	public void onCreateContentTitle(ViewGroup viewGroup)
	{
		toolBar = new ToolBar(this);
		toolBar.setLeftMode(1);
		toolBar.setTitle("交易记录");
		titleText = toolBar.getTitleView();
		// Runs once at setup: with conditionState at TAB_TRANSACTION this hides the panel and
		// leaves the state at TAB_RECHARGE, so the first title tap shows it.
		this.toggleConditionPanel();
		toolBar.setMiddleFunClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View view)
			{
				toggleConditionPanel();
			}
		});
		viewGroup.addView(toolBar);
		// Adds the drop-down icon on the right of the title, marking it as the control that opens
		// the panel.
		ViewUtil.setCompoundDrawables(this, toolBar.getTitleView(), ViewUtil.POS_RIGHT, R.drawable.icon_click_more);
	}
	
	@Override
	public void renderListDatas(List<Transaction> mDatas , EntityListResp<Transaction> response)
	{
		addListToRenderList(response.getData(), mDatas);
	}
	
	private void toggleConditionPanel()
	{
		// Trace: hidden (TAB_RECHARGE) becomes shown with TAB_TRANSACTION; shown (TAB_TRANSACTION)
		// becomes hidden with TAB_RECHARGE.
		if (conditionState != TAB_TRANSACTION)
		{// 展开
			conditionState = TAB_TRANSACTION;
			ViewUtil.setVisibility(conditionView, View.VISIBLE);
		}
		else
		{// 收起
			conditionState = TAB_RECHARGE;
			ViewUtil.setVisibility(conditionView, View.GONE);
		}
	}
	
	final class TransactionClickedListener implements View.OnClickListener
	{
		public Integer type;
		
		public TransactionClickedListener(Integer type)
		{
			this.type = type;
		}
		
		/** 只在选中的条件上显示选中图标 */
		private void selectTypeView(TextView target)
		{
			// Loads the tick drawable once, sets it on the chosen label and clears it with null on
			// the other four, so exactly one option is ticked after each call.
			Drawable selectDrawable = context.getResources().getDrawable(R.drawable.icon_selected);
			ViewUtil.setCompoundDrawables(context, transactionTypeView, ViewUtil.POS_RIGHT, target == transactionTypeView ? selectDrawable : null);
			ViewUtil.setCompoundDrawables(context, rechargeTypeView, ViewUtil.POS_RIGHT, target == rechargeTypeView ? selectDrawable : null);
			ViewUtil.setCompoundDrawables(context, withdrawTypeView, ViewUtil.POS_RIGHT, target == withdrawTypeView ? selectDrawable : null);
			ViewUtil.setCompoundDrawables(context, payTypeView, ViewUtil.POS_RIGHT, target == payTypeView ? selectDrawable : null);
			ViewUtil.setCompoundDrawables(context, refundTypeView, ViewUtil.POS_RIGHT, target == refundTypeView ? selectDrawable : null);
		}
		
		@Override
		public void onClick(View view)
		{
			switch (type)
			{
				case 1:
					selectTypeView(transactionTypeView);
					toolBar.setTitle("交易记录");
					break;
				case 2:
					selectTypeView(rechargeTypeView);
					toolBar.setTitle("充值记录");
					break;
				case 3:
					selectTypeView(withdrawTypeView);
					toolBar.setTitle("提现记录");
					break;
				case 4:
					selectTypeView(payTypeView);
					toolBar.setTitle("支付记录");
					break;
				case 5:
					selectTypeView(refundTypeView);
					toolBar.setTitle("退款记录");
					break;
				default:
					break;
			}
			// The type is stored before requestPageData(0) so the request it starts carries the
			// new filter; the toggle runs while the panel is open, so it hides it.
			transactionType = type;
			toggleConditionPanel();
			requestPageData(0);
		}
	}
}
