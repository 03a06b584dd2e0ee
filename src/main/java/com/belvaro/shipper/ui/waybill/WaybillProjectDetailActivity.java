/*
 * Shows a read-only detail screen for one waybill: its project and plan names and the company,
 * contact, phone and address of three parties (sender, transporter, consignee). onCreate inflates
 * the layout, fills the annotated TextView fields and sets a fixed title. It then reads a
 * ShipperWaybillDetailResp from the launching intent and hands each part to its own bind method.
 * Each bind method writes its group of views only when its part is non-null, so a missing part
 * leaves those views with the layout's own text.
 */
package com.belvaro.shipper.ui.waybill;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.ShipperWaybillDetailResp;
import com.belvaro.shipper.entity.WaybillActor;
import com.belvaro.shipper.entity.WaybillTms;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

public class WaybillProjectDetailActivity extends CommonAbstractBaseActivity {

    @ViewResource("tv_title")
    public TextView        title;

    @ViewResource("tv_project_name")
    public TextView        projectName;

    @ViewResource("tv_plan_name")
    public TextView        planName;

    @ViewResource("tv_send_company_name")
    public TextView        sendCompanyName;

    @ViewResource("tv_send_mgr_name")
    public TextView        sendMgrName;

    @ViewResource("tv_send_phone")
    public TextView        sendPhone;

    @ViewResource("tv_send_address")
    public TextView        sendAddress;

    @ViewResource("tv_transport_company_name")
    public TextView        transportCompanyName;

    @ViewResource("tv_transport_mgr_name")
    public TextView        transportMgrName;

    @ViewResource("tv_transport_phone")
    public TextView        transportPhone;

    @ViewResource("tv_transport_address")
    public TextView        transportAddress;

    @ViewResource("tv_consignee_company_name")
    public TextView        consigneeCompanyName;

    @ViewResource("tv_consignee_mgr_name")
    public TextView        consigneeMgrName;

    @ViewResource("tv_consignee_phone")
    public TextView        consigneePhone;

    @ViewResource("tv_consignee_address")
    public TextView        consigneeAddress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waybill_project_detail);
        // The annotated fields are not assigned anywhere else in this class, so this injection
        // must run after setContentView and before any ViewUtil.setText call below uses them.
        ViewInjector.inject(this);

        ViewUtil.setText(title, "货主信息");

        // The key must match the one the launching screen used. If the extra is absent this yields
        // null and nothing is bound. An object of another type stored under the key makes the cast
        // throw ClassCastException.
        ShipperWaybillDetailResp detailResp = (ShipperWaybillDetailResp)getIntent().getSerializableExtra("ShipperWaybillDetailResp_Bean");
        if (detailResp != null) {
            bindProject(detailResp.getWaybillTms());
            bindSender(detailResp.getSender());
            bindTransporter(detailResp.getTransporter());
            bindConsignee(detailResp.getConsignee());

        }
    }

    /**
     * Bound by annotation to the btn_back view and handled by the base activity's onBackEvent.
     */
    @OnClickEvent("btn_back")
    public void onBackClicked(View view){
        onBackEvent();
    }


    private void bindProject(WaybillTms project) {
        if (project != null) {
            ViewUtil.setText(projectName, project.getProjectName());
            ViewUtil.setText(planName, project.getProgramName());
        }
    }

    /**
     * The sender, transporter and consignee binders read the same four WaybillActor getters. The
     * contact-name row of every party is filled from getShipperName.
     */
    private void bindSender(WaybillActor sender) {
        if (sender != null) {
            ViewUtil.setText(sendCompanyName, sender.getCompanyName());
            ViewUtil.setText(sendMgrName, sender.getShipperName());
            ViewUtil.setText(sendPhone, sender.getCompanyTel());
            ViewUtil.setText(sendAddress, sender.getCompanyAddr());
        }
    }

    private void bindTransporter(WaybillActor transporter){
        if (transporter != null) {
            ViewUtil.setText(transportCompanyName, transporter.getCompanyName());
            ViewUtil.setText(transportMgrName, transporter.getShipperName());
            ViewUtil.setText(transportPhone,transporter.getCompanyTel());
            ViewUtil.setText(transportAddress, transporter.getCompanyAddr());
        }
    }

    private void bindConsignee(WaybillActor consignee){
        if (consignee != null) {
            ViewUtil.setText(consigneeCompanyName, consignee.getCompanyName());
            ViewUtil.setText(consigneeMgrName, consignee.getShipperName());
            ViewUtil.setText(consigneePhone, consignee.getCompanyTel());
            ViewUtil.setText(consigneeAddress, consignee.getCompanyAddr());
        }
    }

}
