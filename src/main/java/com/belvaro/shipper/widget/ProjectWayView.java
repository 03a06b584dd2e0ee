/*
 * Block for one line entry, holding a departure point, an arrival point and a unit price, plus a
 * numbered label and a delete control. showView fills it from a bean and locks it read-only with
 * delete hidden, showEditorView unlocks it and may reveal delete, and getProjectLoadLineListReq
 * reads the current text back into a request object. The bean field is shared state: it decides
 * how a zero price is shown, and it is the object handed to the delete listener.
 */
package com.belvaro.shipper.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.common.constant.RegexFilters;
import com.belvaro.common.ui.input.RegexInputFilter;
import com.belvaro.common.utils.numberUtils.DigitUtil;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.ProjectLoadLineListBean;
import com.belvaro.shipper.request.ProjectLoadLineListReq;

public class ProjectWayView extends LinearLayout{

    public interface  OnDeleteWayListener{


        void deleteWayListener(ProjectLoadLineListBean projectLoadLineListBean);
    }

    public TextView labTv;
   public TextView deleteWay;
   /**
    * Read by setEnable, by showEditorView and by the delete click, and replaced by showView and by
    * setProjectLoadLineListBean.
    */
   public ProjectLoadLineListBean projectLoadLineListBean;
    public EditText transportPrice;
    public EditText loadingProduce;
    public EditText unloadingPro;
    public ProjectWayView(Context context) {
        super(context);
        init(context);
    }
    public ProjectWayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    private void init(Context context){

        LayoutInflater.from(context).inflate(R.layout.view_project_way,this);
        loadingProduce = (EditText)findViewById(R.id.loadingProduce);
        unloadingPro = (EditText)findViewById(R.id.unloadingPro);
        transportPrice = (EditText)findViewById(R.id.transportPrice);
        deleteWay = (TextView)findViewById(R.id.deleteWay);
        labTv = (TextView)findViewById(R.id.lab);

		  // Both point fields cap input at 30 characters and pass it through a regex filter over a
		  // fixed set of letters, digits, whitespace and punctuation, while the price field uses
		  // the shared numeric filter set instead.
		  loadingProduce.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30),
       			new RegexInputFilter("^[A-Za-z0-9 \\n\\r\uff0c\u3002,.\uff01!\u3001~\uff5e?\uff1f\u201c\u201d()\uff08\uff09\\[\\]\u3010\u3011\\u4e00-\\u9fa5-\u2014]+$",true)
        });

        unloadingPro.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30),
        		new RegexInputFilter("^[A-Za-z0-9 \\n\\r\uff0c\u3002,.\uff01!\u3001~\uff5e?\uff1f\u201c\u201d()\uff08\uff09\\[\\]\u3010\u3011\\u4e00-\\u9fa5-\u2014]+$",true)
        });

        transportPrice.setFilters(RegexFilters.SInputFilter_number_72);
    }

    public void setProjectLoadLineListBean(ProjectLoadLineListBean projectLoadLineListBean){
        this.projectLoadLineListBean = projectLoadLineListBean;
    }

    public void setLab(int displayPosition){
    	labTv.setText("线路"+displayPosition);
    }

    public void setOnDeleteWayListener(final OnDeleteWayListener deleteWayListener){
        deleteWay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // The bean is read when the click happens, not when the listener is set, so a
                // later showView or setProjectLoadLineListBean changes which bean is passed.
                deleteWayListener.deleteWayListener(projectLoadLineListBean);
            }
        });
    }

    public void setdeleteWayVisibility(int visibility){
        deleteWay.setVisibility(visibility);
    }

    public void showView(ProjectLoadLineListBean loadLineListBean){

        this.projectLoadLineListBean = loadLineListBean;
        if(loadLineListBean !=null){
            loadingProduce.setText(loadLineListBean.getDeparturePoint());
            unloadingPro.setText(loadLineListBean.getArrivalPoint());
            transportPrice.setText(DigitUtil.parseDoubleStringWithTrunk(loadLineListBean.getUnitPrice())+"");
            setLab(loadLineListBean.getCont());
        }
        // setEnable(false) runs after the field is updated, so a non-positive unit price is shown
        // as 0. The delete control is hidden whether or not the bean is null.
        setEnable(false);
        setdeleteWayVisibility(GONE);
    }

    public void showEditorView(){
        if(projectLoadLineListBean != null && projectLoadLineListBean.getUnitPrice() <= 0){
            transportPrice.setText("");
        }
        if(projectLoadLineListBean!=null && projectLoadLineListBean.getCont() >1){
            deleteWay.setVisibility(VISIBLE);
        }


        setEnable(true);
    }

    public ProjectLoadLineListReq getProjectLoadLineListReq(){

        ProjectLoadLineListReq projectLoadLineListReq = new ProjectLoadLineListReq();
        projectLoadLineListReq.setDeparturePoint(loadingProduce.getText().toString());
        projectLoadLineListReq.setArrivalPoint(unloadingPro.getText().toString());
        String priceStr = transportPrice.getText().toString();
        // An empty price field is sent as 0.0 instead of being parsed.
        if(TextUtils.isEmpty(priceStr)){
            projectLoadLineListReq.setUnitPrice(0.0);
        }else{
            projectLoadLineListReq.setUnitPrice(DigitUtil.orgParseDouble(priceStr));
        }
        return projectLoadLineListReq;
    }

    public void setEnable(boolean isEnable){


        loadingProduce.setEnabled(isEnable);
        unloadingPro.setEnabled(isEnable);
        transportPrice.setEnabled(isEnable);


        // The fields are single-line while editing and multi-line when read-only, so long text can
        // wrap.
        loadingProduce.setSingleLine(isEnable);
        unloadingPro.setSingleLine(isEnable);
        transportPrice.setSingleLine(isEnable);

        // A non-positive price becomes an empty field when editing and the text 0 when locked, and
        // a positive price is left as it is.
        if(projectLoadLineListBean !=null && projectLoadLineListBean.getUnitPrice() <=0){

            if(isEnable){
                transportPrice.setText("");
            }else{
                transportPrice.setText("0");
            }

        }
    }
}
