/*
 * Shows one waybill's details to a shipper. onCreate reads the waybill id, car id, project type
 * and an optional bill from the launching Intent, then getData fetches a ShipperWaybillDetailResp
 * and updateView fills the basic, cargo and car sections and picks the certificate area by
 * projectType. The click handlers work from the shipperWaybillDetailResp and waybillTms fields
 * that updateView stores, and most return early while no response has arrived. Child screens
 * report back through onActivityResult: request code 11 triggers a reload, and result codes 2, 3
 * and 5 store newBill, which finishWithBillResult returns to the caller as UPDATE_BILL together
 * with oldBill when the screen closes.
 */
package com.belvaro.shipper.ui.waybill;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnotia.engine.utils.util.TimeUtils;
import com.belvaro.common.constant.AppCfgConstant;
import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.constant.UserType;
import com.belvaro.common.entity.waybill.WaybillCar;
import com.belvaro.common.image.ImageDownLoader;
import com.belvaro.common.interfaces.IResultListener;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.service.CommonBaseApplication;
import com.belvaro.common.ui.AutoRotateDynamicUrlWebActivity;
import com.belvaro.common.ui.CallActivity;
import com.belvaro.common.ui.ShipperViewItineraryActivity;
import com.belvaro.common.ui.baseactivity.BaseTitleActivity;
import com.belvaro.common.utils.CollectionUtil;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.UIHelper;
import com.belvaro.common.utils.actUtils.ActivityUtils;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.shipper.R;
import com.belvaro.shipper.constant.FunctionModel;
import com.belvaro.shipper.constant.RunningStatus;
import com.belvaro.shipper.entity.AgreeBill;
import com.belvaro.shipper.entity.Bill;
import com.belvaro.shipper.entity.ShipperWaybillDetailResp;
import com.belvaro.shipper.entity.WaybillTms;
import com.belvaro.shipper.presenter.WaybillDetailActivityPre;
import com.belvaro.shipper.service.api.IWaybillService;
import com.belvaro.shipper.ui.bill.BillUpdateHistoryActivity;
import com.belvaro.shipper.ui.certificates.documents.UploadReciveBillActivity;
import com.belvaro.shipper.ui.certificates.documents.UploadSentBillActivity;
import com.belvaro.shipper.ui.common.CertificateJumpLogic;
import com.belvaro.shipper.ui.job.ShowContractActivity;
import com.belvaro.shipper.ui.job.handler.WaybillProc;
import com.belvaro.shipper.ui.map.cargoflow.FlowMapActivity;
import com.belvaro.shipper.upload.InvoiceType;
import com.belvaro.shipper.upload.UploadWaybillActivity;
import com.belvaro.shipper.utils.FunctionUtils;
import com.belvaro.shipper.widget.itemview.ChoiceTextItemView;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import io.reactivex.Observable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * Fields are public. Only isRatinged is written to the saved state; everything else is rebuilt by
 * onCreate and the next getData response.
 */
public class WaybillDetailActivity extends BaseTitleActivity {
    /**
     * Result code that finishWithBillResult sets only when onActivityResult has stored a newBill,
     * so a caller can tell a bill update from a plain close.
     */
    public static final int    UPDATE_BILL       = 120;
    /**
     * Extra key set to true in both bundles that the show...BillActivity methods send to the
     * receipt screens.
     */
    public static final String IS_FROM_WAYBILLDETAIL="isFromWayBillDetail";
    /**
     * Read from the "isSpecialTSFWaybill" extra in onCreate. For projectType 2,
     * configureChangePlan hides the change-plan item when this flag or the response's own
     * isSpecialTSFWaybill() is true.
     */
    public boolean  specialTSFWaybill = false;

    /** 运单编号 */
    @ViewResource("tv_waybill_no")
    public TextView             waybillNoText;

    /** 运单状态 */
    @ViewResource("tv_waybill_status")
    public TextView             waybillStatusText;
    /** 运单状态的容器 */
    @ViewResource("tv_waybill_status_lay")
    public View                 tv_waybill_status_lay;
    /** 项目名称 */
    @ViewResource("tv_project_name")
    public TextView             projectNameText;
    /** 计划名称 */
    @ViewResource("tv_plan_name")
    public TextView             planNameText;

    /** 运单起点 */
    @ViewResource("tv_start_city")
    public TextView             startCityText;

    /** 运单起点地址 */
    @ViewResource("tv_start_address")
    public TextView             startAddressText;

    /** 运单终点 */
    @ViewResource("tv_end_city")
    public TextView             endCityText;

    /** 运单终点地址 */
    @ViewResource("tv_end_address")
    public TextView             endAddressText;

    /** 车牌号 */
    @ViewResource("tv_car_plate_number")
    public TextView             carPlateNumberText;

    /** 司机姓名 */
    @ViewResource("tv_driver_name")
    public TextView             driverNameText;

    /** 司机电话 */
    @ViewResource("tv_driver_phone")
    public TextView             driverPhoneText;

    /** 拨打电话 */
    @ViewResource("img_call")
    public View                 img_call;
    /** 货源价格及单位 */
    @ViewResource("tv_cargo_price")
    public TextView             cargoPriceText;
    /** 展示运单轨迹的按钮 */
    @ViewResource(value = "showRoute")
    public ChoiceTextItemView   showRouteView;
    /** 货物型式 */
    @ViewResource(value = "tv_cargo_type")
    public TextView             cargoTypeText;
    /** 货物型式的布局 */
    @ViewResource(value = "goodsLine")
    public LinearLayout         goodsLayout;
    /** 运输协议 */
    @ViewResource(value = "showContract")
    public ChoiceTextItemView   showContractView;
    @ViewResource("transportMainLay")
    public View                 transportMainLay;
    /** 备注信息的分隔线 */
    @ViewResource("v_comment")
    public View                 commentDivider;
    /** 备注信息的容器 */
    @ViewResource("ll_comment")
    public View             commentLayout;
    /**备注信息*/
    @ViewResource("tv_comment")
    public TextView             commentText;
    /** 接单方 */
    @ViewResource("transportName")
    public TextView             transportNameText;
    /** 计划名称标题lable */
    @ViewResource("tv_plan_name_lable")
    public TextView             tv_plan_name_lable;
    /** 项目名称标题lable */
    @ViewResource("tv_project_name_lable")
    public TextView             tv_project_name_lable;
    /** 发送凭证 */
    @ViewResource("ll_send_bill_proc")
    public View                 ll_send_bill_proc;
    /** 接受凭证 */
    @ViewResource("ll_recv_bill_proc")
    public View                 ll_recv_bill_proc;
    /** 跳转到发送凭证的文字 */
    @ViewResource("tv_send_bill_proc")
    public TextView             sendBillProcText;
    /** 跳转到接受凭证的文字 */
    @ViewResource("tv_recv_bill_proc")
    public TextView             recvBillProcText;
    /** 前方等待人数文字 */
    @ViewResource("tv_rang_num")
    public TextView             rangNumText;
    /** 主运单号 */
    @ViewResource("tv_waybill_main")
    public TextView             parentWaybillNoText;

    /** 前方等待人数的布局 */
    @ViewResource("rang_num_lay")
    public LinearLayout         rang_num_lay;
    /** 线的布局 */
    @ViewResource("line1")
    public View                 line1Divider;
    /**
     * Price row; updateCargoInfo hides it on every refresh, before its null check, so it never
     * shows after data loads.
     */
    @ViewResource(value = "priceLin")
    public View           priceLin;
    /**
     * Made visible by updateCarInfo only when the first car is non-null; its click handler copies
     * the shown driver phone text.
     */
    @ViewResource("copyPhoneNo")
    public View copyPhoneNo;

    /**
     * 変更計畫.
     */
    @ViewResource(value = "changePlan")
    public ChoiceTextItemView changePlan;

    /**
     * Filled from waybillTms.getCargoNum() in updateCargoInfo.
     */
    @ViewResource("tv_cargo_num")
    public TextView cargoNumText;
    @ViewResource("ll_function_area")
    public View  ll_function_area;
    /**
     * The three time rows are toggled by running status in updateBasicInfo: status 1 shows only
     * the send row, 13 hides all three, and the other statuses show the loading and receive rows.
     */
    @ViewResource("ll_waybill_time_upcar")
    public View  upcarTimeLayout;
    @ViewResource("ll_waybill_time_send")
    public View  sendTimeLayout;
    @ViewResource("ll_waybill_time_recive")
    public View  receiveTimeLayout;
    /**
     * Shows the creation time formatted as "yyyy-MM-dd HH:mm".
     */
    @ViewResource("tv_waybill_time")
    public TextView createTimeText;

    /**
     * Loading time, formatted like the creation time; it is also the start point of the
     * elapsed-transport text for status 2.
     */
    @ViewResource("tv_waybill_time_upcar")
    public TextView loadingTimeText;
    /**
     * For status 2 it holds the elapsed-transport text built from now and the loading time, and
     * for other statuses the formatted receive time.
     */
    @ViewResource("tv_waybill_time_recive")
    public TextView  receiveTimeText;

    /**
     * Parent waybill number row, shown only when projectType is 1 and getParentNo() is non-empty.
     */
    @ViewResource("mainWayBillIdLin")
    public LinearLayout mainWayBillIdLayout;
    /**
     * Static entry used by the title-bar back button, so that button and the hardware back key
     * both go through finishWithBillResult.
     */
    public static void finishActivity(WaybillDetailActivity activity) {
        activity.finishWithBillResult();
    }

    /**
     * A result is set here only after onActivityResult has stored a newBill; otherwise the screen
     * finishes without setting a result in this method.
     */
    private void finishWithBillResult() {
        if(newBill!=null){
            Intent intent = new Intent();
            intent.putExtra("newBill", newBill);
            // oldBill comes from the "bill" extra, which neither openActivity overload puts, so it
            // is null unless the launcher added that extra itself.
            intent.putExtra("oldBill",oldBill);
            setResult(UPDATE_BILL,intent);
        }
        finish();
    }

    /**
     * Built in onCreate with this activity; the close-waybill dialog calls closeWayBill on it.
     */
    public WaybillDetailActivityPre presenter;
    public ImageDownLoader imageDownLoader;
    public int projectType;
    public ShipperWaybillDetailResp shipperWaybillDetailResp;
    public WaybillTms              waybillTms;
    /** 回单是否被评价 */
    public boolean                      isRatinged = false;
    /** 主运单id */
    public long waybillId;
    /** 车辆id */
    public long waybillCarId;
    /**
     * Bill handed in by the launcher as the "bill" extra; it is only echoed back beside newBill.
     */
    public Bill oldBill;
    /**
     * Set by onActivityResult from a child's "newBill" extra when the result code is 2, 3 or 5; it
     * is not written to the saved state.
     */
    public Bill newBill;

    /**
     * Finishes with RESULT_OK and echoes back the "position" extra the caller passed, or -1 if
     * none was passed.
     */
    public void closeWayBillSuccess() {
        Intent intent = new Intent();
        intent.putExtra("position",this.getIntent().getIntExtra("position",-1));
        this.setResult(RESULT_OK, intent);
        this.finish();
    }

    /**
     * Shorthand that launches with specialTSFWaybill set to false.
     */
    public static void openActivity(Activity activity, long waybillId, long waybillCarId, int projectType){
        openActivity(activity,waybillId,waybillCarId,projectType,false);
    }

    /**
     * @param activity
     * @param waybillId 主运单id
     * @param waybillCarId 车辆id
     * @param projectType
     * @param specialTSFWaybill 是否特殊的运单，true 特殊运单，false 非特殊运单
     */
    public static void openActivity(Activity activity, long waybillId, long waybillCarId, int projectType, boolean specialTSFWaybill){
        // onCreate reads "KV_1" as the waybill id and "KV_2" as the car id, and finishes if either
        // is missing. Because the screen starts with startActivity rather than for a result, the
        // result set by finishWithBillResult or closeWayBillSuccess does not reach callers that
        // use these helpers.
        Intent intent = new Intent(activity,WaybillDetailActivity.class);
        intent.putExtra("isSpecialTSFWaybill", specialTSFWaybill);
        intent.putExtra("KV_1",waybillId);
        intent.putExtra("KV_2",waybillCarId);
        intent.putExtra(ProjectStore.KEY_PROJECT_TYPE,projectType);
        activity.startActivity(intent);
    }
    /**
     * Title-bar handler for closing the waybill. It asks for confirmation, then closes by the id
     * inside waybillTms, not the Intent's waybillId. If no detail has loaded yet (waybillTms is
     * null) the id becomes 0 and the guard returns without a request.
     */
    class CloseTransportBillListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            DialogUtils.showShipperCustomDialog(WaybillDetailActivity.this, "是否关闭该运单",new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            long waybillId = waybillTms != null ? waybillTms.getWaybillId() : 0;
                            if (waybillId <= 0){
                                return;
                            }
                            // The presenter receives the waybill id and the current user id, read
                            // from the application object through the static getCommonApp
                            // accessor.
                            presenter.closeWayBill(waybillId, getCommonApp(WaybillDetailActivity.this).getUserId_2());
                        }
                    });
        }
    }

    /**
     * Called by setCloseBtn when every close condition holds; it sets both the button text and its
     * listener.
     */
    public void showRightBtn(){
        setTitleRightBtnText("关闭运单");
        setRightBtnClickListener(new CloseTransportBillListener());
    }

    /**
     * The order matters. Extras are validated before ViewInjector.inject, so a bad launch finishes
     * without binding views. inject must run before showBasView, which hides injected views, and
     * getData comes last because its callback fills those views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waybill_detail_shipper);
        presenter = new WaybillDetailActivityPre(this);
        // A missing project type defaults to 0, which updateView handles with the invoice branch.
        projectType = getIntent().getIntExtra(ProjectStore.KEY_PROJECT_TYPE,0);
        imageDownLoader = new ImageDownLoader(this);
        specialTSFWaybill = getIntent().getBooleanExtra("isSpecialTSFWaybill", false);
        oldBill = (Bill) getIntent().getSerializableExtra("bill");
        waybillId = getIntent().getLongExtra("KV_1", -1);
        waybillCarId = getIntent().getLongExtra("KV_2", -1);

        // Example: a launcher that omits "KV_2" leaves waybillCarId at -1, so the user sees the
        // error toast and the screen closes before any request.
        if (waybillId == -1 || waybillCarId == -1) {
            ToastUtil.showMessage("参数错误"); // 未传入waybillId或waybillCarId参数
            finish();
            return;
        }
        if (savedInstanceState != null) {
            isRatinged = savedInstanceState.getBoolean("isRatinged");
        }
        ViewInjector.inject(this);
        // Routes the title-bar back button through finishActivity so it returns the same bill
        // result as the hardware back key.
        mTitleBar.setLeftBtnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finishActivity(WaybillDetailActivity.this);
            }
        });

        showBasView();
        getData();
    }

    /**
     * Consumes the back key and finishes through finishWithBillResult so a received newBill goes
     * back to the caller; other keys use the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithBillResult();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Types 1 and 2 hide the waiting-count row, the goods row and the divider; type 0 keeps them.
     */
    public void showBasView(){
        showNormTitleBar("运单详情");
        if(projectType == 1 || projectType==2){
            rang_num_lay.setVisibility(View.GONE);
            goodsLayout.setVisibility(View.GONE);
            line1Divider.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the receipt screen in view mode with request code 10. onActivityResult does not reload
     * for code 10, but it still picks up newBill if the child returns result code 2, 3 or 5.
     */
    public void showUploadReciveBillActivity(Activity mActivity,Bill bill){
        Bundle bundle = new Bundle();
        bundle.putSerializable("Bill",bill);
        bundle.putBoolean(IS_FROM_WAYBILLDETAIL,true);
        bundle.putLong("KV_1", bill.getWaybillCarId());
        bundle.putInt("KV_2", 1);
        bundle.putLong("KV_5", bill.getWaybillId());
        bundle.putBoolean("ViewMode", true);
        UIHelper.startActivityForResult(mActivity,10, getUploadReciveBillActivity(),bundle);
    }

    /**
     * The target class comes from a public method, so a subclass can swap the screen without
     * changing the bundle built above.
     */
    public Class getUploadReciveBillActivity() {
        return UploadReciveBillActivity.class;
    }
    /**
     * Same as the receipt version but opens the sent-bill screen, and also puts the bill under
     * "data" alongside "Bill".
     */
    public void showUploadSentBillActivity(Activity mActivity,Bill bill){
        Bundle b = new Bundle();
        b.putSerializable("Bill",bill);
        b.putLong("KV_1",bill.getWaybillCarId());
        b.putInt("KV_2", 1);
        b.putSerializable("data", bill);
        b.putBoolean("ViewMode", true);
        b.putBoolean(IS_FROM_WAYBILLDETAIL,true);
        b.putLong("KV_5", bill.getWaybillId());
        UIHelper.startActivityForResult(mActivity,10, getUploadSentBillActivity(),b);
    }
    public Class getUploadSentBillActivity(){
         return  UploadSentBillActivity.class;
    }

    /**
     * Entry point for each successful detail response, on first load and on every reload. The
     * response and waybillTms are stored first because setCloseBtn and the click handlers read
     * those fields. Certificates then follow projectType: 0 shows invoice upload and view links, 2
     * shows the operation-history link, and any other value, including 1, shows view-only
     * certificates.
     */
    public void updateView(ShipperWaybillDetailResp shipperWaybillDetailResp) {

        this.shipperWaybillDetailResp = shipperWaybillDetailResp;
        waybillTms = shipperWaybillDetailResp.getWaybillTms();
        //显示关闭运单按钮
        setCloseBtn();

        updateBasicInfo(this.shipperWaybillDetailResp);
        updateCargoInfo(this.shipperWaybillDetailResp);
        updateCarInfo(this.shipperWaybillDetailResp);
        if (projectType == 0) {
            updateInvoiceInfo(this.shipperWaybillDetailResp);
        }
        else if(projectType == 2){
            showTSF();
        }
        else {
            showCertificate(this.shipperWaybillDetailResp);
        }

        // The change-plan item is set up only when the waybill's running status is 3.
        if(waybillTms.getRunningStatus() == 3){
            configureChangePlan(shipperWaybillDetailResp);
        }



    }
    /**
     * 展示回单
     */
    public void showCertificate(ShipperWaybillDetailResp shipperWaybillDetailResp) {
        if (shipperWaybillDetailResp == null) {
            return;
        }
        // View-only links: status 2 shows the send-bill link, status 3 shows both links, and 1,
        // 13, any other status or a missing waybillTms hide both.
        WaybillTms waybillTms = shipperWaybillDetailResp.getWaybillTms();
        if (waybillTms != null) {

            int waybillProcess = waybillTms.getRunningStatus();
            if (waybillProcess == 13) {
                ViewUtil.setVisibility(ll_send_bill_proc, View.GONE);
                ViewUtil.setVisibility(ll_recv_bill_proc, View.GONE);
            }
            else if(waybillProcess == 1){
                ViewUtil.setVisibility(ll_send_bill_proc, View.GONE);
                ViewUtil.setVisibility(ll_recv_bill_proc, View.GONE);
            }
            else if (waybillProcess == 2) {
                ViewUtil.setVisibility(ll_send_bill_proc, View.VISIBLE);
                ViewUtil.setText(sendBillProcText,getResources().getString(com.belvaro.shipper.R.string.look_send_bill));
                ViewUtil.setVisibility(ll_recv_bill_proc, View.GONE);
            }
            else if (waybillProcess == 3) {
                ViewUtil.setVisibility(ll_send_bill_proc, View.VISIBLE);
                ViewUtil.setText(sendBillProcText, getResources().getString(com.belvaro.shipper.R.string.look_send_bill));
                ViewUtil.setVisibility(ll_recv_bill_proc, View.VISIBLE);
                ViewUtil.setText(recvBillProcText,getResources().getString(com.belvaro.shipper.R.string.look_receive_bill));
            }
            else {
                ViewUtil.setVisibility(ll_send_bill_proc, View.GONE);
                ViewUtil.setVisibility(ll_recv_bill_proc, View.GONE);
            }
        } else {
            ViewUtil.setVisibility(ll_send_bill_proc, View.GONE);
            ViewUtil.setVisibility(ll_recv_bill_proc, View.GONE);
        }
    }

    /**
     * 显示凭证状态及跳转到上传回执的UI
     * @param runningStatus
     * @param waybillTms
     * @param uploadView
     */
    public void updateViewEnable(int runningStatus,WaybillTms waybillTms,final View uploadView){
        // Visibility is decided by two callbacks on the same view: the first sets it from
        // WaybillProc's upload check, and handleWaybillType hides it when the waybill type is not
        // 3. The final state depends on which callback runs last. This method requires
        // shipperWaybillDetailResp to be stored already.
        final View uploadViewF = uploadView;
        WaybillProc.handleUploadEnable(app, shipperWaybillDetailResp.getGlobalProjectType(), runningStatus, new IResultListener<Boolean>() {
            @Override
            public void onResult(Boolean resultData) {
                ViewUtil.setVisibility(uploadViewF,resultData? View.VISIBLE : View.GONE);
            }
        });

        handleWaybillType(runningStatus, waybillTms, uploadView);
    }

    public void handleWaybillType(int runningStatus, WaybillTms waybillTms, View uploadView) {
        final View preUploadView = uploadView;
        // Only ever hides the view. A type result of 3 leaves whatever visibility the upload check
        // set.
        WaybillProc.handleWaybillType(context, runningStatus, waybillTms.getPoundKey(),waybillTms.getPoundValue(), new IResultListener<Integer>() {
            @Override
            public void onResult(Integer resultData) {
                if(3 != resultData){
                    ViewUtil.setVisibility(preUploadView, View.GONE);
                }
            }
        });
    }

    /**
     * For projectType 2 the send-bill row is reused as an entry to the operation history (see
     * onSendBillClicked), and the receipt row stays hidden.
     */
    public void showTSF(){
        ViewUtil.setVisibility(ll_send_bill_proc, View.VISIBLE);
        ViewUtil.setVisibility(ll_recv_bill_proc, View.GONE);
        sendBillProcText.setText("运单操作记录");
    }
    /**
     * 根据用户类型显示拨打电话的按钮
     * @param deviceVisiable
     */
    public void setCallIconVisibility(View img_call,int deviceVisiable){
        // Fleet users never get the call icon, whatever deviceVisiable asks for.
        if(UserType.isFleet(app.getUserType())){
            ViewUtil.setVisibility(img_call,false);
        }
        else{
            ViewUtil.setVisibility(img_call,deviceVisiable);
        }
    }

    /**
     * 设置关闭按钮
     */
    public void setCloseBtn() {
        // The button is shown only when all three checks pass: the project type makes the current
        // user the transporter, the user's function flags include INVOICE_MGMT, and waybillTms
        // allows closing. Otherwise hideRightBtn runs, so a reload can also remove a button shown
        // earlier. The field waybillTms must have been assigned by updateView first.
        if(shipperWaybillDetailResp == null){
            return;
        }
        boolean canCloseBtn = ProjectStore.asMeTransporter(shipperWaybillDetailResp.getGlobalProjectType())
                && FunctionUtils.hasFunction(app.getFunctionInt(),FunctionModel.INVOICE_MGMT)
                && waybillTms.isCanCloseWaybill();

        if(canCloseBtn)
        {
            showRightBtn();

        } else {
            hideRightBtn();
        }

    }


    /** 更新运单基本信息 */
    public void updateBasicInfo(ShipperWaybillDetailResp shipperWaybillDetailResp){
        // The status code and text are read only when the car list is non-empty. Otherwise they
        // keep -1 and the default text, e.g. an empty list falls to the last branch, which shows
        // the formatted receive time. The status colour on the label still comes from the real
        // running status.
        if (shipperWaybillDetailResp == null) {
            return;
        }
        WaybillTms waybillTms = shipperWaybillDetailResp.getWaybillTms();

        List<WaybillCar> carList = shipperWaybillDetailResp.getCars();
        Integer waybillProcess = -1;
        String runningStatusDesc = "配货中";
        if (!CollectionUtil.isEmpty(carList)) {
            // Reads the stored field rather than the parameter; updateView passes the same object,
            // so both give the same waybillTms.
            WaybillTms detailTms = this.shipperWaybillDetailResp.getWaybillTms();
            if (detailTms != null) {
                waybillProcess = detailTms.getRunningStatus();
                if (waybillProcess != null) {
                    runningStatusDesc = RunningStatus.getWaybillStatus(waybillProcess);
                }
            }
        }
        ViewUtil.setText(createTimeText,DateTimeUtils.formatDateTime(waybillTms.getCreateTime(),"yyyy-MM-dd HH:mm"));
        ViewUtil.setText(loadingTimeText,DateTimeUtils.formatDateTime(waybillTms.getLoadingTime(),"yyyy-MM-dd HH:mm"));
        // The loading and receive rows are reset to visible on each call so that status branches
        // start from a known state. The send row is not reset and keeps what the last status 1 or
        // 13 pass left.
        ViewUtil.setVisibility(receiveTimeLayout, View.VISIBLE);
        ViewUtil.setVisibility(upcarTimeLayout, View.VISIBLE);


        if(waybillProcess == 2){
            // Status 2 text is the label followed by the span from the loading time to now,
            // computed at render time and not refreshed afterwards.
            String runSpan = "已运输  "+ TimeUtils.millis2FitTimeSpanDDHHMM(System.currentTimeMillis(),waybillTms.getLoadingTime());
            ViewUtil.setText(receiveTimeText,runSpan);
        }
        else if(waybillProcess == 1){
            ViewUtil.setVisibility(sendTimeLayout, View.VISIBLE);
            ViewUtil.setVisibility(receiveTimeLayout, View.GONE);
            ViewUtil.setVisibility(upcarTimeLayout, View.GONE);
        }
        else if (waybillProcess == 13){
            ViewUtil.setVisibility(sendTimeLayout, View.GONE);
            ViewUtil.setVisibility(receiveTimeLayout, View.GONE);
            ViewUtil.setVisibility(upcarTimeLayout, View.GONE);
        }
        else {
            ViewUtil.setText(receiveTimeText,DateTimeUtils.formatDateTime(waybillTms.getReceiveTime(),"yyyy-MM-dd HH:mm"));
        }

        ViewUtil.setText(waybillNoText, waybillTms.getWaybillNo());
        ViewUtil.setText(waybillStatusText, runningStatusDesc);

        RunningStatus.setWaybillDetailStatusColor(this, waybillTms.getRunningStatus(), waybillStatusText);

        ViewUtil.setText(startCityText, waybillTms.getDepartureCity());
        ViewUtil.setText(startAddressText, waybillTms.getDeparturePoint());

        ViewUtil.setText(endCityText, waybillTms.getArrivalCity());
        ViewUtil.setText(endAddressText, waybillTms.getArrivalPoint());
        // The parent number is shown only for projectType 1; every other case hides the row,
        // including an empty number.
        if(!TextUtils.isEmpty(waybillTms.getParentNo())&&projectType == 1){
            ViewUtil.setText(parentWaybillNoText,waybillTms.getParentNo());
            ViewUtil.setViewVisibility(mainWayBillIdLayout,View.VISIBLE);
        }
        else{
            ViewUtil.setViewVisibility(mainWayBillIdLayout,View.GONE);
        }

    }



    /** 更新车辆及司机信息 */
    public void updateCarInfo(ShipperWaybillDetailResp shipperWaybillDetailResp){
        // Only the first car in the list is shown. An empty or missing list returns before the
        // waiting count and the accepting party are written, so those texts keep their earlier
        // values.
        if (shipperWaybillDetailResp == null) {
            return;
        }
        if (CollectionUtil.isEmpty(shipperWaybillDetailResp.getCars())) {
            return;
        }
        WaybillCar car = shipperWaybillDetailResp.getCars().get(0);
        if (car != null) {
            ViewUtil.setText(carPlateNumberText, car.getLicensePlateNo());
            ViewUtil.setText(driverNameText, car.getDriverName());
            ViewUtil.setText(driverPhoneText, car.getDriverMobileNo());
            // An empty driver mobile number hides the call icon; a non-empty one asks
            // setCallIconVisibility to show it, which fleet users still override.
            if(TextUtils.isEmpty(car.getDriverMobileNo())){
                setCallIconVisibility(img_call,View.GONE);
            }
            else{
                setCallIconVisibility(img_call,View.VISIBLE);
            }
            copyPhoneNo.setVisibility(View.VISIBLE);
        }
        // Example: a waiting count of 4 gives "前方等待4人".
        String rangNum = "前方等待"+shipperWaybillDetailResp.getWaitingCount()+"人";
        ViewUtil.setText(rangNumText,rangNum);
        transportNameText.setText(shipperWaybillDetailResp.getAcceptOwner());
    }
    /** 货物信息，项目，计划，货物类型，数量以及备注 */
    public void updateCargoInfo(ShipperWaybillDetailResp shipperWaybillDetailResp){
        // The price row is hidden first, even when the response is null.
        priceLin.setVisibility(View.GONE);
        if (shipperWaybillDetailResp == null) {
            return;
        }
        WaybillTms waybillTms = shipperWaybillDetailResp.getWaybillTms();
        if (waybillTms != null) {
            ViewUtil.setText(projectNameText, waybillTms.getProjectName());
            ViewUtil.setText(planNameText, waybillTms.getProgramName());
            ViewUtil.setText(cargoTypeText, waybillTms.getCargoType());
            ViewUtil.setText(cargoNumText, waybillTms.getCargoNum());
        }
        // The remark rows are only ever made visible here. An empty remark leaves them as the
        // layout or a previous call set them.
        if (!TextUtils.isEmpty(waybillTms.getRemark())) {
            ViewUtil.setVisibility(commentDivider,View.VISIBLE);
            ViewUtil.setVisibility(commentLayout,View.VISIBLE);
            ViewUtil.setText(commentText,waybillTms.getRemark());

        }
    }

    /** 更新凭证信息 */
    public void updateInvoiceInfo(ShipperWaybillDetailResp shipperWaybillDetailResp){

        // Used for projectType 0. Status 1 labels the send row as an upload and lets
        // updateViewEnable decide its visibility. Status 2 shows the send-bill view link and
        // labels the receipt row as an upload, also decided by updateViewEnable. Status 3 shows
        // both view links, and 13, other statuses or a missing waybillTms hide both.
        if (shipperWaybillDetailResp == null) {
            return;
        }
        WaybillTms waybillTms = shipperWaybillDetailResp.getWaybillTms();
        if (waybillTms != null) {
            int waybillProcess = waybillTms.getRunningStatus();
            if (waybillProcess == 13) {
                ViewUtil.setVisibility(ll_send_bill_proc, View.GONE);
                ViewUtil.setVisibility(ll_recv_bill_proc, View.GONE);
            }
            else if(waybillProcess == 1){
                ViewUtil.setText(sendBillProcText, getResources().getString(com.belvaro.shipper.R.string.submit_send_bill_up));
                updateViewEnable(waybillProcess,waybillTms,ll_send_bill_proc);
               // The receipt row stays hidden at status 1; only the send row can offer an upload.
               ViewUtil.setVisibility(ll_recv_bill_proc, View.GONE);
            }
            else if (waybillProcess == 2) {
                ViewUtil.setVisibility(ll_send_bill_proc, View.VISIBLE);
                ViewUtil.setText(sendBillProcText, getResources().getString(com.belvaro.shipper.R.string.look_send_bill));
                ViewUtil.setText(recvBillProcText, getResources().getString(com.belvaro.shipper.R.string.submit_receive_bill_up));
                updateViewEnable(waybillProcess,waybillTms,ll_recv_bill_proc);
            }
            else if (waybillProcess == 3) {
                ViewUtil.setVisibility(ll_send_bill_proc, View.VISIBLE);
                ViewUtil.setText(sendBillProcText, getResources().getString(com.belvaro.shipper.R.string.look_send_bill));
                ViewUtil.setVisibility(ll_recv_bill_proc, View.VISIBLE);
                ViewUtil.setText(recvBillProcText, getResources().getString(com.belvaro.shipper.R.string.look_receive_bill));
            }
            else {
                ViewUtil.setVisibility(ll_send_bill_proc, View.GONE);
                ViewUtil.setVisibility(ll_recv_bill_proc, View.GONE);
            }
        } else {
            ViewUtil.setVisibility(ll_send_bill_proc, View.GONE);
            ViewUtil.setVisibility(ll_recv_bill_proc, View.GONE);
        }

    }

    /**
     * Without a PDF path the contract opens in a web screen that receives the encoded token and
     * waybill id as parameters and the "CONTRACT_OF_CARRIAGE_URL" key under "KV_2". With a PDF
     * path, ShowContractActivity opens that path directly.
     */
    @OnClickEvent("showContract")
    public void showContract(View view){
        if(waybillTms==null){
            return;
        }
        if(TextUtils.isEmpty(waybillTms.getPdfPath())){
            Intent intent = new Intent(getBaseContext(), AutoRotateDynamicUrlWebActivity.class);
            Bundle bundle = new Bundle();
            HashMap<String, String> params = new HashMap<>();
            // The token is passed through AppCfgConstant.encode, and the empty-string prefix turns
            // each value into a String for the map.
            params.put("token", "" + AppCfgConstant.encode(app.getToken()));
            params.put("waybillId", "" + waybillTms.getWaybillId());
            bundle.putBoolean("ChangeDefaultOrientation", true);
            bundle.putInt("ORIENTATION", -1);
            bundle.putSerializable("key_param", params);
            bundle.putString("KV_2", "CONTRACT_OF_CARRIAGE_URL");
            intent.putExtras(bundle);
            intent.putExtra("key_title", "运输合同");
            startActivity(intent);
        }else{
            Intent intent = new Intent(getBaseContext(), ShowContractActivity.class);
            intent.putExtra("url", waybillTms.getPdfPath());
            startActivity(intent);
        }
    }

    /**
     * Non-flow waybills open the itinerary view through startCurrentRouteActivity. Flow waybills
     * open FlowMapActivity with a Bill built from waybillTms carrying the plate, number and
     * waybill id, plus the id and number as separate extras.
     */
    @OnClickEvent("showRoute")
    public void showRoute(View view){
        if(waybillTms==null){
            return;
        }
        if(!waybillTms.isFlowBill()) {
            startCurrentRouteActivity();
        }else{
            Bill bill = new Bill();
            bill.setLicensePlateNo(waybillTms.getLicensePlateNo());
            bill.setWaybillNo(waybillTms.getWaybillNo());
            bill.setId(waybillTms.getWaybillId());
            Intent intent = new Intent();
            intent.putExtra("bill",bill);
            intent.putExtra("WAYBILL_ID",waybillTms.getWaybillId());
            intent.putExtra("waybillNo",waybillTms.getWaybillNo());
            intent.setClass(this,FlowMapActivity.class);
            startActivity(intent);
        }
    }

    @OnClickEvent(value = "copyWaybillNo")
    public void onCopyWaybillNo(View v){
        // Like the other click handlers, this returns early when RepeatClickUtils.check() is true.
        if(RepeatClickUtils.check()){
            return;
        }
            // Copies the text on screen rather than a model field, so it copies whatever
            // updateBasicInfo last wrote, or the layout text before data loads.
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(waybillNoText.getText().toString());
            ToastUtil.showMessage("已复制到剪切板");

    }

    @OnClickEvent(value = "copyPhoneNo")
    public void copyPhoneNo(View v){
        if(RepeatClickUtils.check()){
            return;
        }
        // Copies the driver phone as shown, which comes from the first car in the list.
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(driverPhoneText.getText().toString());
        ToastUtil.showMessage("已复制到剪切板");

    }

    /**
     * For projectType 1, statuses 2 and 3 open the car-type certificate view with type 2 for the
     * Intent's waybill id. For other project types, status 2 opens the receipt upload with request
     * code 11, so the detail reloads on return. Status 3 opens the receipt screen in view mode,
     * and other statuses do nothing.
     */
    @OnClickEvent("ll_recv_bill_proc")
    public void onRecvBillClicked(View view) {
        if(RepeatClickUtils.check()){
            return;
        }
        if (shipperWaybillDetailResp == null) {
            return;
        }
            WaybillTms tms = shipperWaybillDetailResp.getWaybillTms();
            if(projectType == 1){
                if (tms != null) {
                    int waybillProcess = tms.getRunningStatus();
                    if (waybillProcess == 2 || waybillProcess == 3) {
                        CertificateJumpLogic.viewCarTypeCertificate(this, 2, waybillId, true);
                    }
                }
            }
            else{
                if (tms != null) {
                    int waybillProcess = tms.getRunningStatus();
                    if (waybillProcess == 2) {
                        handleTransportBillWithoutCar(waybillId, waybillProcess, tms);

                    }
                    else if (waybillProcess == 3) {
                        Bill bill=new Bill();
                        bill.setWaybillCarId(tms.getWaybillCarId());
                        bill.setWaybillId(tms.getWaybillId());
                        showUploadReciveBillActivity(this, bill);
                    }
                }
            }

    }

    /**
     * For projectType 2 the send row opens the operation history; otherwise the tap is handled
     * only after a response has arrived.
     */
    @OnClickEvent("ll_send_bill_proc")
    public void onSendBillClicked(View view) {
        if(RepeatClickUtils.check()){
            return;
        }
        if(projectType == 2 ){
            openBillUpdateHistory();
        }else{
           if(shipperWaybillDetailResp!=null) {
               handleSendBillClick(shipperWaybillDetailResp.getWaybillTms());
           }
        }
    }

    /**
     * projectType 1 opens the car-type certificate view with type 1 for statuses 2 and 3.
     * projectType 0 opens the send-bill upload at status 1, or the sent-bill screen in view mode
     * at statuses 2 and 3. Any other project type or status does nothing.
     */
    private void handleSendBillClick(WaybillTms tms) {
        if (projectType == 1) {
            int waybillProcess = tms.getRunningStatus();
            if (waybillProcess == 2 || waybillProcess == 3) {
                CertificateJumpLogic.viewCarTypeCertificate(this, 1, waybillId, true);
            }
        } else if (projectType == 0 && tms != null) {
            int waybillProcess = tms.getRunningStatus();
            if (waybillProcess == 1){
                handleTransportBillWithoutCar(waybillId, waybillProcess, tms);
            }
            else  if (waybillProcess == 2 || waybillProcess == 3) {
                Bill bill=new Bill();
                bill.setWaybillCarId(tms.getWaybillCarId());
                bill.setWaybillId(tms.getWaybillId());
                showUploadSentBillActivity(this, bill);
            }
        }
    }

    /**
     * The history screen gets the waybill id from the launching Intent under "id".
     */
    private void openBillUpdateHistory(){
        Intent intent = new Intent();
        intent.setClass(this, BillUpdateHistoryActivity.class);
        intent.putExtra("id",waybillId);
        startActivity(intent);
    }

    /**
     * Has its own repeat-click guard because showRoute does not check. It passes the car and
     * waybill ids, type 3, and the drawables for the line-node and location markers to the
     * itinerary screen.
     */
    public void startCurrentRouteActivity(){
        if(RepeatClickUtils.check()){
            return;
        }
        if (waybillTms == null) {
            return;
        }
            Bundle bundle = new Bundle();
            bundle.putLong("CAR_ID",waybillTms.getWaybillCarId());
            bundle.putLong("WAYBILL_ID",waybillTms.getWaybillId());
            bundle.putInt("type",3);
            bundle.putBoolean("buildLineMarker",true);
            bundle.putInt("buildLineMarkerID",R.drawable.icon_gps_line_node);
            bundle.putBoolean("OPEN_LOCATION_MASK",true);
            bundle.putInt("OPEN_LOCATION_ID",R.drawable.icon_gps_location);
            ActivityUtils.gotoModel(getActivity(), ShipperViewItineraryActivity.class, bundle);
    }
    /** 跳转到上传发货/收货凭证的页面 */
    public void handleTransportBillWithoutCar(long waybillId, int waybillProcess, WaybillTms tms) {
        // Request code 11 makes onActivityResult reload the details after the upload screen
        // returns. The invoice type follows the status: 2 sends a receipt invoice, 1 sends a send
        // invoice, and any other status omits the extra.
        Intent intent = new Intent();
        intent.setClass(getBaseContext(), UploadWaybillActivity.class);
        intent.putExtra("waybillCarId",waybillId);
        intent.putExtra("licensePlate", tms.getLicensePlateNo());
        intent.putExtra("userName", tms.getDriverName());
        intent.putExtra("carInfoId", tms.getVehicleId());
        intent.putExtra("PROJECT_ID", tms.getProjectId());
        if(waybillProcess == 2){
            intent.putExtra("invoiceType", InvoiceType.RecvInvoice.value());
        }
        else if(waybillProcess == 1){
            intent.putExtra("invoiceType", InvoiceType.SendInvoice.value());
        }
        startActivityForResult(intent, 11);
    }

    /**
     * Current user id from the application object, sent with the detail request.
     */
    public long getUserId_2() {
        return app.getUserId_2();
    }

    /**
     * The loading dialog appears before the request and is dismissed in onCompleted. Only OK
     * responses reach updateView. Reloads reuse the same views, so each update method must set
     * visibility for every status it handles.
     */
    public void getData() {
        showLoadingDialog();
        HttpClient.sendRequest(this, new HttpServicesHolder<IWaybillService, ShipperWaybillDetailResp>() {
            @Override
            public Observable<ShipperWaybillDetailResp> getHttpObservable(IWaybillService iService) {
                 return iService.getWaybillDetail(waybillId,getUserId_2());
            }

        }, new BaseHttpObserver<ShipperWaybillDetailResp>() {

            @Override
            public void handleResultOkResp(ShipperWaybillDetailResp waybillDetailResp) {

                updateView(waybillDetailResp);

            }

            @Override
            public void onCompleted() {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Static accessor the close-waybill dialog listener uses to reach the application object.
     */
    public static CommonBaseApplication getCommonApp(WaybillDetailActivity activity){
        return activity.app;
    }

    /**
     * Two independent checks. Request code 11 always reloads whatever the result code. Separately,
     * result codes 2, 3 or 5 with a "newBill" extra replace newBill. Example: a child returning
     * code 3 with a bill stores it, and back then returns UPDATE_BILL; RESULT_OK (-1) stores
     * nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11) {
            // 回调刷新
            getData();
        }
        if(null != data && isBillResultCode(resultCode)){
            Serializable bill = data.getSerializableExtra("newBill");
            if(null!=bill){
                newBill = (Bill) bill;
            }

        }

    }

    /**
     * Only these three result codes carry a bill back; all other codes leave newBill unchanged.
     */
    private boolean isBillResultCode(int resultCode) {
        return resultCode == 2 || resultCode == 3 || resultCode == 5;
    }

    /**
     * Only isRatinged is saved; newBill and the loaded response are not kept across recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isRatinged", isRatinged);
    }

    /**
     * Dials the driver number from waybillTms, which can differ from the first car's number shown
     * in driverPhoneText.
     */
    @OnClickEvent("img_call")
    public void onCallDriverClicked(View button) {
        if(RepeatClickUtils.check()){
            return;
        }
        WaybillTms waybillTms = shipperWaybillDetailResp.getWaybillTms();
        if (null != waybillTms) {
            CallActivity.makeCall(context, waybillTms.getDriverMobileNo());
        }
    }


    /**
     * The whole response is passed serialized to the project detail screen, and the tap is ignored
     * until a response has arrived.
     */
    @OnClickEvent("ll_project_container")
    public void onProjectDetailClicked(View view){
       if(RepeatClickUtils.check()){ return;}
        if(null != shipperWaybillDetailResp) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("ShipperWaybillDetailResp_Bean", shipperWaybillDetailResp);

            ActivityUtils.gotoModel(context, WaybillProjectDetailActivity.class, bundle);

        }

    }


    /**
     * 配置變更計畫按鈕.
     *
     * @param bean bean
     */
    private void configureChangePlan(final ShipperWaybillDetailResp bean) {
        // Called only at running status 3, and does nothing without an AgreeBill. For projectType
        // 2 the item shows when neither check value is 1 and is then hidden for special waybills.
        // Otherwise it shows when either check is -1 or 2. Example: projectType 0 with send 1 and
        // receive 2 shows it. Neither branch hides it otherwise, so the layout's visibility holds.
        AgreeBill agreeBill = bean.getAgreeBill();
        if (null == agreeBill) {
            return;
        }
        int checkSendBill = agreeBill.getCheckSendBill();
        int checkReceiveBill = agreeBill.getCheckReceiveBill();
        if (projectType == 2) {
            if (checkSendBill != 1 && checkReceiveBill != 1) {
                changePlan.setVisibility(View.VISIBLE);
                changePlan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        launchChangePlan(WaybillDetailActivity.this, bean);
                    }
                });
            }

            if (specialTSFWaybill||bean.isSpecialTSFWaybill()) {
                changePlan.setVisibility(View.GONE);
            }
        } else {
            if (checkSendBill == -1 || checkSendBill == 2 || checkReceiveBill == -1 || checkReceiveBill == 2) {
                changePlan.setVisibility(View.VISIBLE);
                changePlan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        launchChangePlan(WaybillDetailActivity.this, bean);
                    }
                });
            }
        }
    }

    /**
     * Static bridge so the anonymous click listeners can reach the private startChangePlan.
     */
    public static void launchChangePlan(WaybillDetailActivity activity, ShipperWaybillDetailResp bean) {
        activity.startChangePlan(bean);
    }

    /**
     * 启动改变计划.
     *
     * @param bean bean
     */
    private void startChangePlan(ShipperWaybillDetailResp bean) {
        // Starts the change-plan screen with request code 11, so onActivityResult reloads the
        // details when it returns.
        Intent intent = new Intent();
        intent.putExtra("data", bean);
        intent.setClass(WaybillDetailActivity.this, ChangePlanActivity.class);
        startActivityForResult(intent, 11);
    }

}
