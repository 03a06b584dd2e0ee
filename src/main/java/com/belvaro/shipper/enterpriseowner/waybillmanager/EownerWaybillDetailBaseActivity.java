/*
 * Shows one waybill's detail screen and leaves fetching the detail and filling each section to
 * subclasses. initView hides the two section icons, then getDetail sends the subclass's request
 * through RetrofitHelperUtils. A failed request closes the screen. A successful one reaches
 * OnDetail, which calls the five section setters in a fixed order: basic, cargo, transport,
 * freight, project. The copy icon puts the shown waybill number on the clipboard.
 */
package com.belvaro.shipper.enterpriseowner.waybillmanager;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnotia.support.ui.activity.BaseActivity;
import com.belvaro.common.network.ResponseListener;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.shipper.R;
import com.belvaro.shipper.utils.RetrofitHelperUtils;

import io.reactivex.Observable;

/**
 * WaybillDetail here is a type parameter, not a class: each subclass fixes it to the response type
 * its createDetailRequest emits, and that same type reaches every setter. The bound fields are
 * public so the separate binding class can assign and clear them.
 */
public abstract class EownerWaybillDetailBaseActivity<WaybillDetail> extends BaseActivity{
    @BindView(R.id.tv_start_city)
    public    TextView tvStartCity;
    @BindView(R.id.tv_start_address)
    public    TextView tvStartAddress;
    @BindView(R.id.tv_end_city)
    public    TextView tvEndCity;
    @BindView(R.id.tv_end_address)
    public    TextView tvEndAddress;
    @BindView(R.id.tv_waybill_main)
    public    TextView tvWaybillMain;
    @BindView(R.id.mianWaybillIdLin)
    public    LinearLayout mianWaybillIdLin;
    @BindView(R.id.tv_waybill_no)
    public    TextView tvWaybillNo;
    /**
     * Copies whatever text tvWaybillNo shows at that moment, so before setBasicInfo has run it
     * copies the layout's initial text. A true result from RepeatClickUtils.check marks the click
     * as a repeat and it is ignored, on top of the debounce in the binding's listener.
     */
    @OnClick(R.id.copyWaybillNo)
    public    void onViewClicked() {
        if (RepeatClickUtils.check())
            return;
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cm.setText(tvWaybillNo.getText().toString());
        ToastUtil.showMessage("已复制到剪切板");
    }
    @BindView(R.id.copyWaybillNo)
    public    ImageView copyWaybillNo;
    @BindView(R.id.tv_waybill_time)
    public    TextView tvWaybillTime;
    @BindView(R.id.ll_waybill_time_send)
    public    LinearLayout llWaybillTimeSend;
    @BindView(R.id.tv_waybill_time_upcar)
    public    TextView tvWaybillTimeUpcar;
    @BindView(R.id.ll_waybill_time_upcar)
    public    LinearLayout llWaybillTimeUpcar;
    @BindView(R.id.tv_waybill_time_recive)
    public    TextView tvWaybillTimeRecive;
    @BindView(R.id.ll_waybill_time_recive)
    public    LinearLayout llWaybillTimeRecive;
    @BindView(R.id.tv_waybill_status)
    public    TextView tvWaybillStatus;
    @BindView(R.id.tv_waybill_status_lay)
    public    LinearLayout tvWaybillStatusLay;
    @BindView(R.id.tv_freightdept_name)
    public    TextView tvFreightdeptName;
    @BindView(R.id.tv_freightdept_mgr_name)
    public    TextView tvFreightdeptMgrName;
    @BindView(R.id.ll_freight_info)
    public    LinearLayout llFreightInfo;
    @BindView(R.id.tv_cargo_type)
    public    TextView tvCargoType;
    @BindView(R.id.tv_cargo_num)
    public    TextView tvCargoNum;
    @BindView(R.id.tv_cargo_price)
    public    TextView tvCargoPrice;
    @BindView(R.id.ll_price_container)
    public    LinearLayout llPriceContainer;
    @BindView(R.id.productLin)
    public    LinearLayout productLin;
    @BindView(R.id.tv_car_plate_number)
    public    TextView tvCarPlateNumber;
    @BindView(R.id.tv_driver_name)
    public    TextView tvDriverName;
    @BindView(R.id.tv_driver_phone)
    public    TextView tvDriverPhone;
    @BindView(R.id.tv_rang_num)
    public    TextView tvRangNum;
    @BindView(R.id.rang_num_lay)
    public    LinearLayout rangNumLay;
    @BindView(R.id.img_call)
    public    ImageView imgCall;
    @BindView(R.id.transportName)
    public    TextView transportName;
    @BindView(R.id.transportMainLay)
    public    LinearLayout transportMainLay;
    @BindView(R.id.lcon_freight_info)
    public    ImageView lconFreightInfo;
    @BindView(R.id.lcon_cargo_info)
    public    ImageView lconCargoInfo;
    @BindView(R.id.iv_freight_info_more)
    public    ImageView iv_freight_info_more;
    @BindView(R.id.tv_project_name)
    public    TextView tvProjectName;
    @BindView(R.id.tv_plan_name)
    public    TextView tvPlanName;
    @BindView(R.id.tv_project_name_lable)
    public    TextView tvProjectNameLable;
    @BindView(R.id.ll_project_container)
    public    LinearLayout llProjectContainer;

    @Override
    public int getLayout() {
        return R.layout.activity_waybill_detail_base;
    }

    /**
     * Assumes the views are already bound, since lconCargoInfo and lconFreightInfo are
     * dereferenced here; the detail request is started only after both icons are hidden.
     */
    @Override
    public void initView() {
        this.lconCargoInfo.setVisibility(View.GONE);
        this.lconFreightInfo.setVisibility(View.GONE);
        getDetail();
    }

    /**
     * Any error, whatever its code or message, finishes the activity without showing anything, so
     * a failed load never leaves a half-filled screen open. The response goes straight to OnDetail
     * with no null check, so subclass setters must handle a null detail themselves.
     */
    public void getDetail() {
        RetrofitHelperUtils.sendRequest(this, createDetailRequest(), new ResponseListener<WaybillDetail>() {
            @Override
            public void onError(String error, String message) {
                finish();
            }

            @Override
            public void onResponse(WaybillDetail response) {
                OnDetail(response);

            }
        });
    }

    /**
     * Called on every getDetail call, so calling getDetail again sends a fresh request and refills
     * all five sections.
     */
    public abstract Observable<WaybillDetail> createDetailRequest();

    public abstract void setBasicInfo(WaybillDetail waybillDetail);

    public abstract void setCargoInfo(WaybillDetail waybillDetail);
    public abstract void setTransportInfo(WaybillDetail waybillDetail);

    public abstract void setFreightInfo(WaybillDetail waybillDetail);

    public abstract void setProjectInfo(WaybillDetail waybillDetail);

    /**
     * A setter that calls finish does not stop the ones after it; each later setter still runs
     * with the same detail object, so none may assume an earlier one has validated it.
     */
    public void OnDetail(WaybillDetail detail) {
        setBasicInfo(detail);
        setCargoInfo(detail);
        setTransportInfo(detail);
        setFreightInfo(detail);
        setProjectInfo(detail);
    }
}
