/*
 * Shows the settlement details for pound-difference types 4 and 5: a type label, a combined
 * basis-and-deduction line, and one AdderItemView per adder entry. A constructor inflates the
 * layout and injects the four annotated views. showView then sets both texts and fills
 * adderListView. PoundView creates a new instance for each display and calls showView before
 * attaching it.
 */
package com.belvaro.shipper.ui.certificates.poundview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.AdderBean;
import com.belvaro.shipper.entity.PoundDifferenceBean;
import com.belvaro.shipper.ui.project.plan.view.poundview.AdderItemView;

public class DunPoundView extends LinearLayout {
    @ViewInject(R.id.poundTypeTv)
    public TextView poundTypeTv;
    @ViewInject(R.id.countType)
    public TextView countType;
    @ViewInject(R.id.poundAdderLin)
    public LinearLayout adderLin;
    @ViewInject(R.id.addListView)
    public LinearLayout adderListView;
    public Context context;

    public DunPoundView(Context context) {
        super(context);
        this.context =context;
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_bound_diffent_value_enable, this);
        FunnyView.inject(this);


    }

    public void showView(PoundDifferenceBean differenceBean){
        // Only type 5 gets the ratio label; type 4 and any other value get the value label.
        if(differenceBean.getPoundDifferenceType()==5){
            poundTypeTv.setText("扣磅差比");
        }else{
            poundTypeTv.setText("扣磅差值");
        }
        String accoutType;
        // upType 2 selects the receiving-side net weight as the basis; every other value selects
        // the shipping side.
        if(differenceBean.getUpType()==2){
            accoutType ="以收货净重为准";
        }else{
            accoutType ="以发货净重为准";
        }
        String jisuanType;
        if(differenceBean.getIsDeductPound() ==1) {
            jisuanType =  getStringData(R.string.pound_diff_lab10);
        }else{
            jisuanType =  getStringData(R.string.pound_diff_lab5);
        }
        // For example, upType 2 with isDeductPound 0 yields "以收货净重为准," followed by the
        // pound_diff_lab5 string.
        countType.setText(accoutType+","+jisuanType);
        showAdderListView(differenceBean);
    }
    private void showAdderListView(PoundDifferenceBean differenceBean) {
        if(differenceBean!=null&&differenceBean.getAdderBeans()!=null){
            for(AdderBean adderBean:differenceBean.getAdderBeans()){
                AdderItemView adderItemView = new AdderItemView(context);
                int type = differenceBean.getPoundDifferenceType();
                // AdderItemView receives 6 in place of 5, while type 4 passes through unchanged;
                // the mapping depends only on the bean, not on the adder.
                if(type==5){
                    type = 6;
                }
                adderItemView.showView(adderBean,type);
                adderItemView.setLeftPadding();
                adderItemView.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
                // Rows are appended and never cleared here; a fresh instance, as PoundView
                // creates, starts with an empty list.
                adderListView.addView(adderItemView);
            }
        }
    }

    public String getStringData(int resId){
        return context.getResources().getString(resId);
    }

    public DunPoundView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context =context;
        init(context);
    }

    public DunPoundView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context =context;
        init(context);
    }

}
