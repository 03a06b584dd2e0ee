/*
 * Holds the two message pages of the message centre, unread (queryType 1) on the left and read
 * (queryType 2) on the right. It routes the activity's select-all, delete, edit and search calls
 * to whichever page is current.
 */
package com.belvaro.shipper.ui.fleet.message;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.belvaro.common.ui.template.TwoPagerSelectFragment;

public class MessageMainFragment extends TwoPagerSelectFragment<MessageFragment, MessageFragment> {
    /**
     * Assigned only in the instance factories below. The routing methods dereference them, so both
     * pages must exist before those methods are called.
     */
    public MessageFragment leftFragment, rightFragment;
    /**
     * 0 means the left page and any other value means the right page; updated in setPagerSelected.
     */
    public int currentPage;
    public MainMessageActivity mainActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mainActivity = (MainMessageActivity) activity;
    }

    @Override
    public MessageFragment instanceLeftPagerFragment() {
        leftFragment = new MessageFragment();
        leftFragment.setQueryType(1);
        return leftFragment;
    }

    @Override
    public MessageFragment instanceRightPagerFragment() {
        rightFragment = new MessageFragment();
        rightFragment.setQueryType(2);
        return rightFragment;
    }

    @Override
    public void onTabMenuInitialization(ViewGroup container) {
        super.onTabMenuInitialization(container);
        setText(tv_left_handle, "未读");
        setText(tv_right_handle, "已读");
        v_sparator_line.setVisibility(View.VISIBLE);
    }

    /**
     * On every page switch, the activity's edit bar is reset and the newly shown page drops its
     * selection and edit mode, so editing never carries across tabs.
     */
    @Override
    public void setPagerSelected(int position) {
        super.setPagerSelected(position);
        this.currentPage = position;
        mainActivity.resetView();
        if (currentPage == 0) {
            leftFragment.choiceMsg(false);
            leftFragment.isEditor(false);
        } else {
            rightFragment.choiceMsg(false);
            rightFragment.isEditor(false);
        }
    }

    public void choiceMsg(boolean isChecked) {
        if (currentPage == 0) {
            leftFragment.choiceMsg(isChecked);
        } else {
            rightFragment.choiceMsg(isChecked);
        }
    }

    public void deleteMsg() {
        if (currentPage == 0) {
            leftFragment.deleteMsg();
        } else {
            rightFragment.deleteMsg();
        }
    }

    public void editor(boolean isEditing) {
        if (currentPage == 0) {
            leftFragment.isEditor(isEditing);
        } else {
            rightFragment.isEditor(isEditing);
        }
    }

    /**
     * Filters go only to the current page; the other page keeps its old filters until it is
     * searched itself.
     */
    public void search(long startTime, long endTime, String messageType) {
        if (currentPage == 0) {
            leftFragment.setTime(startTime, endTime, messageType);
        } else {
            rightFragment.setTime(startTime, endTime, messageType);
        }
    }
}
