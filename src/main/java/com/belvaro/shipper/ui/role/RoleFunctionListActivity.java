/*
 * Lets the user create a role, or view, edit and delete an existing one, by choosing from a tree
 * list which functions the role grants. onCreate loads every function available to the user and
 * builds sorted tree nodes. When a role came in through the intent, it then fetches that role's
 * functions and marks the matching nodes selected. Selection changes reach onNodeSelectChanged,
 * which keeps selectedModels and the select-all checkbox in step. onSaveClicked validates the name
 * and the selection, joins the selected ids into one comma-separated string and sends a single
 * create-or-update request. A delete sets RESULT_OK, and a save sets it only for a new role or a
 * renamed one.
 */
package com.belvaro.shipper.ui.role;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belvaro.adapterlib.tree.INodeSelectListener;
import com.belvaro.adapterlib.tree.Node;
import com.belvaro.adapterlib.tree.TreeHelper;
import com.belvaro.adapterlib.tree.TreeListViewAdapter;
import com.belvaro.common.application.FkhApplicationHolder;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.interfaces.IResultListener;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.ui.input.RegexInputFilter;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.UserRole;
import com.belvaro.shipper.entity.UserRoleModel;
import com.belvaro.shipper.entity.UserRoleModelResp;
import com.belvaro.shipper.entity.UserRoleRequ;
import com.belvaro.shipper.service.api.IRoleService;
import com.tendcloud.tenddata.TCAgent;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class RoleFunctionListActivity extends CommonAbstractBaseActivity implements INodeSelectListener
{
	/**
	 * Intent extra key under which the UserRole to show is passed. When it is absent, userRole
	 * stays null and the screen creates a new role.
	 */
	public static final String PARAM_UserRole_bean = "UserRole_bean";
	@ViewResource("tv_title")
	public TextView titleView;
	@ViewResource("btn_top_right")
	public Button topRightButton;
	@ViewResource("et_search_keyword")
	public EditText searchKeywordEdit;
	@ViewResource("lv_listView")
	public ListView listView;
	@ViewResource("ll_footer")
	public View footerLayout;

	@ViewResource("btn_with_bluecolor")
	public Button saveButton;
	@ViewResource("cb_checkbox")
	public CheckBox checkBox;

	/**
	 * Backing list shared with treeAdapter. It is cleared when the function list arrives and
	 * refilled only through the callback that loadFunctionNodes invokes; any preselection for an
	 * existing role is applied after that.
	 */
	public final List<Node> nodeList = new ArrayList<Node>();

	public TreeListViewAdapter treeAdapter;

	/**
	 * Toggles select-all based on the checkbox's current state and ignores rapid repeat clicks. If
	 * the box is checked, every node is unselected and the adapter is cleared; otherwise every
	 * node is selected. These nodes were given this activity as their select listener in onCreate.
	 */
	@OnClickEvent("fl_checkbox")
	public void OnCheckFLClicked(View v)
	{
		if (RepeatClickUtils.check())
			return;

		if (checkBox.isChecked())
		{
			for (Node node : nodeList)
			{
				node.unSelected();
			}
			treeAdapter.selectNone();

			updateCheckAllState(false);
		}
		else
		{
			for (Node node : nodeList)
			{
				node.selected();
			}
			treeAdapter.selectAll();
			updateCheckAllState(true);
		}
	}

	public UserRole userRole;

	@Override
	public void getIntentParamter(Intent intent)
	{
		// Null when creating a new role. Every later check of userRole != null chooses the edit
		// path.
		userRole = (UserRole) getIntent().getSerializableExtra(PARAM_UserRole_bean);
	}

	@Override
	public void initViews()
	{
		// Default title for creation; onCreate replaces it with the role name when an existing
		// role is shown.
		titleView.setText("创建角色");
		topRightButton.setText("删除");
	}

	@OnClickEvent("btn_back")
	public void onBackClicked(View v)
	{
		onBackEvent();
	}

	@Override
	public void onBackEvent()
	{
		setResult(Activity.RESULT_CANCELED);
		super.onBackEvent();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_role_function_list);
		ViewInjector.inject(this);
		initViews();

		InputFilter[] filters = new InputFilter[2];
		filters[0] = new InputFilter.LengthFilter(20);
		filters[1] = new RegexInputFilter("^[A-Za-z0-9\\u4e00-\\u9fa5-—]+$", true);
		searchKeywordEdit.setFilters(filters);

		listView.setDividerHeight(0);
		// Each row is drawn from a Node whose data is a UserRoleModel. The row's checked state is
		// re-synced with the node's selection on every bind, so a recycled row cannot keep a stale
		// check. The trailing 10 is the same value later given to TreeHelper.getSortedNodes.
		treeAdapter = new TreeListViewAdapter(savedInstanceState, this, nodeList, R.layout.list_function_item, 10)
		{

			@Override
			public void convert(ChildContentHolder holder, int position, Node node)
			{
				if (node.isSelected())
				{
					treeAdapter.setItemChecked(position, true);
				}
				else
				{
					treeAdapter.setItemChecked(position, false);
				}
				UserRoleModel model = (UserRoleModel) node.getData();

				TextView textView = (TextView) holder.contentChild.findViewById(R.id.tv_name);
				textView.setText(model.getModelDesc());
			}
		};
		treeAdapter.setAdapterView(listView);
		treeAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				if (userRole != null && !userRole.canEdit())//不能修改时，对集合的修改不起作用
					return;

				// Reads the row's checked state from the adapter after the click and copies it
				// onto the node, then redraws.
				boolean isChecked = treeAdapter.isChecked(position);
				Node node = treeAdapter.getItem(position);
				if (isChecked)
				{
					node.selected();
				}
				else
				{
					node.unSelected();
				}
				treeAdapter.notifyDataSetChanged();
			}
		});

		// Fetches every function available to the current user; the success handler rebuilds
		// nodeList from scratch.
		HttpClient.sendRequest(this, new HttpServicesHolder<IRoleService, UserRoleModelResp>()
		{

			@Override
			public Observable<UserRoleModelResp> getHttpObservable(IRoleService service)
			{
				return service.getAllFunctionList(app.getUserId_2());
			}
		}, new BaseHttpObserver<UserRoleModelResp>()
		{
			@Override
			public void handleResultOkResp(UserRoleModelResp resp)
			{
				List<Node> tmpNode = new ArrayList<Node>();
				// A null model list produces an empty tree rather than a failure.
				if(resp.getUserRoleModels()!=null){
					for (UserRoleModel m : resp.getUserRoleModels())
					{
						tmpNode.add(new Node(m.getId(), m.getParentId(), m));
					}
				}

				List<Node> sortedNodes = TreeHelper.getSortedNodes(tmpNode, 10);
				// Cleared here but refilled only in the listener below. loadFunctionNodes calls
				// that listener on every path, including errors, so the list does not stay empty
				// after a failed role lookup.
				nodeList.clear();
				for (Node node : sortedNodes)
				{
					node.setNodeSelectListener(RoleFunctionListActivity.this);
				}

				loadFunctionNodes(sortedNodes, new IResultListener<List<Node>>()
				{
					@Override
					public void onResult(List<Node> data)
					{
						nodeList.addAll(data);
					}
				});
			}

		});

		// For a new role, the delete button is hidden and the name field is empty. For an existing
		// role, the footer, the delete button and name editing depend on canEdit, and the title
		// shows the role name.
		if (userRole == null)
		{
			saveButton.setText("保存");
			topRightButton.setVisibility(View.INVISIBLE);
			searchKeywordEdit.setText("");
			searchKeywordEdit.setHint("请输入角色名称");
		}
		else
		{
			saveButton.setText("保存");
			ViewUtil.setVisibility(footerLayout, userRole.canEdit() ? View.VISIBLE : View.GONE);
			ViewUtil.setVisibility(topRightButton, userRole.canEdit() ? View.VISIBLE : View.GONE);
			searchKeywordEdit.setText(userRole.getRoleName());
			ViewUtil.enableView(searchKeywordEdit, userRole.canEdit());
			titleView.setText(userRole.getRoleName());
		}
	}

	@OnClickEvent("btn_top_right")
	public void onDeleteClicked(View v)
	{
		//删除角色
		TCAgent.onEvent(FkhApplicationHolder.getFkhApplication().getContext(), "删除角色" /*事件id*/);
		// After confirmation, deletes the role by its id. The button is only shown for an
		// existing, editable role. Success returns RESULT_OK and finishes; any other response gets
		// a prefixed message before the default handling.
		DialogUtils.showShipperCustomDialog(this, "是否删除该角色", new DialogInterface.OnClickListener()
		{

			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				HttpClient.sendRequest(getActivity(), new HttpServicesHolder<IRoleService, BaseResp>()
				{

					@Override
					public Observable<BaseResp> getHttpObservable(IRoleService service)
					{
						return service.deleteRoleById(app.getUserId_2(), userRole.getId());
					}
				}, new BaseHttpObserver<BaseResp>()
				{
					@Override
					public void handleResultOkResp(BaseResp resp)
					{
						setResult(Activity.RESULT_OK);
						finish();
					}

					@Override
					public void handleResultOtherResp(BaseResp resp)
					{
						resp.setMessage("删除失败," + resp.getMessage());
						super.handleResultOtherResp(resp);
					}

				});
			}
		});
	}

	/**
	 * Keeps selectedModels equal to the set of selected models and updates the select-all box. A
	 * selection checks it once the set size reaches the adapter's row count, for example 12
	 * selected of 12 rows. Any unselection clears it. Because the set is a HashSet, selecting the
	 * same model twice adds no duplicate.
	 */
	@Override
	public void onNodeSelectChanged(Node node, Object data, boolean isSelected)
	{
		if (isSelected)
		{
			selectedModels.add((UserRoleModel) data);
			if (selectedModels.size() == treeAdapter.getCount())
			{
				updateCheckAllState(true);
			}
		}
		else
		{
			selectedModels.remove(data);
			updateCheckAllState(false);
		}
	}

	/**
	 * Source of the function ids sent on save; it is changed only in onNodeSelectChanged.
	 */
	public HashSet<UserRoleModel> selectedModels = new HashSet<UserRoleModel>();

	@OnClickEvent("btn_with_bluecolor")
	public void onSaveClicked(View v)
	{
		// Validation stops at the first failure, in this order: blank name, emoji in the name,
		// then no function selected. Each failure shows a hint dialog and sends nothing.
		final UserRoleRequ request = new UserRoleRequ();
		request.setRoleName(searchKeywordEdit.getText().toString());
		if (StringUtils.isBlank(request.getRoleName()))
		{
			showHintDialog("角色名称不能为空");
			return;
		}
		if (StringUtils.containsEmoji(request.getRoleName()))
		{
			showHintDialog("项目名称不能包含引号和表情符号");
			return;
		}
		if (selectedModels.isEmpty())
		{
			showHintDialog("请至少选择一个功能权限");
			return;
		}

		// The result defaults to CANCELED. It becomes OK for a new role, or when the trimmed name
		// differs from the role's current name; an edit that changes only permissions leaves it
		// CANCELED.
		setResult(Activity.RESULT_CANCELED);
		if (userRole != null)
		{
			request.setRoleId(userRole.getId());
			if (!TextUtils.equals(request.getRoleName().trim(), userRole.getRoleName().trim()))
			{
				setResult(Activity.RESULT_OK);
			}
		}
		else
		{
			setResult(Activity.RESULT_OK);
		}
		// Ids are joined with commas, so models 3 and 7 give "3,7". Iterating a HashSet leaves the
		// order of the ids unspecified.
		List<String> functionStringList = new ArrayList<String>();
		for (UserRoleModel roleModel : selectedModels)
		{
			functionStringList.add("" + roleModel.getId());
		}
		request.setFuncIds(StringUtils.makeStringFromList(functionStringList, ","));

		// An edit needs a confirmation dialog first; a new role is submitted at once.
		if (userRole != null)
		{
			DialogUtils.showShipperCustomDialog(this, "是否确定修改该角色权限", new DialogInterface.OnClickListener()
			{

				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					TCAgent.onEvent(FkhApplicationHolder.getFkhApplication().getContext(), "编辑角色" );
					submitRoleRequest(request);
				}
			});
		}
		else
		{
			TCAgent.onEvent(FkhApplicationHolder.getFkhApplication().getContext(), "添加角色" );
			submitRoleRequest(request);
		}
	}

	/**
	 * Hands nodes to listener and refreshes the adapter on every outcome. For an existing role it
	 * first fetches that role's functions. On success the listener runs before the marking step,
	 * so nodeList is already filled when nodes are looked up by id. Nodes whose id appears in the
	 * response are then selected and checked.
	 */
	private void loadFunctionNodes(final List<Node> nodes, final IResultListener<List<Node>> listener)
	{
		if (userRole != null)
		{
			HttpClient.sendRequest(getActivity(), new HttpServicesHolder<IRoleService, UserRoleModelResp>()
			{

				@Override
				public Observable<UserRoleModelResp> getHttpObservable(IRoleService service)
				{
					return service.getFunctionListByRoleId(userRole.getId());
				}
			}, new BaseHttpObserver<UserRoleModelResp>()
			{
				@Override
				public void handleResultOkResp(UserRoleModelResp resp)
				{
					listener.onResult(nodes);
					if (resp.getUserRoleModels() != null) {
						// Compares counts only: 5 role functions against 5 nodes checks
						// select-all, and 4 against 5 clears it.
						if (resp.getUserRoleModels().size()==nodeList.size()){
							updateCheckAllState(true);
						}else{
							updateCheckAllState(false);
						}

						// Indexes the response by id so that each node is matched with one map
						// lookup instead of a scan of the response.
						Map<Long, UserRoleModel> modelMap = new HashMap<Long, UserRoleModel>();
						for (UserRoleModel m : resp.getUserRoleModels())
						{
							modelMap.put(m.getId(), m);
						}

						for (int i = 0; i < nodeList.size(); i++)
						{
							Node n = nodeList.get(i);
							UserRoleModel m = modelMap.get(n.getId());
							if (m != null && n.getId() == m.getId())
							{
								n.setSelected(true);
								treeAdapter.setItemChecked(i, true);
							}
						}
					}
					treeAdapter.notifyDataSetChanged();
				}

				@Override
				public void handleResultNoDataResp(UserRoleModelResp resp)
				{
					listener.onResult(nodes);
					treeAdapter.notifyDataSetChanged();
				}

				@Override
				public void handleResultOtherResp(UserRoleModelResp resp)
				{
					listener.onResult(nodes);
					treeAdapter.notifyDataSetChanged();
					resp.setMessage("获取配置的角色失败: " + resp.getMessage());
					super.handleResultOtherResp(resp);
				}

				@Override
				public void onError(Throwable e)
				{
					listener.onResult(nodes);
					treeAdapter.notifyDataSetChanged();
					super.onError(e);
				}
			});
		}
		else
		{
			listener.onResult(nodes);
			treeAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Checked shows the text that undoes the selection; unchecked shows the select-all text.
	 */
	private void updateCheckAllState(boolean checked)
	{
		if (checked)
		{
			checkBox.setChecked(true);
			checkBox.setText("取消选中");
		}
		else
		{
			checkBox.setChecked(false);
			checkBox.setText("全选");
		}
	}

	private void showHintDialog(String hint)
	{
		DialogUtils.showDefaultHintCustomDialog(this, hint);
	}

	/**
	 * One call serves both create and update; only an edit has set the role id on request. On
	 * success it shows a toast that fits the case and finishes, keeping the result chosen in
	 * onSaveClicked.
	 */
	private void submitRoleRequest(final UserRoleRequ request)
	{
		HttpClient.sendRequest(this, new HttpServicesHolder<IRoleService, BaseResp>()
		{

			@Override
			public Observable<BaseResp> getHttpObservable(IRoleService service)
			{
				return service.createOrUpdateRole(app.getUserId_2(), request);
			}
		}, new BaseHttpObserver<BaseResp>()
		{
			@Override
			public void handleResultOkResp(BaseResp resp)
			{
				if (userRole != null)
				{
					ToastUtil.showMessage("修改成功");
				}
				else
				{
					ToastUtil.showMessage("创建成功");
				}
				finish();
			}

		});
	}
}
