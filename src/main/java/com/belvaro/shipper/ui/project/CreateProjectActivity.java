/*
 * Collects a new project's name, material type and its shipper, carrier and receiver companies,
 * and submits them to the project service. Each of the three company holders opens
 * CompanyListActivity with its own request code, and onActivityResult routes the company that
 * comes back into both that holder and the shared projectBean. A returned company is either an
 * existing one (result code 20) or a newly entered one (RESULT_OK). The same-as-shipper checkbox
 * copies the shipper into the receiver slot. On create, the name, the bean rules and the material
 * type are checked in that order, then submitProject builds a CreateProjectRequ and
 * sendCreateRequest posts it, finishing the screen with result code 20 on success.
 */
package com.belvaro.shipper.ui.project;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.ui.input.RegexInputFilter;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.ui.TemplateTitleUtil;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.views.choiceview.CustomItemChoosenEntity;
import com.belvaro.common.views.choiceview.CustomItemChosenButton;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.common.views.funnyview.events.OnClick;
import com.belvaro.common.views.funnyview.events.OnCompoundButtonCheckedChange;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.CreateProjectRequ;
import com.belvaro.shipper.entity.CreateProjectResult;
import com.belvaro.shipper.entity.NewCompanyInfo;
import com.belvaro.shipper.entity.ShipperInfoEntity;
import com.belvaro.shipper.service.FkhApplication;
import com.belvaro.shipper.service.api.IProjectService;
import com.belvaro.shipper.ui.company.CompanyListActivity;
import com.belvaro.shipper.ui.project.holder.ComanyInfoHolder;
import com.belvaro.shipper.ui.project.holder.CreateProjectBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建项目类
 */
public class CreateProjectActivity extends CommonAbstractBaseActivity {

    /**
     * Intent extra key read in initData; when the caller omits it, projectId becomes -1 rather
     * than staying null.
     */
    public static final String PARAM_project_id = "PARAM_project_id";

    public static final int  CHOICE_SIGNINGBODY = 100;

    @ViewInject(R.id.tv_title)
    public TextView titleView;
    @ViewInject(R.id.projectName)
    public EditText projectNameEdit;
    @ViewInject(R.id.cb_checkbox)
    public CheckBox sameAsShipperBox;
    @ViewInject(R.id.btn_create)
    public Button createButton;
    @ViewInject(R.id.projectType)
    public CustomItemChosenButton projectTypeButton;

    @ViewInject(R.id.choiceSigningBody)
    public TextView signingBodyView;

    /**
     * Created in initCompanyHolders, so it is null until onCreate has reached that step.
     */
    public ComanyInfoHolder shipperInfoHolder;

    public ComanyInfoHolder transportorInfoHolder;

    public ComanyInfoHolder reciverInfoHolder;

    /**
     * Assigned in installAppContext; initData reads account and company data from it when no KV_1
     * extra is passed, and sendCreateRequest reads the user id from it.
     */
    public FkhApplication app;
    /**
     * Holds the chosen parties, name and type; the holders only display them, while checkRules and
     * submitProject read from this object.
     */
    public CreateProjectBean projectBean = new CreateProjectBean();

    public Long projectId=null;

    // -1 means no material type chosen yet
    public int materialType = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_project);
        // Fills the @ViewInject fields from the layout set just above, so it must follow
        // setContentView and precede initData, which uses titleView and the other injected views.
        FunnyView.inject(this);
        initData();
        initCompanyHolders();

    }

    private void initData() {
        projectId = getIntent().getLongExtra(PARAM_project_id, -1L);
        titleView.setText("创建项目");
        projectTypeButton.resetData("请选择");
        projectNameEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30),
                new RegexInputFilter("^[A-Za-z0-9()（）\\u4e00-\\u9fa5-—]+$",true)});
        TemplateTitleUtil.registerBackEnvent(this);
        // The caller may pass the user's own company under KV_1; otherwise one is built from the
        // account fields of app, and either way it becomes the bean's self company.
        ShipperInfoEntity infoEntity = (ShipperInfoEntity) getIntent().getSerializableExtra("KV_1");
        if (infoEntity == null) {
            ShipperInfoEntity shipperInfoEntity = new ShipperInfoEntity();
            shipperInfoEntity.setUserId(app.getMainAccountId());
            shipperInfoEntity.setCompanyName(app.getCompanyName());
            shipperInfoEntity.setCompanyTel(app.getCompanyTel());
            shipperInfoEntity.setMobileNo(app.getMainMobile());
            shipperInfoEntity.setShipperName(app.getUserName());
            shipperInfoEntity.setCompanyAddr(app.getCompanyAddr());
            projectBean.setSelfCompany(shipperInfoEntity);
        }else{
            projectBean.setSelfCompany(infoEntity);
        }

        projectTypeButton.hiddenTitle();
        List<CustomItemChoosenEntity> chosenEntityList = new ArrayList<CustomItemChoosenEntity>();
        // Each option carries the materialType value later sent to the server: 0 for the first
        // entry and 2 for the project_type3 entry.
        chosenEntityList.add(new ProjectTypeCustomItemChoosenEntity("普通物资", 0));
        chosenEntityList.add(new ProjectTypeCustomItemChoosenEntity(getResources().getString(R.string.project_type3), 2));
        projectTypeButton.setCustomItemList(chosenEntityList, false);
        projectTypeButton.setOnCustomItemClickListener(new CustomItemChosenButton.IOnCustomItemClickListener() {
            @Override
            public void onItemChoosenButtonClick(CustomItemChosenButton customItemChosenButton, int position, CustomItemChoosenEntity customItemChoosenEntity) {
                ProjectTypeCustomItemChoosenEntity projectType = (ProjectTypeCustomItemChoosenEntity) customItemChoosenEntity;
                // The only place materialType is set; until the user picks an option it stays -1
                // and createProject refuses to submit.
                materialType = projectType.type;
            }
        });
    }

    /**
     * Wires each holder to open the company list with a fixed type and request code: shipper type
     * 1 with code 10, carrier 2 with 11, receiver 3 with 12. onActivityResult dispatches on the
     * same codes, so they must stay in step. The carrier list is opened with the add button
     * hidden, and the current selection is passed so the list gets the already chosen company.
     */
    private void initCompanyHolders() {
        shipperInfoHolder = new ComanyInfoHolder(findViewById(R.id.company_info1));
        shipperInfoHolder.setOnSelectCompanyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShipperInfoEntity selectShipperInfo = projectBean.getShipper();
                openCompanyList(CreateProjectActivity.this, 1, true, "选择发货方", 10, selectShipperInfo);
            }
        });
        transportorInfoHolder = new ComanyInfoHolder(findViewById(R.id.company_info2));
        transportorInfoHolder.setOnSelectCompanyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShipperInfoEntity selectShipperInfo = projectBean.getTransportor();
                openCompanyList(CreateProjectActivity.this, 2, false, "选择承运方", 11, selectShipperInfo);
            }
        });
        reciverInfoHolder = new ComanyInfoHolder(findViewById(R.id.company_info3));
        reciverInfoHolder.setOnSelectCompanyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShipperInfoEntity selectShipperInfo = projectBean.getReciver();
                openCompanyList(CreateProjectActivity.this, 3, true, "选择收货方", 12, selectShipperInfo);
            }
        });
    }

    /**
     * Ticking copies the shipper into the receiver slot, preferring a newly entered shipper over
     * an existing one. If neither is chosen, the box is set back to unticked. Unticking clears
     * both receiver displays and the bean's existing receiver, but leaves the bean's new-company
     * receiver fields as they are.
     */
    @OnCompoundButtonCheckedChange(R.id.cb_checkbox)
    public void onSelfSendChanged(CompoundButton buttonView, boolean isChecked){
        if(isChecked){
            NewCompanyInfo newCompanyInfo = projectBean.getNewCompanyInfoShipper();
            if(projectBean.getShipper() == null && newCompanyInfo == null){
                ToastUtil.showMessage("请先选择发货方");
                // Resetting the box fires the checked-change callback again with false, so the
                // receiver side is cleared as well.
                buttonView.setChecked(false);
            }else{
                if(newCompanyInfo != null){
                    projectBean.setCachedReciverNewCompanyInfo(newCompanyInfo);
                    projectBean.setNewCompanyInfoReciver(newCompanyInfo);
                    reciverInfoHolder.applyNewCompanyInfo(newCompanyInfo);
                }else if(projectBean.getShipper() != null){
                    reciverInfoHolder.applyEnterprise(projectBean.getShipper());
                    projectBean.setReciver(projectBean.getShipper());
                }
            }
        }else {
            reciverInfoHolder.applyEnterprise(null);
            reciverInfoHolder.applyNewCompanyInfo(null);
            projectBean.setReciver(null);
        }
    }

    @OnClick(R.id.choiceSigningBody)
    public void choiceSigningBody(View view){
    }



    @Override
    public void installAppContext(Application application) {
        super.installAppContext(application);
        this.app = (FkhApplication) application;
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches on the result code first: 20 carries an existing company under
        // Enterprise_Array, RESULT_OK carries a newly entered one under NewCompanyInfo, and any
        // other code, including a cancel, is ignored.
        switch (resultCode) {
            case 20:
                ShipperInfoEntity shipperInfoEntity = (ShipperInfoEntity) data.getSerializableExtra("Enterprise_Array");
                if(shipperInfoEntity == null){
                    return;
                }
                switch (requestCode){
                    case 12:
                        // Picking the shipper again as receiver ticks the same-as-shipper box, and
                        // any other pick unticks it. setChecked may run onSelfSendChanged at once,
                        // so applying the chosen company after it makes that company the final
                        // value in both the holder and the bean.
                        if(shipperInfoEntity.equals(projectBean.getShipper())){
                            sameAsShipperBox.setChecked(true);
                        }else{
                            sameAsShipperBox.setChecked(false);
                        }
                        reciverInfoHolder.applyEnterprise(shipperInfoEntity);
                        projectBean.setReciver(shipperInfoEntity);
                        break;
                    case 11:
                        transportorInfoHolder.applyEnterprise(shipperInfoEntity);
                        projectBean.setTransportor(shipperInfoEntity);
                        break;
                    case 10:
                        shipperInfoHolder.applyEnterprise(shipperInfoEntity);
                        // The check compares against the old shipper, so it must run before
                        // setShipper. Example: with shipper A and the receiver copied from A,
                        // picking B finds A unequal to B, so the receiver is cleared and the box
                        // unticked. Picking A again, or choosing the first shipper, keeps the
                        // receiver.
                        if((projectBean.getShipper() != null ) && !projectBean.getShipper().equals(shipperInfoEntity)){
                            clearReciver();
                        }
                        projectBean.setShipper(shipperInfoEntity);
                        break;
                }
                break;
            case RESULT_OK:
                NewCompanyInfo newCompanyInfo = ((NewCompanyInfo) data.getSerializableExtra("NewCompanyInfo"));
                if (newCompanyInfo != null) {
                    // Saved under the type_send tag whichever slot requested it.
                    newCompanyInfo.save(this, "type_send");
                    // Only the shipper (10) and receiver (12) slots take a new company; a
                    // RESULT_OK for request 11 is saved but never shown or stored in the bean.
                    if (requestCode == 10) {
                        projectBean.setCachedShipperNewCompanyInfo(newCompanyInfo);
                        projectBean.setNewCompanyInfoShipper(newCompanyInfo);
                        shipperInfoHolder.applyNewCompanyInfo(newCompanyInfo);
                    } else if (requestCode == 12) {
                        projectBean.setCachedReciverNewCompanyInfo(newCompanyInfo);
                        projectBean.setNewCompanyInfoReciver(newCompanyInfo);
                        reciverInfoHolder.applyNewCompanyInfo(newCompanyInfo);
                    }
                }
                break;
        }
    }

    /**
     * Clears only the existing-company receiver; unticking the box then runs onSelfSendChanged,
     * which also clears the holder's new-company display.
     */
    private void clearReciver(){
        reciverInfoHolder.applyEnterprise(null);
        projectBean.setReciver(null);
        sameAsShipperBox.setChecked(false);
    }

    /**
     * Forwards to startCompanyList on the given activity.
     */
    public  static void openCompanyList(CreateProjectActivity activity, int type, boolean isShowAddBtn,String title,int requestCode,ShipperInfoEntity selectShipperInfo){
        activity.startCompanyList(type,isShowAddBtn,title,requestCode,selectShipperInfo);
    }

    /**
     * The extras type, isShowAddBtn, title and PARAM_SELECTED_LIST are what CompanyListActivity
     * receives; PARAM_SELECTED_LIST is null while the slot is still empty. The request code comes
     * back in onActivityResult and picks the slot to fill.
     */
    private void startCompanyList(int type, boolean isShowAddBtn,String title,int requestCode,ShipperInfoEntity selectShipperInfo) {
        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.putExtra("isShowAddBtn", isShowAddBtn);
        intent.putExtra("title", title);
        intent.setClass(this, CompanyListActivity.class);
        intent.putExtra("PARAM_SELECTED_LIST",selectShipperInfo);
        startActivityForResult(intent, requestCode);
    }

    @OnClick(R.id.btn_create)
    public void createProject(View view) {
        // Ignores a tap that RepeatClickUtils reports as a rapid repeat.
        if (RepeatClickUtils.check()) return;
        String projectName = projectNameEdit.getText().toString();
        String project_type = projectTypeButton.getText().toString();
        projectBean.setProjectType(project_type);
        if (StringUtils.isBlank(projectName)) {
            showErrorDialog("项目名称不能为空");
            return;
        }

        if (StringUtils.containsQuote(projectName) || StringUtils.containsEmoji(projectName)){
            showErrorDialog("项目名称不能包含引号和表情符号");
            return;
        }

        String  trimName = projectName.trim();

        // Length is measured on the trimmed name, while the untrimmed projectName is what gets
        // stored; a 4-character name is rejected and a 5-character one passes.
        if (trimName.length() < 5) {
            showErrorDialog("名称长度不能少于5个字");
            return;
        }

        try {
            // checkRules reports a problem by throwing, and its message is shown unchanged.
            projectBean.checkRules();
        } catch (Exception e) {
            showErrorDialog(e.getMessage());
            return;
        }
        // Checked after the bean rules, so a party error is reported before a missing material
        // type.
        if (materialType < 0) {
            showErrorDialog("请选择物资类型");
            return;
        }

        projectBean.setProjectName(projectName);

        // Disabled before the request goes out; only onError turns it back on, because success
        // finishes the screen.
        createButton.setEnabled(false);
        submitProject();

    }

    private void showErrorDialog(String errorMsg) {
        DialogUtils.showDefaultHintCustomDialog(this, errorMsg);
    }

    /**
     * For both the sender and the consignee, a newly entered company is sent inline with a user id
     * of -1, and an existing company is sent by its userId. When both are new and equal, the
     * receiver object is also set as the new sender, so both fields carry the same instance. The
     * carrier has no new-company branch, so only its userId is sent.
     */
    private void submitProject() {
        final CreateProjectRequ requ = new CreateProjectRequ();
        requ.setProjectName(projectBean.getProjectName());
        requ.setMaterialType(materialType);
        if (projectBean.isSenderIsNew()) {
            requ.setSendUserId(-1L);
            requ.setAddNewSend(projectBean.getNewCompanyInfoShipper());
        } else {
            requ.setSendUserId(projectBean.getShipper().getUserId());
        }
        if (projectBean.isRecverIsNew()) {
            requ.setConsigneeUserId(-1L);
            requ.setAddNewConsignee(projectBean.getNewCompanyInfoReciver());
            if (projectBean.isSenderIsNew()) {
                if (projectBean.getNewCompanyInfoShipper().equals(projectBean.getNewCompanyInfoReciver())) {
                    requ.setAddNewSend(projectBean.getNewCompanyInfoReciver());
                }
            }
        } else {
            requ.setConsigneeUserId(projectBean.getReciver().getUserId());
        }
        requ.setTransportUserId(projectBean.getTransportor().getUserId());
        sendCreateRequest(requ);
    }

    private void sendCreateRequest(final CreateProjectRequ requ) {
        // Posts the request with the id from app.getUserId_2(). On success it shows a
        // single-button dialog whose button sets result 20 and finishes; on error it runs the
        // default handling, then re-enables the create button.
        HttpClient.sendRequest(this, new HttpServicesHolder<IProjectService, EntityResp<CreateProjectResult>>() {
            @Override
            public Observable<EntityResp<CreateProjectResult>> getHttpObservable(IProjectService httpService) {
                return httpService.createProject(app.getUserId_2(), requ);
            }
        }, new BaseHttpObserver<EntityResp<CreateProjectResult>>() {
            @Override
            public void handleResultOkResp(EntityResp<CreateProjectResult> response) {
                showLoadingDialog();
                response.getData().getProjectId();
                DialogUtils.SingleButtonStyle.showNegativeButton(getActivity(), "项目创建成功", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 20 is the result code handed back to the caller.
                        setResult(20);
                        CreateProjectActivity.this.finish();
                    }
                });

            }

            @Override
            public void onError(String message) {
                super.onError(message);
                createButton.setEnabled(true);
            }
        });
    }


    private void notifyCompanies(CreateProjectResult result, List<String> mobiles) {
        ShipperInfoEntity tranportor = projectBean.getTransportor();
        if (projectBean.isSenderIsNew()) {
            notifyUser(3, result.getSendUserId(), mobiles);
        } else {
            if (!projectBean.getSelfCompany().equals(projectBean.getShipper())) {
                notifyEnterprise(projectBean.getShipper(), mobiles);
            }
        }
        if (!projectBean.getSelfCompany().equals(tranportor)) {
            notifyEnterprise(tranportor, mobiles);
        }
        if (projectBean.isRecverIsNew()) {
            notifyUser(3, result.getConsigneeUserId(), mobiles);
        } else {
            if (!projectBean.getSelfCompany().equals(projectBean.getReciver())) {
                notifyEnterprise(projectBean.getReciver(), mobiles);
            }
        }
    }

    private void notifyUser(int type,long userId,List<String> mobiles){
    }

    private  void  notifyEnterprise(ShipperInfoEntity infoEntity,List<String> mobiles){
    }

    /**
     * Option for the project type chooser: getText supplies the listed label, and type is the
     * materialType value the click listener copies out.
     */
    private static class ProjectTypeCustomItemChoosenEntity implements CustomItemChoosenEntity {

        public String text;
        public int type;

        public ProjectTypeCustomItemChoosenEntity(String text, int type) {
            this.text = text;
            this.type = type;
        }

        @Override
        public String getText() {
            return text;
        }
    }


}
