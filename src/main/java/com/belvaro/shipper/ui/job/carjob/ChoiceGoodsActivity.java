/*
 * A picker that assigns products to one split vehicle. It receives the full product list and the
 * calling row's id. It lists only products that are unassigned (carId 0) or already on that row,
 * and a tap toggles a product on or off the row by setting carId to viewId or back to 0.
 * availableProducts and choicedProducts hold the same objects as allProducts, so each toggle also
 * changes the full list. Confirming returns both the chosen subset and the full list.
 */
package com.belvaro.shipper.ui.job.carjob;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belvaro.common.ui.baseactivity.BaseTitleActivity;
import com.belvaro.common.ui.web.CommonAbstractListAdapter;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.common.views.funnyview.events.OnClick;
import com.belvaro.shipper.R;
import com.belvaro.shipper.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChoiceGoodsActivity extends BaseTitleActivity {
    @ViewInject(R.id.list)
    public ListView listView;
    public MyAdapter adapter;
    public List<ProductBean> allProducts;
    public List<ProductBean> choicedProducts = new ArrayList<>();
    public List<ProductBean> availableProducts = new ArrayList<>();
    /**
     * This is the calling row's number, matched against ProductBean.carId.
     */
    public int viewId;

    /**
     * Example: viewId 2 and products with carIds 0, 2 and 1. The first two become available and
     * only the second starts as chosen. A product on another row is hidden.
     */
    private void initData(){
        for (ProductBean data:allProducts ){
            if(data.getCarId() == 0 || data.getCarId()==viewId){
                availableProducts.add(data);
            }
            if(data.getCarId() == viewId){
                choicedProducts.add(data);
            }
        }
    }

    private void setListener(){
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // position indexes availableProducts, the adapter's list, not allProducts.
                ProductBean data = availableProducts.get(position);
                // The checked flag and carId are changed together so that other rows see the
                // product as taken, or as free again.
                data.setChecked(!data.isChecked());
                if(data.isChecked()){
                    data.setCarId(viewId);
                }else {
                    data.setCarId(0);
                }
                if(data.isChecked()){
                    choicedProducts.add(data);
                }else{
                    // This removes the same object that was added on check or in initData.
                    choicedProducts.remove(data);
                }

                // Redraws the rows so the check icons follow the toggled flags.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_goods);
        FunnyView.inject(this);
        showNormTitleBar("选择货物");
        // The caller puts its product list under "data". It is cast without a check.
        allProducts = (List<ProductBean>) getIntent().getSerializableExtra("data");
        viewId = getIntent().getIntExtra("viewId",0);
        initData();
        adapter = new MyAdapter(this, availableProducts);
        listView.setAdapter(adapter);

        setListener();
    }

    /**
     * The full list is sent back as well as the subset so the caller can keep the updated carId
     * and checked flags for its next picker launch.
     */
    @OnClick(R.id.sure)
    public void sure(View v) {
        Intent intent = new Intent();
        intent.putExtra("choiceData", (Serializable) choicedProducts);
        intent.putExtra("allData", (Serializable) allProducts);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void setCheckImage(boolean isSelect, ImageView iconImg) {
        if (isSelect)
            iconImg.setImageResource(R.drawable.send_car_checked);
        else
            iconImg.setImageResource(R.drawable.send_car_norm);
    }

    /**
     * Rows are inflated fresh on each call and the convertView passed in is ignored.
     */
    class MyAdapter extends CommonAbstractListAdapter<ProductBean> {

        public MyAdapter(Context context, List<ProductBean> list) {
            super(context, list);

        }

        @Override
        public View getView(ProductBean data, View convertView, int index) {
            convertView = LayoutInflater.from(ChoiceGoodsActivity.this.getActivity()).inflate(
                    R.layout.list_item_prodect, null);
            TextView carNum = (TextView) convertView.findViewById(R.id.carNum);
            TextView carType = (TextView) convertView.findViewById(R.id.carType);
            TextView carPrice = (TextView) convertView
                    .findViewById(R.id.carPrice);
            TextView goodSize = (TextView) convertView
                    .findViewById(R.id.goodSize);
            ImageView choiceState = (ImageView) convertView.findViewById(R.id.choiceState);
            carNum.setText(data.getCarNum());
            carType.setText(data.getCarType());
            carPrice.setText(Utils.formatTosepara(data.getCarPrice()) + "元");
            // The number comes from the position in availableProducts, not from the product's
            // lable.
            goodSize.setText("货物" + (index + 1));

            setCheckImage(data.isChecked(), choiceState);

            return convertView;
        }

    }

}
