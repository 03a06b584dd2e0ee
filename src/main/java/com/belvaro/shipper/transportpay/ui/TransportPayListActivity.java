/*
 * Shows a paged, refreshable list of freight payments for the project stored in ProjectStore,
 * built on RefreshListRetrofitActivity. getHttpServicesHolder builds the request for a page,
 * renderListDatas appends each response's items, and createTempBaseAdapter fills one row per item.
 * A ProjectSwitcher sits in the content header and a fixed header view sits above the list rows. A
 * DragView button starts the add flow: it needs a project id above zero, then asks the presenter
 * whether the carrier has a receiving account. altErrorDig shows the dialog for a missing account.
 * The static activity field holds the live instance so AddPayInfoActivity can trigger refreshData
 * after a successful add.
 */
package com.belvaro.shipper.transportpay.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.template.RefreshListRetrofitActivity;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.drgeview.DragView;
import com.belvaro.common.widget.ProjectSwitcher;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.transportpay.bean.TransportPayListBean;
import com.belvaro.shipper.transportpay.interfaces.ITransportPayApi;
import com.belvaro.shipper.transportpay.presenter.TransportPayListActPresenter;
import com.belvaro.shipper.utils.XListStyle;

import io.reactivex.Observable;

import java.util.List;

public class TransportPayListActivity extends RefreshListRetrofitActivity<XListView, TransportPayListBean, EntityListResp<TransportPayListBean>> {

    public ProjectSwitcher projectSwitcher;
    public TransportPayListActPresenter presenter;
    /**
     * Request code used to open AddPayInfoActivity; onActivityResult does not check it.
     */
    public static final int TO_ADD_PAYINFO = 10;

    /**
     * Set in onCreate and cleared in onDestroy. Other screens call refreshData through it only
     * while it is non-null.
     */
    public static TransportPayListActivity activity;
    public DragView dragView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new TransportPayListActPresenter(this);
        activity = this;
    }

    @Override
    public void onCreateContentBody(ViewGroup contentBodyLayout) {
        View rootView = LayoutInflater.from(this).inflate(R.layout.activty_transport_pay_list, contentBodyLayout);
        // xListView must be assigned here, before addHeaderView2, which skips adding the header
        // while it is null.
        xListView = (XListView) rootView.findViewById(R.id.listView);
        addHeaderView2();
        initDragView();
    }

    private void addHeaderView2() {
        // Inflated with a null parent because the list attaches it as a header.
        View headerView = LayoutInflater.from(this).inflate(R.layout.view_transport_pay_list_act_headerview,null);
        if (xListView != null){
            xListView.addHeaderView(headerView);
        }

    }

    @Override
    public void onCreateContentHeader(ViewGroup contentHeaderLayout) {
        projectSwitcher = new ProjectSwitcher(context);
        contentHeaderLayout.addView(projectSwitcher);
        projectSwitcher.setActivity(this);
    }

    @Override
    public void updateXListViewAttribute(XListView xListView) {
        super.updateXListViewAttribute(xListView);
        XListStyle.setXListNewStyleV1(xListView, getResources());
    }

    @Override
    public void initViews() {
        setTitle("运费付款");
    }

    @Override
    public void onResume() {
        super.onResume();
        projectSwitcher.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activity = null;
    }

    @Override
    public HttpServicesHolder<?, EntityListResp<TransportPayListBean>> getHttpServicesHolder(int page) {
       return new HttpServicesHolder<ITransportPayApi, EntityListResp<TransportPayListBean>>(){
           @Override
           public Observable<EntityListResp<TransportPayListBean>> getHttpObservable(ITransportPayApi iTransportPayApi) {
               // page is captured from the enclosing call. The project id is read when the
               // observable is built, so a project switch shows up on the next load.
               return iTransportPayApi.getTransportPayInfos(app.getUserId_2(), ProjectStore.getProjectId(getActivity()),page);
           }
       };
    }

    @Override
    public void renderListDatas(List<TransportPayListBean> datas, EntityListResp<TransportPayListBean> entityResp) {
        // A response with null data adds nothing, and the existing rows are kept.
        if (entityResp.getData() != null) {
            datas.addAll(entityResp.getData());
        }
    }

    @Override
    public BaseAdapter createTempBaseAdapter() {
        return new CommonAdapter<TransportPayListBean>(this, mDatas, R.layout.list_transport_pay_item) {
            @Override
            public void convert(ViewHolder helper, TransportPayListBean item) {
                helper.setText(R.id.orderNum,item.getPaymentOrderNumber());
                String bankName = item.getPayerBankName();
                String acount = item.getPayerCardNumber();
                // With a bank name "B" and an account "123" the row shows "B 123"; with no bank
                // name it shows only "123".
                helper.setText(R.id.payCardNum, !TextUtils.isEmpty(bankName)?bankName+" "+ acount:acount);
                helper.setText(R.id.payUserName,item.getPayerCardName());
                helper.setText(R.id.payMoneyTv,""+ NumberUtils.getMoneyWithUnitStrig(item.getAmount()));
                helper.setText(R.id.blankNum,item.getPayeeCardNumber());
                helper.setText(R.id.reviceMoneyUserName,item.getPayeeCardName());
                helper.setText(R.id.payTime, DateTimeUtils.formatDateTime(item.getSuccessTime(),"yyyy-MM-dd HH:mm:ss"));

                TextView payState = helper.getView(R.id.payState);
                // Goes through the static updatePayState, which forwards to setPayStateView on
                // this activity.
                updatePayState(TransportPayListActivity.this,payState,item.getOrderStatus());

            }
        };
    }

    /**
     * Maps an order status to text and color. 0 and 3 show red "processing", 1 shows green
     * "payment succeeded", 2 shows gray "payment failed", and 4 shows black "transaction
     * cancelled". Any other value sets empty text and leaves the color the view already had.
     */
    private void setPayStateView(TextView payState,int state) {
        String stateStr = "";
        switch (state){
            case 0:
                payState.setTextColor(getResources().getColor(R.color.color_status_red));
                stateStr = "处理中";
                break;
            case 1:
                payState.setTextColor(getResources().getColor(R.color.color_status_green));
                stateStr = "支付成功";
                break;
            case 2:
                payState.setTextColor(getResources().getColor(R.color.color_status_gray));
                stateStr = "支付失败";
                break;
            case 3:
                payState.setTextColor(getResources().getColor(R.color.color_status_red));
                stateStr = "处理中";
                break;
            case 4:
                payState.setTextColor(getResources().getColor(R.color.black));
                stateStr = "交易取消";
                break;
        }
        payState.setText(stateStr);

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any RESULT_OK refreshes, whatever the request code.
        if(resultCode == RESULT_OK){
            refreshData();
        }
    }

    public void startAddPayInfoAct() {
        Intent intent = new Intent();
        intent.setClass(this,AddPayInfoActivity.class);
        startActivityForResult(intent,TO_ADD_PAYINFO);
    }

    private void initDragView() {
        dragView = new DragView(getActivity(), R.drawable.add_pay_info_img, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A project id of zero or less means no project is selected, so a toast asks the
                // user to choose one first.
                if (ProjectStore.getProjectId(TransportPayListActivity.this)<=0){
                    ToastUtil.showMessage("请先选择项目");
                    return;
                }
                checkExistAccount();
            }
        });

    }

    /**
     * 检查承运方是否已开通收款专户
     */
    private void checkExistAccount() {
        // Sends the carrier user id from ProjectStore and the app's tenant id.
        presenter.existAccount(ProjectStore.getTransportUserId(this),app.getTenantId());

    }

    /**
     * Static entry point that lets callers holding only an activity reference reach the private
     * setPayStateView.
     */
    public static void updatePayState(TransportPayListActivity activity,TextView payState,int state) {
        activity.setPayStateView(payState,state);
    }

    public void altErrorDig() {
        // Tells the user that the carrier has not opened a dedicated receiving account and must
        // ask its administrator to open one before paying.
        DialogUtils.showDefaultHintCustomDialog(this, "承运方未开通收款专户，请联系承运方管理员开通后，再进行支付！");
    }
}
