/*
 * Shows the user's system push messages in a pull-to-refresh list and hands a tapped item to a
 * listener set by the host. A refresh or load-more request goes through fetchMessages, whose
 * response reaches handleListResult; that method merges the messages into msgs, the list the
 * adapter renders. Deletion flows from a row button through a confirmation dialog to deleteMsg and
 * handleDeleteResult, which removes the row by its bound position. The adapter, msgs and the list
 * view are shared state, so setupAdapter must run before any fetch result arrives.
 */
package com.belvaro.shipper.ui.message;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.widget.XListView;
import com.belvaro.message.api.IMessageService;
import com.belvaro.message.constant.MessageConstant;
import com.belvaro.message.domain.PushMsg;
import com.belvaro.message.domain.PushMsgListResp;
import com.belvaro.message.ui.MessageHelper;
import com.belvaro.message.ui.OnMsgItemClickListener;
import com.belvaro.shipper.R;
import com.tendcloud.tenddata.TCAgent;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fragment that also serves as the XListView's listener, so pull gestures call onRefresh and
 * onLoadMore below.
 */
public class MsgSysFragment extends CommonAbstractBaseFragment implements XListView.IXListViewListener {
    @ViewResource("btn_back")
    public Button btnBack;
    @ViewResource("btn_settings")
    public Button btnSetting;
    @ViewResource("v_tipinf")
    public ViewGroup tipInf;
    @ViewResource("lv_msgcenter")
    public XListView msgListView;
    /**
     * Built once in setupAdapter over msgs; every later change to msgs needs notifyDataSetChanged
     * on it to show.
     */
    public ListViewMultiChoiceAdapter<PushMsg> adapter;
    @ViewResource("tv_no_content")
    public TextView tvNoContent;
    /**
     * Backing list shared with the adapter, newest page first; its first id decides merging and
     * its last id is the load-more cursor.
     */
    public List<PushMsg> msgs = new ArrayList<>();
    /**
     * Copied from the "mIconFlag" argument; true shows the iv_icon view in each row, false hides
     * it.
     */
    public boolean iconFlag;
    /**
     * Stays null until the host sets it, in which case tapping a row's detail button does nothing.
     */
    public OnMsgItemClickListener itemClickListener;

    /**
     * The flag is carried in the arguments bundle under "mIconFlag", which onCreateView reads
     * back.
     */
    public static MsgSysFragment newInstance(boolean flag) {
        MsgSysFragment f = new MsgSysFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("mIconFlag", flag);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void initViews() {
        // Load-more is switched on from the start; fetchMessages' completion turns it on again
        // after each request.
        msgListView.setPullLoadEnable(true);
        msgListView.setXListViewListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mRefreshFlag is reset before refreshing so this one-shot load runs once, not on every
        // later onActivityCreated.
        if (mRefreshFlag) {
            mRefreshFlag = false;
            refreshData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_sys_msgcenter, container, false);
        // The annotated view fields such as tipInf and msgListView are used just below, so
        // injection has to come first.
        ViewInjector.inject(this, v);
        onInit(getActivity());
        Bundle bundle = getArguments();
        if (bundle != null) {
            iconFlag = bundle.getBoolean("mIconFlag");
        }
        mFragmentName = "系统消息";
        tipInf.setVisibility(View.GONE);
        // The adapter is built before initViews hooks up the listener, so a pull gesture never
        // finds adapter null.
        setupAdapter(savedInstanceState);
        initViews();
        return v;
    }

    @Override
    public void onLoadMore() {
        // Passing false makes fetchMessages send the last shown id as startId, so the server
        // returns the page after it.
        fetchMessages(false);
        adapter.notifyDataSetChanged();
        finishRefresh();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh stays off until the request's onCompleted turns it back on, which blocks
        // overlapping refreshes.
        msgListView.setPullRefreshEnable(false);
        fetchMessages(true);
        adapter.notifyDataSetChanged();
        finishRefresh();
    }

    @Override
    public void refreshData() {
        fetchMessages(true);
    }

    /**
     * 设置列表条目中按钮点击事件监听器
     */
    public void setOnMsgItemClickListener(OnMsgItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * 完成刷新
     */
    private void finishRefresh() {
        msgListView.stopRefresh();
        msgListView.stopLoadMore();
        msgListView.setRefreshTime(DateTimeUtils.getLongDateTime());
    }

    /**
     * Only code 1200 changes msgs; 1204 only chooses a toast from the refresh flag, and any other
     * code shows the server's message.
     */
    private void handleListResult(boolean refresh, PushMsgListResp res) {

        int rescode = res.getRescode();
        if (rescode == 1200) {
            List<PushMsg> msgList = res.getPushMsgs();
            if (msgList != null && msgList.size() > 0) {
                for (int i = 0; i < msgList.size(); i++) {
                    PushMsg data = msgList.get(i);
                    // Only the first item (i == 0) is compared with the current head. Example:
                    // msgs ids [9,8], load-more gets [7,6], heads differ and refresh is false, so
                    // it appends to [9,8,7,6]; if the reply starts with 9 instead, msgs is cleared
                    // and rebuilt from the reply.
                    if (msgs != null && msgs.size() > 0) {
                        PushMsg m = msgs.get(0);
                        // A matching head means the reply restarts from the same newest message,
                        // so it replaces the list even on load-more.
                        if (i == 0 && data.getId().longValue() == m.getId().longValue()) {
                            msgs.clear();
                        } else if (i == 0 && data.getId().longValue() != m.getId().longValue()) {
                            if (refresh) {
                                msgs.clear();
                            }
                        }
                    }
                    msgs.add(data);
                }
                adapter.notifyDataSetChanged();
            }
        } else if (rescode == 1204) {
            if (refresh) {
                Toast.makeText(context, "暂无消息", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(context, "已经是最后一页了...", Toast.LENGTH_LONG).show();
            }

        } else {
            Toast.makeText(context, res.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void setupAdapter(Bundle savedInstanceState) {
        // The adapter keeps a reference to msgs, so the merges in handleListResult show up after
        // notifyDataSetChanged without handing over a new list.
        adapter = new ListViewMultiChoiceAdapter<PushMsg>(savedInstanceState, context, msgs, R.layout.msgcenter_list_item) {
            @Override
            public void convert(ViewHolder holder, final int position, PushMsg msg) {
                holder.setText(R.id.tv_msg_desc, msg.getMsgSummary());
                CheckBox cbChecker = (CheckBox) holder.getView(android.R.id.checkbox);
                cbChecker.setVisibility(View.GONE);
                holder.setImageResource(R.id.iv_icon_detail, R.drawable.search_icon_more);
                // Reads iconFlag at bind time, so a change to the field shows only as rows are
                // rebound.
                holder.getView(R.id.iv_icon).setVisibility(iconFlag ? View.VISIBLE : View.GONE);
                String time_msgTitle = MessageHelper.buildMessageTitle(msg);
                holder.setText(R.id.tv_msg_title, time_msgTitle);
                // Without a create time the tv_msg_time text is left as set by the previous bind
                // of this recycled row.
                if (msg.getCreateTime() != null) {
                    holder.setText(R.id.tv_msg_time, DateTimeUtils.parseDateTime2ReadableString(msg.getCreateTime(), "MM-dd HH:mm"));
                }


                // The listener captures this row's message and position at bind time; actionType 0
                // sends the tap to itemClickListener.
                holder.getView(R.id.btn_view_detail)
                        .setOnClickListener(new MyOnClickListener(holder, msg, 0, position));
            }
        };
        // Multi-choice mode starts off, matching the checkbox hidden in every row.
        adapter.showActionMode(false);
        adapter.setAdapterView(msgListView);
    }

    /**
     * 获取消息中心的消息列表数据
     *
     * @param refresh true:刷新动作,false:加载更多动作
     */
    private void fetchMessages(final boolean refresh) {
        // An empty startId is sent for a refresh or when the list is empty, asking for the first
        // page.
        String startId = "";

        if (!refresh && msgs != null && msgs.size() > 0) {
            PushMsg lastVisible = msgs.get(msgs.size() - 1);
            startId = lastVisible.getId().toString();
        }

        final Map<String, Object> params = new HashMap<>();
        // queryType is fixed, while appType and the request URL both come from the application
        // holder.
        params.put("queryType", 3);
        params.put("appType", FkhApplicationHolder.getFkhApplication().getAppType());
        params.put("startId", startId);
        HttpClient.sendRequest(this, refresh, new HttpServicesHolder<IMessageService, PushMsgListResp>() {

            @Override
            public Observable<PushMsgListResp> getHttpObservable(IMessageService service) {
                return service.getPushMsgList(MessageConstant.getPushMsgListUrl(FkhApplicationHolder.getFkhApplication().getAppType()),
                        FkhApplicationHolder.getFkhApplication().getUserId_2(), params);
            }
        }, new BaseHttpObserver<PushMsgListResp>() {
            @Override
            public void onNext(PushMsgListResp pushMsgListResp) {
                // The result is processed with the observer's isRefresh flag rather than the
                // refresh argument.
                handleListResult(isRefresh, pushMsgListResp);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // Both pull directions are turned back on here, undoing the disable in onRefresh.
                msgListView.setPullRefreshEnable(true);
                msgListView.setPullLoadEnable(true);
            }
        });


    }


    /**
     * Records an analytics event and then asks the server to delete the message by id; position is
     * carried along to remove the row on success.
     */
    private void deleteMsg(final long id, final int position) {
        TCAgent.onEvent(FkhApplicationHolder.getFkhApplication().getContext(), "删除信息");
        HttpClient.sendRequest(this, new HttpServicesHolder<IMessageService, BaseResp>() {

            @Override
            public Observable<BaseResp> getHttpObservable(IMessageService service) {
                return service.deleteMsg(FkhApplicationHolder.getFkhApplication().getUserId_2(), String.valueOf(id));
            }
        }, new BaseHttpObserver<BaseResp>() {
            @Override
            public void onNext(BaseResp rsp) {
                handleDeleteResult(rsp, position);
            }
        });
    }

    private void handleDeleteResult(BaseResp rsp, int position) {
        int rescode = rsp.getRescode();
        if (rescode == 1200) {
            // A negative position skips the removal but still shows the success toast.
            if (position >= 0) {
                adapter.remove(position);
                adapter.notifyDataSetChanged();
            }
            Toast.makeText(context, "操作成功！", Toast.LENGTH_SHORT).show();
        } else if (rescode == 1204) {
            // Code 1204 shows the server's message if the list is empty and a last-page toast
            // otherwise.
            if(msgs==null||msgs.isEmpty()){
                Toast.makeText(context, rsp.getMessage(), Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(context, "已经是最后一页了...", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, rsp.getMessage(), Toast.LENGTH_SHORT).show();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Per-row click handler; holder and msg are fixed when the row is bound, and actionType picks
     * detail (0) or delete (1).
     */
    public class MyOnClickListener implements View.OnClickListener {

        public ViewHolder holder;
        public PushMsg msg;
        public int actionType;//0:查看详细，1：删除
        public int position;

        public MyOnClickListener(ViewHolder holder, PushMsg msg, int actionType, int position) {
            this.holder = holder;
            this.msg = msg;
            this.actionType = actionType;
            this.position = position;
        }

        @Override
        public void onClick(View v) {

            // When the check reports a repeated click, the tap is dropped.
            if (RepeatClickUtils.check()) {
                return;
            }
            if (actionType == 0) {
                if (itemClickListener != null) {
                    itemClickListener.onMsgItemClick(MsgSysFragment.this, msg);
                }
            } else if (actionType == 1) {
                // Two dialog listeners are built; only the confirming one (type 1) carries the
                // message id, the cancel one gets null.
                DialogUtils.alert(getActivity(), true, "确认删除？", "你确定要删除选中的信息吗？",
                        new OperationComfirm_OnClickListener(null, 1, msg.getId(), position),
                        new OperationComfirm_OnClickListener(null, 0, null, position)
                );
            }
        }
    }

    /**
     * Dialog button handler: type 1 deletes itemId at position, type 0 does nothing.
     */
    class OperationComfirm_OnClickListener implements DialogInterface.OnClickListener {

        public Object itemId;
        public int actionType;//0：取消，1：确定
        public View view;
        public int position;

        public OperationComfirm_OnClickListener(View v, int status, Object itemId, int position) {
            this.view = v;
            this.actionType = status;
            this.itemId = itemId;
            this.position = position;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (RepeatClickUtils.check()) {
                return;
            }
            if (actionType == 0) {
            } else if (actionType == 1) {
                // itemId must be a non-null Long here; only the confirm listener is built with
                // msg.getId().
                deleteMsg(((Long) itemId).longValue(), position);
            }
        }
    }

}
