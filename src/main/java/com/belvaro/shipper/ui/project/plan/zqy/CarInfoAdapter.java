/*
 * Binds a list of CarInfo objects to RecyclerView rows, each row showing a 1-based vehicle label,
 * the identity code, brand/type/color and a formatted sale price. The adapter reads the list it
 * was given directly, so its size at bind time decides the row count.
 */
package com.belvaro.shipper.ui.project.plan.zqy;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.CarInfo;
import com.belvaro.shipper.utils.Utils;

import java.util.List;

public class CarInfoAdapter extends RecyclerView.Adapter {


    public List<CarInfo> carInfos;
    public Context context;

    public CarInfoAdapter(Context context, List<CarInfo> carInfos) {
        this.context = context;
        this.carInfos = carInfos;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than failing.
        return null == carInfos ? 0 : carInfos.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CarInfoHolder carInfoHolder = (CarInfoHolder) holder;
        // The cast holds because onCreateViewHolder only ever creates CarInfoHolder; position
        // indexes the same list getItemCount measured.
        carInfoHolder.bindData(carInfos.get(position), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_carinfo_config, parent, false);
        return new CarInfoHolder(view);
    }


    class CarInfoHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView structNumberView;
        public TextView colorView;
        public TextView salePriceView;


        public CarInfoHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            structNumberView = itemView.findViewById(R.id.tv_car_struct_number);
            colorView = itemView.findViewById(R.id.tv_car_color_info);
            salePriceView = itemView.findViewById(R.id.tv_car_sale_price);
        }


        public void bindData(CarInfo carInfo, int position) {
            // The label uses a 1-based index, so position 0 shows the prefix followed by 1.
            ViewUtil.setText(titleView, "车辆" + (position + 1));
            ViewUtil.setText(structNumberView, carInfo.getVehicleIdentityCode());
            // Brand, type and color are concatenated with two spaces between each.
            ViewUtil.setText(colorView, carInfo.getCarBrand()+"  "+carInfo.getCarType()+"  "+carInfo.getCarColor());
            ViewUtil.setText(salePriceView,Utils.formatTosepara3(carInfo.getSalePrice())+" 元");
        }
    }

}
