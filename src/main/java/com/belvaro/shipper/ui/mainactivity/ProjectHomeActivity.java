/*
 * Shows a home screen of function tiles grouped into sections and decides, for each tile, whether
 * it may be opened. On each resume, initData builds one FunctionAdapter per section from the
 * FunctionUtils lists. bindSection then lays each section out in a grid of COLUMN_COUNT columns,
 * or hides it when it is empty. Rendering asks checkPermission, and the adapter stores the answer
 * on the tile's ViewHolder so that a click can read it back. When a project-bound tile is clicked
 * with no project stored, the model waits in selectedModel while the project switcher runs with
 * request 11, and onActivityResult completes the launch through startFunction.
 */
package com.belvaro.shipper.ui.mainactivity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.interfaces.ICaller;
import com.belvaro.common.ui.baseactivity.BaseFragmentActivity;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.views.average.AverageLayout;
import com.belvaro.common.widget.ProjectSwitcher;
import com.belvaro.shipper.R;
import com.belvaro.shipper.constant.FunctionModel;
import com.belvaro.shipper.service.FkhApplication;
import com.belvaro.shipper.ui.fragment.adapter.AbsFunctionAdapter;
import com.belvaro.shipper.utils.FunctionUtils;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;

import java.util.List;

public class ProjectHomeActivity extends BaseFragmentActivity {
	@ViewResource("projectSwitcher")
	public ProjectSwitcher projectSwitcher;

	@ViewResource("title_projectMgr")
	public View projectMgrTitle;
	@ViewResource("al_projectMgr")
	public AverageLayout projectMgrLayout;

	@ViewResource("title_cargoMgr")
	public View cargoMgrTitle;
	@ViewResource("al_cargoMgr")
	public AverageLayout cargoMgrLayout;

	@ViewResource("title_jobMgr")
	public View jobMgrTitle;
	@ViewResource("al_jobMgr")
	public AverageLayout jobMgrLayout;

	@ViewResource("title_billMgr")
	public View billMgrTitle;
	@ViewResource("al_billMgr")
	public AverageLayout billMgrLayout;

	@ViewResource("title_businessMgr")
	public View businessMgrTitle;
	@ViewResource("al_businessMgr")
	public AverageLayout businessMgrLayout;

	@ViewResource("title_invoiceMgr")
	public View invoiceMgrTitle;
	@ViewResource("al_invoiceMgr")
	public AverageLayout invoiceMgrLayout;

	@ViewResource("title_financeMgr")
	public TextView financeMgrTitle;
	@ViewResource("al_financeMgr")
	public AverageLayout financeMgrLayout;

	@ViewResource("al_transportPool")
	public AverageLayout transportPoolLayout;

	@ViewResource("title_finance_Review")
	public TextView financeReviewTitle;

	@ViewResource("title_transportPool")
	public TextView transportPoolTitle;

	@ViewResource("content_finance_Review")
	public AverageLayout financeReviewLayout;

	public FunctionAdapter projectAdapter;
	public FunctionAdapter cargoAdapter;
	public FunctionAdapter jobAdapter;
	public FunctionAdapter billAdapter;
	public FunctionAdapter businessAdapter;
	public FunctionAdapter invoiceAdapter;
	public FunctionAdapter financeAdapter;
	public FkhApplication app;
	/**
	 * Function waiting for a project to be chosen. Tile clicks set it, it is saved as its ordinal
	 * across recreation, and it is cleared once onActivityResult handles request 11.
	 */
	public FunctionModel selectedModel = null;

	/**
	 * Grid width that setAdapter uses to pad the last row with blank cells.
	 */
	public static final int COLUMN_COUNT = 4;

	/**
	 * Adds the extras each function's screen reads, keyed by the enum's ordinal. Project id, name
	 * and transport user id are read from ProjectStore at call time, so they match the project
	 * stored when the tile is launched. Ordinals not listed add nothing.
	 */
	public void attachParamToBundle(FunctionModel model, Bundle bundle) {
		switch (model.ordinal()) {
		case 2:
			bundle.putSerializable("KV_Project", ProjectStore.getProjectline(context));
			bundle.putBoolean("KEY_HIDE_HEADER", false);
			bundle.putLong("key_project_id", ProjectStore.getProjectId(context));
			break;
		case 19:
			bundle.putBoolean("TITLE_VISIBLE", true);
			break;
		case 20:
			bundle.putBoolean("TITLE_VISIBLE", true);
			break;
		case 21:
			bundle.putBoolean("key_select_role_flag", false);
			bundle.putBoolean("TITLE_VISIBLE", true);
			break;
		case 61:
		case 62:
		case 63:
		case 64:
		case 65:
			bundle.putLong("key_project_id", ProjectStore.getProjectId(context));
			bundle.putString("key_project_name", ProjectStore.getProjectName(context));
			break;
		case 57:
			bundle.putLong("key_project_id", ProjectStore.getProjectId(context));
			bundle.putLong("transport_UserId", ProjectStore.getTransportUserId(context));
			break;
		 default:
		}
	}

	@Override
	public void installAppContext(Application baseApp) {
		super.installAppContext(baseApp);
		// Keeps the application typed as FkhApplication for the permission checks and function
		// lists; the cast fails if the application is any other type.
		app = (FkhApplication) baseApp;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 11: { // 由 projectSwitcher.selectProject 发起的选择项目请求
			// Nothing is pending, for example after recreation restored the saved -1.
			if (selectedModel == null)
				return;
			// If the user picked no project, the pending function is dropped without a message.
			if (ProjectStore.isStoredProject(context)) {
				// Permission is checked again because most checks depend on the project that was
				// just stored.
				ProjectHomeActivity.this.checkPermission(selectedModel, new ICaller() {
					@Override
					public Object call(Object... params) {
						boolean canJump = ((Boolean) params[0]).booleanValue();
						if (canJump)
							startFunction(selectedModel);
						else {
							ToastUtil.showMessage("项目无此权限");
						}
						return null;
					}
				});
			}
			// Cleared so that a later result cannot relaunch the same function.
			selectedModel = null;
		}
			break;
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_project_home);
		// Fills the @ViewResource fields, so it must run before projectSwitcher is used on the
		// next line.
		ViewInjector.inject(this);
		projectSwitcher.setActivity(this);
		selectedModel = null;
		mTitleBar.showOnlyTitleBar();
		if (savedInstanceState != null) {
			// 恢复之前选择的功能
			int index = savedInstanceState.getInt("FunctionModelIndex");
			FunctionModel[] models = FunctionModel.values();
			if (index >= 0 && index < models.length) {
				selectedModel = models[index];
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		projectSwitcher.onResume();
		// Adapters are rebuilt on every resume so the tiles follow the current function bits and
		// stored project before the sections are bound.
		initData();
		bindSection(projectMgrTitle, projectMgrLayout, projectAdapter);
		bindSection(cargoMgrTitle, cargoMgrLayout, cargoAdapter);
		bindSection(jobMgrTitle, jobMgrLayout, jobAdapter);
		bindSection(billMgrTitle, billMgrLayout, billAdapter);
		bindSection(businessMgrTitle, businessMgrLayout, businessAdapter);
		bindSection(invoiceMgrTitle, invoiceMgrLayout, invoiceAdapter);
		bindSection(financeMgrTitle, financeMgrLayout, financeAdapter);
		bindSection(financeReviewTitle, financeReviewLayout, financeReviewAdapter);
		bindSection(transportPoolTitle, transportPoolLayout, transportPoolAdapter);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (outState != null) {
			if (selectedModel != null) {
				outState.putInt("FunctionModelIndex", selectedModel.ordinal());
			} else {
				outState.putInt("FunctionModelIndex", -1);
			}
		}
	}

	/**
	 * Rebuilds the grid from scratch: one view per adapter item, then blank white cells until the
	 * total is a multiple of COLUMN_COUNT. With 6 items, 6 % 4 = 2, so 4 - 2 = 2 blanks make 8
	 * cells; with 8 items no blanks are added.
	 */
	public void setAdapter(AverageLayout layout, FunctionAdapter adapter) {

		// Clearing first keeps repeated resumes from stacking duplicate tiles.
		layout.removeAllViews();

		int count = adapter.getCount();
		for (int i = 0; i < count; ++i) {
			layout.addView(adapter.getView(i, null, null));
		}

		int remainAdd = count % COLUMN_COUNT;
		if (remainAdd != 0) {
			int add = COLUMN_COUNT - remainAdd;
			for (int i = 0; i < add; ++i) {
				LinearLayout viewGroup = new LinearLayout(getActivity());
				viewGroup.setBackgroundColor(getResources().getColor(R.color.color_ffffff_white));
				layout.addView(viewGroup);
			}
		}
	}

	/**
	 * Shows the title and grid together only when the section has at least one function; otherwise
	 * it hides both.
	 */
	private void bindSection(View view, AverageLayout layout, FunctionAdapter adapter) {
		if (adapter.getCount() > 0) {
			setAdapter(layout, adapter);
			layout.setVisibility(View.VISIBLE);
			view.setVisibility(View.VISIBLE);
		} else {
			layout.setVisibility(View.GONE);
			view.setVisibility(View.GONE);
		}
	}

	private void initData() {

		projectAdapter = new FunctionAdapter(getActivity(), FunctionUtils.getProjectFunctionModel());
		cargoAdapter = new FunctionAdapter(getActivity(), FunctionUtils.getCargoFunctionModel());
		jobAdapter = new FunctionAdapter(getActivity(), FunctionUtils.getJobFunctionModel());
		billAdapter = new FunctionAdapter(getActivity(), FunctionUtils.getBillFunctionModel());
		businessAdapter = new FunctionAdapter(getActivity(), FunctionUtils.getBusinessFunctionModel());
		invoiceAdapter = new FunctionAdapter(getActivity(), FunctionUtils.getInvoiceFunctionModel());
		financeAdapter = new FunctionAdapter(getActivity(), FunctionUtils.getFinanceFunctionMode(app));
		financeReviewAdapter = new FunctionAdapter(getActivity(), FunctionUtils.getFinancialReviewAdapter(app));
		transportPoolAdapter = new FunctionAdapter(getActivity(), FunctionUtils.getTransportPoolFunctionModel());

	}

	public FunctionAdapter financeReviewAdapter;
	public FunctionAdapter transportPoolAdapter;

	private void startFunction(final FunctionModel model) {
		Bundle bundle = new Bundle();
		// A function with no target class does nothing.
		if (model.getClazz() == null) {
			return;
		}
		attachParamToBundle(model, bundle);
		Intent intent = new Intent(ProjectHomeActivity.this, model.getClazz());
		intent.putExtras(bundle);
		intent.putExtra("function_type", model.getPosition());
		// The user's function bits go to the model after the bundle and function_type extras are
		// already on the intent.
		model.attachInfoToIntent(intent, app.getFunctionInt());
		startActivity(intent);
	}

	/**
	 * Answers through the callback rather than a return value. Every branch calls caller.call
	 * exactly once, synchronously, with true or false, and ordinals not listed are allowed.
	 */
	private void checkPermission(FunctionModel model, ICaller caller) {
		switch (model.ordinal()) {
		case 4: // 仅非承运人
			if (ProjectStore.isStoredProject(context) && !ProjectStore.asMeTransporter(app)) {
				caller.call(false);// 匹配到项目信息 并且不是承运人
			} else
				caller.call(true);// 承运人 或者未匹配到项目信息
			break;
		case 5:
		case 6:
		case 7:// 被当作项目权限
			// For ordinals 5 to 7, car-pool or TSF project types deny outright. Otherwise the
			// find-vehicle flag must equal 1 and the user must be the transporter.
			if (ProjectStore.isCarProjectType(app) || ProjectStore.isTSFProjectType(app)) { // 拼车项目的时候关闭入口
				caller.call(false);
			} else {

				if (app.getHasFindVehicleFun() == 1 && ProjectStore.asMeTransporter(app)) { // 被当作项目权限
					caller.call(true);
				} else {
					caller.call(false);
				}
			}
			break;

		case 10:
			if (ProjectStore.isCarProjectType(app) || ProjectStore.isTSFProjectType(app)) {// 拼车项目的时候关闭入口
				caller.call(false);
			} else {
				caller.call(true);
			}

			break;
		case 55:
		case 56:
		case 57:
		case 58:
		case 59:
		case 60:
			// Ordinals 55 to 60 depend only on whether a project is stored.
			if (ProjectStore.isStoredProject(context)) {// 有匹配项目信息
				caller.call(true);
			} else
				caller.call(false);
			break;
		case 15:
			caller.call(true);
			break;
		case 52: // 项目 管理权限且为承运人可以开发票
			// Ordinal 52 needs invoice authority equal to 1, the transporter role, and either the
			// invoice-application or the make-invoice function bit. Ordinal 53 needs only the
			// first two.
			if (app.getHasMakeInvoiceAuth() == 1 && ProjectStore.asMeTransporter(app)) {
				if (FunctionUtils.hasFunction(app.getFunctionInt(), FunctionModel.INVOICE_APPLICATION) || FunctionUtils.hasFunction(app.getFunctionInt(), FunctionModel.MAKE_INVOICE_MGMT)) {
					caller.call(true);
				} else {
					caller.call(false);
				}
			} else {
				caller.call(false);
			}
			break;
		case 53:

			if (app.getHasMakeInvoiceAuth() == 1 && ProjectStore.asMeTransporter(app)) {
				caller.call(true);
			} else {
				caller.call(false);
			}
			break;
		default:
			caller.call(true);
			break;
		}
	}

	/**
	 * These static delegates give callers access to the private checkPermission, the inherited
	 * context and the private startFunction.
	 */
	public static void checkFunctionPermission(ProjectHomeActivity activity, FunctionModel model, ICaller caller) {
		activity.checkPermission(model, caller);
	}

	public static Context contextOf(ProjectHomeActivity activity) {
		return activity.context;
	}

	public static void startFunction(ProjectHomeActivity activity, FunctionModel model) {
		activity.startFunction(model);
	}

	/**
	 * Inner adapter tied to this activity, so it reads app and sets selectedModel directly.
	 * Rendering stores each tile's enabled state on its ViewHolder for the click handler.
	 */
	public class FunctionAdapter extends AbsFunctionAdapter {
		public FunctionAdapter(Context context, List<FunctionModel> data) {
			super(context, data, R.layout.home_function_item_view);
		}
		
		@Override
		public void onRenderModel(final ViewHolder holder, int position, FunctionModel data) {
			// A function missing from the user's function bits is greyed out without consulting
			// checkPermission.
			if (!FunctionUtils.hasFunction(app.getFunctionInt(), data)) {
				setItemEnabled(holder, false);
			} else {
				checkFunctionPermission(ProjectHomeActivity.this, data, new ICaller() {

					@Override
					public Object call(Object... params) {
						boolean hasPermission = ((Boolean) params[0]).booleanValue();
						setItemEnabled(holder, hasPermission);// 如果有权限就激活
						return null;
					}
				});
			}
		}
		@Override
		public void onModelClicked(ViewHolder holder, View view, int position, final FunctionModel model) {
			// The Boolean comes from setItemEnabled during rendering; anything else means the tile
			// was never rendered, and the click throws.
			Object tag = holder.getAttached();
			if (tag instanceof Boolean) {
				boolean canJump = ((Boolean) tag).booleanValue();
				// With a project stored, the enabled flag alone decides.
				if (ProjectStore.isStoredProject(contextOf(ProjectHomeActivity.this))) {
					if (canJump) {
						selectedModel = model;
						startFunction(model);
					} else {
						ToastUtil.showMessage("项目无此权限");
						throw new RuntimeException("已经被置灰了");
					}
				} else {
					// No project is stored. The listed functions need one, so instead of launching
					// they remember the model and open the switcher with request 11, whose result
					// onActivityResult uses to finish the launch.
					switch (model) {
					case PLAN_MGMT:
					case PLAN_SEND_CAR:
					case CARGO_PUBLISH:
					case VEHICLE_SEARCH:
					case FIND_CAR_ON_MAP:
						selectedModel = model;
						if (canJump) {
							projectSwitcher.selectProject(11);
							throw new RuntimeException("没有选择项目");
						} else {
							ToastUtil.showMessage("项目无此权限");
							throw new RuntimeException("已经被置灰了");
						}
					case WAYBILL_RUNNING:
					case WAYBILL_HISTORY:
					case ELECTRONIC_NUMERAL:
					case WAYBILL_ALARM:
					case BILL_PROC:
					case BILL_HISTORY:
					case PRE_PAY:
					case PAYMENT_ADVANCE_PAYMENT:
					case PENDING_BILL_LADING:
						selectedModel = model;
						if (canJump) {
							projectSwitcher.selectProject(11);
							throw new RuntimeException("没有选择项目");
						} else {
							ToastUtil.showMessage("项目无此权限");
							throw new RuntimeException("已经被置灰了");
						}
					case PERSONAL_PAYMENT_ORDER:
					case PAYMENT_ORDER:
						selectedModel = model;
						if (canJump) {
							projectSwitcher.selectProject(11);
							throw new RuntimeException("没有选择项目");
						} else {
							ToastUtil.showMessage("项目无此权限");
							throw new RuntimeException("已经被置灰了");
						}

					// Other functions launch without a project when they are enabled.
					default:
						selectedModel = model;
						if (canJump) {
							startFunction(model);
						} else {
							ToastUtil.showMessage("无此权限");
							throw new RuntimeException("已经被置灰了");
						}
					}
				}
			} else {
				throw new RuntimeException("没有初始化");
			}
		}
		@Override
		public void setItemEnabled(ViewHolder holder, boolean enabled) {
			super.setItemEnabled(holder, enabled);
			// Read back by onModelClicked through getAttached.
			holder.setAttached(enabled);// 记录当前功能的可用状态
		}
	}
}
