/*
 * Shows the user's roles in a swipe list where each row offers a delete action, and a tap either
 * opens the role's function screen or, in select mode, hands the role to a listener. The whole
 * list comes from getAllRoleList, and renderListDatas snapshots it into mAllDatas so that search()
 * can rebuild the shown mDatas from it. Both add and edit start RoleFunctionListActivity with
 * request code 1, and an OK result reloads page 1. Delete asks for confirmation, calls
 * deleteRoleById, and on success removes the role from both lists without a reload.
 */
package com.belvaro.shipper.ui.role;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.application.FkhApplicationHolder;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.interfaces.IResultListener;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.template.RegularListFragment;
import com.belvaro.common.utils.CollectionUtil;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.expandListItemView.MenuItemHolder;
import com.belvaro.common.views.swipemenulistview.SwipeMenu;
import com.belvaro.common.views.swipemenulistview.SwipeMenuItem;
import com.belvaro.common.views.swipemenulistview.SwipeMenuManager;
import com.belvaro.common.views.swipemenulistview.list.SwipeMenuListView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.constant.ConfigStore;
import com.belvaro.shipper.constant.FunctionModel;
import com.belvaro.shipper.entity.UserRole;
import com.belvaro.shipper.entity.UserRoleResp;
import com.belvaro.shipper.service.FkhApplication;
import com.belvaro.shipper.service.api.IRoleService;
import com.belvaro.shipper.utils.FunctionUtils;
import com.belvaro.shipper.utils.GuideLayoutHelper;
import com.tendcloud.tenddata.TCAgent;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class RoleListFragment extends RegularListFragment<SwipeMenuListView, UserRole, UserRoleResp> implements
		SwipeMenuListView.OnMenuItemClickListener, AdapterView.OnItemClickListener {

	/**
	 * Unfiltered roles from the last render; search() filters from here, so repeated searches
	 * never narrow each other.
	 */
	public List<UserRole> mAllDatas = new ArrayList<>();
	/**
	 * Role chosen in the delete dialog, kept in a field so the response callback can remove that
	 * same object.
	 */
	public UserRole userRole;
	public GuideLayoutHelper.GuideLayoutV1 mGuideLayoutV1;
	/**
	 * When true, a tap returns the role to mIResultListener instead of opening the function
	 * screen; set through setSelectFlag.
	 */
	public boolean mSelectFlag;
	public IResultListener<UserRole> mIResultListener;

	@Override
	public BaseAdapter createTempBaseAdapter() {
		// Binds mDatas, the displayed and possibly filtered list, showing only the role name in
		// each row.
		return new CommonAdapter<UserRole>(context, mDatas, R.layout.list_role_item) {

			@Override
			public void convert(ViewHolder viewHolder, UserRole userRole) {
				viewHolder.setText(R.id.tv_name, userRole.getRoleName());
			}
		};
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled return from the role screen leaves the list as it is; only RESULT_OK
		// triggers a reload.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			requestPageData(1);
		}
	}

	@Override
	public void onCreateContentBody(ViewGroup parent) {
		View rootView = View.inflate(context, R.layout.frame_swipe_list_body_layout, parent);
		xListView = (SwipeMenuListView) rootView.findViewById(R.id.lv_swipe_list);

		mGuideLayoutV1 = GuideLayoutHelper.createGuideLayoutHelper(rootView);
		// Opens the role screen without a "UserRole_bean" extra, unlike onItemClick, which passes
		// the tapped role.
		mGuideLayoutV1.setFunc1ClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context, RoleFunctionListActivity.class);
				startActivityForResult(intent, 1);
			}
		});
		mGuideLayoutV1.setGuideClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Stores the dismissal so renderListDatas keeps the guide hidden even when the
				// list is empty.
				ConfigStore.setRoleGuide(getActivity(), true);
				mGuideLayoutV1.setGuideLayoutVisibility(View.GONE);
			}
		});
		mGuideLayoutV1.setVisibilityListener(new GuideLayoutHelper.IFunctionVisibilityFilter() {
			@Override
			public void filterFunGroupVisibility(GuideLayoutHelper.GuideLayoutV1 guideLayout, int visibility) {
				// The add-role entry follows the requested visibility only when the app's function
				// value includes ROLE_MGMT.
				if (FunctionUtils.hasFunction(((FkhApplication) app).getFunctionInt(), FunctionModel.ROLE_MGMT)) {
					guideLayout.setFunction1Visibility(visibility);
				} else {
					// Without role management rights the add-role entry stays hidden
					guideLayout.setFunction1Visibility(View.GONE);
				}
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// Position indexes mDatas, the filtered list, so a tap during a search resolves to the
		// visible role; in select mode with no listener the tap does nothing.
		UserRole userRole = mDatas.get(position);
		if (mSelectFlag) {
			if (mIResultListener != null) {
				mIResultListener.onResult(userRole);
			}
		} else {
			Intent intent = new Intent();
			intent.setClass(context, RoleFunctionListActivity.class);
			intent.putExtra("UserRole_bean", userRole);
			startActivityForResult(intent, 1);
		}
	}

	@Override
	public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
		// The analytics event is logged when the menu item is pressed, before the user confirms or
		// cancels.
		TCAgent.onEvent(FkhApplicationHolder.getFkhApplication().getContext(), "删除角色");
		String warnStr = String.format("您确定删除【%s】角色吗？", mDatas.get(menu.getPosition()).getRoleName());
		DialogUtils.showShipperCustomDialog(getActivity(), warnStr, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				showLoadingDialog();

				// The role is read again at confirmation time from the menu's row position.
				userRole = mDatas.get(menu.getPosition());

				HttpClient.sendRequest(getBaseFragment(), new HttpServicesHolder<IRoleService, BaseResp>() {
					@Override
					public Observable<BaseResp> getHttpObservable(IRoleService iRoleService) {
						return iRoleService.deleteRoleById(app.getUserId_2(), userRole.getId());

					}
				}, new BaseHttpObserver<BaseResp>() {
					@Override
					public void handleResultOkResp(BaseResp baseResp) {
						// On success the role is removed by object from both the shown list and
						// the search source, then the adapter redraws; if no role was held, page 1
						// is reloaded instead.
						if (userRole != null) {
							mDatas.remove(userRole);
							mAllDatas.remove(userRole);
							mBaseAdapter.notifyDataSetChanged();
						} else {
							requestPageData(1);
						}
					}

					@Override
					public void onCompleted() {
						dismissLoadingDialog();
					}
				});

			}
		});
		return false;
	}

	@Override
	public void onRequestPageData(int page, Handler handler, final boolean isRefresh) {
		// The page argument is not used: every call fetches the whole role list for the user and
		// passes it on with isRefresh.
		HttpClient.sendRequest(this, new HttpServicesHolder<IRoleService, UserRoleResp>() {
			@Override
			public Observable<UserRoleResp> getHttpObservable(final IRoleService iRoleService) {

				return iRoleService.getAllRoleList(app.getUserId_2());
			}
		}, new BaseHttpObserver<UserRoleResp>() {
			@Override
			public void handleResultOkResp(UserRoleResp userRoleResp) {
				onHandleResult(userRoleResp, isRefresh);
			}
		});
	}

	/**
	 * Case-sensitive substring filter over mAllDatas; empty or null text restores everything.
	 * Example: with roles "Driver" and "Dispatcher", "D" keeps both, "river" keeps Driver, and "d"
	 * keeps none.
	 */
	public void search(String text) {
		mDatas.clear();
		if (TextUtils.isEmpty(text)) {
			mDatas.addAll(mAllDatas);
		} else {
			List<UserRole> datas = new ArrayList<>();
			for (UserRole userRole : mAllDatas) {
				if (userRole.getRoleName().contains(text)) {
					datas.add(userRole);
				}
			}
			mDatas.addAll(datas);
		}
		notifyDataSetChanged();
	}

	/**
	 * Call before the user taps; sets both the mode and the listener that select mode reports to.
	 */
	public void setSelectFlag(boolean selectFlag, IResultListener<UserRole> listener) {
		mSelectFlag = selectFlag;
		mIResultListener = listener;
	}

	@Override
	public UserRoleResp decodeFromJson(String content) {
		return null;
	}

	@Override
	public void onUpdateListViewAttribute(SwipeMenuListView xListView) {

		xListView.setDividerHeight(0);
		xListView.setMenuCreator(new SwipeMenuManager() {

			// Fixed id, so getOrCreateMenuItemById returns the same delete item on every create or
			// update call.
			public static final int DELETE_MENU_ITEM_ID = 1;

			private void configureDeleteMenu(SwipeMenu swipeMenu) {
				SwipeMenuItem deleteMenu = swipeMenu.getOrCreateMenuItemById(DELETE_MENU_ITEM_ID);
				deleteMenu.setMenuItemStatus(SwipeMenuItem.MenuItemStatus.VISIBLE);
				// A width of 60dp is converted to pixels for the current screen density.
				int dp60 = ViewUtil.dp2px(getActivity(), 60);
				deleteMenu.setWidth(dp60);
				MenuItemHolder menuHolder = null;

				// A reused content view already carries its MenuItemHolder as its tag; the first
				// time, a holder is made and stored as the tag so later updates can find it.
				if (deleteMenu.getContentView() != null) {
					menuHolder = (MenuItemHolder) deleteMenu.getContentView().getTag();
				} else {
					menuHolder = new MenuItemHolder(getActivity());
					deleteMenu.setContentView(menuHolder.getContentView());
					deleteMenu.getContentView().setTag(menuHolder);
				}
				menuHolder.setText("删除");
				menuHolder.setBackgroundColor(getResources().getColor(R.color.red));
				menuHolder.setTextColor(getResources().getColor(R.color.color_ffffff_white));
			}

			@Override
			public void create(SwipeMenu menu) {
				configureDeleteMenu(menu);
			}

			@Override
			public void update(SwipeMenu menu) {
				// Recycled rows are configured exactly like new ones so every row shows the same
				// delete item.
				configureDeleteMenu(menu);
			}
		});
		// The fragment itself handles both swipe-menu clicks and row clicks.
		xListView.setOnMenuItemClickListener(this);
		xListView.setOnItemClickListener(this);

	}

	@Override
	public void renderListDatas(List<UserRole> datas, UserRoleResp resultResp) {
		// Hands datas and the response's role list to CollectionUtil.copy; the resulting datas
		// drives the guide check and the mAllDatas snapshot.
		CollectionUtil.copy(datas, resultResp.getUserRoles());
		// The guide appears only when there are no roles and the user has not dismissed it;
		// otherwise it is hidden.
		if (datas.isEmpty() && (!ConfigStore.getRoleGuide(context))) {
			mGuideLayoutV1.setGuideLayoutVisibility(View.VISIBLE);
		} else {
			mGuideLayoutV1.setGuideLayoutVisibility(View.GONE);
		}

		// Each rendered batch replaces mAllDatas, which is the source for search().
		mAllDatas.clear();
		mAllDatas.addAll(datas);
	}

}
