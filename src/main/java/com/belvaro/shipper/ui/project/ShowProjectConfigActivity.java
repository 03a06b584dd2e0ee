/*
 * Shows the staff configured on one project and lets the project manager change them. Each load
 * asks IProjectService.getProjectUsers for the user, project id and project type taken from the
 * launching intent, and appends the returned ConfigUser rows to the shared mDatas list. Tapping a
 * row converts it to a ShipperInfoEntity and opens EmployeeDetailActivity. The bottom button opens
 * ConfigStaffActivity with the current user ids, and a RESULT_OK reply under REQUEST_CODE_CONFIG
 * reloads page 1. funcType is only set while a request is being built, so gotoConfigStaff sends
 * the type used by the most recent load.
 */
package com.belvaro.shipper.ui.project;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.image.ImageDownLoader;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.template.RefreshListRetrofitActivity;
import com.belvaro.common.utils.actUtils.ActivityUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.views.titleview.TitleBar;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.ConfigUser;
import com.belvaro.shipper.entity.ConfigUserData;
import com.belvaro.shipper.entity.ProjectRelationShip;
import com.belvaro.shipper.entity.ShipperInfoEntity;
import com.belvaro.shipper.service.api.IProjectService;
import com.belvaro.shipper.ui.employee.ConfigStaffActivity;
import com.belvaro.shipper.ui.employee.EmployeeDetailActivity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class ShowProjectConfigActivity extends RefreshListRetrofitActivity<XListView, ConfigUser, ConfigUserData>{
    /**
     * Request code that ties the ConfigStaffActivity launch in gotoConfigStaff to the reload check
     * in onActivityResult.
     */
    public static final int REQUEST_CODE_CONFIG    = 100;

    public ProjectRelationShip projectRelation ;

    public long projectId;
    public int funcType;

    public boolean isClose = false;

    public ImageDownLoader imageDownLoader;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A missing "mProjectId" extra leaves projectId at 0; getHttpServicesHolder reads the same
        // extra again on every request.
        this.projectId = intent.getLongExtra("mProjectId", 0L);
        imageDownLoader = new ImageDownLoader(this);
        // xListView is only assigned in onCreateContentBody, so this line relies on that hook
        // having already run inside super.onCreate.
        xListView.setDivider(null);
    }

    @Override
    public void onCreateContentTitle(ViewGroup parentView) {
        super.onCreateContentTitle(parentView);
        TitleBar title = new TitleBar(this);
        title.setCenterContentText("人员配置");
        title.setRightBtnVisibility(View.GONE);
        title.showNormTitleBar();
        title.setBackImgOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        parentView.addView(title);
    }

    @Override
    public void onCreateContentBody(ViewGroup parentView) {
        super.onCreateContentFooter(parentView);

        Intent intent = getIntent();
        // Read here rather than in onCreate because the bottom-bar visibility below needs it while
        // the body is being built.
        this.isClose = intent.getBooleanExtra("isClose", false);
        projectRelation = (ProjectRelationShip) intent.getSerializableExtra("data");

        // Inflating with parentView as the root attaches the layout to it and returns parentView,
        // so the lookups below search the whole parent.
        View root = LayoutInflater.from(this).inflate(R.layout.view_people_config,parentView);
        xListView = (XListView) root.findViewById(R.id.list);
        View bottom_container = (View)root.findViewById(R.id.bottom_container);
        Button btn_config_employee = (Button) root.findViewById(R.id.btn_config_employee);
        btn_config_employee.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // RepeatClickUtils.check() returning true drops the click, which keeps a fast
                // double tap from starting ConfigStaffActivity twice.
                if(RepeatClickUtils.check())
                    return;
                ShowProjectConfigActivity.this.gotoConfigStaff();
            }
        });
        // Only the project manager's main account may configure staff on an open project
        if(projectRelation.getManager().getUserId().longValue() == app.getMainAccountId() && ! this.isClose)
            bottom_container.setVisibility(View.VISIBLE);
        else
            bottom_container.setVisibility(View.GONE);
    }

    @Override
    public HttpServicesHolder<?, ConfigUserData> getHttpServicesHolder(int what) {
        return new HttpServicesHolder<IProjectService, ConfigUserData>(){
            @Override
            public Observable<ConfigUserData> getHttpObservable(IProjectService service) {
                // The intent is read again on each request, so every reload uses the launch values
                // for project type and id.
                Intent intent = getIntent();
                ShowProjectConfigActivity.this.funcType = intent.getIntExtra("projectType",0);
                ShowProjectConfigActivity.this.projectId = intent.getLongExtra("mProjectId",0L);
                return service.getProjectUsers(app.getUserId_2(), projectId, funcType);
            }
        };
    }

    @Override
    public void renderListDatas(List<ConfigUser> datas, ConfigUserData resp) {
        // A null response adds nothing and leaves the rows already in datas as they are.
        if(resp != null)
            datas.addAll(resp.getConfigUsers());
    }

    @Override
    public BaseAdapter createTempBaseAdapter() {

        return new CommonAdapter<ConfigUser>(this, mDatas, R.layout.project_staff_config_list_item){
            @Override
            public void convert(ViewHolder helper, final ConfigUser item) {
                imageDownLoader.setImageView((ImageView) helper.getView(R.id.iv_employee_icon),item.getShipperIcon(),R.drawable.common_user_avatar_circle,true);

                helper.setText(R.id.tv_employee_name,item.getShipperName());
                // Rows with a null or empty department name show the fixed label 公司直属 instead of a
                // blank field.
                helper.setText(R.id.tv_employee_department, TextUtils.isEmpty(item.getUserDMName())? "公司直属" :item.getUserDMName());

                helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The detail screen gets a converted ShipperInfoEntity, not the ConfigUser
                        // row itself.
                        bundle.putSerializable("key_employee",toShipperInfo(item));
                        bundle.putInt("key_enter_flag",1);
                        ActivityUtils.gotoModel(ShowProjectConfigActivity.this.getActivity(),EmployeeDetailActivity.class,bundle);
                    }
                });
            }
        };
    }

    /**
     * Copies eight fields from the row; any other ShipperInfoEntity fields keep their default
     * values.
     */
    private ShipperInfoEntity toShipperInfo(ConfigUser user){
        ShipperInfoEntity info = new ShipperInfoEntity();
        info.setShipperName(user.getShipperName());
        info.setShipperIcon(user.getShipperIcon());
        info.setUserRoleId(user.getUserRoleId());
        info.setUserId(user.getUserId());
        info.setMobileNo(user.getMobileNo());
        info.setUserDMId(user.getUserDMId());
        info.setUserDMName(user.getUserDMName());
        info.setUserRoleName(user.getUserRoleName());
        return info;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code or request code is ignored. Reloading from page 1 replaces the
        // list with the staff saved by ConfigStaffActivity.
        if(resultCode == RESULT_OK && requestCode == REQUEST_CODE_CONFIG){
            this.requestPageData(1);
        }
    }

    private void gotoConfigStaff(){
        Intent intent = new Intent(this, ConfigStaffActivity.class);
        intent.putExtra("key_project_id",this.projectId);
        intent.putExtra("key_func_type",funcType);
        // May be null when the list is empty, so ConfigStaffActivity receives no chosen ids in
        // that case.
        intent.putExtra("key_chosen_staff_id",getChosenStaffIds());
        startActivityForResult(intent,REQUEST_CODE_CONFIG);
    }

    /**
     * Returns null for a null or empty list. Otherwise it returns the ids of the non-null rows
     * whose id is 0 or more. For example, rows with ids 5, -1 and 7 give [5, 7].
     */
    private ArrayList<Long> getChosenStaffIds(){
        if(mDatas == null || mDatas.isEmpty()) return null;
        ArrayList<Long> ids = new ArrayList<>();
        for(ConfigUser user : mDatas){
            if(user == null) continue;
            if(user.getUserId() >= 0)
                ids.add(user.getUserId());
        }
        return ids;
    }
}
