/*
 * Shows one row per vehicle with its plate number, rated load and a status icon, and passes clicks
 * on a row's icon area or text area to an OnItemClickListener. getView reuses each row's
 * ViewHolder and tags the clickable views with the current VehicleBean. setListener's handlers
 * read the bean back from those tags, so a clicked row always reports the bean it was last bound
 * to. setOnItemClickListener must be called before any row is clicked.
 */
package com.belvaro.shipper.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvaro.common.ui.web.CommonAbstractListAdapter;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.VehicleBean;

import java.util.List;

/**
 * 配置选择车辆一级页面列表
 *
 */
public class AddCarAdapter extends CommonAbstractListAdapter<VehicleBean> {


    /**
     * Read by both click handlers without a null check, so it must be set before the list takes
     * clicks.
     */
    public OnItemClickListener listener;

    public AddCarAdapter(Context context, List<VehicleBean> items) {
        super(context, items);
    }

    public interface OnItemClickListener {
        void onChoiceCarClick(VehicleBean carBean);

        void onUpdateCarClick(VehicleBean carBean);

    }


    /**
     * 选车与修改车主的点击监听
     *
     * @param holder
     */
    private void setListener(ViewHolder holder) {

        //点击图标监听
        holder.choiceCar.setOnClickListener(new View.OnClickListener() {
            // The bean comes from the clicked view's tag, not from a captured variable, so the
            // handler stays correct after getView rebinds a recycled row.
            @Override
            public void onClick(View view) {
                //用户点击图标
                listener.onChoiceCarClick((VehicleBean) view.getTag());
            }
        });

        //点击文字监听
        holder.sendCarUpdateUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //用户点击文字
                listener.onUpdateCarClick((VehicleBean) view.getTag());
            }
        });


    }

    //点击ListView子项，更新页面显示
    private void updateView(VehicleBean carBean, ImageView imageView) {
        // Icon priority is checked first, then running, then normal. A checked bean with
        // runWaybill 2 still shows the checked icon. An unchecked bean shows the running icon if
        // it has any nonzero runWaybill or autoDelivering equals 1.
        if (carBean.ismIsChecked()) {
            imageView.setImageResource(R.drawable.send_car_checked);
        } else {
            if (carBean.getRunWaybill() != 0 || carBean.getAutoDelivering() == 1) {
                imageView.setImageResource(R.drawable.car_runing_img);
            } else {
                imageView.setImageResource(R.drawable.send_car_norm);
            }

        }

    }


    @Override
    public View getView(final VehicleBean carBean, View convertView, int position) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_send_car, null);
            holder = new ViewHolder();
            holder.sendCarName = (TextView) convertView.findViewById(R.id.sendCarName);
            holder.carUserName = (TextView) convertView.findViewById(R.id.carUserName);
            holder.sendCarImg = (ImageView) convertView.findViewById(R.id.sendCarImg);
            holder.choiceCar = (LinearLayout) convertView.findViewById(R.id.choiceCar);
            holder.sendCarUpdateUser = (RelativeLayout) convertView.findViewById(R.id.sendCarUpdateUser);
            holder.moreImage = (ImageView) convertView.findViewById(R.id.moreImage);
            holder.carType = (ImageView) convertView.findViewById(R.id.carType);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        holder.sendCarName.setText("" + carBean.getLicensePlateNo());
        String cargoTonnage = carBean.getCargoTonnage();
        // Null or empty tonnage shows 核载不详. A value such as "30" shows 核载30.
        if (!TextUtils.isEmpty(cargoTonnage)) {
            holder.carUserName.setText("核载" + cargoTonnage);
        } else {
            holder.carUserName.setText("核载不详");
        }

        //左侧箭头
        holder.moreImage.setVisibility(View.VISIBLE);

        //各个图标的显示
        updateView(carBean, holder.sendCarImg);

        // Tags are reset on every bind, because a recycled row would otherwise hand the previous
        // vehicle to the listener.
        holder.sendCarImg.setTag(carBean);
        holder.choiceCar.setTag(carBean);
        holder.sendCarUpdateUser.setTag(carBean);

        // New click handlers are attached on every bind. They replace the old ones, so each row
        // has one handler per view.
        setListener(holder);

        return convertView;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    class ViewHolder {
        public TextView sendCarName;
        public TextView carUserName;
        public ImageView sendCarImg;

        public LinearLayout choiceCar;
        public RelativeLayout sendCarUpdateUser;

        public ImageView moreImage;
        public ImageView carType;
    }
}
