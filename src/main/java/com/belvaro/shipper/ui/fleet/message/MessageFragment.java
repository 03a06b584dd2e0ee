/*
 * Shows one page of push messages, filtered by queryType, a time range and a type label, and lets
 * the user select up to MAX_EDIT_NUM of them for deletion. getHttpServicesHolder builds each list
 * request from these fields and pages forward by the id of the last loaded message.
 * renderListDatas merges each response into mDatas and drops repeated ids. In edit mode, row
 * clicks toggle both the PushMsg checked flag and selectedMsgs, and report back to the hosting
 * MainMessageActivity; outside edit mode they open the message. Deletion runs through a confirm
 * dialog, a request carrying comma-joined ids, a callback to the activity and a list refresh.
 */
package com.belvaro.shipper.ui.fleet.message;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.application.FkhApplicationHolder;
import com.belvaro.common.constant.NameSpace;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.template.RefreshListRetrofitFragment;
import com.belvaro.common.utils.CommonUtils;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.widget.XListView;
import com.belvaro.message.api.IMessageService;
import com.belvaro.message.constant.MessageConstant;
import com.belvaro.message.domain.PushMsg;
import com.belvaro.message.domain.PushMsgListResp;
import com.belvaro.message.ui.MessageHelper;
import com.belvaro.shipper.R;
import com.belvaro.shipper.ui.message.ShowPushMsgActivity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息列表
 */
public class MessageFragment extends RefreshListRetrofitFragment<XListView, PushMsg, PushMsgListResp> {
    /**
     * Upper bound on selectedMsgs, enforced the same way by choiceMsg, setAllChecked and row
     * clicks.
     */
    public static final int MAX_EDIT_NUM = 20;

    /**
     * Epoch milliseconds from the activity's pickers, sent as they are; zero when no time was
     * chosen.
     */
    public long startTime;
    public long endTime;
    /**
     * 1,只查询未读消息 2,只查询已读消息
     */
    public int queryType;
    /**
     * Sent as the request's msgType whenever it is non-empty. setTime can replace it with null,
     * which drops the parameter from the request.
     */
    public String msgType = "全部";
    public boolean editing;
    /**
     * Keyed by message id, so a message selected twice is stored once. The values feed
     * requestDelete.
     */
    public HashMap<Long, PushMsg> selectedMsgs = new HashMap<Long, PushMsg>();

    public MainMessageActivity mainActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast ties this fragment to MainMessageActivity; attaching it to any other activity
        // throws ClassCastException.
        mainActivity = (MainMessageActivity) activity;
    }

    public void setQueryType(int queryType) {
        this.queryType = queryType;
    }

    /**
     * Selecting walks mDatas in order and stops once MAX_EDIT_NUM entries are held. For example,
     * with 30 loaded rows and none selected, rows 0 to 19 are added and the toast shows.
     * Unselecting empties the map. setAllChecked then syncs the per-row flags that the adapter
     * draws from.
     */
    public void choiceMsg(boolean isChecked) {
        if (isChecked) {
            for (PushMsg pushMsg : mDatas) {
                if (selectedMsgs.size() == MAX_EDIT_NUM) {
                    showMaxSelectToast();
                    break;
                }
                selectedMsgs.put(pushMsg.getId(), pushMsg);
            }
        } else {
            selectedMsgs.clear();
        }
        setAllChecked(isChecked);
        notifyListDataSetChanged();
    }

    @Override
    public BaseAdapter createTempBaseAdapter() {
        return new CommonAdapter<PushMsg>(getActivity(), mDatas, R.layout.list_fleet_msg_item) {
            @Override
            public void convert(final ViewHolder helper, final PushMsg msg) {
                final CheckBox view = helper.getView(R.id.checkbox);
                // The checkbox reflects msg.isChecked(), so selection state lives on the PushMsg
                // objects and survives view recycling.
                if (editing) {
                    view.setVisibility(View.VISIBLE);
                    view.setChecked(msg.isChecked());
                } else {
                    view.setVisibility(View.GONE);
                }

                String titleMsg = MessageHelper.buildMessageTitle(msg);

                helper.setText(R.id.msgContent, msg.getMsgSummary());
                helper.setText(R.id.msgTitle, titleMsg);
                helper.setText(R.id.msgTime, DateTimeUtils.getTimeForData(msg.getCreateTime()));
                helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (editing) {
                            // Checking a new row is refused once MAX_EDIT_NUM rows are selected,
                            // while unchecking is always allowed.
                            if (selectedMsgs.size() >= MAX_EDIT_NUM && !msg.isChecked()) {
                                showMaxSelectToast();
                                return;
                            }
                            view.setChecked(!msg.isChecked());
                            msg.setChecked(!msg.isChecked());
                            if (msg.isChecked()) {
                                selectedMsgs.put(msg.getId(), msg);
                            } else {
                                selectedMsgs.remove(msg.getId());
                            }
                            // Tells the activity whether every loaded row is now selected, so its
                            // select-all box follows manual toggles.
                            mainActivity.updateAllChoiceTitle(selectedMsgs.size() == mDatas.size());
                            notifyListDataSetChanged();
                        } else {
                            // Type 140 is routed by path to the feedback detail screen with the
                            // push and feedback ids. Every other type opens ShowPushMsgActivity
                            // with request code 1, which onActivityResult uses to refresh the list
                            // on return.
                            if (msg.getMsgType() == 140) {
                                Bundle params = new Bundle();
                                params.putLong(NameSpace.pushId, msg.getId());
                                params.putLong(NameSpace.feedbackId, msg.getFeedbackId());
                                ARouter.getInstance().build("/feedback/detail")
                                        .with(params)
                                        .navigation();
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putInt("msgType", msg.getMsgType());
                                Intent intent = new Intent();
                                intent.setClass(MessageFragment.this.context, ShowPushMsgActivity.class);
                                bundle.putLong("msgId", msg.getId());
                                intent.putExtras(bundle);
                                startActivityForResult(intent, 1);
                            }
                        }
                    }
                });
            }
        };
    }

    public void deleteMsg() {
        // When RepeatClickUtils.check() returns true the call is dropped, so rapid repeated taps
        // open at most one dialog.
        if (RepeatClickUtils.check()) return;

        if (selectedMsgs.isEmpty()) {
            DialogUtils.showDefaultHintCustomDialog(getActivity(), "请选中要删除的消息！");
            return;
        }

        DialogUtils.showShipperCustomDialog(getActivity(), "确认删除?", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                requestDelete();
            }
        });
    }

    @Override
    public HttpServicesHolder<?, PushMsgListResp> getHttpServicesHolder(long pageIdx) {
        return new HttpServicesHolder<IMessageService, PushMsgListResp>() {
            @Override
            public Observable<PushMsgListResp> getHttpObservable(IMessageService httpService) {
                // On a refresh startId stays empty and is not sent. On a load-more it is the id of
                // the last loaded row; for example, a last row with id 31 gives startId "31".
                String startId = "";
                if (!isRefresh() && mDatas != null && mDatas.size() > 0) {
                    startId = mDatas.get(mDatas.size() - 1).getId().toString();
                }

                Map<String, Object> map = new HashMap<String, Object>();
                map.put("queryType", String.valueOf(queryType));
                map.put("appType", String.valueOf(1));
                if (CommonUtils.isStringValid(startId)) {
                    map.put("startId", startId);
                }
                map.put("startTime", startTime);
                map.put("endTime", endTime);

                if (!TextUtils.isEmpty(msgType)) {
                    map.put("msgType", msgType);
                }

                return httpService.getPushMsgList(MessageConstant.getPushMsgListUrl(FkhApplicationHolder.getFkhApplication().getAppType()), FkhApplicationHolder.getFkhApplication().getUserId_2(), map);
            }
        };
    }

    @Override
    public void renderListDatas(List<PushMsg> datas, PushMsgListResp pushMsgListResp) {
        // A null message list leaves datas as it is. Otherwise the new rows are appended and the
        // whole list is rebuilt through removeDuplicates, so overlapping pages never show a
        // message twice.
        if (pushMsgListResp.getPushMsgs() != null) {
            datas.addAll(pushMsgListResp.getPushMsgs());
        }


        List<PushMsg> tempList = new ArrayList<>();
        tempList.addAll(datas);

        datas.clear();

        datas.addAll(removeDuplicates(tempList));

    }

    /**
     * Keeps the first occurrence of each id in its original position, comparing each message
     * against those already kept by reference or by equals. Two null ids count as equal, so only
     * the first message without an id survives.
     */
    private List<PushMsg> removeDuplicates(List<PushMsg> list)  {
        List<PushMsg> temp = new ArrayList<>();
        for (PushMsg pushMsg : list) {
            boolean isClone = false;

            for (PushMsg msg : temp) {
                if (pushMsg.getId() == msg.getId()
                        || (pushMsg.getId() != null && pushMsg.getId().equals(msg.getId()))) {
                    isClone = true;
                    break;
                }
            }

            if (!isClone) {
                temp.add(pushMsg);
            }

        }

        return temp;
    }

    /**
     * Leaving edit mode clears both the row flags (first MAX_EDIT_NUM rows) and selectedMsgs.
     * Entering it keeps any existing selection.
     */
    public void isEditor(boolean editor) {
        this.editing = editor;
        if (!editing) {
            setAllChecked(false);
            selectedMsgs.clear();
        }
    }

    @Override
    public void updateXListViewAttribute(XListView listView) {
        listView.setDivider(null);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
    }

    /**
     * Only the first MAX_EDIT_NUM rows are touched, matching the cap in choiceMsg; a null or empty
     * list is a no-op.
     */
    private void setAllChecked(boolean isChecked) {
        if (mDatas == null || mDatas.isEmpty())
            return;
        for (int i = 0; i < mDatas.size(); i++) {
            if (i == MAX_EDIT_NUM)
                break;
            mDatas.get(i).setChecked(isChecked);
        }
    }

    private void requestDelete() {
        // Joins the selected ids with commas, in HashMap iteration order, and trims the trailing
        // comma; for example, ids 7 and 12 give "7,12".
        StringBuilder builder = new StringBuilder();
        for (PushMsg m : selectedMsgs.values()) {
            builder.append(m.getId()).append(",");
        }
        if (builder.length() > 0) {
            builder.setLength(builder.length() - 1);
        }
        showLoadingDialog();
        // On success, the activity leaves edit mode, the selection is cleared and the list
        // reloads. onComplete dismisses the loading dialog shown above.
        HttpClient.sendRequest(null, new HttpServicesHolder<IMessageService, BaseResp>() {
            @Override
            public Observable<BaseResp> getHttpObservable(IMessageService httpService) {
                return httpService.deleteMsg(FkhApplicationHolder.getFkhApplication().getUserId_2(), builder.toString());
            }
        }, new BaseHttpObserver<BaseResp>() {
            @Override
            public void handleResultOkResp(BaseResp resp) {
                ToastUtil.showMessage("删除成功！");
                mainActivity.deleteMsgSuccess();
                selectedMsgs.clear();
                refreshData();
            }

            @Override
            public void onComplete() {
                dismissLoadingDialog();
            }
        });
    }

    private void showMaxSelectToast() {
        ToastUtil.showMessage("每次只能最多选中" + MAX_EDIT_NUM + "条消息");
    }

    /**
     * Called by MessageMainFragment.search. It replaces all three filters and reloads the list.
     */
    public void setTime(long startTime, long endTime, String messageType) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.msgType = messageType;
        refreshData();
    }

    @Override
    public void onLoadFinished() {
        super.onLoadFinished();
        // Clears the inherited pageInfo after every load. Each next-page request positions itself
        // with the startId built from mDatas.
        pageInfo = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Refreshes after every return from ShowPushMsgActivity, whatever the result code.
        if (requestCode == 1) {
            refreshData();
        }
    }
}
