/*
 * Lists the fleet payees of the cached car-queue project, with paging, search and a one-row expand
 * panel. getData queries by the app user id, project id, page and searchKeyword, and reports
 * results or errors to the base list activity through dealRecvData, dealNoDataError and dealError.
 * Each expanded row offers car management, bank card and, with the logistic permission, disabling
 * the payee. Screens opened for a result with request code 100 come back through onActivityResult,
 * which reloads the list on RESULT_OK or patches one row's bank fields in place.
 */
package com.belvaro.shipper.ui.car.carqueque;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.obnotia.support.ui.activity.RefreshLoadListViewExpandOneItemActivity;
import com.obnotia.support.ui.widget.cptr.PtrFrameLayout;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.interfaces.INetObserver;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.service.CommonBaseApplication;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.dialog.LoadingDialog;
import com.belvaro.common.views.drgeview.DragView;
import com.belvaro.common.views.searchview.SearchView;
import com.belvaro.common.views.titleview.TitleBar;
import com.belvaro.shipper.R;
import com.belvaro.shipper.constant.Permission;
import com.belvaro.shipper.entity.ReviceMoneyUserBean;
import com.belvaro.shipper.service.api.IcarqueueService;
import com.belvaro.shipper.ui.bankcard.AddCreditCardActivity;
import com.belvaro.shipper.ui.bankcard.BlankCardDetaliActivity;
import com.belvaro.shipper.ui.car.carqueque.carmanage.CarManagementActivity;
import com.belvaro.shipper.utils.FunctionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 车队收款人
 */
public class ReciverListActivity extends RefreshLoadListViewExpandOneItemActivity<ReviceMoneyUserBean, ReciverListActivity.ItemViewHolder, ReciverListActivity.itemExpandViewHolder> implements INetObserver {

    /**
     * Set from getApplication in onCreate; getData and deleteReceiver read the user id from it.
     */
    CommonBaseApplication appContext;
    private TitleBar titleBar;
    /**
     * Request code for the add, bank-detail and add-card screens; the bank screens also answer
     * with result codes 100 and -100.
     */
    public static final int GOT_TO_OTHER_ACTIVIRY = 100;
    /**
     * Null until the first search; the search callback stores the condition and reloads.
     */
    private String searchKeyword;
    private DragView dragView;
    /**
     * Rows shown by the list; handed to bindView and indexed by the pos extra returned from the
     * bank screens.
     */
    List<ReviceMoneyUserBean> receiverList = new ArrayList<>();
    /**
     * Created once with the activity and reused for both the list and the delete requests.
     */
    IcarqueueService carqueueService = HttpClient.createService(IcarqueueService.class);

    @Override
    public Context getContent() {
        return this;
    }

    @Override
    public int getItemExpandLayout() {
        return R.layout.item_carqueue_payaccount_extend;
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_carqueue_payaccount;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_carqueue_payaccount;
    }

    @Override
    public void initView() {

    }

    @Override
    public void dismissLoadingDialog() {
        LoadingDialog.hide();
    }

    @Override
    public void showApiMessage(String msg) {
        ToastUtil.showApiMessage(msg);
    }

    @Override
    public Dialog showLoadingDialog() {
        return LoadingDialog.show(this);
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showMessage(msg);
    }

    @Override
    public void getData(int pageIndex, boolean isFoot) {
        // Sends the user id, cached project id, page index and current keyword, with the three
        // further arguments null. The automatic error toast is turned off because onError passes
        // the message to dealError instead.
        HttpClient.sendRequest(carqueueService.getfleetPayeeList(appContext.getUserId_2(), CarqueueUtils.getCarqueueProjectId(), pageIndex, searchKeyword, null, null, null), new BaseHttpObserver<EntityListResp<ReviceMoneyUserBean>>() {
            @Override
            public void handleResultNoDataResp(EntityListResp<ReviceMoneyUserBean> baseResp) {
                super.handleResultNoDataResp(baseResp);
                dealNoDataError();
            }

            @Override
            public void handleResultOkResp(EntityListResp<ReviceMoneyUserBean> baseResp) {
                super.handleResultOkResp(baseResp);
                // Passes the rows together with the response's hasMore flag to the base paging
                // logic.
                dealRecvData(baseResp.getData(), baseResp.hasMore());

            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                dealError(msg);
            }
        }.setAutoErrorToast(false));
    }

    @Override
    public itemExpandViewHolder getItemExpandViewHolder(View extentView) {
        return new itemExpandViewHolder(extentView);
    }

    @Override
    public ItemViewHolder getItemViewHolder(View convertView) {
        return new ItemViewHolder(convertView);
    }

    @Override
    public void initializeViews(final int position, final ReviceMoneyUserBean bean, ItemViewHolder holder, itemExpandViewHolder expandViewHolder) {
        holder.titleView.setText(bean.getCompanyName());
        holder.diverView.setText(bean.getShipperName());
        holder.phoneView.setText(bean.getMobileNo());
        // Hides the whole expand panel unless FunctionUtils reports one of the two logistic
        // permissions.
        if (!FunctionUtils.containsOneFunction(this, Permission.PROJECT_LOGISTIC, Permission.PROJECT_LOGISTIC_CAR)) {
            expandViewHolder.itemView.setVisibility(View.GONE);
        }
        // Opens car management for this payee's logistic id.
        expandViewHolder.manageCarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ReciverListActivity.this, CarManagementActivity.class);
                intent.putExtra("logisticId", bean.getLogisticId());
                startActivity(intent);
            }
        });
        expandViewHolder.bankCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBankCardPage(position, bean);
            }
        });
        // Disabling is offered only to users with PROJECT_LOGISTIC.
        expandViewHolder.deleteView.setVisibility(FunctionUtils.hasFunction(ReciverListActivity.this, Permission.PROJECT_LOGISTIC) ? View.VISIBLE : View.GONE);
        expandViewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog warns that a disabled payee can be added again; its confirm listener
                // calls deleteReceiver.
                DialogUtils.alert2(ReciverListActivity.this, true, "提示", "是否停用车队收款人？\n停用后可重新添加该车队！", "取消", "确定", null, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        deleteReceiver(bean);
                    }
                });
            }
        });

    }

    /**
     * Builds the draggable add button; it opens EditReciverActivity with request code 100, and
     * that screen's RESULT_OK later reloads this list.
     */
    private void initAddButton() {
        dragView = new DragView(this, R.drawable.icon_carqueue_addreciver, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditReciverActivity.start(ReciverListActivity.this, GOT_TO_OTHER_ACTIVIRY);
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any request, since getData reads the user id from appContext.
        appContext = (CommonBaseApplication) getApplication();
        setContentView(R.layout.activity_carqueue_payaccount);
        swipeRefreshLayout = (PtrFrameLayout) findViewById(R.id.refreshLoadView);
        listView = (AbsListView) findViewById(R.id.list);
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        bindView(swipeRefreshLayout, listView, receiverList);
        setNoDataView(findViewById(R.id.noDataView));
        titleBar.applySearchSupport((ViewGroup) findViewById(R.id.rootView),
                "请搜索车队名称", new SearchView.OnSearchBtnListener() {
                    @Override
                    public void getSearchData(String condition) {
                        // Stores the condition so the next getData sends it, then reloads.
                        searchKeyword = condition;
                        refreshData();
                    }
                });
        // The add button exists only for users with PROJECT_LOGISTIC.
        if (FunctionUtils.hasFunction(this, Permission.PROJECT_LOGISTIC)) {
            initAddButton();
        }
    }

    /**
     * 删除车队收款人
     */
    private void deleteReceiver(final ReviceMoneyUserBean item) {
        // Disables by the payee id and the app user id; on success it shows the server's message
        // and reloads the list.
        HttpClient.sendRequest(this, carqueueService.delFleetPayee(item.getId(), appContext.getUserId_2()), new BaseHttpObserver<BaseResp>() {
            @Override
            public void handleResultOkResp(BaseResp baseResp) {
                super.handleResultOkResp(baseResp);
                ToastUtil.showMessage(baseResp.getMessage());
                refreshData();
            }
        });
    }

    /**
     * 打开银行卡详细页面, 判断是否绑定了银行卡, 如果没有绑定就先绑定
     */
    private void openBankCardPage(final int position, final ReviceMoneyUserBean bean) {
        // Both bank screens get the bean under data and its row index under pos; the result intent
        // is read for the same keys, so updateBankInfo or clearBankInfo can find the row.
        Intent intent = new Intent();
        intent.putExtra("data", bean);
        intent.putExtra("pos", position);
        // A null bean starts nothing.
        if (null != bean) {
            // A card counts as bound only when bankId is non-null and positive and the account
            // number is not empty. For example, bankId 0 set by clearBankInfo sends the user to
            // the add-card page.
            if (bean.getBankId() != null && bean.getBankId() > 0 && !TextUtils.isEmpty(bean.getBankAccountNo())) {
                intent.setClass(ReciverListActivity.this, BlankCardDetaliActivity.class);
            } else {
                intent.setClass(ReciverListActivity.this, AddCreditCardActivity.class);
            }

            startActivityForResult(intent, GOT_TO_OTHER_ACTIVIRY);
        }
    }

    /**
     * 用返回的银行卡信息更新列表项, 刷新UI
     */
    private void updateBankInfo(Intent information) {
        if (null == information) {
            return;
        }

        ReviceMoneyUserBean data = (ReviceMoneyUserBean) information.getSerializableExtra("data");
        // A missing pos gives -1, which skips the update.
        int position = information.getIntExtra("pos", -1);
        if (position >= 0 && data != null) {
            // Edits the row object in receiverList in place and redraws, without a new request.
            ReviceMoneyUserBean item = receiverList.get(position);
            item.setBankId(data.getBankId());
            item.setBankName(data.getBankName());
            item.setBankAccountNo(data.getBankAccountNo());
            item.setBankAccountName(data.getBankAccountName());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 清除列表项的银行卡信息, 刷新UI
     */
    private void clearBankInfo(Intent information) {
        if (null == information) {
            return;
        }

        // Uses the same -1 default as updateBankInfo when pos is missing.
        int position = information.getIntExtra("pos", -1);
        if (position >= 0) {
            ReviceMoneyUserBean item = receiverList.get(position);
            // Only the bank id is reset; at 0 the bound check in openBankCardPage fails, so the
            // next tap on this row opens AddCreditCardActivity.
            item.setBankId(0l);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK (-1 in Android) reloads the whole list, as after EditReciverActivity saves a
        // payee; any other code reaches the row-patching branches below.
        if (RESULT_OK == resultCode) {
            refreshData();
        } else {
            // -100: bank card deleted, 100: bank card saved
            if (GOT_TO_OTHER_ACTIVIRY == requestCode && resultCode == -100) {
                clearBankInfo(data);
            } else if (GOT_TO_OTHER_ACTIVIRY == requestCode && resultCode == 100) {
                updateBankInfo(data);
            }
        }
    }

    /**
     * Holds the expand panel's three action views and the panel root, which is hidden as a whole
     * when permissions are missing.
     */
    class itemExpandViewHolder {
        private TextView manageCarView;
        private TextView bankCardView, deleteView;
        private View itemView;

        public itemExpandViewHolder(View view) {
            manageCarView = (TextView) view.findViewById(R.id.tvManangeCar);
            bankCardView = (TextView) view.findViewById(R.id.tvBankCard);
            deleteView = (TextView) view.findViewById(R.id.tv_delete);
            this.itemView = view;
        }
    }

    /**
     * Caches the collapsed row's company, shipper name and mobile text views.
     */
    class ItemViewHolder {
        private TextView titleView;
        private TextView diverView;
        private TextView phoneView;

        public ItemViewHolder(View view) {
            titleView = (TextView) view.findViewById(R.id.title);
            diverView = (TextView) view.findViewById(R.id.diver);
            phoneView = (TextView) view.findViewById(R.id.phone);
        }
    }
}
