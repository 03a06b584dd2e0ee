/*
 * Shows a refreshable list of advance payments available for one accepting user, lets the user
 * tick several of them, and returns the ticked items to the calling activity as a result. The
 * template base class loads data through getHttpServicesHolder and binds rows with the adapter
 * from createTempBaseAdapter. handleNetworkResponse then switches between the empty-state view and
 * the confirm footer. The multi-choice proxy is the shared state: it is created while the adapter
 * is built, wraps that adapter when it is attached to the list, and is read when rows are bound
 * and when confirm is clicked.
 */
package com.belvaro.shipper.ui.finance.wait4pay;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.template.RefreshListRetrofitActivity;
import com.belvaro.common.utils.timeUtils.DataFormatUtil;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.AvailablePre;
import com.belvaro.shipper.service.api.IPaymentAdvance;
import com.belvaro.shipper.utils.CommonUtils;
import com.multichoice.decorate.SelectMode;
import com.multichoice.decorate.v2.MultiChoiceProxy;

import io.reactivex.Observable;

import java.util.List;

public class PrePaySelectedActivity extends RefreshListRetrofitActivity<XListView, AvailablePre, EntityListResp<AvailablePre>>{
	
	/**
	 * Null until createTempBaseAdapter runs, so setBaseAdapterToListView must be called after it.
	 */
	public MultiChoiceProxy<AvailablePre> choiceProxy;
	/**
	 * Enabled only while at least one row is checked, and disabled again once the count drops to
	 * zero.
	 */
	public Button confirmButton;
	public View footerView;
	/**
	 * Empty-state view, hidden until a response arrives with no items.
	 */
	public View noMoneyView;
    /**
     * Passes no company name, so onCreateContentHeader falls back to the default header.
     */
    public static void start(Activity context, int resultCode, long acceptUserId) {
        start(context, resultCode, acceptUserId, null);
    }
    /**
     * The int goes to startActivityForResult as the request code. companyName is stored only when
     * non-empty and totalPay only when non-null, so the header falls back to defaults when they
     * are absent.
     */
    public static void start(Activity context, int resultCode, long acceptUserId, String companyName, Double totalPay) {
        Intent intent = new Intent(context, PrePaySelectedActivity.class);
        intent.putExtra("acceptUserId", acceptUserId);
        if (!TextUtils.isEmpty(companyName)) {
            intent.putExtra("companyName", companyName);
        }
        if (totalPay!=null) {
            intent.putExtra("totalPay", totalPay);
        }
        context.startActivityForResult(intent, resultCode);
    }

    public static void start(Activity context, int resultCode, long acceptUserId, String companyName) {
        start(context, resultCode, acceptUserId, companyName, null);
    }

    @Override
    public BaseAdapter createTempBaseAdapter() {
    	choiceProxy = new MultiChoiceProxy<>(context);
		// Multi mode lets several rows be checked at once, and the checked count drives the
		// confirm button.
		choiceProxy.setMultiMode(SelectMode.Multi);
        return new CommonAdapter<AvailablePre>(this, mDatas, R.layout.list_item_pre_pay_useable) {
            @Override
            public void convert(ViewHolder holder, AvailablePre availablePre) {
                CheckBox checkBox=holder.getView(R.id.checkbox);
            	// The listener is attached before setChecked, so restoring a recycled row's state
            	// also re-evaluates the confirm button.
            	checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
    				
    				@Override
    				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    					confirmButton.setEnabled(choiceProxy.getCheckedItemCount()>0);
    				}
    			});
            	checkBox.setChecked(choiceProxy.isChecked(availablePre));
                // Shows the pay amount followed by the remaining available balance in parentheses,
                // both formatted with RMB_Flex.
                holder.setText(R.id.tv_money_info, DataFormatUtil.RMB_Flex.format(availablePre.getPayAmount())
                        + "(余额"+ DataFormatUtil.RMB_Flex.format(availablePre.getAvailable()) +")");
                holder.setText(R.id.tv_time, DateTimeUtils.formatDateTime(availablePre.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
            }
        };
    }

    @Override
    public HttpServicesHolder<?, EntityListResp<AvailablePre>> getHttpServicesHolder(int action) {
        return new HttpServicesHolder<IPaymentAdvance, EntityListResp<AvailablePre>>() {
            @Override
            public Observable<EntityListResp<AvailablePre>> getHttpObservable(IPaymentAdvance service) {
                return service.getAvailablePre(app.getUserId_2(), ProjectStore.getProjectId(context),
                        getIntent().getLongExtra("acceptUserId", 0L));
            }
        };
    }


    @Override
    public void initViews() {
        setTitle("选择抵扣预付款");
    }

    @Override
    public void setBaseAdapterToListView(BaseAdapter adapter) {
    	// The proxy wraps the adapter and the list instead of the adapter being set directly, so
    	// it can track which rows are selected.
    	this.choiceProxy.adapterProxy(adapter, xListView);
    }

    @Override
    public void onCreateContentBody(ViewGroup bodyView) {
        super.onCreateContentBody(bodyView);
        noMoneyView = View.inflate(this, R.layout.view_no_premoney, null);
        bodyView.addView(noMoneyView);
        noMoneyView.setVisibility(View.GONE);
    }

    @Override
    public void onCreateContentFooter(ViewGroup footerView) {
        // With a non-null root, inflate returns that root, so this.footerView is the whole footer
        // container and hiding it hides the button too.
        this.footerView = View.inflate(this, R.layout.frame_blue_button_bottom, footerView);
        confirmButton = (Button) this.footerView.findViewById(R.id.btn_step);
        confirmButton.setText("确认");
        confirmButton.setEnabled(false);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // Callers read the selected items under the key "SerialData".
                data.putExtra("SerialData",choiceProxy.getSelectedItems());

                setResult(RESULT_OK, data);
                finish();
            }
        });
        // Kept hidden until a response shows there is something to select.
        this.footerView.setVisibility(View.GONE);
    }

    @Override
    public void onCreateContentHeader(ViewGroup headerView) {
        if (!TextUtils.isEmpty(getIntent().getStringExtra("companyName"))) {
            View createHeaderView = View.inflate(this, R.layout.list_item_single_text, headerView);
            ViewUtil.setText(createHeaderView, R.id.tv_name, getIntent().getStringExtra("companyName"));
            // If companyName was passed without totalPay, the amount shown is 0.0.
            ViewUtil.setText(createHeaderView, R.id.tv_amout, "本次实付：" + CommonUtils.prashMoneyWithYuan(getIntent().getDoubleExtra("totalPay", 0.0))+"元");
        } else {
            super.onCreateContentHeader(headerView);
        }
    }

    @Override
    public void handleNetworkResponse(EntityListResp<AvailablePre> data, boolean isResponsePro) {
        super.handleNetworkResponse(data, isResponsePro);
        // Visibility changes only when isResponsePro is true, and is left unchanged otherwise.
        if (isResponsePro) {
            // A null or empty list shows the empty-state view and hides the confirm footer.
            if(data.getData()==null||data.getData().isEmpty()){
                noMoneyView.setVisibility(View.VISIBLE);
                this.footerView.setVisibility(View.GONE);
            }else{
                noMoneyView.setVisibility(View.GONE);
                this.footerView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void renderListDatas(List<AvailablePre> datas, EntityListResp<AvailablePre> data) {
        // Appends the response items to datas through the base class helper.
        addListToRenderList(data.getData(), datas);
    }
}
