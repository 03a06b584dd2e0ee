/*
 * Fills a payment screen's card with the route cities, the shipper's contact text and a one-line
 * cargo summary, all taken from a PayInfoBean. Every constructor inflates the layout into this
 * LinearLayout and binds the public child fields, so callers can use them right after
 * construction. showInfo and showDeptPayInfo are two different ways to fill the card. Only
 * showDeptPayInfo switches the card to its department section, by hiding lay_cargo_pay and showing
 * lay_dept_pay; showInfo leaves both visibilities as they are.
 */
package com.belvaro.paylib.ui.pay.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.views.cityview.CargoCityLayout;
import com.belvaro.pay.bean.PayInfoBean;
import com.belvaro.paylib.R;

public class PayInfoMoneyView extends LinearLayout
{
    public CargoCityLayout mCargoCityLayout;
    public TextView	mPayContentTv;
    public TextView tv_cargo_desc;
    public View lay_cargo_pay;
    public ImageView iv_profile_truck;
    public View lay_dept_pay;
    public TextView tv_car_plate_number;
    public TextView tv_driver_info;


    public PayInfoMoneyView(Context context)
    {
        super(context);
        initView(context);
    }

    public PayInfoMoneyView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        initView(context);
    }

    public PayInfoMoneyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates with this as the root, so the layout's children attach directly under this view;
     * the findViewById calls must come after the inflate or they find nothing.
     */
    private void initView(Context context)
    {
        LayoutInflater.from(context).inflate(R.layout.view_pay_info_money,this);
        mCargoCityLayout = (CargoCityLayout) findViewById(R.id.cityLayout);
        mPayContentTv = (TextView) findViewById(R.id.payInfo);
        tv_cargo_desc = (TextView)findViewById(R.id.tv_cargo_desc);
        lay_cargo_pay = findViewById(R.id.lay_cargo_pay);
        iv_profile_truck = (ImageView)findViewById(R.id.iv_profile_truck);
        lay_dept_pay = findViewById(R.id.lay_dept_pay);
        tv_car_plate_number = (TextView)findViewById(R.id.tv_car_plate_number);
        tv_driver_info = (TextView)findViewById(R.id.tv_driver_info);
    }


    /**
     * Writes the contact block and the cargo summary into the standard section; it never touches
     * lay_cargo_pay, lay_dept_pay or the truck image.
     */
    public void showInfo(PayInfoBean bean)
    {
        mCargoCityLayout.setStartCity(bean.getStartCity());
        mCargoCityLayout.setEndCity(bean.getEndCity());
        String name = bean.getFreightDeptName();
        String phone = bean.getFreightDeptMobile();
        String alternatePhone = bean.getBackupMobileNo();
        String address = bean.getFreightDeptAddr();
        String contactName = bean.getContactName();
        // Each non-empty field adds one line, in the order name, phone, backup number, contact
        // name, address; the name has no label and the others follow a fixed label. Empty fields
        // add nothing, so an all-empty bean yields empty text.
        StringBuilder strBuilder = new StringBuilder();
        if (StringUtils.isNotEmpty(name))
        {
            strBuilder.append(name).append("\n");
        }

        if (StringUtils.isNotEmpty(phone))
        {
            strBuilder.append("手机号码：").append(phone).append("\n");
        }
        if (StringUtils.isNotEmpty(alternatePhone))
        {
            strBuilder.append("联系号码：").append(alternatePhone).append("\n");
        }
        if (StringUtils.isNotEmpty(contactName))
        {
            strBuilder.append("姓名：").append(contactName).append("\n");
        }
        if (StringUtils.isNotEmpty(address))
        {
            strBuilder.append("地址：").append(address).append("\n");
        }
        // drop the trailing line break
        int length = strBuilder.length();
        // The cut happens only when more than two characters were written, so a lone one-character
        // name such as "A\n" (length 2) keeps its break, while "A\n地址：X\n" loses its last one.
        if (length > 2)
        {
            strBuilder.setLength(length - 1);
        }
        mPayContentTv.setText(strBuilder.toString());

        // The summary reads cargo type, two spaces, weight, two spaces, freight; for example type
        // T, weight 不详 and freight 面议 give "T  数量不详  运费面议".
        StringBuilder sb = new StringBuilder();
        sb.append(bean.getCargoType()).append("  ");
        String weight = bean.getCargoWeight();
        // equals runs only after isNotEmpty passes, and only the exact marker 不详 is replaced; any
        // other weight is appended as given, and the same rule holds for the freight marker 面议.
        if (StringUtils.isNotEmpty(weight) && weight.equals("不详"))
        {
            sb.append("数量不详");
        }else
        {
            sb.append(weight);
        }
        sb.append("  ");
        String freight = bean.getCargoFreight();
        if (StringUtils.isNotEmpty(freight) && freight.equals("面议"))
        {
            sb.append("运费面议");
        }else
        {
            sb.append(freight);
        }
        tv_cargo_desc.setText(sb.toString());

    }

    /**
     * Uses the same weight and freight rules as showInfo but moves the cargo type to the end, so
     * weight 10, freight 500 and type T give "10  500  T". The department name then goes to
     * tv_car_plate_number, and the contact name and mobile, joined by one space, go to
     * tv_driver_info.
     */
    public void showDeptPayInfo(PayInfoBean bean)
    {
        mCargoCityLayout.setStartCity(bean.getStartCity());
        mCargoCityLayout.setEndCity(bean.getEndCity());

        StringBuilder sb = new StringBuilder();

        String weight = bean.getCargoWeight();
        if (StringUtils.isNotEmpty(weight) && weight.equals("不详"))
        {
            sb.append("数量不详");
        }else
        {
            sb.append(weight);
        }
        sb.append("  ");
        String freight = bean.getCargoFreight();
        if (StringUtils.isNotEmpty(freight) && freight.equals("面议"))
        {
            sb.append("运费面议");
        }else
        {
            sb.append(freight);
        }
        sb.append("  ").append(bean.getCargoType());
        tv_cargo_desc.setText(sb.toString());
        // Hides the standard section and shows the department one; nothing in this class reverses
        // this, so a later showInfo call still shows the department section.
        lay_cargo_pay.setVisibility(View.GONE);
        lay_dept_pay.setVisibility(View.VISIBLE);
        tv_car_plate_number.setText(bean.getFreightDeptName());
        tv_driver_info.setText(bean.getContactName() + " " + bean.getFreightDeptMobile());
    }

    /**
     * res is a drawable resource id handed to ImageView.setImageResource for the truck picture.
     */
    public void setTruckImage(int res)
    {
        iv_profile_truck.setImageResource(res);
    }
}
