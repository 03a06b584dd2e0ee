/*
 * Shows the cars of one selected project and hands all list loading to the embedded
 * CarMangerFragment. On creation it restores a stored project and builds the dropdown search bar,
 * which has a project chooser and a plate-number field. If a project was restored, it asks the
 * fragment to load that project's cars after 100 ms. Searching, picking a project and coming back
 * from the add, import or register pages all end in the fragment's setSearchData or refreshData.
 * The three action buttons require a project with a positive id and pass its id and transport user
 * id on to the next page.
 */
package com.belvaro.shipper.ui.fleet.carmag;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.belvaro.authenticator.utils.CarUtils;
import com.belvaro.common.constant.AppCfgConstant;
import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.entity.Projectline;
import com.belvaro.common.service.CommonBaseApplication;
import com.belvaro.common.ui.CommonDynamicUrlWebActivity;
import com.belvaro.common.ui.title.BaseDropdownTitleActivity;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.views.dialog.ItemSelectDialog;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.events.OnClick;
import com.belvaro.common.views.searchview.DropdownSearchView;
import com.belvaro.common.views.viewentity.SearchViewBean;
import com.belvaro.shipper.R;
import com.belvaro.shipper.ui.project.ProjectManageActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CarMangerActivity extends BaseDropdownTitleActivity {

    public CarMangerFragment fragment;


    /**
     * Current project; stays null until a stored project qualifies or the user picks one, and only
     * an id above 0 counts as selected.
     */
    public Projectline projectline;

    /**
     * 1 or 0, set from the account-status dialog and pushed to the fragment.
     */
    public int accountStatus = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fleet_car_mag_list);
        FunnyView.inject(this);

        init();
    }

    private void init() {

        // A stored project is adopted only when its logistic status is 0; otherwise projectline
        // stays null and the user has to choose one.
        if (ProjectStore.isStoredProject(this)) {
            Projectline projectlineTemp = ProjectStore.getProjectline(this);
            if (projectlineTemp != null && projectlineTemp.getLogisticStatus()==0) {
                projectline = ProjectStore.getProjectline(this);
            }
        }

        // The fragment comes from the layout, so every later load or refresh goes through this
        // reference.
        fragment = (CarMangerFragment) findFragmentById(R.id.carListFragment);

        showNormTitleBar("车辆管理");
        SearchViewBean searchViewBean = new SearchViewBean();
        searchViewBean.setTitle1("选择项目");
        // The chooser hint shows the restored project's name, or a prompt to pick one when there
        // is none.
        if (projectline != null && !TextUtils.isEmpty(projectline.getProjectName())) {
            searchViewBean.setHint1(projectline.getProjectName());
        } else {
            searchViewBean.setHint1("请选择项目");
        }
        searchViewBean.setTitle2("车牌号码");
        searchViewBean.setHint2("请输入车牌号码");

        searchView.setEditTextGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

        // The second argument is true only when no project is stored, so first-time users get a
        // different initial search-view state.
        showSearchView(searchViewBean, !ProjectStore.isStoredProject(context));
        setChosenButton1ClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startProjectSelect();
            }
        });

        setOnSearchBtnClickListener(new DropdownSearchView.OnSearchClickListener() {

            @Override
            public void onSearchClick(String key) {
                // The listener's key argument is ignored and the plate text is read straight from
                // the search view.
                String licensePlters = searchView.getInputKey();
                // A search runs only when a project id is above 0; otherwise a toast asks for a
                // project and the view stays open.
                if (hasSelectedProject()) {
                    hideSearchView();
                    fragment.setSearchData(projectline.getId(), licensePlters);
                } else {
                    ToastUtil.showMessage("请先选择项目");
                }
            }
        });
        if (projectline != null) {
            // The first load runs only for a restored project; without one the list stays empty
            // until the user picks a project and searches.
            searchView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    fragment.setSearchData(projectline.getId(), searchView.getInputKey());
                }
            }, 100);
        }
    }

    private void startProjectSelect() {
        ProjectManageActivity.start(this, false, false, 1, true);
    }

    private boolean hasSelectedProject() {
        return projectline != null && projectline.getId() > 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 0 carrying data is the project picker's result. The choice is saved so the next
        // launch restores it, and the chooser label is updated. The list is not reloaded here; it
        // reloads on the next search.
        if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
            projectline = (Projectline) data.getSerializableExtra("project");
            ProjectStore.saveProjectline(this, projectline);
            searchView.setItem1Text(projectline.getProjectName());
        }else if(resultCode == RESULT_OK){
            if (projectline != null) {
                fragment.refreshData();
            }
        }
        else if(resultCode == 1001&&requestCode == 1){
            if(projectline!=null) {
                fragment.refreshData();
            }
        }
    }

    @OnClick(R.id.addCar)
    public void addCar(View view) {
        if (!hasSelectedProject()) {
            ToastUtil.showMessage(getNoProjectTip());
            return;
        }
        openCarPage("add");
    }

    @OnClick(R.id.addOtherProjectCar)
    public void addOtherProjectCar(View view) {
        if (!hasSelectedProject()) {
            ToastUtil.showMessage(getNoProjectTip());
            return;
        }
        Intent intent = new Intent();
        // The project goes along as a serializable extra under "project". Request code 1 routes
        // the return to the refresh branches of onActivityResult.
        intent.putExtra("project", projectline);
        intent.setClass(this, ImportOtherProjectCarsActivity.class);
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.registCar)
    public void registCar(View view) {
        if (!hasSelectedProject()) {
            ToastUtil.showMessage(getNoProjectTip());
            return;
        }
        registerCar();
    }

    /**
     * The plate colour is chosen first. The callback then builds the same parameters as
     * openCarPage, with type "register" and the chosen colour's value added.
     */
    private void registerCar() {
        CarUtils.showSelectPlateColor(this, plateCategory ->{
            HashMap<String, String> params = new HashMap<>();
            // The token is passed through AppCfgConstant.encode and turned into a string by the ""
            // prefix.
            params.put("token", "" + AppCfgConstant.encode(app.getToken()));
            params.put("type", "register");
            params.put("plateColor", String.valueOf(plateCategory.getValue()));
            params.put("logisticId", ((CommonBaseApplication) getApplication()).getUserId_2() + "");
            params.put("projectId", projectline.getId() + "");
            params.put("shipperUserId", projectline.getTransportUserId() + "");
            // The web page is looked up by the config key, and request code 1 brings its result
            // back to onActivityResult.
            CommonDynamicUrlWebActivity.startForWithClearCacheResult(this, 1, params, "注册车辆", "REGISTER_MOTORCADE_VEHICLE_URL");
        }).setTitle("选择车牌颜色");
    }
    private void openCarPage(String type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", "" + AppCfgConstant.encode(app.getToken()));
        params.put("type", type);
        params.put("logisticId", ((CommonBaseApplication) getApplication()).getUserId_2() + "");
        params.put("projectId", projectline.getId() + "");
        params.put("shipperUserId", projectline.getTransportUserId() + "");
        // The page title depends on type; the only caller here passes "add".
        CommonDynamicUrlWebActivity.startForWithClearCacheResult(this, 1, params, "add".equals(type) ? "添加车辆" : "注册车辆", "REGISTER_MOTORCADE_VEHICLE_URL");
    }


    private String getNoProjectTip() {
        return "请先选择需要操作的项目！";
    }

    /**
     * Choosing the first item sets accountStatus to 1 and the second sets it to 0; any other text
     * leaves it unchanged before it is passed to the fragment.
     */
    private void showAccountStatusDialog() {
        List<String> data = new ArrayList<>();
        data.add("已认证通过");
        data.add("未认证通过");
        new ItemSelectDialog<String>(this, data, true, new ItemSelectDialog.OnItemSelectListener<String>() {
            @Override
            public void onSelect(String item) {
                searchView.setItem2Text(item);
                if ("已认证通过".equals(item)) {
                    accountStatus = 1;
                } else if ("未认证通过".equals(item)) {
                    accountStatus = 0;
                }
                fragment.setAccountStatus(accountStatus);
            }
        }).show();
    }

}
