/*
 * Runs the shipper's wallet screen. Each resume rebuilds a grid of function tiles from permission
 * checks and asks the pay service for the balance, which updateUI writes into the balance texts
 * when the reply arrives. The reply is kept in balanceEntity, and later clicks on the transfer,
 * total-balance and recharge tiles pass it on as the "data" extra. If transfer is tapped while it
 * is still null, a dialog offers to request it again. Whether the enterprise is a transportation
 * type decides which project id is sent, which balance label is shown and which tiles appear.
 */
package com.belvaro.shipper.ui.mywallet;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.cache.RunTimeCache;
import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.ResponseOkListener;
import com.belvaro.common.service.CommonBaseApplication;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.ActivityUtils;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.ui.TemplateTitleUtil;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.average.AverageLayout;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.widget.ProjectSwitcher;
import com.belvaro.paylib.entity.PayBankListResp;
import com.belvaro.paylib.entity.PaymentChannel;
import com.belvaro.paylib.entity.response.mybank.ChannelAccountEntity;
import com.belvaro.paylib.service.api.IRechargeService;
import com.belvaro.paylib.ui.security.PayPwdActivity;
import com.belvaro.shipper.R;
import com.belvaro.shipper.constant.FunctionModel;
import com.belvaro.shipper.constant.ShipperType;
import com.belvaro.shipper.entity.ProjectBalanceEntity;
import com.belvaro.shipper.presenter.MyWalletPresenter;
import com.belvaro.shipper.service.FkhApplication;
import com.belvaro.shipper.service.api.IPayInfoService;
import com.belvaro.shipper.ui.mywallet.card.MyCreditCardActivity;
import com.belvaro.shipper.ui.mywallet.projectblance.ProjectBlanceActivity;
import com.belvaro.shipper.ui.mywallet.recharge.EtailersRechargeShipperActivity;
import com.belvaro.shipper.ui.mywallet.withdraw.ShipperDoWithDrawActivity;
import com.belvaro.shipper.utils.FunctionUtils;
import com.belvaro.shipper.utils.RetrofitHelperUtils;
import com.belvaro.shipper.utils.UserUtils;
import com.belvaro.shipper.utils.Utils;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import java.util.ArrayList;
import java.util.List;

public class MyWalletActivity extends CommonAbstractBaseActivity {

    /**
     * Tiles per row in the function grid; setAdapter pads the last row with blank cells up to a
     * multiple of this.
     */
    public static final int COLUMN_COUNT = 3;
    @ViewResource("tv_project_balance")
    public TextView projectBalanceText;
    @ViewResource("tv_company_name")
    public TextView companyNameText;
    @ViewResource("tv_amount")
    public TextView amountText;//账户余额
    @ViewResource("ll_account_money")
    public View accountMoneyLayout;//账户余额
    @ViewResource("projectSwitcher")
    public ProjectSwitcher projectSwitcher;
    @ViewResource("function_area")
    public AverageLayout functionArea;
    @ViewResource("transferProjectBlance")
    public View transferProjectBalanceView;
    @ViewResource("showProjectBalanceLin")
    public View showProjectBalanceLayout;
    @ViewResource("view1")
    public View availableBalanceDivider;
    @ViewResource("view2")
    public View totalBalanceDivider;
    @ViewResource("projectBalanceLay")
    public View projectBalanceLayout;
    @ViewResource("mainpay_channel_name")
    public TextView mainPayChannelNameText;
    @ViewResource("paymentChannel")
    public TextView paymentChannelText;
    /**
     * Created in onCreate with this activity; the withdraw tile and both retry dialogs call its
     * doWithdraw with the user id and main account id.
     */
    public MyWalletPresenter presenter ;
    public FkhApplication fkhApplication;
    /**
     * Latest balance reply, assigned only in updateUI; null until the first reply arrives or when
     * a reply carries no data.
     */
    public ProjectBalanceEntity balanceEntity;
    public long projectId;
    /**
     * Reused on every resume: buildFunctionItems clears it and refills it, and its order is the
     * order of tiles in the grid.
     */
    public List<FinalItem> functionItems = new ArrayList<>();
    @ViewResource("projectMoney")
    public View projectMoneyLayout;//项目余额
    @ViewResource("moneyLableTv")
    public TextView moneyLabelText;
    /**
     * Both services are created when the activity object is constructed, so they exist before
     * onCreate runs.
     */
    public IPayInfoService payInfoService = HttpClient.createService(IPayInfoService.class);
    public IRechargeService rechargeService = HttpClient.createService(IRechargeService.class);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        fkhApplication = (FkhApplication) getApplication();
        presenter = new MyWalletPresenter(this);
        // Fills the @ViewResource fields; it must run before any of them is used, including
        // projectSwitcher on the next line.
        ViewInjector.inject(this);
        projectSwitcher.setActivity(this);

        TemplateTitleUtil.registerBackEnvent(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        projectSwitcher.onResume();
        // The request is asynchronous, so updateView first draws tiles and visibility with the
        // previous balanceEntity; updateUI later overwrites the balance texts.
        requestProjectBalance();
        updateView();
    }

    /**
     * Clears the grid and adds one view per adapter position, made by getView with no convert view
     * or parent.
     */
    public void setAdapter(AverageLayout averageLayout, CommonAdapter<FinalItem> adapter) {
        averageLayout.removeAllViews();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View item = adapter.getView(i, null, null);
            averageLayout.addView(item);
        }
        // 补齐最后一行的空白格
        int itemCount = count % COLUMN_COUNT == 0 ? 0 : COLUMN_COUNT - count % COLUMN_COUNT;
        // Example: 7 tiles give 7 % 3 = 1, so 3 - 1 = 2 white blank cells complete the last row; 6
        // tiles give 0.
        for (int i = 0; i < itemCount; i++) {
            LinearLayout linearLayout = new LinearLayout(getActivity());
            linearLayout.setBackgroundColor(getResources().getColor(R.color.color_ffffff_white));
            averageLayout.addView(linearLayout);
        }
    }
    //查询余额

    @OnClickEvent("showBalance")
    public void showBalance(View target) {
        // Opens the paged per-project balance list (ProjectBalanceActivity).
        Intent intent = new Intent(this, ProjectBalanceActivity.class);
        startActivity(intent);
    }


    /**
     * 显示项目余额
     */
    @OnClickEvent("showProjectBalanceLin")
    public void showProjectBalanceLin(View target) {
        // Shows all project balances only with this permission; balanceEntity is passed even when
        // it is still null.
        if(FunctionUtils.isLookAllProjectBalanceShow(app)){
            Intent intent = new Intent();
            intent.putExtra("data", balanceEntity);
            intent.setClass(this, ProjectBlanceActivity.class);
            startActivity(intent);
        }else{
            ToastUtil.showMessage("无操作权限");
        }
    }

    /**
     * On a null balance it only shows a retry prompt whose confirm calls presenter.doWithdraw
     * again; otherwise it opens the withdraw screen.
     */
    public void startDoWithDrawActivity(ProjectBalanceEntity result, PayBankListResp payBankListResp) {
        if (result == null) {
            DialogUtils.showShipperCustomDialog(this, "获取余额失败，是否重试?", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    presenter.doWithdraw(mThisActivity,app.getUserId_2(),app.getMainAccountId());
                }
            });
            return;
        }
        Intent intent = new Intent(this, ShipperDoWithDrawActivity.class);
        // The bank list is not put in the intent; it is stored in RunTimeCache under the key
        // "PayBankListResp".
        RunTimeCache.instance.put("PayBankListResp", payBankListResp);
        intent.putExtra("data", result);
        // The generic withdraw amount is fixed at 0.0, while the "mybankV3WithdrawAmount" extra
        // carries the user balance.
        intent.putExtra("withdrawAmount", 0.0);
        intent.putExtra("mybankV3WithdrawAmount", result.getFkhUserBalance());
        startActivity(intent);
    }

    @OnClickEvent("transferProjectBlance")
    public void transferProjectBlance(View target) {
        // Returns early when RepeatClickUtils.check reports a repeated tap, so a quick double tap
        // does not open two screens.
        if (RepeatClickUtils.check()) return;
        Intent intent = new Intent(MyWalletActivity.this, MainPartListActivity.class);
        intent.putExtra("data", balanceEntity);
        ActivityUtils.startActivity(this, intent);
    }

    /**
     * Handles each balance reply: stores the entity and copies its balance-password flag into app.
     * It sets the company name, hidden when empty, and the account amount. It picks
     * projectBalanceText by enterprise type, and entity may be null here.
     */
    public void updateUI(ProjectBalanceEntity entity) {
        this.balanceEntity = entity;
        if (app != null ) {
            if ( balanceEntity!=null ) {
                app.setHasBalancePwd(balanceEntity.isHasBalancePwd());
            }
        }
        if (entity != null) {
            companyNameText.setText(balanceEntity.getCompanyName());
            ViewUtil.setVisibility(companyNameText, !TextUtils.isEmpty(balanceEntity.getCompanyName()));
            amountText.setText(Utils.DF_41_22.format(balanceEntity.getFkhUserBalance()));
        }
        // Transportation example: with a stored project and a null entity the text is the
        // formatted 0; with no stored project it is "当前未选择项目" whatever the entity holds. Other
        // types show the user balance, or the formatted 0 when entity is null.
        if (ShipperType.isTransportation(fkhApplication.getEnterpriseType())) {
            String money = Utils.DF_41_22.format(0);
            if (ProjectStore.isStoredProject(this)) {
                money = entity == null ? money : Utils.DF_41_22.format(entity.getProjectBalance());
            } else {
                money = "当前未选择项目";
            }
            projectBalanceText.setText(money);
        } else {//其它类型企业
            if (entity != null) {
                projectBalanceText.setText(Utils.DF_41_22.format(entity.getFkhUserBalance()));
            } else {
                projectBalanceText.setText(Utils.DF_41_22.format((0)));
            }
        }
        // Reads balanceEntity, so it must come after the assignment at the top of this method.
        updatePaymentChannel();
    }

    /**
     * 构造需要显示的列表数据
     */
    private void buildFunctionItems(List<FinalItem> functionItems) {
        // Appends tiles in a fixed order, each gated by a permission check, and some also by the
        // transportation type.
        functionItems.clear();
        // "项目余额转入"仅对车货管理用户生效
        if (ShipperType.isTransportation(fkhApplication.getEnterpriseType())&&FunctionUtils.isAccountAvailableBalanceShow(app)) {
            functionItems.add(new FinalItem("项目余额转入", R.drawable.icon_convert_in_project, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startTransferProjectBalance(MyWalletActivity.this);
                }
            }));
        }
        //"项目流水"仅对车货管理用户生效
        if(ShipperType.isTransportation(fkhApplication.getEnterpriseType())){
            if(FunctionUtils.isProjectTradeLogShow(app)){
                functionItems.add(new FinalItem("项目流水", R.drawable.xiangmu_liushui, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(contextForProjectTradeLog(MyWalletActivity.this), TradeHistoryActivity.class)
                                .putExtra("main_project_flag", false));
                    }
                }));
            }
        }
        //"项目余额回查"仅对车货管理用户生效
        if(ShipperType.isTransportation(fkhApplication.getEnterpriseType())){
            if(FunctionUtils.isBlanceScanShow(app)){
                functionItems.add(new FinalItem("项目余额回查", R.drawable.project_img, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(contextForBalanceHistory(MyWalletActivity.this), BalanceHistoryActivity.class));
                    }
                }));
            }
        }
        //账户流水
        if(FunctionUtils.isAccountTradeLogShow(app)){
            // Besides adding the tile, the account-trade-log permission decides whether the
            // account balance block is shown at all.
            ViewUtil.setVisibility(accountMoneyLayout,View.VISIBLE);
            functionItems.add(new FinalItem("账户流水", R.drawable.zhanghuliushui, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    startActivity(new Intent(contextForAccountTradeLog(MyWalletActivity.this), TradeHistoryActivity.class)
                            .putExtra("main_project_flag", true));
                }
            }));
        }else{
            ViewUtil.setVisibility(accountMoneyLayout,View.GONE);
        }

        //"账户余额回查"
        if(FunctionUtils.isBlanceScanShow(app)){
            functionItems.add(new FinalItem("账户余额回查", R.drawable.yuehuicha, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(contextForAccountBalanceHistory(MyWalletActivity.this), AccountBalanceHistoryActivity.class));
                }
            }));
        }
        //"支付密码"
        if(FunctionUtils.isPayPassShow(app)){
            functionItems.add(new FinalItem("支付密码", R.drawable.zhifumima, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(contextForPayPassword(MyWalletActivity.this), PayPwdActivity.class)
                            .putExtra("isShipper", true));
                }
            }));
        }
        //提现银行卡
        if(FunctionUtils.isWithdrawCardShow(app)) {
            functionItems.add(new FinalItem("提现银行卡", R.drawable.icon_withdraw_card, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("TITLE_TEXT" , "提现银行卡");
                    com.belvaro.common.utils.actUtils.ActivityUtils.gotoModel(contextForWithdrawCard(MyWalletActivity.this), MyCreditCardActivity.class , bundle);
                }
            }));
        }
        //提现
        if (FunctionUtils.isProjectWithdrawShow(app)) {
            functionItems.add(new FinalItem("提现", R.drawable.tixianyinghang, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Withdraw only starts the presenter; the balance and bank list come back
                    // through startDoWithDrawActivity or retryWithdraw.
                    presenter.doWithdraw(mThisActivity,app.getUserId_2(),app.getMainAccountId());
                }
            }));
        }
        // "账户充值"需要功能权限、不在关闭充值列表，并对车货管理用户生效
        if(ShipperType.isTransportation(fkhApplication.getEnterpriseType())&&!UserUtils.isNeedCloseRecharge()&&FunctionUtils.hasFunction(app.getFunctionInt(), FunctionModel.ACOUNT_RECHARGE)){
            functionItems.add(new FinalItem("账户充值", R.drawable.icon_wallet_recharge, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Asks for the user's recharge channel accounts first, and the recharge screen
                    // opens only from the reply.
                    RetrofitHelperUtils.sendRequest(false, activityForRecharge(MyWalletActivity.this),rechargeService.userChannelAccounts(applicationForRecharge(MyWalletActivity.this).getUserId_2()),
                            new ResponseOkListener<EntityListResp<ChannelAccountEntity>>() {
                                @Override
                                public void onResponse(EntityListResp<ChannelAccountEntity> entityResp) {
                                    ArrayList<ChannelAccountEntity> channelAccountEntities = new ArrayList<ChannelAccountEntity>();
                                    // Copied into an ArrayList so the whole list can go into the
                                    // intent as one extra.
                                    channelAccountEntities.addAll(entityResp.getData());
                                    if(!channelAccountEntities.isEmpty()){
                                        Intent intent = new Intent(activityForRechargeIntent(MyWalletActivity.this), EtailersRechargeShipperActivity.class);
                                        intent.putExtra("channelAccounts",channelAccountEntities);
                                        // balanceEntity is read when the reply arrives, so it may
                                        // be newer than when the tile was tapped, or still null.
                                        intent.putExtra("data", balanceEntity);
                                        startActivity(intent);
                                    }else{
                                        // An empty account list means no recharge screen, only
                                        // this toast.
                                        ToastUtil.showMessage("服务器未配置充值账户");
                                    }
                                }
                            });
                }
            }));
        }
        //项目司机交易流水
        if(FunctionUtils.isProjectTradeLogShow(app)&&ShipperType.isTransportation(fkhApplication.getEnterpriseType())){
            functionItems.add(new FinalItem("项目司机交易流水", R.drawable.icon_wallet_project_driver, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(contextForDriverTradeLog(MyWalletActivity.this), TradeHistoryDriverActivity.class));
                }
            }));
        }
    }

    private  void requestProjectBalance()
    {
        // The loading dialog is shown before either request is sent.
        showLoadingDialog();
        if (ShipperType.isTransportation(fkhApplication.getEnterpriseType())) {
            //请求项目余量和可提现余额
            HttpClient.sendRequest(this,payInfoService.getProjectBalanceWithChannel(app.getUserId_2(),ProjectStore.getProjectId(this)),new BaseHttpObserver<EntityResp<ProjectBalanceEntity>>(){

                @Override
                public void handleResultOkResp(EntityResp<ProjectBalanceEntity> entityResp) {
                    super.handleResultOkResp(entityResp);
                    updateUI(entityResp.getData());
                }
            });
        } else {
            //请求可提现余额
            HttpClient.sendRequest(this,payInfoService.getProjectBalanceWithChannel(app.getUserId_2(), 0L),new BaseHttpObserver<EntityResp<ProjectBalanceEntity>>(){
                @Override
                public void handleResultOkResp(EntityResp<ProjectBalanceEntity> entityResp) {
                    super.handleResultOkResp(entityResp);
                    updateUI(entityResp.getData());
                }
            });
        }
    }
    private void  applyBalanceVisibility() {
        // Transportation shows the project balance block labelled as project balance; others hide
        // it and label the amount as account balance.
        if (ShipperType.isTransportation(fkhApplication.getEnterpriseType())) {
            projectMoneyLayout.setVisibility(View.VISIBLE);
            moneyLabelText.setText("项目余额(元)");
        } else {
            moneyLabelText.setText("账户余额(元)");
            projectMoneyLayout.setVisibility(View.GONE);
        }
        // 转入可用余额
        if(FunctionUtils.isAccountAvailableBalanceShow(app)){
            transferProjectBalanceView.setVisibility(View.VISIBLE);
            availableBalanceDivider.setVisibility(View.VISIBLE);
        }
        //查看总余额
        if(FunctionUtils.isAccountTotalBalanceShow(app)){
            showProjectBalanceLayout.setVisibility(View.VISIBLE);
            totalBalanceDivider.setVisibility(View.VISIBLE);
        }
        //当前项目余额
        if(FunctionUtils.isCurrentProjectBalanceShow(app)){
            projectBalanceLayout.setVisibility(View.VISIBLE);
            totalBalanceDivider.setVisibility(View.VISIBLE);
        }
    }
    private void updateView() {
        // Items are rebuilt before the adapter is made, because the adapter reads this same list.
        buildFunctionItems(functionItems);
        CommonAdapter<FinalItem> adapter =
                new CommonAdapter<FinalItem>(this, functionItems, R.layout.function_item_view) {
                    @Override
                    public void convert(ViewHolder helper, FinalItem item) {
                        helper.setImageResource(R.id.iv_function_icon, item.iconResource);
                        helper.setText(R.id.tv_function_title, item.title);
                        TextView titleTextView = helper.getView(R.id.tv_function_title);
                        // Titles are forced to black whatever the item layout sets.
                        titleTextView.setTextColor(getResources().getColor(R.color.black));
                        // The listener goes on the whole tile view, so tapping the icon or the
                        // title runs the item's action.
                        helper.getConvertView().setOnClickListener(item.clickListener);
                    }
                };
        fillFunctionLayout(functionArea, adapter);

        // Runs last, after the grid is filled, and uses the same permission checks as the tiles.
        applyBalanceVisibility();
    }

    private void openTransferProjectBalance() {
        // With no balance yet, it offers a retry instead of opening the transfer screen with null
        // data.
        if (balanceEntity == null) {
            altDialog();
        } else {
            Intent intent = new Intent();
            intent.putExtra("data", balanceEntity);
            intent.setClass(this, TransferProjectBalanceActivity.class);
            startActivity(intent);
        }
    }

    private void altDialog() {
        DialogUtils.showShipperCustomDialog(this, "获取余额失败，是否重试?", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Retry only requests the balance again; it does not reopen the transfer screen,
                // so the user has to tap the tile again.
                reloadProjectBalance(MyWalletActivity.this);
            }
        });
    }

    /**
     * Public prompt with the same text as in startDoWithDrawActivity; confirming reruns
     * presenter.doWithdraw.
     */
    public void retryWithdraw(){
        DialogUtils.showShipperCustomDialog(this, "获取余额失败，是否重试?", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.doWithdraw(mThisActivity,app.getUserId_2(),app.getMainAccountId());
            }


        });
    }

    /**
     * One grid tile: its title, icon drawable id and the click action set on the whole tile view.
     */
    class FinalItem {
        public String title;
        public int iconResource;
        public View.OnClickListener clickListener;

        public FinalItem(String title, int iconResource, View.OnClickListener clickListener) {
            this.title = title;
            this.iconResource = iconResource;
            this.clickListener = clickListener;
        }
    }

    /**
     * 更新渠道信息显示
     */
    public void updatePaymentChannel() {
        // The channel line is shown only when the entity, its payment channel and a non-empty
        // description all exist; otherwise it is gone.
        PaymentChannel paymentChannel = balanceEntity == null ? null : balanceEntity.getPaymentChannel();
        if(paymentChannel!=null && !TextUtils.isEmpty(paymentChannel.getDesc())){
            paymentChannelText.setVisibility(View.VISIBLE);
            paymentChannelText.setText(paymentChannel.getDesc());
        }else{
            paymentChannelText.setVisibility(View.GONE);
        }
    }

    private void fillFunctionLayout(AverageLayout averageLayout, CommonAdapter<FinalItem> adapter) {
        // An empty list hides the grid without clearing it, so the old tiles stay in it until a
        // later non-empty rebuild.
        if (adapter.getCount() > 0) {
            averageLayout.setVisibility(View.VISIBLE);
            setAdapter(averageLayout, adapter);
        } else {
            averageLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The static helpers below only forward to the given activity: these two call its instance
     * methods, and the contextFor ones return its context field as the start point for tile
     * intents.
     */
    private static void reloadProjectBalance(MyWalletActivity activity) {
        activity.requestProjectBalance();
    }

    private static void startTransferProjectBalance(MyWalletActivity activity) {
        activity.openTransferProjectBalance();
    }

    private static Context contextForDriverTradeLog(MyWalletActivity activity) {
        return activity.context;
    }

    private static Context contextForBalanceHistory(MyWalletActivity activity) {
        return activity.context;
    }

    private static Context contextForAccountTradeLog(MyWalletActivity activity) {
        return activity.context;
    }

    private static Context contextForAccountBalanceHistory(MyWalletActivity activity) {
        return activity.context;
    }

    private static Context contextForPayPassword(MyWalletActivity activity) {
        return activity.context;
    }

    private static Context contextForWithdrawCard(MyWalletActivity activity) {
        return activity.context;
    }

    private static Context contextForProjectTradeLog(MyWalletActivity activity) {
        return activity.context;
    }

    /**
     * Recharge uses getActivity() both for sending the request and for building the intent, and
     * app for the user id.
     */
    private static CommonAbstractBaseActivity activityForRecharge(MyWalletActivity activity) {
        return activity.getActivity();
    }

    private static CommonBaseApplication applicationForRecharge(MyWalletActivity activity) {
        return activity.app;
    }

    private static CommonAbstractBaseActivity activityForRechargeIntent(MyWalletActivity activity) {
        return activity.getActivity();
    }
}
