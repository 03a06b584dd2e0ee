/*
 * Lets the user enter a licence plate and look up a vehicle by it, to add it as a special car.
 * Closing the plate-entry popup sends a search through the presenter with the plate and the user
 * id. The search-result methods then switch the screen between the next button and a not-found
 * notice.
 */
package com.belvaro.shipper.ui.car;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.logUtils.LogUtil;
import com.belvaro.common.views.titleview.TitleBar;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.SpecialCarQueryResp;
import com.belvaro.shipper.entity.Vehicle;
import com.belvaro.shipper.presenter.AddSpecialCarPresenter;
import com.belvaro.shipper.widget.CarLicensePlateNoHelper;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;

public class AddSpecialCarActivity extends CommonAbstractBaseActivity implements PopupWindow.OnDismissListener{
    @ViewResource("title")
    public TitleBar titleBar;
    public SpecialCarQueryResp mSpecialCarQueryResp;
    @ViewResource("btn_next")
    public Button btn_next;
    @ViewResource("notCar")
    public TextView notCarTv;
    public Vehicle mCarInfo;
    public AddSpecialCarPresenter presenter;
    /**
     * Prefix of the not-found notice; onCreate appends the company phone string resource to it
     * before showing it.
     */
    public String nt="查无此车，请先在平台注册！客服电话";
    public CarLicensePlateNoHelper licensePlateNoHelper;
    private void init() {
        presenter = new AddSpecialCarPresenter(this);
        licensePlateNoHelper = new CarLicensePlateNoHelper();
        // The helper binds to the plate-entry views inside the inflated layout, so setContentView
        // must already have run, as it does in onCreate before init.
        licensePlateNoHelper.injectView(findViewById(R.id.ll_car_license_plate_root));
        licensePlateNoHelper.setSelectAnyMode(context);

        // Registering this activity as the dismiss listener is what links closing the plate popup
        // to the search in onDismiss.
        licensePlateNoHelper.setLicensePlateWindowDismissListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_special_car);
        // Injection fills the annotated view fields; the title bar and notice calls below need it
        // to have run first.
        ViewInjector.inject(this);
        titleBar.showNormTitleBar();
        titleBar.setCenterContentText("新增专车");
        notCarTv.setText(nt+getResources().getString(R.string.company_phone));
        init();
    }
    private void setNotCarViewVisibility(int visibility) {
        notCarTv.setVisibility(visibility);
    }
    /**
     * The response is not read here; a failed search only hides the next button and shows the
     * not-found notice.
     */
    public void doSearchFail(SpecialCarQueryResp respInfo) {
        btn_next.setVisibility(View.GONE);
        setNotCarViewVisibility(View.VISIBLE);
    }
    //查询专车
    public void doSearchSuccess(SpecialCarQueryResp respInfo) {
        mSpecialCarQueryResp = respInfo;
        mCarInfo = mSpecialCarQueryResp.getCarInfo();
        // When the response has no car info, only the button is hidden, and the notice keeps
        // whatever visibility it had before.
        if(mCarInfo!=null){
            setNotCarViewVisibility(View.GONE);
            btn_next.setVisibility(View.VISIBLE);
        }else{
            btn_next.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDismiss() {
        //车牌弹窗监听.查询专车
        try {
            // The plate is read with getLicensePlateNo(true) before the search starts; any
            // exception here, from reading the plate or from doSearch, is logged and shown as an
            // incomplete-plate toast.
            presenter.doSearch(licensePlateNoHelper.getLicensePlateNo(true),app.getUserId_2());
        }catch (Exception e){
            LogUtil.e("车牌号不完整");
            ToastUtil.showMessage("车牌号不完整");
        }
    }

}
