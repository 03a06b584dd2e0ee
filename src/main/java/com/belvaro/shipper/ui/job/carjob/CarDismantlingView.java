/*
 * One "split vehicle" row inside DismantlingActivity, which it reaches by casting its context. A
 * tap on the carrier, vehicle or goods field asks the activity to open a picker and passes along
 * this row's onChoiceCallBack. The activity calls that callback when the picker returns, and the
 * callback stores the result in mEntity, mVehicleBean or mProductBeans and updates the text.
 * getCarDismantLingBean later turns those three values into a CarDismantLingBean. The row's id is
 * its 1-based position, and products are tagged with that id to show which row owns them.
 */
package com.belvaro.shipper.ui.job.carjob;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.common.views.funnyview.events.OnClick;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.TransportEntity;
import com.belvaro.shipper.entity.VehicleBean;

import java.util.List;

public class CarDismantlingView extends LinearLayout {
    public Context context;
    /**
     * This id is the row number given by setLable, not an Android view id. ProductBean.carId is
     * compared with it.
     */
    public int id;
    @ViewInject(R.id.transport)
    public TextView transport;
    @ViewInject(R.id.choiceCar)
    public TextView choiceCar;
    @ViewInject(R.id.goodDetial)
    public TextView goodDetial;
    @ViewInject(R.id.deleteItem)
    public TextView deleteItem;
    public VehicleBean mVehicleBean;
    public TransportEntity mEntity;
    public List<ProductBean> mProductBeans;
    public DismantlingActivity activity;
    public onChoiceCallBack callBack;
    @ViewInject(R.id.lableTv)
    public TextView lableTv;
    public CarDismantLingBean carDismantLingBean;
    public DeleteCarListener deleteCarListener;


    public CarDismantlingView(Context context,AttributeSet attributeSet){
        super(context, attributeSet);
        // The cast throws unless the row is created with a DismantlingActivity as its context.
        activity = (DismantlingActivity) context;
        this.context = context;
        init(context);
    }

    public CarDismantlingView(Context context){
        super(context);
        this.context = context;
        activity = (DismantlingActivity) context;
        init(context);
    }

    private void init(Context context){
        // Inflating must come before injection so that the annotated TextViews exist when
        // FunnyView looks them up.
        LayoutInflater.from(context).inflate(R.layout.view_car_dismantling, this);
        FunnyView.inject(this);
        // A single callback is made per row. The activity keeps only the most recent one, so a
        // picker result goes to the row that opened it.
        callBack = new onChoiceCallBack() {
            @Override
            public void setCar(VehicleBean v) {
                mVehicleBean = v;
                choiceCar.setText(mVehicleBean.getLicensePlateNo() + " " +mVehicleBean.getDriverName());
            }

            @Override
            public void setProduct(List<ProductBean> productBeans) {
                mProductBeans = productBeans;
                setGoodDetial(productBeans);
            }

            @Override
            public void setTransport(TransportEntity entity) {
                mEntity = entity;
                transport.setText(entity.getCompanyName());
            }
        };

    }

    /**
     * Joins the product labels into one string, e.g. labels 1 and 3 give "货物1" and then "货物1/货物3".
     * An empty list leaves temp empty, so the placeholder text stays.
     */
    private void setGoodDetial(List<ProductBean> datas){
        String temp = "";
        for (int i = 0; i< datas.size(); i++){
            if (TextUtils.isEmpty(temp)){
                temp = "货物" + datas.get(i).getLable();
            }else {
                temp += "/货物"+datas.get(i).getLable();
            }
        }
        // The placeholder is written first and replaced only when at least one product was joined.
        goodDetial.setText("请选择货物明细");
        if (!TextUtils.isEmpty(temp)){
            goodDetial.setText(temp);
        }
    }

    /**
     * This is called only from setLable when the label is above 1, so the first row never gets a
     * working delete button.
     */
    private void setOnClickListener(){
        deleteItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // It passes the row's current vehicle, possibly null, so the host can free that
                // plate from its chosen-car map.
                deleteCarListener.deleteCar(CarDismantlingView.this, mVehicleBean);
            }
        });
    }

    @OnClick(R.id.choiceCar)
    public void choiceCar(View v) {
        // The current vehicle is handed over so the car picker knows what this row already holds.
        activity.choiceCar(callBack, mVehicleBean, CarDismantlingView.this);
    }

    @OnClick(R.id.goodDetial)
    public void choiceGoodDetial(View v) {
        activity.choiceGoods(callBack,CarDismantlingView.this);
    }

    @OnClick(R.id.transport)
    public void choiceTransport(View v) {
        activity.choiceCarrier(callBack,this);
    }

    /**
     * Builds a fresh bean on each call. For example, products with ids 7 and 9, a chosen vehicle
     * and no carrier give productId "7,9", cargoNum 2 and transportId -1. Vehicle fields and
     * cargoNum are assigned only when a vehicle has been picked.
     */
    public CarDismantLingBean getCarDismantLingBean() {
        CarDismantLingBean bean = new CarDismantLingBean();
        if(mEntity != null){
            bean.setTransportId(mEntity.getUserId());
        }else{
            bean.setTransportId(-1);
        }
        if(mProductBeans != null){
            String productid = "";
            for (ProductBean productBean : mProductBeans) {
                if(TextUtils.isEmpty(productid)){
                    productid = "" + productBean.getId();
                }else {
                    productid += "," + productBean.getId();
                }
            }
            bean.setProductId(productid);

        }
        if(mVehicleBean != null) {
            bean.setSijiId(mVehicleBean.getSijiId());
            bean.setVehicleId(mVehicleBean.getVehicleId());
            bean.setDriverName(mVehicleBean.getDriverName());
            if (mProductBeans != null && !mProductBeans.isEmpty()) {
                bean.setCargoNum(mProductBeans.size());
            } else {
                bean.setCargoNum(0);
            }
        }

        return bean ;
    }

    /**
     * Overrides View.getId to return the row number, which ChoiceGoodsActivity receives as viewId.
     */
    @Override
    public int getId() {
        return id;
    }

    public void initData(CarDismantLingBean data){
        carDismantLingBean = data;
    }


    public void setDeleteCarListener(DeleteCarListener deleteCarListener) {
        this.deleteCarListener = deleteCarListener;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    /**
     * Relabeling after an add or a remove calls this again with the new position. It updates both
     * the heading and the id, so the visible number and the product tags stay in step.
     */
    public void setLable(int i){
        lableTv.setText("拆单车辆"+ i);
        if(i > 1){
            setOnClickListener();
            deleteItem.setVisibility(VISIBLE);
        }
        this.id = i;
    }

    /**
     * The host activity calls these methods with a picker's result. Each one stores the value on
     * the row and refreshes its text.
     */
    public interface onChoiceCallBack{
        public void setCar(VehicleBean v);
        public void setProduct(List<ProductBean> productBeans);
        public void setTransport(TransportEntity entity);
    }

    public interface DeleteCarListener{
        public void deleteCar(CarDismantlingView v,VehicleBean bean);
    }

    /**
     * Writes the same field as setDeleteCarListener, so whichever is called last wins.
     */
    public void setOnDeleteClickListener(DeleteCarListener clickListener){
        this.deleteCarListener = clickListener;
    }
}
