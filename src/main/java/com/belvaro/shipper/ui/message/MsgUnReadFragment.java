package com.belvaro.shipper.ui.message;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvaro.adapterlib.ListViewMultiChoiceAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.application.FkhApplicationHolder;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.CommonAbstractBaseFragment;
import com.belvaro.common.utils.CommonUtils;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.widget.XListView;
import com.belvaro.message.api.IMessageService;
import com.belvaro.message.constant.MessageConstant;
import com.belvaro.message.constant.PushMsgType;
import com.belvaro.message.domain.PushMsg;
import com.belvaro.message.domain.PushMsgListResp;
import com.belvaro.message.ui.MessageHelper;
import com.belvaro.message.ui.OnMsgItemClickListener;
import com.belvaro.shipper.R;
import com.tendcloud.tenddata.TCAgent;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Lists unread or read push messages, selected by queryType. Paging is keyed on message id, and an
 * edit mode deletes up to MAX_EDIT_NUM checked messages at once.
 */
public class MsgUnReadFragment extends CommonAbstractBaseFragment implements XListView.IXListViewListener{

    public static final int MAX_EDIT_NUM = 20;   //编辑状态下最多的选择项

    public @ViewResource("btn_back")
    Button backButton;

    public @ViewResource("btn_settings")
    Button settingsButton;

    @ViewResource("v_tipinf")
    public ViewGroup tipContainer;

    @ViewResource("chk_select_all")
    public CheckBox selectAllCheckBox;

    @ViewResource("msg_center_edit_layout")
    public RelativeLayout editLayout;

    @ViewResource("lv_msgcenter")
    public XListView listView;

    @ViewResource("tv_no_content")
    public TextView emptyView;

    public ListViewMultiChoiceAdapter<PushMsg> adapter;
    public OnMsgItemClickListener itemClickListener;
    public IOnEditStateChangeListener editStateChangeListener;
    public List<PushMsg> msgList = new ArrayList<>();
    public boolean editMode = false;
    public int queryType = UN_READ_MESSAGE; //1.未读消息，2.已读消息 默认未读

    public static final int UN_READ_MESSAGE = 1;    //未读消息
    public static final int READED_MESSAGE  = 2;    //已读消息

    public long startTime;
    public long endTime;
    public String msgType;
    public boolean iconFlag;

    public void changeEidtEnableSatate() {
        setEidtEnable(!editMode);
    }

    @Override
    public void initViews() {
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        editLayout.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // refreshDataDelayed only sets the flag. The load runs here, once the activity exists, and
        // the flag is cleared so it runs once.
        if (mRefreshFlag) {
            mRefreshFlag = false;
            refreshData();
        }
    }

    /**
     * 已读消息列表不再更新
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The read list ignores returned results. In the unread list, RESULT_OK with a "position"
        // drops that row, provided it is within the list.
        if(READED_MESSAGE == queryType){
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            Bundle extras = data.getExtras();
            Integer position = extras.getInt("position");
            if (queryType == UN_READ_MESSAGE && position != null && position >= 0 && position < msgList.size()) {
                adapter.remove(position);
                adapter.notifyDataSetChanged();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClickEvent(value = { "ib_cancle" })
    public void onCancleButtonClick(View v) {
        if (RepeatClickUtils.check()) {
            return;
        }
        changeEidtEnableSatate();
    }

    /**
     * 根据全选按钮的文字切换全选与取消选中
     */
    @OnClickEvent(value = {"chk_select_all"})
    public void onCheckAllClick(View v) {
        // A filtered repeat click has already toggled the box. The label restores the previous
        // state: "全选" means nothing is selected, so the box goes back to unchecked.
        if(RepeatClickUtils.check()){ 
        	
        	if(selectAllCheckBox.getText().toString().trim().equals("全选")){
        		selectAllCheckBox.setChecked(false);
        	}else{
        		selectAllCheckBox.setChecked(true);
        	}
        	return;
        }
        
        if(null != msgList && !msgList.isEmpty()) { 
        	
        	// The label, not isChecked(), decides whether to select or clear, because the click
        	// has already flipped the checked state.
        	if (selectAllCheckBox.getText().toString().trim().equals("全选")) { 	// 全选
                // Selects only the first MAX_EDIT_NUM rows. With 35 rows, rows 0–19 are checked
                // and rows 20–34 are unchecked.
                checkMaxItems(adapter);
                if(adapter.getCount() > MAX_EDIT_NUM){
                	Toast.makeText(getActivity(), "只能同时选中"+MAX_EDIT_NUM+"条消息", Toast.LENGTH_LONG).show();
                	selectAllCheckBox.setText("取消选中");
                }else{
                	selectAllCheckBox.setText("取消选中");
                }
                selectAllCheckBox.setChecked(true);
            }else{
                uncheckAll(adapter);
                selectAllCheckBox.setText("全选");
                selectAllCheckBox.setChecked(false);
            }
        }else{
        	selectAllCheckBox.setText("全选");
        	selectAllCheckBox.setChecked(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_msgcenter, container, false);
        ViewInjector.inject(this, rootView);
        onInit(getActivity());
        Bundle bundle = getArguments();
        // Without arguments, queryType keeps its default of unread. mFragmentName is set only for
        // 1 or 2.
        if(bundle != null){
            queryType = bundle.getInt("queryType");
            iconFlag = bundle.getBoolean("mIconFlag");
        }
        if (queryType == UN_READ_MESSAGE) {
            mFragmentName = "未读消息";
        } else if ( queryType == READED_MESSAGE) {
            mFragmentName = "已读消息";
        }
        tipContainer.setVisibility(View.GONE);
        // The adapter is created after injection and argument reading, because its binding uses
        // listView, queryType and iconFlag.
        initAdapter(savedInstanceState);
        initViews();
        return rootView;
    }

    /**
     * 删除选中的消息
     */
    @OnClickEvent(value={"ib_del_all"})
    public void onDelButtonClick(View btn) {
        if (RepeatClickUtils.check()) {
            return;
        }
        // Nothing is checked, so a prompt is shown and no request is sent.
        if (adapter.getCheckedItemCount() == 0) {
            DialogUtils.alert(getActivity(), ViewUtil.getPrompt(), "请选中要删除的消息！",
                    "确定", null);
            return;
        }
        // The confirm listener carries position 0, which lets handleDeleteResult remove the
        // checked rows. The cancel listener is TYPE_NONE and does nothing.
        DialogUtils.alert(getActivity(), true, "确认删除？", "你确定要删除选中的信息吗？",
                new OperationComfirm_OnClickListener(null, OperationComfirm_OnClickListener.TYPE_DELCHECKED, 0, 0),
                new OperationComfirm_OnClickListener(null, OperationComfirm_OnClickListener.TYPE_NONE, null, 0));
    }

    @Override
    public void onLoadMore() {
        // Stops the header and footer indicators straight away. The list is filled later, when the
        // response reaches handleMsgListResult.
        loadMsgs(false);
        finishRefresh();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh stays off until the request's onCompleted turns it back on, so a second
        // pull cannot start meanwhile.
        listView.setPullRefreshEnable(false);
        loadMsgs(true);
        finishRefresh();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void refreshData() {
        loadMsgs(true);
    }

    @Override
    public void refreshDataDelayed() {
        mRefreshFlag = true;
    }

    public void setChangeListener(IOnEditStateChangeListener listener) {
        this.editStateChangeListener = listener;
    }

    /**
     * Pull-to-refresh and load-more are disabled while editing. Selection is held by row position,
     * so reloading the list would move it onto other messages.
     */
    public void setEidtEnable(boolean enabled) {
        this.editMode = enabled;

        if (editMode) { // 操作状态
            editLayout.setVisibility(View.VISIBLE);
            listView.setPullRefreshEnable(false);
            listView.setPullLoadEnable(false);
        } else { // 正常状态
            editLayout.setVisibility(View.GONE);
            listView.setPullRefreshEnable(true);
            listView.setPullLoadEnable(true);
        }

        // Every switch of mode, in either direction, clears all checks and resets the select-all
        // box.
        uncheckAll(adapter);

        selectAllCheckBox.setText("全选");
        selectAllCheckBox.setChecked(false);


        if (editStateChangeListener != null) {
            editStateChangeListener.onEditStateChange(editMode);
        }
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setOnMsgItemClickListener(OnMsgItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    private void finishRefresh(){
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(DateTimeUtils.getLongDateTime());
    }

    private void removeCheckedItems(ListViewMultiChoiceAdapter<PushMsg> adapter) {
        List<Long> keys = new ArrayList<Long>();
        keys.addAll(adapter.getCheckedItems());

        // Remove from the highest position down, so each removal leaves the lower positions still
        // to be removed where they were. For example, with {1, 3} checked, removing 3 and then 1
        // deletes both rows, whereas removing 1 first would shift the old row 3 to position 2.
        Collections.sort(keys, Collections.reverseOrder());

        for (Long key : keys) {
            // Checked positions outside the current list are skipped rather than removed.
            if (key >= 0 && key < msgList.size()) {
                // Unchecks the position before removing the row, so the adapter's checked set no
                // longer holds it once the rows shift.
                adapter.setItemChecked(key.intValue(), false);
                msgList.remove(key.intValue());
            }
        }

        adapter.notifyDataSetChanged();
    }

    private List<PushMsg> collectCheckedMsgs(ListViewMultiChoiceAdapter<PushMsg> adapter) {
        Set<Long> checkedItems = adapter.getCheckedItems();
        // Ids are sent in the iteration order of the checked set, not in list order.
        List<PushMsg> checkedMsgs = new ArrayList<PushMsg>(checkedItems.size());
        for (Long position : checkedItems) {
            PushMsg pushMsg = adapter.getItem(position.intValue());
            checkedMsgs.add(pushMsg);
        }
        return checkedMsgs;
    }

    private void checkMaxItems(ListViewMultiChoiceAdapter<PushMsg> adapter) {
        // 全选时候选择最多MAX_EDIT_NUM条
        for (int i = 0; i < adapter.getCount(); i++) {
            adapter.setItemChecked(i, i < MAX_EDIT_NUM);
        }
    }

    /**
     * Dialog button handler. type chooses the action, and position is forwarded to
     * handleDeleteResult.
     */
    class OperationComfirm_OnClickListener implements DialogInterface.OnClickListener {
        public final static int TYPE_NONE   = 0;
        public final static int TYPE_DELCHECKED = 1;

        public View view;
        public int type;
        public Object data;
        public int position;

        public OperationComfirm_OnClickListener(View view, int type,
                                                Object data, int position) {
            this.view = view;
            this.type = type;
            this.data = data;
            this.position = position;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Repeated taps within the check interval are ignored, so one confirm sends one
            // delete.
            if (RepeatClickUtils.check()) {
                return;
            }

            if (type == TYPE_NONE) {
                return;
            }
            if (type == TYPE_DELCHECKED) {
                List<PushMsg> delMsgs = getCheckedMessages(MsgUnReadFragment.this, adapter);
                StringBuilder msgIds = new StringBuilder();
                // Ids are joined with commas and the trailing comma is trimmed: ids 5 and 9 give
                // "5,9". No checked messages means no request.
                if (null != delMsgs) {
                    for (PushMsg pushMsg : delMsgs) {
                        msgIds.append(pushMsg.getId());
                        msgIds.append(",");
                    }
                    if (msgIds.length() > 0) {
                        msgIds.setLength(msgIds.length() - 1);
                        deleteMessages(MsgUnReadFragment.this, msgIds.toString(), position);
                    }
                }
            }
        }
    }

    // 获取勾选的消息
    private static List getCheckedMessages(MsgUnReadFragment fragment, ListViewMultiChoiceAdapter adapter) {
        return fragment.collectCheckedMsgs(adapter);
    }

    // 删除消息
    private static void deleteMessages(MsgUnReadFragment fragment, String param, int requestCode) {
        fragment.sendDeleteRequest(param, requestCode);
    }

    // 删除消息结果
    private static void applyDeleteResult(MsgUnReadFragment fragment, BaseResp result,
                                          int mDeletePosition) {
        fragment.handleDeleteResult(result, mDeletePosition);
    }

    private void initAdapter(Bundle savedInstanceState) {
        // The adapter wraps msgList itself, so changes to msgList show after notifyDataSetChanged.
        adapter = new ListViewMultiChoiceAdapter<PushMsg>(savedInstanceState, context, msgList, R.layout.msgcenter_list_item) {
            @Override
            public void convert(ViewHolder holder, int position, PushMsg msg) {

                holder.setText(R.id.tv_msg_desc, msg.getMsgSummary());

                CheckBox checkBox = (CheckBox) holder.getView(android.R.id.checkbox);
                if (isEditMode()) {
                    checkBox.setVisibility(View.VISIBLE);
                } else {
                    checkBox.setVisibility(View.GONE);
                }

                int deleteType = msg.getIsProcess();
                int msgType = msg.getMsgType();
                String typeName = "";


                //判断已读信息是否是电子围栏消息
                if (UN_READ_MESSAGE != getQueryType() && msgType != 61 && msgType != 62
                        && msgType != 60 && msgType != 63 && msgType != 64 && msgType != 72 && msgType != 81
                        && msgType != 73 && msgType != 50) {
                    PushMsgType.isElectricFenceMessage(msgType);
                }

                typeName = MessageHelper.buildMessageTitle(msg);
                holder.setImageResource(R.id.iv_icon, MessageHelper.buildMessageIcon(msgType));
                holder.getView(R.id.iv_icon).setVisibility( isIconFlag()? View.VISIBLE:View.GONE);
                holder.getView(R.id.iv_icon_detail).setVisibility(View.VISIBLE);
                holder.setImageResource(R.id.iv_icon_detail, R.drawable.search_icon_more);
                holder.setText(R.id.tv_msg_title, typeName);
                holder.setText(R.id.tv_msg_time, DateTimeUtils.getTimeForData(msg.getCreateTime()));

                // A new listener is bound on every convert, capturing this row's message and
                // position.
                holder.getView(R.id.btn_view_detail).setOnClickListener(new MyOnClickListener(holder, msg, MyOnClickListener.TYPE_DETAIL, position));
            }
        };


        adapter.showActionMode(false);
        adapter.setAdapterView(listView);
    }

    /**
     * The single-argument form always shows icons.
     */
    public static MsgUnReadFragment newInstance(int queryType){
        MsgUnReadFragment fragment = new MsgUnReadFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("queryType",queryType);
        bundle.putBoolean("mIconFlag",true);
        fragment.setArguments(bundle);
        return  fragment;
    }

    public static MsgUnReadFragment newInstance(int queryType,boolean iconFlag){
        MsgUnReadFragment fragment = new MsgUnReadFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("queryType",queryType);
        bundle.putBoolean("mIconFlag",iconFlag);
        fragment.setArguments(bundle);
        return  fragment;
    }

    private void uncheckAll(ListViewMultiChoiceAdapter<PushMsg> adapter) {
        for (int i = 0; i < adapter.getCount(); i++) {
            adapter.setItemChecked(i, false);
        }
    }

    public class MyOnClickListener implements View.OnClickListener{
        public ViewHolder holder;
        public PushMsg pushMsg;
        public int type;
        public int position;

        final static int TYPE_DETAIL = 0;

        public MyOnClickListener(ViewHolder holder, PushMsg pushMsg, int type, int position){
            this.holder = holder;
            this.pushMsg = pushMsg;
            this.type = type;
            this.position = position;
        }


        @Override
        public void onClick(View v) {
            if (type == TYPE_DETAIL) {
                if (!isEditMode()) {
                    if (RepeatClickUtils.check()) {
                        return;
                    }
                    if (getItemClickListener() != null) {
                        getItemClickListener().onMsgItemClick(MsgUnReadFragment.this, pushMsg);
                    }
                } else {
                    // In edit mode, tapping the detail button toggles this row's selection instead
                    // of opening the message.
                    boolean check = !getAdapter().isChecked(position);
                    if (check) {
                        // 限制勾选
                        if (getAdapter().getCheckedItemCount() >= MAX_EDIT_NUM) {
                            ToastUtil.showMessage("每次只能最多选中" + MAX_EDIT_NUM + "条消息");
                            getSelectAllCheckBox().setText("取消选中");
                            getSelectAllCheckBox().setChecked(true);
                            return;
                        }
                    }

                    getAdapter().setItemChecked(position, check);
                    int checkedItemCount = getAdapter().getCheckedItemCount();
                    // Counts as "all" when every row is checked or the limit is reached. With 30
                    // rows and 20 checked, the box reads "取消选中".
                    boolean allSelected =  (checkedItemCount == getAdapter().getCount() || checkedItemCount == MAX_EDIT_NUM);

                    if (allSelected) {
                        getSelectAllCheckBox().setText("取消选中");
                        getSelectAllCheckBox().setChecked(true);
                    } else {
                        getSelectAllCheckBox().setText("全选");
                        getSelectAllCheckBox().setChecked(false);
                    }
                }

            }
        }
    }


    private boolean isEditMode(){
        return editMode;
    }

    private int getQueryType(){
        return queryType;
    }

    private boolean isIconFlag(){
        return iconFlag;
    }

    private OnMsgItemClickListener getItemClickListener(){
        return itemClickListener;
    }

    private ListViewMultiChoiceAdapter getAdapter(){
        return adapter;
    }

    private CheckBox getSelectAllCheckBox(){
        return selectAllCheckBox;
    }

    public interface IOnEditStateChangeListener {
        void onEditStateChange(boolean editable);
    }

    /**
     * rescode 1200 means success here, as it does in handleDeleteResult. Any other code except
     * 1204 shows the server message.
     */
    private void handleMsgListResult(boolean isRefresh, PushMsgListResp pushMsgListResp) {
        int rescode = pushMsgListResp.getRescode();
        if (rescode == 1200) {
            List<PushMsg> pushMsgs = pushMsgListResp.getPushMsgs();
            // On an empty page, a refresh empties the list and a load-more reports that the last
            // page was reached.
            if (pushMsgs != null && pushMsgs.size() > 0) {
                for (int i = 0; i < pushMsgs.size(); i++) {
                    PushMsg msg = pushMsgs.get(i);
                    if (msgList != null && msgList.size() > 0) {
                        PushMsg firstMsg = msgList.get(0);
                        // If the first message of a page has the same id as the current first row,
                        // the page starts from the same head, so the list is replaced instead of
                        // being appended to. This also happens on load-more. Only i == 0 is
                        // compared.
                        if (i == 0 && msg.getId().longValue() == firstMsg.getId().longValue()) {
                            msgList.clear();
                        } else if (i == 0 && msg.getId().longValue() != firstMsg.getId().longValue()) {
                            // If the first ids differ, a refresh replaces the list and a load-more
                            // appends the page.
                            if (isRefresh) {
                                msgList.clear();
                            }
                        }
                    }
                    msgList.add(msg);
                }
                adapter.notifyDataSetChanged();
            } else {
                if (isRefresh) {
                    msgList.clear();
                } else {
                    Toast.makeText(context, "已经是最后一页了...", Toast.LENGTH_LONG).show();
                }
            }
        } else if (rescode == 1204) {
            if (isRefresh) {
                msgList.clear();
                adapter.notifyDataSetChanged();
            } else {
                Toast.makeText(context, "已经是最后一页了...", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(context, pushMsgListResp.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void loadMsgs(final boolean isRefresh) {
        String startId = "";
        // Paging is keyed on the id of the last loaded message. A refresh sends no startId and
        // starts from the top.
        if (!isRefresh && msgList != null && msgList.size() > 0) {
            startId = msgList.get(msgList.size() - 1).getId().toString();
        }

        final Map<String, Object> params = new HashMap<String, Object>();
        params.put("queryType", String.valueOf(queryType));
        // 固定为1
        params.put("appType", String.valueOf(1));
        if (CommonUtils.isStringValid(startId)) {
            params.put("startId", startId);
        }

        // startTime and endTime are always sent, even when they were never set and are still 0.
        // msgType is sent only when it is non-empty.
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        if (!TextUtils.isEmpty(msgType)) {
            params.put("msgType", msgType);
        }

        HttpClient.sendRequest(this, isRefresh, new HttpServicesHolder<IMessageService, PushMsgListResp>() {
            @Override
            public Observable<PushMsgListResp> getHttpObservable(IMessageService httpService) {
                return httpService.getPushMsgList(MessageConstant.getPushMsgListUrl(FkhApplicationHolder.getFkhApplication().getAppType()),
                        FkhApplicationHolder.getFkhApplication().getUserId_2(), params);
            }
        }, new BaseHttpObserver<PushMsgListResp>() {
            @Override
            public void onNext(PushMsgListResp pushMsgListResp) {
                applyMsgListResult(MsgUnReadFragment.this, isRefresh, pushMsgListResp);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // Pull gestures are turned back on only here, so onRefresh's disabling lasts until
                // the request completes.
                listView.setPullRefreshEnable(true);
                listView.setPullLoadEnable(true);
            }
        });
    }

    private static void applyMsgListResult(MsgUnReadFragment fragment, boolean isRefresh, PushMsgListResp pushMsgListResp) {
        fragment.handleMsgListResult(isRefresh, pushMsgListResp);
    }

    private void sendDeleteRequest(final String msgIds, final int position) {
        TCAgent.onEvent(getContext(), "删除信息");

        HttpClient.sendRequest(this,  new HttpServicesHolder<IMessageService, BaseResp>() {
            @Override
            public Observable<BaseResp> getHttpObservable(IMessageService httpService) {
                return httpService.deleteMsg(FkhApplicationHolder.getFkhApplication().getUserId_2(), msgIds);
            }
        }, new BaseHttpObserver<BaseResp>() {
            @Override
            public void onNext(BaseResp baseResp) {
                applyDeleteResult(MsgUnReadFragment.this, baseResp, position);
            }
        });
    }

    private void handleDeleteResult(BaseResp result, int mDeletePosition) {
        // A successful delete removes the rows locally instead of reloading. A negative position
        // skips that removal.
        if (result.getRescode() == 1200) {
            if (mDeletePosition >= 0) {
                removeCheckedItems(adapter);
                selectAllCheckBox.setText("全选");
                selectAllCheckBox.setChecked(false);
            }
            Toast.makeText(context, "删除成功！", Toast.LENGTH_SHORT).show();
            // Must run after removeCheckedItems: it unchecks every row, and removeCheckedItems
            // relies on the checked set to know which rows to drop.
            setEidtEnable(false);
        } else {
            Toast.makeText(context, result.getMessage(), Toast.LENGTH_SHORT).show();
        }
        adapter.notifyDataSetChanged();
    }

}
