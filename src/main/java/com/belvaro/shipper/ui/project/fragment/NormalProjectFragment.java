/*
 * Shows a paged, searchable list of the user's projects. Each row is an expandable item whose
 * function panel opens detail, plan, transport-detail and car-queue receiver screens, or deletes
 * or closes the project. getHttpServicesHolder builds the page request from searchKeyword, and
 * renderListDatas appends the returned projectlines to mDatas. The adapter rebuilds each row from
 * mDatas through buildItemView. Screens started with request code 10 report back through
 * onActivityResult, which reloads the list. Delete and close remove the row locally once the
 * server answers with code 1200.
 */
package com.belvaro.shipper.ui.project.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.entity.Projectline;
import com.belvaro.common.entity.UserInProjetRole;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.template.RefreshListRetrofitFragment;
import com.belvaro.common.ui.web.CommonAbstractListAdapter;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.actUtils.ActivityUtils;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.drgeview.DragView;
import com.belvaro.common.views.expandListItemView.BaseExpandListListener;
import com.belvaro.common.views.expandListItemView.ExpandListItemView;
import com.belvaro.common.views.expandListItemView.ExpandListItemViewBuilder;
import com.belvaro.common.views.keyboard.KeyboardMeasureLayout;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.constant.FunctionModel;
import com.belvaro.shipper.constant.Permission;
import com.belvaro.shipper.entity.ProjectListResp;
import com.belvaro.shipper.service.FkhApplication;
import com.belvaro.shipper.service.api.IProjectService;
import com.belvaro.shipper.ui.car.carqueque.CarqueueUtils;
import com.belvaro.shipper.ui.car.carqueque.ReciverListActivity;
import com.belvaro.shipper.ui.project.CreateProjectActivity;
import com.belvaro.shipper.ui.project.ProjectDetailActivity;
import com.belvaro.shipper.ui.project.TransprotDetailActivity;
import com.belvaro.shipper.ui.project.plan.PlanMangerActivity;
import com.belvaro.shipper.ui.project.plan.util.PlanUtil;
import com.belvaro.shipper.utils.FunctionUtils;

import io.reactivex.Observable;

import java.math.BigInteger;
import java.util.List;

public class NormalProjectFragment extends RefreshListRetrofitFragment<XListView, Projectline, ProjectListResp> {

	/**
	 * Set by searchProject and cleared by isRefresh(true), so a keyword stays in every later page
	 * request until a refresh.
	 */
	public String searchKeyword;           // 查询匹配的关键字
	public KeyboardMeasureLayout keyboardLayout;
	public ImageView createProjectImage;
	public ImageView guideImage;
	/**
	 * Created only when the user has PROJECT_EDIT and otherwise stays null, which is why
	 * setDragViewVisibility checks it.
	 */
	public DragView createProjectDrag;


	@Override
	public BaseAdapter createTempBaseAdapter() {
		// The recycled itemView and the passed item are ignored; every call builds a fresh row
		// from mDatas at that position.
		return new CommonAbstractListAdapter<Projectline>(getActivity(), mDatas) {
			@Override
			public  View getView(final Projectline resultset, View itemView, final int position) {
				return buildItemView(position, NormalProjectFragment.this.mDatas.get(position));
			}

		};
	}

	@Override
	public HttpServicesHolder<?, ProjectListResp> getHttpServicesHolder(long pageNo) {
		return new HttpServicesHolder<IProjectService, ProjectListResp>() {
			@Override
			public Observable<ProjectListResp> getHttpObservable(IProjectService iProjectService) {
				// searchKeyword is read when the observable is created, so a keyword set by
				// searchProject applies to this page and to each page that follows.
				return iProjectService.getProject(app.getUserId_2(), 2, searchKeyword, pageNo, null, 10,0);
			}
		};
	}

	@Override
	public void isRefresh(boolean refresh) {
		// A refresh drops any search, so the reload is not filtered by an old keyword.
		if (refresh) {
			searchKeyword = null;
		}
	}


	@Override
	public void renderListDatas(List<Projectline> mDatas, ProjectListResp resp) {
		// A null response or a null projectlines list leaves mDatas unchanged; otherwise the
		// entries are appended, so page 2 follows page 1.
		if (resp != null && resp.getProjectlines() != null) {
			mDatas.addAll(resp.getProjectlines());
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 20 is checked before RESULT_OK and reloads page 1 whatever the request code.
		// For RESULT_OK, request 10 (create, detail and plan screens) calls refreshData and
		// request 101 reloads page 1. Any other request code is ignored.
		if (resultCode == 20) {
			requestPageData(1);
		}else if(resultCode == Activity.RESULT_OK){
			switch (requestCode) {
			case 10:
				refreshData();
				break;
			case 101:
				requestPageData(1);
				break;
			}
		}
	}

	@Override
	public void onCreateContentBody(ViewGroup mBodyContainer) {
		// Passing mBodyContainer as root attaches the inflated body to it; xListView is the
		// inherited list field, filled from this layout.
		View bodyView = View.inflate(context, R.layout.frame_project_list_body_layout, mBodyContainer);

		keyboardLayout = (KeyboardMeasureLayout) bodyView.findViewById(R.id.keyboard_container);
		xListView = (XListView) bodyView.findViewById(R.id.lv_list_coupon);
		createProjectImage = (ImageView) bodyView.findViewById(R.id.img_createProject);
		// The static create image stays hidden; the draggable button made in
		// showCreateAddProjectView is used instead.
		createProjectImage.setVisibility(View.GONE);
		guideImage = (ImageView) bodyView.findViewById(R.id.img_guide);
		guideImage.setImageResource(R.drawable.project_guide);
		showCreateAddProjectView();
		// Hides the drag button while the soft keyboard is shown and shows it again when the
		// keyboard goes away. For users without PROJECT_EDIT both calls do nothing, because the
		// button is null.
		keyboardLayout.setOnSoftKeyboardListener(new KeyboardMeasureLayout.OnSoftKeyboardListener() {
			@Override
			public void onMeasureFinished() {

			}

			@Override
			public void onHidden() {

				setDragViewVisibility(View.VISIBLE);
			}

			@Override
			public void onShown(int softHeight) {

				setDragViewVisibility(View.GONE);
			}

		});
	}

	public void searchProject(String searchKeyword) {
		// The keyword is stored first so that the page-1 request built by getHttpServicesHolder
		// includes it.
		this.searchKeyword = searchKeyword;
		requestPageData(1);
	}

    public void setFkhApplication(FkhApplication app) {
        // The app set here supplies the user id, main account id and function bits read by the
        // request, the create button and the row listeners.
        this.app = app;
    }

	public void showCreateAddProjectView() {
        // The create button appears only if the user's function bits include PROJECT_EDIT. Tapping
        // it opens CreateProjectActivity with request 10, and a RESULT_OK return then triggers
        // refreshData.
        BigInteger userFktype = app.getFunctionInt();
        if (FunctionUtils.hasFunction(userFktype, FunctionModel.PROJECT_EDIT)) {
            createProjectDrag = new DragView(getActivity(), R.drawable.add_project_img, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), CreateProjectActivity.class);
                    startActivityForResult(intent, 10);
                }
            });
            setDragViewVisibility(View.VISIBLE);
        } else {
			setDragViewVisibility(View.GONE);
        }

    }

	/**
	 * Does nothing while createProjectDrag is null, so callers need not check the permission
	 * again.
	 */
	private void setDragViewVisibility(int visibility) {
		if (null != createProjectDrag) {
			createProjectDrag.setVisibility(visibility);
		}
	}

	/**
	 * 业务构建条目
	 *
	 * @param position       索引
	 * @param projectline 数据
	 */
	private ExpandListItemView buildItemView(final int position, final Projectline projectline) {
		// Each row has a header layout and a function-panel layout. The listener below fills the
		// header, sets which panel items are shown and enabled, and binds their click handlers,
		// each capturing this row's Projectline.
		return new ExpandListItemViewBuilder<Projectline>().build(getActivity(), position, R.layout.list_item_frame_project_v2,
				R.layout.popup_layout_project_plan, mDatas.size(), xListView, projectline, new BaseExpandListListener<Projectline>() {

					/** 给header中子控件导入数据 */
					@Override
					public void bindItemViewData(ExpandListItemView.ItemView convertView, int position, final Projectline item) {

						PlanUtil.copyText(convertView.getItemView(R.id.tv_project_name), projectline.getProjectName(), getActivity());
						convertView.setText(R.id.tv_project_name, item.getProjectName());
						//发货企业
						convertView.setText(R.id.tv_project_send_company, item.getSendCompanyName());
						//运输企业
						convertView.setText(R.id.tv_project_trans_company, item.getTransportCompanyName());
						//收货企业
						convertView.setText(R.id.tv_project_recv_company, item.getConsigneeCompanyName());
						//项目状态
						switch (item.getProjectStatus()){
							// Status -1 and 3 both use gray text, 1 uses green and 2 uses blue;
							// any other value leaves the status view as the layout defines it.
							case -1:
								convertView.setText(R.id.tv_project_status, "已结束");;
								convertView.setTextColor(R.id.tv_project_status, R.color.color_status_gray);

								break;
							case 1:
								convertView.setText(R.id.tv_project_status, "新建");
								convertView.setTextColor(R.id.tv_project_status, R.color.color_status_green);
								break;
							case 2:
								convertView.setText(R.id.tv_project_status,"进行中");
								convertView.setTextColor(R.id.tv_project_status,R.color.color_status_blue);
								break;
							case 3:
								convertView.setText(R.id.tv_project_status,"已关闭");
								convertView.setTextColor(R.id.tv_project_status,R.color.color_status_gray);
								break;
							default:

								break;
						}
						//支付方
						if(item.getPaymentUserId() == item.getSendUserId()) {
							// The payment user is compared with the sender first, then with the
							// consignee. For example, payment 12 with send 12 gives the sender
							// label, and a payment user matching neither gives the unknown label.
							convertView.setText(R.id.tv_pay_money,"发货方");
						}
						else if(item.getPaymentUserId() == item.getConsigneeUserId()) {
							convertView.setText(R.id.tv_pay_money,"收货方");
						}
						else {
							convertView.setText(R.id.tv_pay_money,"未知");
						}
						//创建者
						convertView.setText(R.id.tv_create_name,item.getCreateUserName());
						//角色(发、运、收)
                        if (item.getCreateOwnerId() == item.getSendUserId()) {
                            // The creator owner id is matched against sender, transporter and
                            // consignee in that order; if none match, tv_create is left unset.
                            convertView.setText(R.id.tv_create, "发");
                        } else if (item.getCreateOwnerId() == item.getTransportUserId()) {
                            convertView.setText(R.id.tv_create, "运");
                        } else if (item.getCreateOwnerId() == item.getConsigneeUserId()) {
                            convertView.setText(R.id.tv_create, "收");
                        }
						//创建时间
						convertView.setText(R.id.tv_time, DateTimeUtils.format(item.getCreateTime()));

					}

					@Override
					public void setFunctionView(ExpandListItemView.FunctionView functionView, int position, final Projectline item) {
						// The car-queue receiver item is always shown and the transport-reuse item
						// is always hidden; only their enabled state varies below.
						functionView.showFunctionView(R.id.gl_project_carqueuereciver);
						functionView.hindFunctionView(R.id.gl_transport_reuse);
						functionView.setTextColor(R.id.tv_delete_or_close, R.color.bg_text_white_grey_enable);
						functionView.setTextColor(R.id.secondTv, R.color.bg_text_white_grey_enable);
						functionView.setTextColor(R.id.tv_carqueuereciver, R.color.bg_text_white_grey_enable);
						BigInteger functionInt = app.getFunctionInt();
						// The plan item and its label are enabled only when the function bits
						// include PLAN_MGMT.
						boolean hasFunction = FunctionUtils.hasFunction(functionInt, FunctionModel.PLAN_MGMT);
						if (!hasFunction) {
							functionView.setFunctionViewEnable(R.id.gl_project_plan, false);
							functionView.setFunctionViewEnable(R.id.secondTv, false);
						} else {
							functionView.setFunctionViewEnable(R.id.gl_project_plan, true);
							functionView.setFunctionViewEnable(R.id.secondTv, true);
						}
						// For status 1, 2 or -1 the delete item is hidden, and the car-queue item
						// is enabled only when the user holds either logistic permission and has
						// the transporter role in this project. Any other status shows delete and
						// always disables the car-queue item.
						if(item.getProjectStatus() == 1 || item.getProjectStatus() == 2 || item.getProjectStatus() == -1) {
							functionView.hindFunctionView(R.id.gl_project_delete);
							boolean hasLogisticPermission = FunctionUtils.containsOneFunction(getActivity(), Permission.PROJECT_LOGISTIC, Permission.PROJECT_LOGISTIC_CAR);
							if (hasLogisticPermission && UserInProjetRole.isTransporterRole(item.getUserProjectFuncType())) {
								functionView.setFunctionViewEnable(R.id.gl_project_carqueuereciver, true);
								functionView.setFunctionViewEnable(R.id.tv_carqueuereciver, true);
							} else {
								functionView.setFunctionViewEnable(R.id.gl_project_carqueuereciver, false);
								functionView.setFunctionViewEnable(R.id.tv_carqueuereciver, false);
							}
						}else {
							functionView.showFunctionView(R.id.gl_project_delete);
							functionView.setFunctionViewEnable(R.id.gl_project_carqueuereciver, false);
							functionView.setFunctionViewEnable(R.id.tv_carqueuereciver, false);
						}

					}

					@Override
					public void initFunctionItemListener(ExpandListItemView.FunctionView functionView, int position, final Projectline projectline) {

						// Every listener is built with this row's projectline, so a click acts on
						// the project the row was built for.
						functionView.bindListener(R.id.gl_project_detail, new ProjectDetailClickedListener(projectline));
						functionView.bindListener(R.id.gl_project_plan, new ProjectPlanClickListener(projectline));
						functionView.bindListener(R.id.gl_project_delete, new ProjectDeleteOrCloseClickedListener(projectline));
						functionView.bindListener(R.id.gl_transport_detail, new TransportDetailClickListener(projectline));
						functionView.bindListener(R.id.gl_project_carqueuereciver, new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								// The intent carries no extras; the project id and transport user
								// id reach ReciverListActivity only through the CarqueueUtils
								// cache calls made before the activity starts.
								Intent intent = new Intent(getContext(), ReciverListActivity.class);
								CarqueueUtils.cacheCarqueueProjectId(projectline.getId());
								CarqueueUtils.cacheCarqueueTransportUserId(projectline.getTransportUserId());
								NormalProjectFragment.this.startActivity(intent);
							}
						});

					}
				});
	}

	/**
	 * 查看项目详情
	 */
	class ProjectDetailClickedListener implements View.OnClickListener {

		public Projectline projectline;

		public ProjectDetailClickedListener(Projectline projectline) {
			this.projectline = projectline;
		}

		@Override
		public void onClick(View v) {
			if (projectline == null) {
				ToastUtil.showMessage("出现错误");
				return;
			}
			// type tells the detail screen which side the main account is on: 1 when it is the
			// sender or matches no party, 2 for the transporter, 3 for the consignee. For example,
			// main account 5 with send 7 and transport 5 gives 2.
			int type = 1;
			if (app.getMainAccountId() != projectline.getSendUserId())     //不是发货方
			{
				if (app.getMainAccountId() == projectline.getTransportUserId())     //承运方
				{
					type = 2;
				} else if (app.getMainAccountId() == projectline.getConsigneeUserId())     //收货方
				{
					type = 3;
				}
			}

			Intent intent = new Intent();
			intent.putExtra("key_project_id", projectline.getId());
			intent.putExtra("KV_1", projectline.getParentProjectId());
			// The whole Projectline is passed along with its id and parent id.
			intent.putExtra("KV_2", projectline);
			intent.setClass(getActivity(), ProjectDetailActivity.class);
			intent.putExtra("key_project_type", type);
			// Request code 10 means a RESULT_OK return calls refreshData in onActivityResult.
			startActivityForResult(intent, 10);
		}
	}

	/**
	 * 项目计划管理
	 */
	class ProjectPlanClickListener implements View.OnClickListener {

		public Projectline projectline;

		public ProjectPlanClickListener(Projectline projectline) {
			this.projectline = projectline;
		}


		@Override
		public void onClick(View v) {
			if (projectline == null) {
				ToastUtil.showMessage("出现错误");
				return;
			}
			Intent intent = new Intent();
			intent.putExtra("key_project_id", projectline.getId());
			// Plan editing is flagged only when the main account created the project and also
			// holds PROJECT_EDIT.
			boolean flag = projectline.getCreateOwnerId() == app.getMainAccountId()
					&& FunctionUtils.hasFunction(app.getFunctionInt(), FunctionModel.PROJECT_EDIT);
			intent.putExtra("KV_2", flag);
			intent.putExtra("KV_Project", projectline);
			intent.setClass(getActivity(), PlanMangerActivity.class);
			startActivityForResult(intent, 10);
		}
	}

	/**
	 * 删除或关闭项目
	 */
	class ProjectDeleteOrCloseClickedListener implements View.OnClickListener {
		public Projectline projectline;

		public ProjectDeleteOrCloseClickedListener(Projectline projectline) {
			this.projectline = projectline;
		}


		@Override
		public void onClick(View v) {
			// The project currently stored in ProjectStore can't be deleted or closed from here;
			// the user must switch projects first.
			if (ProjectStore.getProjectId(context) == projectline.getId()) {
				ToastUtil.showMessage("请切换为其他项目后，再关闭该项目");
				return;
			}
			// Status 1 leads to the delete dialog and status 2 to the close dialog; any other
			// status does nothing.
			switch (projectline.getProjectStatus()) {
				case 1:        //删除
					showDeleteConfirm();
					break;
				case 2:        //关闭
					showCloseConfirm();
					break;
			}
		}

		public void showCloseConfirm() {
			String content = String.format("是否确定关闭<%s>项目", projectline.getProjectName());
			DialogUtils.showShipperCustomDialog(getActivity(), content, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {


					// The close request is sent only from the dialog's confirm click.
					HttpClient.sendRequest(NormalProjectFragment.this.getBaseFragment(), new HttpServicesHolder<IProjectService, BaseResp>() {
						@Override
						public Observable<BaseResp> getHttpObservable(IProjectService iProjectService) {
							return iProjectService.closeProject(app.getUserId_2(), projectline.getId());
						}
					}, new BaseHttpObserver<BaseResp>() {
						@Override
						public void onNext(BaseResp resp) {
							if (resp != null) {
								// Only rescode 1200 counts as success. The row is then removed
								// from mDatas locally instead of reloading the list. Any other
								// code goes to onError with the server message, and a null
								// response is ignored.
								if (resp.getRescode() == 1200) {
									ToastUtil.showMessage("关闭成功");
									mDatas.remove(projectline);
									mBaseAdapter.notifyDataSetChanged();
								} else {
									onError(resp.getMessage());
								}
							}
						}
					});


				}
			});
		}

		public void showDeleteConfirm() {
			String content = String.format("是否确定删除<%s>项目", projectline.getProjectName());
			DialogUtils.showShipperCustomDialog(getActivity(), content, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {

					HttpClient.sendRequest(NormalProjectFragment.this.getBaseFragment(), new HttpServicesHolder<IProjectService, BaseResp>() {
						@Override
						public Observable<BaseResp> getHttpObservable(IProjectService iProjectService) {
							return iProjectService.deleteProject(app.getUserId_2(), projectline.getId());
						}
					}, new BaseHttpObserver<BaseResp>() {
						@Override
						public void onNext(BaseResp resp) {
							if (resp != null) {
								if (resp.getRescode() == 1200) {
									ToastUtil.showMessage("删除成功");
									// Handled the same way as close. remove(Object) uses equals,
									// so the row goes away only if this Projectline matches an
									// entry in mDatas.
									mDatas.remove(projectline);
									mBaseAdapter.notifyDataSetChanged();
								} else {
									onError(resp.getMessage());
								}
							}
						}
					});

				}
			});
		}
	}


	/**
	 * 查看运输明细
	 */
	class TransportDetailClickListener implements View.OnClickListener {

		public Projectline projectline;

		public TransportDetailClickListener(Projectline projectline) {
			this.projectline = projectline;
		}


		@Override
		public void onClick(View v) {
			Bundle bundle = new Bundle();
			// The Projectline goes to TransprotDetailActivity as a serializable under KV_1,
			// through gotoModel rather than a result request, so returning does not reload the
			// list.
			bundle.putSerializable("KV_1", projectline);
			ActivityUtils.gotoModel(getActivity(), TransprotDetailActivity.class, bundle);
		}
	}
}
