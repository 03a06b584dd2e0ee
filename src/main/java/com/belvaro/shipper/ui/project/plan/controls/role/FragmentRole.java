/*
 * Base fragment for the role tabs. Each subclass supplies only a role code. On view setup the
 * fragment reads the project data from its host activity and looks up that role's company
 * relationship through ProjectUtils. It then fills the shared layout's company text views from the
 * relationship's manager.
 */
package com.belvaro.shipper.ui.project.plan.controls.role;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.obnotia.support.ui.fragment.BaseFragment;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.ProjectDetailData;
import com.belvaro.shipper.entity.ProjectRelationShip;
import com.belvaro.shipper.entity.ShipperInfoEntity;
import com.belvaro.shipper.ui.project.plan.controls.PcConfigActivity;
import com.belvaro.shipper.utils.ProjectUtils;

public abstract class FragmentRole extends BaseFragment {
    @BindView(R.id.tv_user)
    public TextView tvUser;

    @BindView(R.id.tv_company_name)
    public TextView tvCompanyName;

    @BindView(R.id.tv_company_userName)
    public TextView tvCompanyUserName;

    @BindView(R.id.tv_company_phone)
    public TextView tvCompanyPhone;

    @BindView(R.id.tv_company_addr)
    public TextView tvCompanyAddr;

    public ProjectDetailData projectDetailData;
    public ProjectRelationShip relationShip;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_controls_transporter;
    }

    /**
     * Role code passed to ProjectUtils.getCompanyInfoByType; the sender, transporter and receiver
     * subclasses return 1, 2 and 3.
     */
    abstract public int getRole();

    public void initCompanyInfo(){
        // When no relationship is found for the role, the text views keep their layout defaults.
        if(relationShip != null){
            ShipperInfoEntity shipperInfoEntity = relationShip.getManager();
            tvCompanyName.setText(shipperInfoEntity.getCompanyName());
            // A null or empty phone shows the placeholder 未设置 (not set) instead of a blank.
            String companyTel = TextUtils.isEmpty(shipperInfoEntity.getCompanyTel()) ? "未设置" : shipperInfoEntity.getCompanyTel();
            tvCompanyPhone.setText(companyTel);
            tvCompanyAddr.setText(shipperInfoEntity.getCompanyAddr());
            tvCompanyUserName.setText(shipperInfoEntity.getShipperName());
        }
    }

    @Override
    public void initView(View contentView) {
        // The cast requires the fragment to be hosted by PcConfigActivity; any other host throws
        // ClassCastException.
        projectDetailData = ((PcConfigActivity) getActivity()).getProjectDetailData();
        relationShip = ProjectUtils.getCompanyInfoByType(projectDetailData, getRole());
        initCompanyInfo();
    }

}
