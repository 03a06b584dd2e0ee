/*
 * Lets the user pick a new fleet payee for the one vehicle passed in the intent, then returns that
 * choice to the caller. Startup reads the intent extras, sets up the payee list fragment and
 * records whichever payee the user taps in selectedPayee. Submit takes one of three paths: a type
 * 1 payee is confirmed in a dialog and returned at once; a vehicle whose tempLogisticId is 0 gets
 * a bind request confirmed before presenter.buind; any other vehicle goes to
 * presenter.tempReplace. The presenter reports back through buindSuccess, which sets RESULT_OK
 * with the payee and list position and closes the screen.
 */
package com.belvaro.shipper.ui.project.plan;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.ui.baseactivity.BaseTitleActivity;
import com.belvaro.common.ui.input.InputFilterEmoji;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.AddFleetPayeeCarRqu;
import com.belvaro.shipper.entity.ReviceMoneyUserBean;
import com.belvaro.shipper.entity.VehicleBean;
import com.belvaro.shipper.presenter.UpdateReviceMoneyUserPre;
import com.belvaro.shipper.ui.car.utils.SendCarUtil;
import com.belvaro.shipper.ui.project.fragment.ReviceMoneyUserListFragment;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

/**
 * 更换车队收款人
 *
 * @className UpdateReviceMoneyUserActivity
 * @packageName com.belvaro.shipper.ui.project.plan
 */
public class UpdateReviceMoneyUserActivity extends BaseTitleActivity {
    @ViewResource("userName")
    public TextView userNameView;
    @ViewResource("carNumber")
    public TextView carNumberView;
    public ReviceMoneyUserListFragment dataListFragment;
    @ViewResource("inputLicensePlateNo")
    public EditText licensePlateNoInput;
    @ViewResource("emptyView")
    public View emptyView;
    public VehicleBean vehicle;
    public ReviceMoneyUserBean selectedPayee;
    public int position;
    public static final String ENTER_TYPE="enter_type";
    /**
     * Default 1 is used when the intent has no ENTER_TYPE extra; it is passed to the list fragment
     * as its type.
     */
    public int enterType  =1;
    public UpdateReviceMoneyUserPre presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_revice_money_user);
        presenter =new UpdateReviceMoneyUserPre(this);
        // Injection must follow setContentView so the annotated views can be found; initView then
        // relies on those views being non-null.
        ViewInjector.inject(this);
        showNormTitleBar("更换车队收款人");
        initView();
    }

    private void initView() {
        licensePlateNoInput.setFilters(new InputFilter[]{new InputFilterEmoji()});
        dataListFragment =(ReviceMoneyUserListFragment) findFragmentById(R.id.dataList);
        // The type is set before refreshData so the first load already uses it.
        enterType = getIntent().getIntExtra(ENTER_TYPE, 1);
        dataListFragment.setType(enterType);
        dataListFragment.refreshData();
        // The vehicle extra is required: the next lines dereference it without a null check.
        vehicle = (VehicleBean) getIntent().getSerializableExtra("data");
        position= getIntent().getIntExtra("pos",0);
        if(!TextUtils.isEmpty(vehicle.getLicensePlateNo())){
            carNumberView.setText(vehicle.getLicensePlateNo());
        }
        // Tapping a row both updates the fragment's display and stores the payee that submit will
        // use.
        dataListFragment.setOnItemClickListener(new ReviceMoneyUserListFragment.OnItemClickListener() {
            @Override
            public void onItemClick(ReviceMoneyUserBean bean) {
                dataListFragment.updateCarDatas(bean);
                selectedPayee =bean;
            }
        });
        // Passes the vehicle's current logistic id to the fragment as a filter id, as text.
        dataListFragment.addFiterIds(String.valueOf(vehicle.getLogisticId()));
    }


    @OnClickEvent("search")
    public void search(View view) {
        String serach = licensePlateNoInput.getText().toString();
        // Only trims; an empty query is still passed on to the fragment's search.
        serach = serach != null ? serach.trim() : serach;
        dataListFragment.search(serach);
    }

    @OnClickEvent("submit")
    public void buind(View v){
        if(selectedPayee == null){
            ToastUtil.showMessage("请选择车队收款人");
            return;
        }
        // For a type 1 payee no request is sent: the company name is cleared, a throwaway
        // VehicleBean with vehicleType 2 and the plate number feeds the dialog, and confirming it
        // returns pos and the payee directly.
        if (selectedPayee.getType() == 1) {
            selectedPayee.setCompanyName("");
            VehicleBean bean=new VehicleBean();
            bean.setVehicleType(2);
            bean.setLicensePlateNo(vehicle.getLicensePlateNo());
            SendCarUtil.alrtDialog(getActivity(), bean, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent =new Intent();
                    intent.putExtra("pos",position);
                    intent.putExtra("data",selectedPayee);
                    setResult(RESULT_OK,intent);
                    finish();
                }
            });
            return;
        }
        // A zero tempLogisticId leads to a full bind request; any other value uses the presenter's
        // temporary replace instead.
        if (vehicle.getTempLogisticId()==0){
            final AddFleetPayeeCarRqu rqu =new AddFleetPayeeCarRqu();
            rqu.setLogisticId(selectedPayee.getLogisticId());
            rqu.setOperateUserId(app.getUserId_2());
            rqu.setShipperUserId(app.getMainAccountId());
            rqu.setProjectId(ProjectStore.getProjectId(this));
            // The request carries a single vehicle id, converted to a string.
            rqu.setVehicleIdsStr(vehicle.getVehicleId()+"");
            confirmBind(rqu);
        }else{
            presenter.tempReplace(selectedPayee);
        }
    }

    /**
     * Builds the confirmation text from plate, company, masked mobile number and, only when a bank
     * name is present, the bank with a masked account; with no bank name the suffix stays "" and
     * the message ends after the phone line. The request is sent only from the dialog's click
     * listener.
     */
    private void confirmBind(final AddFleetPayeeCarRqu rqu) {
        String hintname="";
        String bankname=selectedPayee.getBankName();
        if(!TextUtils.isEmpty(bankname)){
            String bankno = selectedPayee.getBankAccountNo();
            bankno = NumberUtils.getHindBlankNumberString(bankno, 4);
            hintname=bankname+"("+bankno+")";
        }
        String message="是否将车辆 "+vehicle.getLicensePlateNo()+"归属于\n"+selectedPayee.getCompanyName()+"\n"+NumberUtils.getHindPhoneNumerString(selectedPayee.getMobileNo())+"\n"+hintname;
        DialogUtils.showCustomDialog(UpdateReviceMoneyUserActivity.this, null, null, message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.buind(rqu);
            }
        });
    }
    /**
     * GONE rather than INVISIBLE, so the hidden empty view takes no layout space.
     */
    public void setEmptyViewVisibility(boolean visible){
        emptyView.setVisibility(visible? View.VISIBLE: View.GONE);
    }

    public void buindSuccess(){
        buindSuccess(selectedPayee);
    }
    /**
     * Uses the same "data" and "pos" extra keys as the type 1 path, so the caller reads both
     * results the same way.
     */
    public void buindSuccess( ReviceMoneyUserBean data){
        Intent intent =new Intent();
        intent.putExtra("data",data);
        intent.putExtra("pos",position);
        setResult(RESULT_OK,intent);
        finish();
    }
}
