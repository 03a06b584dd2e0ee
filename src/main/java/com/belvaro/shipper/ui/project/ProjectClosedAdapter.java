/*
 * Shows closed projects as expandable list rows: each row has a content layout filled from a
 * Projectline and a menu layout with detail, plan-management and restore buttons. The adapter
 * keeps no state of its own. It reaches the application, context, host fragment and list adapter
 * through ProjectClosedFragment's accessors, and it shares the fragment's mDatas list. A
 * successful restore therefore removes the row from that same list and redraws the fragment's
 * adapter. Button enabling depends on the main account id, the logged-in user id and function
 * flags, and it is recomputed each time a row's menu is prepared.
 */
package com.belvaro.shipper.ui.project;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belvaro.common.entity.Projectline;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.expandListItemView.ItemExpandMenu;
import com.belvaro.shipper.R;
import com.belvaro.shipper.adapter.MenuHolderAdapterImpl;
import com.belvaro.shipper.constant.FunctionModel;
import com.belvaro.shipper.service.api.IProjectService;
import com.belvaro.shipper.ui.project.plan.PlanMangerActivity;
import com.belvaro.shipper.ui.project.plan.util.PlanUtil;
import com.belvaro.shipper.utils.FunctionUtils;
import com.tendcloud.tenddata.TCAgent;

import io.reactivex.Observable;

import java.io.Serializable;
import java.util.List;

public class ProjectClosedAdapter extends MenuHolderAdapterImpl<Projectline> {

    /*框架*/
    public final ProjectClosedFragment fragment;


    /**
     * The fragment passes its own mDatas here, so this adapter and the fragment hold one list;
     * removals made by the restore listener show up in the fragment's data.
     */
    public ProjectClosedAdapter(ProjectClosedFragment fragment, Context context, List<Projectline> mDatas) {
        super( context,mDatas);
        this.fragment = fragment;
    }

    @Override
    public boolean forceNewViewInstance() {
        return true;
    }

    @Override
    public void onInitItemExpandMenu(ItemExpandMenu itemExpandMenu) {
        // The menu layout must contain every gl_* id that the holder registers, hides or enables
        // below.
        itemExpandMenu.setItemContentView(R.layout.list_item_frame_project_v2);
        itemExpandMenu.setItemMenuView(R.layout.popup_layout_project_plan);
    }

    @Override
    public MenuViewContainer<Projectline> instanceViewContainer(View itemContentView) {
        // Each content view gets its own Attachment, which looks up its child views once in its
        // constructor.
        return new Attachment(itemContentView);
    }

    /**
     * Row holder that binds one Projectline into cached views and wires the row's menu buttons;
     * its listeners read the row through getData() at click time, not at bind time.
     */
    class Attachment  extends MenuViewContainer<Projectline> {

        /*UI*/
        public View belongView;
        public TextView sendCompanyView;
        public TextView transportCompanyView;
        public TextView consigneeCompanyView;
        public TextView projectNameView;
        public TextView statusView;
        public TextView payMoneyView;
        public TextView createNameView;
        public TextView createView;
        public TextView timeView;

        public Attachment(View contentView) {
            super(contentView);
            //标题----
            belongView = contentView.findViewById(R.id.tv_project_name_belong);
            projectNameView =(TextView) contentView.findViewById(R.id.tv_project_name);
            sendCompanyView =(TextView) contentView.findViewById(R.id.tv_project_send_company);
            transportCompanyView =(TextView) contentView.findViewById(R.id.tv_project_trans_company);
            consigneeCompanyView =(TextView) contentView.findViewById(R.id.tv_project_recv_company);
            statusView = (TextView) contentView.findViewById(R.id.tv_project_status);
            payMoneyView = (TextView) contentView.findViewById(R.id.tv_pay_money);
            createNameView =(TextView) contentView.findViewById(R.id.tv_create_name);
            createView = (TextView) contentView.findViewById(R.id.tv_create);
            timeView = (TextView) contentView.findViewById(R.id.tv_time);


        }

        @Override
        public void onPrepareItemContent(Projectline projectline) {
            PlanUtil.copyText(getView(R.id.tv_project_name),projectline.getProjectName(),fragment.getActivity());
            //**设置数据**/
            //1.标题

            ViewUtil.setText(projectNameView,projectline.getProjectName());
            ViewUtil.setText(sendCompanyView,projectline.getSendCompanyName());
            ViewUtil.setText(transportCompanyView,projectline.getTransportCompanyName());
            ViewUtil.setText(consigneeCompanyView,projectline.getConsigneeCompanyName());

            ViewUtil.setText( projectNameView,projectline.getProjectName());

            // Only status codes 1 to 3 are mapped; any other value leaves statusView with whatever
            // text and colour it already had.
            switch (projectline.getProjectStatus()) {
                case 1://新建
                    ViewUtil.setText(statusView, "新建");
                    ViewUtil.setTextViewColor(fragment.getFragmentContext(),statusView, R.color.color_status_green);//状态颜色
                    break;
                case 2://进行中
                    ViewUtil.setText(statusView, "进行中");
                    ViewUtil.setTextViewColor(fragment.getFragmentContext(),statusView, R.color.color_status_blue);
                    break;
                case 3://已关闭
                    ViewUtil.setText(statusView, "已关闭");
                    ViewUtil.setTextViewColor(fragment.getFragmentContext(),statusView, R.color.color_status_gray);
                    break;
                default:
                    break;
            }

            // The payer is matched against the sender first, then the consignee. For example, with
            // paymentUserId 7, sendUserId 7 and consigneeUserId 7, the label is the sender one,
            // because the first branch wins.
            if(projectline.getPaymentUserId() == projectline.getSendUserId()){
                ViewUtil.setText( payMoneyView,"发货方");
            }else if( projectline.getPaymentUserId() == projectline.getConsigneeUserId()){
                ViewUtil.setText( payMoneyView,"收货方");
            }else{
                ViewUtil.setText( payMoneyView,"未知");
            }


            ViewUtil.setText( createNameView,projectline.getCreateUserName());
            // The creator letter is chosen by checking sender, then transporter, then consignee;
            // when none matches, createView is not set at all.
            if(projectline.getCreateOwnerId()==projectline.getSendUserId()){
                ViewUtil.setText( createView,"发");

            }else if(projectline.getCreateOwnerId()==projectline.getTransportUserId() ){
                ViewUtil.setText( createView,"运");
            }else if(projectline.getCreateOwnerId()==projectline.getConsigneeUserId()){
                ViewUtil.setText( createView,"收");
            }
            ViewUtil.setText( timeView, DateTimeUtils.format(projectline.getCreateTime()));

        }




        @Override
        public void registerMenuItemClickListener(ItemExpandMenu itemExpandMenu) {
            // Only detail, plan and restore get listeners; the delete and transport-detail entries
            // are hidden for rows in this closed list.
            itemExpandMenu.registerMenuItemClickListener(R.id.gl_project_detail, new ProjectDetailClickedListener());
            itemExpandMenu.registerMenuItemClickListener(R.id.gl_project_plan, new ProjectPlanClickListener());
            itemExpandMenu.registerMenuItemClickListener(R.id.gl_transport_reuse, new ProjectReuseClickedListener());
            itemExpandMenu.setMenuVisibility(R.id.gl_project_delete, View.GONE);
            itemExpandMenu.setMenuVisibility(R.id.gl_transport_detail, View.GONE);
        }

        @Override
        public void onPrepareItemMenu(ItemExpandMenu itemExpandMenu, Projectline projectline) {
            // The base preparation runs first, so the enable states set below override whatever it
            // leaves.
            super.onPrepareItemMenu(itemExpandMenu, projectline);
            /**UI_active 按钮可点击多少*/
            if(projectline.getCreateOwnerId()==fragment.getApplicationInstance().getMainAccountId() && FunctionUtils.hasFunction(fragment.getApplicationInstance().getFunctionInt(), FunctionModel.PROJECT_EDIT) ){//有恢复项目功能
                //管理者同企业下的恢复权限
                if(fragment.getApplicationInstance().getMainAccountId()==projectline.getCreateUserId() && fragment.getApplicationInstance().getUserId_2() != fragment.getApplicationInstance().getMainAccountId()){
                    // Restore is possible only when the project's owner is the main account and
                    // the account has PROJECT_EDIT. Even then it is disabled if the main account
                    // itself created the project but a different user is logged in. For example,
                    // with main account 100, createUserId 100 and getUserId_2 200, it is disabled;
                    // with getUserId_2 100, it is enabled.
                    ViewUtil.setEnableAndHalfAlpha(itemExpandMenu.getMenuView(R.id.gl_transport_reuse), false);
                }else{
                    ViewUtil.setEnableAndHalfAlpha(itemExpandMenu.getMenuView(R.id.gl_transport_reuse), true);
                }
            }else{
                // This branch covers an owner other than the main account, or a missing
                // PROJECT_EDIT flag.
                ViewUtil.setEnableAndHalfAlpha(itemExpandMenu.getMenuView(R.id.gl_transport_reuse), false);
            }

            //计划管理
            if(FunctionUtils.hasFunction(fragment.getApplicationInstance().getFunctionInt() , FunctionModel.PLAN_MGMT) ){//有计划管理功能
                // The plan button depends only on the PLAN_MGMT flag, not on who owns the project.
                ViewUtil.setEnableAndHalfAlpha(itemExpandMenu.getMenuView(R.id.gl_project_plan), true);
            }else{
                ViewUtil.setEnableAndHalfAlpha(itemExpandMenu.getMenuView(R.id.gl_project_plan), false);
            }
        }

        /**
         * 项目详情
         */
        class ProjectDetailClickedListener implements View.OnClickListener {
            @Override
            public void onClick(View v) {
                // getData() returns the row currently bound to this holder; the null check stops
                // an empty row from opening the screen.
                Projectline onClickedProjectline=getData();
                if (onClickedProjectline == null) {
                    ToastUtil.showMessage("出现错误");
                    return;
                }
                Intent intent = new Intent();
                // The detail screen receives the id, the parent project id under KV_1, the whole
                // Projectline serialized under KV_2, and isClose set to true for this closed list.
                intent.putExtra("key_project_id", onClickedProjectline.getId());
                intent.putExtra("KV_1", onClickedProjectline.getParentProjectId());
                intent.putExtra("KV_2", (Serializable) onClickedProjectline);
                intent.setClass(fragment.getActivity(), ProjectDetailActivity.class);
                intent.putExtra("isClose", true);
                fragment.startActivityForResult(intent, 10);
            }
        }


        /**
         * 计划管理
         */
        class ProjectPlanClickListener implements View.OnClickListener {
            @Override
            public void onClick(View v) {
                Projectline object =getData();
                if (object == null) {
                    ToastUtil.showMessage("出现错误");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("key_project_id", object.getId());
                // Here KV_2 carries a boolean edit right. It uses the same owner and PROJECT_EDIT
                // test as the restore gate, but without that gate's check for a different
                // logged-in user.
                intent.putExtra("KV_2",object.getCreateOwnerId()==fragment.getApplicationInstance().getMainAccountId() && FunctionUtils.hasFunction(fragment.getApplicationInstance().getFunctionInt(), FunctionModel.PROJECT_EDIT) );//createBy 权限.
                intent.putExtra("KV_Project", (Serializable) object);
                intent.setClass(fragment.getActivity(), PlanMangerActivity.class);
                fragment.startActivityForResult(intent,10);
            }
        }

        /**
         * 恢复项目
         */
        class ProjectReuseClickedListener implements View.OnClickListener {
            @Override
            public void onClick(View v) {
                // The analytics event is recorded before the request is sent, so it is logged
                // whether or not the restore succeeds.
                TCAgent.onEvent(fragment.getApplicationInstance(),"恢复项目");
                HttpClient.sendRequest(fragment.getHostBaseFragment(), new HttpServicesHolder<IProjectService, BaseResp>() {
                    @Override
                    public Observable<BaseResp> getHttpObservable(IProjectService iProjectService) {
                        // The current row's id is read when the request is built, with the
                        // logged-in user id and the type string "project".
                        return   iProjectService.resetprojectOrProgramId(fragment.getApplicationInstance().getUserId_2(),Attachment.this.getData().getId(),"project");
                    }
                }, new BaseHttpObserver<BaseResp>(){
                    @Override
                    public void handleResultOkResp(BaseResp baseResp) {
                        super.handleResultOkResp(baseResp);
                        // On success the restored row leaves the closed list locally. If the
                        // holder has lost its data by then, the code reloads page 1 instead of
                        // guessing which row to remove.
                        if(Attachment.this.getData()!=null){
                            mDatas.remove(Attachment.this.getData());
                            fragment.getListBaseAdapter().notifyDataSetChanged();
                        }else{
                            fragment.requestPageData(1);
                        }

                    }
                });
            }
        }
    }
}
