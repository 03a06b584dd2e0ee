/*
 * Shows one pending review item as two lists of labelled rows and lets the reviewer approve or
 * reject it. getIntentParamter fills templateUI, rvDetail and status from the intent, and onCreate
 * binds the views and attaches an ItemAdapter to each RecyclerView over firstItems and
 * secondItems. It then calls setupTemplate, which appends rows to those shared lists according to
 * templateUI. Approval first checks that a balance password exists, collects it (plus an SMS code
 * for withdrawals) and calls rvPass. Rejection collects a short reason and calls rvNoPass. Both
 * then open PayReviewResultActivity with rvDetail, which every path dereferences.
 */
package com.belvaro.shipper.ui.finance.check;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.ResourceUtil;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.actUtils.ActivityUtils;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.dialog.InputDialog;
import com.belvaro.common.views.divider.RecycleViewDivider;
import com.belvaro.common.views.titleview.ToolBar;
import com.belvaro.paylib.entity.response.SysSMSCodeResp;
import com.belvaro.paylib.service.api.IGetSMSCodeService;
import com.belvaro.paylib.ui.record.ItemAdapter;
import com.belvaro.paylib.ui.utils.PayUtils;
import com.belvaro.paylib.view.PayPassDialog;
import com.belvaro.shipper.R;
import com.belvaro.shipper.resp.GetRvDetailResp;
import com.belvaro.shipper.service.api.IReviewService;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayFlowDetailActivity extends CommonAbstractBaseActivity {
    @ViewResource("toolBar")
    public ToolBar toolBar;
    /**
     *  上面的列表
     */
    @ViewResource("mFirstRecyclerView")
    public RecyclerView mFirstRecyclerView;
    /**
     *  下面列表的标题
     */
    @ViewResource("tv_second_info")
    public TextView tvSecondInfo;

    @ViewResource("mSecondRecyclerView")
    public RecyclerView mSecondRecyclerView;

    @ViewResource("ll_view_pay_history")
    public View llViewPayHistory;

    @ViewResource("bottom_view")
    public View bottomView;

    /**
     * Rows of the upper list; the adapter set in onCreate holds this same list instance, so rows
     * appended later by setupTemplate appear after notifyDataSetChanged. secondItems works the
     * same way for the lower list.
     */
    public List<HashMap<String, Object>> firstItems = new ArrayList<HashMap<String, Object>>();
    public List<HashMap<String, Object>> secondItems = new ArrayList<HashMap<String,Object>>();

    /**
     * Template codes compared against templateUI in setupTemplate and the click handlers; any
     * other value, including the default 0 when the extra is missing, takes the default branch,
     * which hides the lower list's title.
     */
    public static final int TEMPLATE_PAY = 1;         // 0x1
    public static final int TEMPLATE_WITHDRAW = 2;    // 0x2
    public static final int TEMPLATE_CONVERT = 3;     // 0x3
    public static final int TEMPLATE_ASSIGN = 4;      // 0x4
    public static final int TEMPLATE_PAY_CARGO =5;    // 0x5
    public static final int TEMPLATE_PRE_PAY = 6;     // 0x6

    /**
     * Read once from the "templateUI" extra; decides which rows are built and whether approval
     * needs an SMS code.
     */
    public int templateUI;
    /**
     * Read from the "status" extra; the value 1 hides bottom_view in onCreate, any other value
     * leaves it as laid out.
     */
    public int status;

    /**
     * Deserialized from the "rvDetailResp" extra; supplies every displayed value and the id sent
     * with rvPass and rvNoPass.
     */
    public GetRvDetailResp.RvDetail rvDetail;


    public IReviewService reviewService;
    /**
     * The review service is created at construction, so it already exists when the click handlers
     * run.
     */
    public PayFlowDetailActivity()
    {
        reviewService = HttpClient.createService(IReviewService.class);
    }
    @OnClickEvent("btn_pass")
    public void btn_pass(View view){
        // A click that RepeatClickUtils reports as repeated is dropped, so one tap cannot start
        // two approval dialogs.
        if(RepeatClickUtils.check()){
            return;
        }
        // Without a balance password nothing can be verified, so the user is offered the
        // password-setting jump and no dialog opens.
        if(!app.getHasBalancePwd()){
            PayUtils.displayJumpSettingPasswordDialog(this);
            return;
        }
        // Withdrawals use a two-step dialog: password first, then an SMS code. Every other
        // template sends rvPass with the password alone.
        if(templateUI == PayFlowDetailActivity.TEMPLATE_WITHDRAW)
        {
            PayPassDialog.Builder builder = PayPassDialog.getReviceNtMsg(this, rvDetail.getApplyAmount());
            PayUtils.reqCheckPayPassAndSendSms(this, app.getUserId_2(), builder, new PayUtils.CheckDialogListener.CheckPassListener() {
                @Override
                public void onNotSetPass(PayPassDialog dialog) {
                }

                @Override
                public void onFail(PayPassDialog dialog, String errString) {
                    ToastUtil.showMessage(errString);
                }

                @Override
                public void onBalancePwd(PayPassDialog dialog, String balancePwd) {
                    // The password is stored on the dialog so the later code step and any resend
                    // can read it back without asking again.
                    dialog.keepData("balancePwd", balancePwd);
                    requestIdentifyCode(dialog, balancePwd);
                }
            }, new PayUtils.CheckDialogListener.CheckIdentifyListener() {

                @Override
                public void onIdentifyCode(final PayPassDialog dialog, String identifyCode) {
                    // Withdrawal approval sends both the stored password and the entered SMS code
                    // in one rvPass call.
                    Map<String,String> params = new HashMap<>();
                    params.put("balancePwd", dialog.getData("balancePwd"));
                    params.put("smsCode", identifyCode);
                    HttpClient.sendRequest(PayFlowDetailActivity.this, reviewService.rvPass(
                            app.getUserId_2(),rvDetail.getId(),params
                            ),  new BaseHttpObserver<BaseResp>(){
                        @Override
                        public void handleResultOkResp(BaseResp resp) {
                            super.handleResultOkResp(resp);
                            dismissLoadingDialog();
                            dialog.dismiss();
                            if(templateUI == PayFlowDetailActivity.TEMPLATE_WITHDRAW){
                                PayReviewResultActivity.start(mThisActivity,true,rvDetail,null,true);
                            }else{
                                PayReviewResultActivity.start(mThisActivity,true,rvDetail,null);
                            }
                        }

                        // Automatic error toasts are turned off for this request, so errors are
                        // routed here: a message about the verification code keeps the dialog open
                        // with the error shown for another try, and any other error closes the
                        // dialog and shows a toast.
                        @Override
                        public void onError(String errMsg) {
                            super.onError(errMsg);
                            if(isIdentifyCodeEror(errMsg)){
                                dialog.setError(errMsg);
                            }else{
                                dialog.dismiss();
                                ToastUtil.showMessage(errMsg);
                            }
                        }

                    }.setAutoErrorToast(false));
                }

                @Override
                public void onReSendIdentifyCode(final PayPassDialog dialog) {
                    // A resend fetches a new code with the password kept at the first step; the
                    // dialog stays open throughout.
                    requestIdentifyCode(dialog, dialog.getData("balancePwd"));
                }
            });
        }else{
            // 支付相关的
            PayPassDialog.Builder builder = PayPassDialog.getPayDialogNtMsg(this, Util.getPayTypeName(rvDetail.getType()), rvDetail.getApplyAmount());
            // Non-withdrawal path: once the password check passes, onBalancePwd sends rvPass
            // straight away with only the password.
            PayUtils.reqCheckPayPass(this, app.getUserId_2(), builder, new PayUtils.CheckDialogListener.CheckPassListener() {

                @Override
                public void onNotSetPass(PayPassDialog dialog) {
                }

                @Override
                public void onFail(PayPassDialog dialog, String errString) {
                    ToastUtil.showMessage(errString);
                }

                @Override
                public void onBalancePwd(final PayPassDialog dialog, String balancePwd) {
                    Map<String,String> params = new HashMap<>();
                    params.put("balancePwd", balancePwd);
                    HttpClient.sendRequest(PayFlowDetailActivity.this, reviewService.rvPass(
                            app.getUserId_2(),rvDetail.getId(),params
                            ),  new BaseHttpObserver<BaseResp>(){
                        @Override
                        public void handleResultOkResp(BaseResp resp) {
                            super.handleResultOkResp(resp);
                            dismissLoadingDialog();
                            if(templateUI == PayFlowDetailActivity.TEMPLATE_WITHDRAW){
                                PayReviewResultActivity.start(mThisActivity,true,rvDetail,null,true);
                            }else{
                                PayReviewResultActivity.start(mThisActivity,true,rvDetail,null);
                            }
                        }

                        // For the prepayment template, a response with rescode 10040 shows its
                        // server message in a hint dialog; every other non-OK response, and every
                        // response for other templates, gets the base observer's handling.
                        @Override
                        public void handleResultOtherResp(BaseResp resp) {
                            if(templateUI == TEMPLATE_PRE_PAY){
                                if(resp.getRescode()==10040){
                                    DialogUtils.showDefaultHintCustomDialog(PayFlowDetailActivity.this.context,resp.getMessage());
                                }else{
                                    super.handleResultOtherResp(resp);
                                }
                            }else{
                                super.handleResultOtherResp(resp);
                            }

                        }
                    });
                }

            });
        }
    }

    /**
     * Rejection needs no password; after the repeat-click guard it goes straight to the reason
     * dialog.
     */
    @OnClickEvent("btn_no_pass")
    public void btn_no_pass(View view){
        if(RepeatClickUtils.check()){
            return;
        }
        altDialog();
    }
    /**
     * Opens an input dialog whose submit handler checks the reason and, only if it passes,
     * dismisses the dialog and sends rvNoPass with that reason.
     */
    private void altDialog() {
        DialogUtils.showInputDialog(getActivity(), true, "复核不通过", "请输入不通过理由(5个字以内)", new InputDialog.OnSubMitBtnClickListener() {
            @Override
            public void onSubMitBtnClick(final String reason, InputDialog inputDialog) {
                // The check uses the trimmed length but sends the untrimmed text. "  abc  " trims
                // to 3 and passes; "abcdef" is 6, so a toast is shown and the dialog stays open. A
                // reason of only spaces is not empty to TextUtils and trims to 0, so it passes.
                if(!TextUtils.isEmpty(reason)&&reason.trim().length()<=5){
                    inputDialog.dismiss();
                    Map<String,String> params = new HashMap<>();
                    params.put("reason", reason);
                    HttpClient.sendRequest(PayFlowDetailActivity.this, reviewService.rvNoPass(
                            app.getUserId_2(),rvDetail.getId(),params
                            ),  new BaseHttpObserver<BaseResp>(){
                        // On success the loading dialog is dismissed here and the result screen
                        // opens with false and the reason, so that screen can show why the item
                        // was rejected.
                        @Override
                        public void handleResultOkResp(BaseResp resp) {
                            dismissLoadingDialog();
                            if(templateUI == PayFlowDetailActivity.TEMPLATE_WITHDRAW){
                                PayReviewResultActivity.start(mThisActivity,false,rvDetail,reason,true);
                            }else{
                                PayReviewResultActivity.start(mThisActivity,false,rvDetail,reason);
                            }
                        }

                    });
                }else{
                    ToastUtil.showMessage("请输入5个字以内不通过原因");
                }

            }
        });
    }

    /**
     * Opens the payment history with the whole rvDetail under the same "rvDetailResp" key this
     * activity reads.
     */
    @OnClickEvent("ll_view_pay_history")
    public void ll_view_pay_history(View view) {
        if(RepeatClickUtils.check()){
            return;
        }
        Bundle bundle=new Bundle();
        bundle.putSerializable("rvDetailResp",rvDetail);
        ActivityUtils.gotoModel(mThisActivity, PayHistoryActivity.class,bundle);
    }
    @Override
    public void getIntentParamter(Intent intent) {
        // Missing int extras become 0, which matches no template and is not the status that hides
        // the bottom view.
        templateUI = intent.getIntExtra("templateUI", 0x0);
        rvDetail = (GetRvDetailResp.RvDetail) intent.getSerializableExtra("rvDetailResp");
        status = intent.getIntExtra("status", 0x0);
    }

    /**
     * True only for a non-empty message containing the verification-code wording; null or empty
     * messages count as other errors.
     */
    public boolean isIdentifyCodeEror(String errMsg) {
        return !TextUtils.isEmpty(errMsg) && errMsg.contains("验证码");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_flow_detail);
        ViewInjector.inject(this);

        // The activity itself listens for the left toolbar button; the right button opens the
        // waybill list.
        toolBar.setLeftFunClickListener(this);
        toolBar.setRightFunClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                Bundle bundle = new Bundle();
                // Chooses the waybill screen from the ids: a non-zero paymentId wins; otherwise
                // billId and projectId must both be non-zero. For example, paymentId 0, billId 12
                // and projectId 0 falls through to the error toast.
                if( 0l != rvDetail.getPaymentId()){//paymentId 不为0
                    bundle.putLong("paymentId", rvDetail.getPaymentId());
                    ActivityUtils.gotoModel(mThisActivity, PayWaybillListActivity.class, bundle);
                }else if(0l != rvDetail.getBillId() && 0l != rvDetail.getProjectId()){//billId 和 projectId 不为0
                    bundle.putLong("billId", rvDetail.getBillId());
                    bundle.putLong("projectId", rvDetail.getProjectId());
                    ActivityUtils.gotoModel(mThisActivity, PayWaybillListActivityToPrivateNew.class, bundle);
                }else{// 不能看详情
                    ToastUtil.showMessage("参数错误，无法查看运单详情");
                }
            }
        });

        mFirstRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mFirstRecyclerView.setAdapter(new ItemAdapter(mThisActivity, firstItems));
        // Each list gets a 1-pixel divider in line_color between rows.
        mFirstRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL,1,ResourceUtil.getColor(this, R.color.line_color)));
        // Nested scrolling is adjusted for both lists, which sit inside the same screen.
        ViewUtil.setNestedScrollingEnabled(mFirstRecyclerView);

        mSecondRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSecondRecyclerView.setAdapter(new ItemAdapter(mThisActivity, secondItems));
        mSecondRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL,1,ResourceUtil.getColor(this, R.color.line_color)));
        ViewUtil.setNestedScrollingEnabled(mSecondRecyclerView);

        // Runs after both adapters are attached, because setupTemplate ends by notifying those
        // adapters.
        setupTemplate();


        // With status 1 the bottom view is hidden, which leaves the item read-only.
        if(1 == status ){
            bottomView.setVisibility(View.GONE);
        }

    }

    /**
     * Four rows for a balance assignment: the assigned amount, the project balance, the assignable
     * balance and the balance after assignment, each formatted as money.
     */
    private void addDistributionItems(List<HashMap<String,Object>> items)
    {
        items.add(ItemAdapter.buildDataItem("分配金额", formatMoney(rvDetail.getDistributionAmount())));
        items.add(ItemAdapter.buildDataItem("当前余额", formatMoney(rvDetail.getProjectBalance())));
        items.add(ItemAdapter.buildDataItem("可分配余额", formatMoney(rvDetail.getUserBalance())));
        items.add(ItemAdapter.buildDataItem("分配后余额", formatMoney(rvDetail.getLastAmount())));
    }

    /**
     * A balance conversion shows a single row, the amount transferred out, taken from the
     * distribution amount.
     */
    private void addTransferOutItems(List<HashMap<String,Object>> items)
    {
        items.add(ItemAdapter.buildDataItem("转出金额", formatMoney(rvDetail.getDistributionAmount())));
    }
    /**
     * Payment rows: the payee, the payee account, the total freight, the amount already paid, the
     * amount already deducted and the amount of this payment.
     */
    private void addPaymentItems(List<HashMap<String,Object>> items)
    {
        items.add(ItemAdapter.buildDataItem("收款人", rvDetail.getAcceptMix()));
        items.add(ItemAdapter.buildDataItem("收款人账户", rvDetail.getAcceptBankCode()));
        items.add(ItemAdapter.buildDataItem("运费总额", formatMoney(rvDetail.getPayAmount())));
        items.add(ItemAdapter.buildDataItem("已支付金额", formatMoney(rvDetail.getRealPayAmount())));
        items.add(ItemAdapter.buildDataItem("已抵扣金额", formatMoney(rvDetail.getDeduction())));
        items.add(ItemAdapter.buildDataItem("本次支付",formatMoney(rvDetail.getApplyAmount())));
    }

    /**
     * Shared by the cargo payment and prepayment templates: the payee, the account and the remark,
     * shown as raw strings.
     */
    private void addReceiptItems(List<HashMap<String,Object>> items){
        items.add(ItemAdapter.buildDataItem("收款方", rvDetail.getAcceptMix()));
        items.add(ItemAdapter.buildDataItem("收款账号", rvDetail.getAcceptBankCode()));
        items.add(ItemAdapter.buildDataItem("备注信息", rvDetail.getRemark()));
    }
    private void addWithdrawItems(List<HashMap<String,Object>> items)
    {
        items.add(ItemAdapter.buildDataItem("提现金额",formatMoney(rvDetail.getWithdrawAmount())));
        items.add(ItemAdapter.buildDataItem("提现银行卡", rvDetail.getCardInfo()));
        // Only a delay of exactly 0 hours is labelled T+0; any other value, including negative
        // ones, shows T+1.
        if(rvDetail.getDelayHours() ==0){
            items.add(ItemAdapter.buildDataItem("提现类型", "T+0"));
        }else{
            items.add(ItemAdapter.buildDataItem("提现类型", "T+1"));
        }
        items.add(ItemAdapter.buildDataItem("手续费", formatMoney(rvDetail.getTransfee())));
    }

    /**
     * The upper list always starts with the application rows. Conversion and assignment also
     * append the remark to that list. Only the payment template uses right toolbar mode 3 with a
     * waybill-detail button and shows the pay-history link; the other known templates set mode 0.
     */
    private void setupTemplate()
    {
        addApplyItems(firstItems);
        switch (templateUI)
        {
            case TEMPLATE_PAY:
                toolBar.setRightMode(3);
                toolBar.setRightButton("运单详情");
                ViewUtil.setText(tvSecondInfo, "支付信息");
                addPaymentItems(secondItems);
                ViewUtil.setVisibility(llViewPayHistory, View.VISIBLE);
                break;
            case TEMPLATE_CONVERT:
                firstItems.add(ItemAdapter.buildDataItem("备注信息", rvDetail.getRemark()));
                toolBar.setRightMode(0);
                ViewUtil.setText(tvSecondInfo, "余额转出信息");
                addTransferOutItems(secondItems);
                break;
            case TEMPLATE_PAY_CARGO:
                toolBar.setRightMode(0);
                ViewUtil.setText(tvSecondInfo, "支付货款信息");
                addReceiptItems(secondItems);
                break;
            case TEMPLATE_ASSIGN:
                firstItems.add(ItemAdapter.buildDataItem("备注信息", rvDetail.getRemark()));
                toolBar.setRightMode(0);
                ViewUtil.setText(tvSecondInfo, "余额分配信息");
                addDistributionItems(secondItems);
                break;
            case TEMPLATE_WITHDRAW:
                toolBar.setRightMode(0);
                ViewUtil.setText(tvSecondInfo, "提现信息");
                addWithdrawItems(secondItems);
                break;
            case TEMPLATE_PRE_PAY:
                toolBar.setRightMode(0);
                ViewUtil.setText(tvSecondInfo, "支付预付款信息");
                addReceiptItems(secondItems);
                break;
            // An unknown template leaves secondItems empty and hides its title, so the lower
            // section shows nothing.
            default:
                ViewUtil.setVisibility(tvSecondInfo, false);
                break;
        }
        // Both adapters are notified once, after all rows for the template have been appended.
        mFirstRecyclerView.getAdapter().notifyDataSetChanged();
        mSecondRecyclerView.getAdapter().notifyDataSetChanged();
    }
    /**
     * Withdrawals skip the project-name row, so their upper list starts at the amount: 3 rows
     * instead of 4.
     */
    private void addApplyItems(List<HashMap<String,Object>> items)
    {
        if(templateUI==TEMPLATE_WITHDRAW){
        }else{
            items.add(ItemAdapter.buildDataItem("项目名称", rvDetail.getProjectName()));
        }
        items.add(ItemAdapter.buildDataItem("申请金额", formatMoney(rvDetail.getApplyAmount())));
        items.add(ItemAdapter.buildDataItem("申请人",rvDetail.getApplicant()));
        // The application time is passed to Date(long) as milliseconds since the epoch and shown
        // as a full date-time.
        items.add(ItemAdapter.buildDataItem("申请时间",DateTimeUtils.formatDateTime(new Date(rvDetail.getAppliyTime()),"yyyy-MM-dd HH:mm:ss")));
    }

    /**
     * All money rows go through this one helper, so they share one format and unit.
     */
    private String formatMoney(double money)
    {
        return NumberUtils.getMoneyWithUnitStrig(money);
    }

    /**
     * Shows loading on the password dialog, requests an SMS code for the current user, and on
     * success hides the loading and switches the dialog to code entry, labelled with the user's
     * formatted mobile number.
     */
    private void requestIdentifyCode(final PayPassDialog dialog, final String balancePwd) {
        dialog.showLoading();
        HttpClient.sendRequest(mThisActivity, new HttpServicesHolder<IGetSMSCodeService, SysSMSCodeResp>(){
            @Override
            public Observable<SysSMSCodeResp> getHttpObservable(IGetSMSCodeService service) {
                // The request passes the code 3 and null as its last two arguments.
                return service.getSMSCodeService(app.getUserId_2(), (long) 3, null);
            }
        }, new BaseHttpObserver<SysSMSCodeResp>()
        {
            @Override
            public void handleResultOkResp(SysSMSCodeResp sysSMSCodeResp) {
                super.handleResultOkResp(sysSMSCodeResp);
                dialog.hideLoading();
                dialog.showIdentifyDialog(PayUtils.formatetPayIdentifyTelText(sysSMSCodeResp.getUserMobileNo()));
            }
        });
    }

}
