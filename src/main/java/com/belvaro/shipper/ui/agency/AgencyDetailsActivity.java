/*
 * Shows the detail of one to-do task passed in the launch intent under "data" and turns its
 * operation buttons into navigation to the screen that handles that task. The presenter is asked
 * for the detail on every resume, and updateView fills the title, time, description and content,
 * then binds up to two buttons unless the task carries a closed-project note. Each button's
 * listener first broadcasts UPDATE_TASK_UI, then routes by task type and button index to
 * ProjectTaskUtils, a payment review screen, or a project switch that stores project settings and
 * opens the waybill home. The static getActivityFor and getAppFor helpers each just return this
 * activity or its app.
 */
package com.belvaro.shipper.ui.agency;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.common.interfaces.ICallBack;
import com.belvaro.common.service.CommonBaseApplication;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.logUtils.LogUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.ui.TemplateTitleUtil;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.shipper.R;
import com.belvaro.shipper.constant.Permission;
import com.belvaro.shipper.constant.ProjectTaskType;
import com.belvaro.shipper.entity.AgencyDetailData;
import com.belvaro.shipper.entity.ExtraMap;
import com.belvaro.shipper.entity.ProjectTaskEntity;
import com.belvaro.shipper.entity.UserGloableProjectCfgResp;
import com.belvaro.shipper.model.PublicModel;
import com.belvaro.shipper.presenter.AgencyDetailsPresenter;
import com.belvaro.shipper.ui.bill.WaybillHomeActivity;
import com.belvaro.shipper.ui.finance.check.PayFlowReviewActivity;
import com.belvaro.shipper.ui.finance.check.PayTransporMoneyReviewActivity;
import com.belvaro.shipper.ui.finance.wait4pay.PayWaybillActivity;
import com.belvaro.shipper.utils.ProjectTaskUtils;

/**
 * 待办任务
 */
public class AgencyDetailsActivity extends CommonAbstractBaseActivity {

    @ViewInject(value = R.id.title)
    public TextView titleView;

    @ViewInject(value = R.id.time)
    public TextView timeView;

    @ViewInject(value = R.id.content_title)
    public TextView contentTitleView;

    @ViewInject(value = R.id.content)
    public TextView contentView;

    @ViewInject(value = R.id.contentEvent1)
    public LinearLayout contentEvent1Layout;

    @ViewInject(value = R.id.eventTitle1)
    public TextView eventTitle1View;

    @ViewInject(value = R.id.contentEvent2)
    public LinearLayout contentEvent2Layout;

    @ViewInject(value = R.id.eventTitle2)
    public TextView eventTitle2View;

    /**
     * Read from the intent in onCreate; when it is null no request is made and initView shows a
     * parameter-error toast.
     */
    public ProjectTaskEntity taskEntity;

    public AgencyDetailsPresenter presenter;

    /**
     * Last detail passed to updateView; a null argument leaves it unchanged.
     */
    public AgencyDetailData detailData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agency_details);
        // Must be read before initView, which sets the title from it.
        taskEntity  = (ProjectTaskEntity) getIntent().getSerializableExtra("data");
        presenter = new AgencyDetailsPresenter(this);

        // Binds the @ViewInject fields; it runs after setContentView so the ids can be found, and
        // before any view field is used.
        FunnyView.inject(this);

        TemplateTitleUtil.registerBackEnvent(this);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading in onResume rather than onCreate refreshes the task each time the user returns,
        // for example from a screen a button opened.
        getData();
    }

    private void getData() {
    		if(taskEntity != null){
    			presenter.getAgencyDetailsData(app.getUserId_2(), taskEntity.getId());
    		}
    }

    /**
     * 初始赋值
     *
     * 方法： initView
     * 异常： 方法返回类型：void
     */
    private void initView() {
        if(null == taskEntity){
            ToastUtil.showMessage("参数错误");
            return;
        }

        // Falls back to a fixed title when the task yields an empty one.
        String title = taskEntity.getTitle(this);
        if(!TextUtils.isEmpty(title)){
        		TemplateTitleUtil.setTitle(this, title);
        }else{
        		TemplateTitleUtil.setTitle(this, "待办");
        }
    }


    /**
     * 赋值
     *
     * 方法： updateView
     * 异常： 方法返回类型：void
     */
    public void updateView(AgencyDetailData detailData){
        // A null detail only shows a failure toast and leaves the views as they were.
        if(null != detailData){
            this.detailData = detailData;

            ProjectTaskEntity projectTaskBean = detailData.getAgencyDetailsBean();
            if(projectTaskBean != null){
            		// 更新标题
            		taskEntity.setTaskTitle(projectTaskBean.getTaskTitle());
            		TemplateTitleUtil.setTitle(this, taskEntity.getTitle(this));
            		
            		if(!TextUtils.isEmpty(projectTaskBean.getTaskTitle())){
                		// A known task name shows its display title, an unknown name is logged and
                		// shown raw, and an empty one clears the title view.
                		ProjectTaskType taskType = ProjectTaskType.getTaskType(projectTaskBean.getTaskTitle());
                		if(taskType != null){
                			titleView.setText(taskType.getDisplayTitle());
                		}else{
                			LogUtil.e("has new task need create! taskName: " + projectTaskBean.getTaskTitle());
                			titleView.setText(projectTaskBean.getTaskTitle());
                		}
                	}else{
                		LogUtil.e("empty task name is return!");
                		titleView.setText("");
                	}

                timeView.setText(DateTimeUtils.formatDateTime(projectTaskBean.getCreateTime(),"yyyy-MM-dd HH:mm:ss"));

                setVisibility(contentTitleView,View.VISIBLE);
                contentTitleView.setText(projectTaskBean.getTaskDesc());
            }

            setVisibility(contentView,View.VISIBLE);

            // 原文案
            String content = detailData.getContent();
            ProjectTaskType taskType = getTaskTypeOf(detailData);

            // A non-empty closed-project note marks the task as closed: the note is appended to
            // the content after a CRLF and the buttons are not bound, so they keep whatever
            // visibility the layout or an earlier call gave them.
            ExtraMap extraMap = this.detailData.getExtraMap();
            boolean isClosed = false;
            if (extraMap != null && StringUtils.isNotEmpty(extraMap.getClosedProjectOrProgram())) {
            		isClosed = true;
            }

            if (isClosed) {
            		//项目异常终止
            		content = content + "\r\n" + extraMap.getClosedProjectOrProgram();
    			} else {
    				bindOperateButtons(detailData, taskType);
    			}

            contentView.setText(content);
        }else{
            ToastUtil.showMessage("获取数据失败");
        }
    }



    /**
     * 绑定底部按钮
     *
     * 方法： bindOperateButtons
     * 异常： 方法返回类型：void
     */
    private void bindOperateButtons(AgencyDetailData detailData, final ProjectTaskType taskType) {
        // Each button is shown only when its operate text is non-empty. Both get their own
        // listener on the same detail and type, and the listener tells them apart by view id.
        if(!TextUtils.isEmpty(detailData.getOperate1())){
            contentEvent1Layout.setVisibility(View.VISIBLE);
            eventTitle1View.setText(detailData.getOperate1());
            contentEvent1Layout.setOnClickListener(new OnOperatorClickListener(detailData, taskType));
        }else{
            contentEvent1Layout.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(detailData.getOperate2())){
            contentEvent2Layout.setVisibility(View.VISIBLE);
            contentEvent2Layout.setOnClickListener(new OnOperatorClickListener(detailData, taskType));
            eventTitle2View.setText(detailData.getOperate2());
        }else{
            contentEvent2Layout.setVisibility(View.GONE);
        }
    }

    /**
     * Carries the detail and task type captured when the buttons were bound; OPERATE_FIRST and
     * OPERATE_SECOND name which button was pressed.
     */
    private class OnOperatorClickListener implements View.OnClickListener {

        public AgencyDetailData detailData;

        public ProjectTaskType taskType;

        public static final int OPERATE_FIRST = 1;

        public static final int OPERATE_SECOND = 2;

        public OnOperatorClickListener(AgencyDetailData detailData, ProjectTaskType taskType){
            this.detailData = detailData;
            this.taskType = taskType;
        }

        public void handleOperate(int operateIndex, ProjectTaskType projectTaskType){

        		// A task name that maps to no ProjectTaskType arrives here as null, so the click
        		// does nothing beyond the broadcast already sent.
        		if(projectTaskType == null){
        			LogUtil.e("projectTask is null");
        			return;
        		}
        		
            switch (projectTaskType) {
			case PROJECT_ASSIGN_SENDER:
			case PROJECT_ASSIGN_CONSIGNEE:
			case PROJECT_ASSIGN_TRANSPORTER:
				// For assign tasks the first button handles the task itself and the second starts
				// plan creation.
				switch (operateIndex) {
				case OPERATE_FIRST:
					ProjectTaskUtils.onHandleClickedTask(getActivityForAssignTask(AgencyDetailsActivity.this), projectTaskType, detailData);
					break;
				case OPERATE_SECOND:
					ExtraMap extraMap = detailData.getExtraMap();
					// Material type 1 or 2 opens the car-plan flow; any other value, such as 0 or
					// 3, or a missing extra map, opens the ordinary plan flow.
					if(extraMap != null && (extraMap.getMaterialType() == 1 || extraMap.getMaterialType() == 2)){
						ProjectTaskUtils.onHandleClickedTask(getActivityForCarPlan(AgencyDetailsActivity.this), ProjectTaskType.CREATE_CAR_PLAN, detailData);
					}else{
						ProjectTaskUtils.onHandleClickedTask(getActivityForCreatePlan(AgencyDetailsActivity.this), ProjectTaskType.CREATE_PLAN, detailData);
					}
					break;
				}
				
				break;

			case ASSIGN_DRIVER:
	            	ExtraMap extraMap = detailData.getExtraMap();
	            	if(detailData != null && extraMap != null){
	            		// Material type 1 switches to the dispatch-car flow, while other values
	            		// such as 2 keep ASSIGN_DRIVER. Without an extra map nothing is opened.
	            		if(extraMap.getMaterialType() == 1){
	            			ProjectTaskUtils.onHandleClickedTask(getActivityForDispatchCar(AgencyDetailsActivity.this), ProjectTaskType.DISPATCH_CAR, detailData);
	            		}else{
	            			ProjectTaskUtils.onHandleClickedTask(getActivityForDispatchDriver(AgencyDetailsActivity.this), projectTaskType, detailData);
	            		}
	            	}
				break;
			case UPLOAD_LOADING_EDIT_INVOICE:// 上传装车单
			case LOADING_CHECK_NOPASS_EDIT_INVOICE:// 装车单被拒绝
			case UPLOAD_RECEIPT_EDIT_INVOICE: // 上传回单
			case RECEIPT_CHECK_NOPASS_EDIT_INVOICE:// 回单被拒绝
			case LOAD_OUT_EDIT_INVOICE:// 装车单被删除
			case UNLOAD_OUT_EDIT_INVOICE:// 回单被删除
			case CONFIRM_RECEIPT_CHECK:
			case CONFIRM_LOADING_CHECK: {

				// These bill tasks are handled on the waybill home, so the task's project is first
				// made the selected project through saveProject.
				if (detailData.getAgencyDetailsBean() != null) {
					saveProject(detailData.getAgencyDetailsBean().getProjectId());
				} else {
					ToastUtil.showMessage("服务器返回的数据异常");
				}

				break;
			}
			case PAY_FREIGHT_REVIEW: //运费待审核
			case PAY_FREIGHT_TO_DRIVER_REVIEW://付司机运费待审核
			case PAY_FREIGHT_FINISH_REVIEW://尾款运费待审核
			case PAY_FREIGHT_TO_DRIVER_FINISH_REVIEW://尾款付司机运费待审核
				openTransporMoneyReviewFrom(AgencyDetailsActivity.this, detailData);
				break;
			case USERWITHDRAW_REVIEW2: //货主会员体系提现审核
			case USERWITHDRAW_REVIEW: // 会员体系提现审核
				// The pay-flow review screen serves several review kinds, and the Permission
				// position passed as function_type tells it which one this is.
				openPayFlowReviewFrom(AgencyDetailsActivity.this, detailData, Permission.REVIEW_WITHDRAW.getPosition());
				break;
			case TRANSFER_BALANCE_REVIEW: //会员体系转入项目余额审核
				openPayFlowReviewFrom(AgencyDetailsActivity.this, detailData, Permission.REVIEW_BALANCE_IN.getPosition());
				break;
			case PROJECT_ROLL_OUT_REVIEW: //会员体系转出项目余额审核
				openPayFlowReviewFrom(AgencyDetailsActivity.this, detailData, Permission.REVIEW_BALANCE_OUT.getPosition());
				break;

			case PAY_PRE_FREIGHT_REVIEW:// 预付油卡
			case PAY_GOODS_REVIEW:// 货款审核
			case PAY_PRE_LOGISTIC_REVIEW:// 预付物流费审核
				openPayFlowReviewFrom(AgencyDetailsActivity.this, detailData, Permission.REVIEW_PRE_PAY.getPosition());
				break;
			case WAYBILL_PAY:
				openPayWaybillFrom(AgencyDetailsActivity.this, detailData);
				break;
			default:
				// Unlisted task types go to the generic handler with their own type.
				ProjectTaskUtils.onHandleClickedTask(getActivityForDefaultTask(AgencyDetailsActivity.this), projectTaskType, detailData);
				break;
			}
        }

        @Override
        public final void onClick(View v) {
        		// The UPDATE_TASK_UI broadcast goes out on every click, before the detail null
        		// check and whatever the button then does.
        		sendTaskUpdate(AgencyDetailsActivity.this);
        	
            if(detailData != null){
                switch (v.getId()){
                    case R.id.contentEvent1:
                        handleOperate(OPERATE_FIRST, taskType);
                        break;
                    case R.id.contentEvent2:
                        handleOperate(OPERATE_SECOND, taskType);
                        break;
                    default:
                        break;
                }
            }
        }
    }
    
    //--------------------------------

    public void saveProject(long projectId) {
		showLoadingDialog();
		// The loading dialog shown above is dismissed in onCompleted; onFail only shows the
		// message.
		PublicModel.saveSelectProject(app.getUserId_2(), projectId, new ICallBack<EntityResp<UserGloableProjectCfgResp>>() {

			@Override
			public void onSuccess(EntityResp<UserGloableProjectCfgResp> result) {
				// Without a project line nothing is stored and no navigation happens.
				if (result == null || result.getData() == null || result.getData().getProjectline() == null) {
					ToastUtil.showServerDataError();
					return ;
				}
				
				ProjectStore.saveProjectline(getActivityForProjectline(AgencyDetailsActivity.this), result.getData().getProjectline());
        
            // The main account, whose user id equals the main account id, computes the global
            // project type locally; any other account takes the type the server returned.
            if (getAppForUserCheck(AgencyDetailsActivity.this).getUserId_2() == getAppForMainAccount(AgencyDetailsActivity.this).getMainAccountId()) { //主账号
        			ProjectStore.computeGlobalProjectTypeV2(getAppForProjectType(AgencyDetailsActivity.this));
        		} else {
        			if (result.getData() != null) {
        				ProjectStore.setGlobalProjectType(getActivityForGlobalType(AgencyDetailsActivity.this), 
        						result.getData().getGlobalProjectType()
                );
        			} else {
        				ProjectStore.setGlobalProjectType(getActivityForDefaultType(AgencyDetailsActivity.this), 0);
        			}
        		}
        		
        		// Waybill home is opened only after the project line and global type have been
        		// stored.
        		openWaybillHomeOf(AgencyDetailsActivity.this);
			}

			@Override
			public void onFail(String msg) {
				ToastUtil.showMessage(msg);
			}

			@Override
			public void onCompleted() {
				dismissLoadingDialog();
			}

		});
	}
    
    private void openWaybillHome() {
    		startActivity(new Intent(this, WaybillHomeActivity.class));
	}

    //----------广播-----------
    
    private static void sendTaskUpdate(AgencyDetailsActivity activity) {
    		activity.broadcastTaskUpdate();
	}
    
    /**
     * Sends a broadcast that carries only the action and no extras.
     */
    private void broadcastTaskUpdate() {
        Intent intent = new Intent();
        intent.setAction("UPDATE_TASK_UI");
        sendBroadcast(intent);
    }
    	
    private static CommonAbstractBaseActivity getActivityForAssignTask(AgencyDetailsActivity activity) {
    		return activity.getActivity();
	}

	private static CommonAbstractBaseActivity getActivityForProjectline(AgencyDetailsActivity activity) {

		return activity.getActivity();
	}

	private static CommonBaseApplication getAppForUserCheck(AgencyDetailsActivity activity) {

		return activity.app;
	}

	private static CommonBaseApplication getAppForMainAccount(AgencyDetailsActivity activity) {

		return activity.app;
	}
	
	private static CommonBaseApplication getAppForProjectType(AgencyDetailsActivity activity) {

		return activity.app;
	}

	private static CommonAbstractBaseActivity getActivityForGlobalType(AgencyDetailsActivity activity) {

		return activity.getActivity();
	}

	private static CommonAbstractBaseActivity getActivityForDefaultType(AgencyDetailsActivity activity) {

		return activity.getActivity();
	}
	

	private static void openWaybillHomeOf(AgencyDetailsActivity activity) {

		activity.openWaybillHome();
	}

	private static CommonAbstractBaseActivity getActivityForDefaultTask(AgencyDetailsActivity activity) {
		return activity.getActivity();
	}

	private static CommonAbstractBaseActivity getActivityForCreatePlan(AgencyDetailsActivity activity) {
		return activity.getActivity();
	}

	private static CommonAbstractBaseActivity getActivityForCarPlan(AgencyDetailsActivity activity) {
		return activity.getActivity();
	}

	private static CommonAbstractBaseActivity getActivityForDispatchCar(AgencyDetailsActivity activity) {

		return activity.getActivity();
	}

	private static CommonAbstractBaseActivity getActivityForDispatchDriver(AgencyDetailsActivity activity) {
		return activity.getActivity();
	}
	
	/**
	 * 根据待办详情取任务类型.
	 * 方法： getTaskTypeOf
	 * 异常： 方法返回类型：ProjectTaskType
	 */
	private ProjectTaskType getTaskTypeOf(AgencyDetailData detailData) {
		
		// Returns null for a missing detail, a missing task bean, or a title getTaskType does not
		// recognise, and handleOperate treats null as nothing to do.
		if (detailData == null) {
			return null;
		}
		ProjectTaskEntity projectTaskBean = detailData.getAgencyDetailsBean();

        if(projectTaskBean == null){
            return null;
        }

        ProjectTaskType taskType = ProjectTaskType.getTaskType(projectTaskBean.getTaskTitle());

        return taskType;
	}

	/**
	 * 打开运费付款审核界面.
	 *
	 * 方法： openTransporMoneyReviewFrom
	 * 异常： 方法返回类型：void
	 */
	private static void openTransporMoneyReviewFrom(
			AgencyDetailsActivity activity, AgencyDetailData detailData) {

			activity.openTransporMoneyReview(detailData);
	}

	/**
	 * 打开运单付款界面.
	 * 方法： openPayWaybillFrom
	 * 异常： 方法返回类型：void
	 */
	private static void openPayWaybillFrom(
			AgencyDetailsActivity activity, AgencyDetailData detailData) {

			activity.openPayWaybill(detailData);
	}

	/**
	 * 打开运单付款界面
	 * 方法： openPayWaybill
	 * 异常： 方法返回类型：void
	 */
	private void openPayWaybill(AgencyDetailData detailData) {

			// The project id is required, while the transport user id is added only when an extra
			// map exists; is_from_BackLog marks the launch as coming from this task detail.
			if (detailData == null 
					|| detailData.getAgencyDetailsBean() == null) {
				ToastUtil.showServerDataError();
				return ;
			}
			
			ProjectTaskEntity agencyDetailsBean = detailData.getAgencyDetailsBean();
			ExtraMap extraMap = detailData.getExtraMap();
			Intent intent = new Intent();
			intent.setClass(this, PayWaybillActivity.class);
			intent.putExtra("key_project_id", agencyDetailsBean.getProjectId());
			if (extraMap != null) {
				intent.putExtra("transport_UserId", extraMap.getTransportUserId());
			}
			intent.putExtra("is_from_BackLog", true);
			startActivity(intent );
	}

	/**
	 * 查看资金流向审核
	 * 方法： openPayFlowReviewFrom
	 * 异常： 方法返回类型：void
	 */
	private static void openPayFlowReviewFrom(
			AgencyDetailsActivity activity, AgencyDetailData detailData, int functionType) {

			activity.openPayFlowReview(detailData,functionType);
	}

	/**
	 *  打开运费付款审核界面.
	 *
	 * 方法： openTransporMoneyReview
	 * 异常： 方法返回类型：void
	 */
	private void openTransporMoneyReview(AgencyDetailData detailData) {

		// Unlike openPayFlowReview, a project id of 0 or less is rejected here with the
		// server-data error toast.
		if(detailData != null &&
				detailData.getAgencyDetailsBean() != null &&
				detailData.getAgencyDetailsBean().getProjectId() > 0){
			Intent intent = new Intent();
			intent.setClass(this, PayTransporMoneyReviewActivity.class);
			intent.putExtra("key_project_id", detailData.getAgencyDetailsBean().getProjectId());
			intent.putExtra("key_project_name", detailData.getAgencyDetailsBean().getProjectName());
			startActivity(intent );
		}else{
			ToastUtil.showServerDataError();
		}
	}

	/**
	 *  查看资金流向审核.
	 *
	 * 方法： openPayFlowReview
	 * 异常： 方法返回类型：void
	 */
	private void openPayFlowReview(AgencyDetailData detailData, int functionType) {

		// Only the task bean is checked, so a project id of 0 is still passed on.
		if(detailData != null &&
				detailData.getAgencyDetailsBean() != null){

			Intent intent = new Intent();
			intent.setClass(this, PayFlowReviewActivity.class);
			intent.putExtra("function_type", functionType);
			intent.putExtra("key_project_id", detailData.getAgencyDetailsBean().getProjectId());
			intent.putExtra("key_project_name", detailData.getAgencyDetailsBean().getProjectName());
			startActivity(intent );
		}else{
			ToastUtil.showServerDataError();
		}
	}

}
