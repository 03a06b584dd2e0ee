/*
 * Hosts four message lists as child fragments switched by a RadioGroup: unread and read are both
 * MsgUnReadFragment instances, plus the system and notice lists. Only one child is visible at a
 * time. showFragment hides the current child and shows or lazily adds the chosen one, and
 * currentFragment tracks it. The edit text toggles the edit mode of the visible unread or read
 * list, and its label follows that list's state through onEditStateChange. Clicking an item opens
 * ShowPushMsgActivity for a result, and on return the unread and read lists reload.
 */
package com.belvaro.shipper.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.belvaro.common.ui.CommonAbstractBaseFragment;
import com.belvaro.message.domain.PushMsg;
import com.belvaro.message.ui.OnMsgItemClickListener;
import com.belvaro.shipper.R;

/**
 * 消息中心：未读、已读、系统消息、公告四个页签；未读、已读页签可编辑（勾选删除）
 */
public class MsgCenterFragment extends CommonAbstractBaseFragment implements OnMsgItemClickListener, RadioGroup.OnCheckedChangeListener,
        MsgUnReadFragment.IOnEditStateChangeListener, View.OnClickListener {

    /**
     * Request code for the message detail screen, matched in onActivityResult.
     */
    public static final int REQUEST_SHOW_MSG = 1;

    public MsgUnReadFragment unReadFragment;
    public MsgUnReadFragment readFragment;
    public MsgSysFragment sysFragment;
    public SystemMsgFragment noticeFragment;
    /**
     * Null until the first tab is selected. onClick casts it to MsgUnReadFragment, which holds
     * because the edit text is hidden whenever another tab is shown.
     */
    public Fragment currentFragment;
    public TextView editText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_msg_center, container, false);
        onInit(getActivity());
        unReadFragment = MsgUnReadFragment.newInstance(MsgUnReadFragment.UN_READ_MESSAGE);
        unReadFragment.setOnMsgItemClickListener(this);
        readFragment = MsgUnReadFragment.newInstance(MsgUnReadFragment.READED_MESSAGE);
        readFragment.setOnMsgItemClickListener(this);
        unReadFragment.setChangeListener(this);
        readFragment.setChangeListener(this);
        editText = (TextView) v.findViewById(R.id.tv_msg_edit);
        editText.setOnClickListener(this);
        sysFragment = MsgSysFragment.newInstance(true);
        sysFragment.setOnMsgItemClickListener(this);
        noticeFragment = new SystemMsgFragment();
        RadioGroup tabs = (RadioGroup) v.findViewById(R.id.rg_msg_tabs);
        tabs.setOnCheckedChangeListener(this);
        // The listener is attached before this call, so the initial selection goes through
        // onCheckedChanged and shows the unread list.
        tabs.check(R.id.rb_unread);
        return v;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb_unread) {
            showFragment(unReadFragment);
        } else if (checkedId == R.id.rb_read) {
            showFragment(readFragment);
        } else if (checkedId == R.id.rb_sys) {
            showFragment(sysFragment);
        } else if (checkedId == R.id.rb_notice) {
            showFragment(noticeFragment);
        }
        // 编辑只在未读、已读页签，文字随所显示页签的编辑状态
        boolean editable = currentFragment instanceof MsgUnReadFragment;
        editText.setVisibility(editable ? View.VISIBLE : View.GONE);
        if (editable) {
            // Each of the two editable lists keeps its own edit state across tab switches, so the
            // label is refreshed from the list now shown.
            onEditStateChange(((MsgUnReadFragment) currentFragment).editMode);
        }
    }

    /**
     * 编辑：进入或退出所显示页签的编辑状态
     */
    @Override
    public void onClick(View v) {
        ((MsgUnReadFragment) currentFragment).changeEidtEnableSatate();
    }

    @Override
    public void onEditStateChange(boolean editable) {
        editText.setText(editable ? "完成" : "编辑");
    }

    private void showFragment(CommonAbstractBaseFragment fragment) {
        // Re-selecting the visible fragment returns early, so it is neither hidden nor added a
        // second time.
        if (fragment == currentFragment) {
            return;
        }
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        if (currentFragment != null) {
            ft.hide(currentFragment);
        }
        if (fragment.isAdded()) {
            ft.show(fragment);
        } else {
            // 页签第一次显示时加载列表
            fragment.refreshDataDelayed();
            // Lists are added only when their tab is first opened. A never-opened list is not
            // added, which is why onActivityResult checks isAdded before refreshing.
            ft.add(R.id.fl_msg_content, fragment);
        }
        // commitAllowingStateLoss lets the tab switch go through even after the host has saved its
        // state, at the cost that this transaction may be lost on restore.
        ft.commitAllowingStateLoss();
        currentFragment = fragment;
    }

    /**
     * 打开消息详情；返回后刷新未读和已读列表
     */
    @Override
    public void onMsgItemClick(Fragment item, PushMsg msg) {
        Bundle bundle = new Bundle();
        bundle.putInt("msgType", msg.getMsgType());
        // A null id is sent as 0, because putLong takes a primitive and unboxing null would throw.
        bundle.putLong("msgId", msg.getId() == null ? 0 : msg.getId());
        bundle.putString("strId", msg.getStrId());
        Intent intent = new Intent(getActivity(), ShowPushMsgActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_SHOW_MSG);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The refresh runs for any result code, so closing the detail screen in any way reloads
        // both lists.
        if (requestCode == REQUEST_SHOW_MSG) {
            if (unReadFragment.isAdded()) {
                unReadFragment.refreshData();
            }
            if (readFragment.isAdded()) {
                readFragment.refreshData();
            }
        }
    }
}
