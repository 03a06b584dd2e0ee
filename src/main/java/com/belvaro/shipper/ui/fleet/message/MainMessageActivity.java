/*
 * Hosts the message centre screen: a title bar with an edit toggle, a dropdown search panel and a
 * MessageMainFragment that shows the message pages. Search criteria (start and end time in
 * milliseconds, and a type label) build up in this activity's fields from picker dialogs and item
 * clicks. They reach the fragment only when the search button is pressed. Edit mode is entered
 * from the title bar and left through resetView, which both cancel and a confirmed delete call
 * after switching the fragment out of editing. The pages call back into updateAllChoiceTitle and
 * deleteMsgSuccess.
 */
package com.belvaro.shipper.ui.fleet.message;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.belvaro.common.ui.title.BaseDropdownTitleActivity;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.views.choiceview.CustomItemChoosenEntity;
import com.belvaro.common.views.choiceview.CustomItemChosenButton;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.common.views.funnyview.events.OnClick;
import com.belvaro.common.views.searchview.DropdownSearchView;
import com.belvaro.common.views.timepicker.DateYyyyMmDdHhMmSsPickerDialog;
import com.belvaro.common.views.viewentity.CustomItemButtonBean;
import com.belvaro.common.views.viewentity.SearchViewBean;
import com.belvaro.shipper.R;
import com.belvaro.shipper.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MainMessageActivity extends BaseDropdownTitleActivity {
    /**
     * Looked up in initView, and every edit, select-all, delete and search action is forwarded
     * through it.
     */
    public MessageMainFragment pagerFragment;
    @ViewInject(R.id.msg_center_edit_layout)
    public View editLayout;
    @ViewInject(R.id.chk_select_all)
    public CheckBox selectAllCheckBox;

    /**
     * Zero means no time has been picked yet. The pickers then open at the current time, and the
     * zero is passed to the search unchanged.
     */
    public long startTime = 0L;
    public long endTime = 0L;
    /**
     * Mirrors the select-all checkbox. checkAllMsg flips it, and updateAllChoiceTitle overwrites
     * it when row clicks fill or empty the selection.
     */
    public boolean allChecked;
    public boolean editMode;
    /**
     * Holds the label text of the chosen type item, not its numeric id, and stays null until an
     * item is clicked.
     */
    public String searchType;

    /**
     * Must run after FunnyView.inject so that editLayout and selectAllCheckBox are bound before
     * any listener set here touches them.
     */
    private void initView() {
        pagerFragment = (MessageMainFragment) findFragmentById(R.id.messageFragment);
        showNormTitleBar("消息中心");

        mTitleBar.setTitleRightImg2Image(R.drawable.icon_message_edit);
        mTitleBar.setTitleRightImg2Listener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entering edit mode hides the search panel and both title-bar icons, so only the
                // edit bar (cancel, select all, delete) is usable. resetView restores them.
                editMode = !editMode;
                hideSearchView();

                mTitleBar.setRightImgVisibility(View.GONE);
                mTitleBar.setTitleRightImg2Visibility(View.GONE);
                editLayout.setVisibility(View.VISIBLE);

                pagerFragment.editor(true);
            }
        });

        SearchViewBean searchViewBean = new SearchViewBean();
        searchViewBean.setTitle1("选择类型");
        searchViewBean.setHint1("全部");

        // The ids 0 to 2 are never read back: the click handler keeps only the label, so the query
        // receives label text rather than a number.
        List<CustomItemChoosenEntity> items = new ArrayList<CustomItemChoosenEntity>();
        items.add(new CustomItemButtonBean(0, "全部"));
        items.add(new CustomItemButtonBean(1, "支付"));
        items.add(new CustomItemButtonBean(2, "客服回复"));
        searchView.setCustomItemList(items, true);

        searchViewBean.setTitle3("开始时间");
        searchViewBean.setHint3("请选择开始时间");
        searchViewBean.setTitle4("结束时间");
        searchViewBean.setHint4("请选择结束时间");
        showSearchView(searchViewBean, false);
        searchView.setOnCustomItemClickListener(new CustomItemChosenButton.IOnCustomItemClickListener() {
            @Override
            public void onItemChoosenButtonClick(CustomItemChosenButton btn, int position, CustomItemChoosenEntity data) {
                CustomItemButtonBean customItemButtonBean = (CustomItemButtonBean) data;
                searchType = customItemButtonBean.getText();
            }
        });

        // Button 2 picks the start time and button 3 the end time, matching setItem2Text and
        // setItem3Text in the picker callbacks.
        setChosenButton2ClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choiceStartTime();
            }
        });
        setChosenButton3ClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choiceEndTime();
            }
        });
        setOnSearchBtnClickListener(new DropdownSearchView.OnSearchClickListener() {
            @Override
            public void onSearchClick(String searchText) {
                // When Utils reports the pair as out of order, the search is abandoned and the
                // panel stays open. Otherwise the panel closes and the criteria go to the visible
                // page. If no type was ever clicked, searchType is null, so the fragment leaves
                // msgType out of its request.
                if (Utils.checkIsStartTimeThanEndTime(startTime, endTime)) {
                    return;
                }
                hideSearchView();
                pagerFragment.search(startTime, endTime, searchType);
            }
        });
    }

    /**
     * Opens a date-time picker seeded with the last chosen end time, or with the current time
     * while endTime is still zero. The picked epoch milliseconds are stored and shown as
     * yyyy-MM-dd HH:mm:ss in the third search item.
     */
    public void choiceEndTime() {
        long initTime = 0 == endTime ? System.currentTimeMillis() : endTime;
        DateYyyyMmDdHhMmSsPickerDialog dialog = new DateYyyyMmDdHhMmSsPickerDialog(
                context, new Date(initTime));
        dialog.setOnDateTimeSetListener(new DateYyyyMmDdHhMmSsPickerDialog.OnDateTimeSetListener() {
            @Override
            public void OnDateTimeSet(AlertDialog dialog, long date) {
                endTime = date;
                String choiceTime = DateTimeUtils.formatDateTime(date,
                        "yyyy-MM-dd HH:mm:ss");
                searchView.setItem3Text(choiceTime);
            }
        });
        dialog.show();
    }

    /**
     * Same as choiceEndTime, but for startTime and the second search item.
     */
    public void choiceStartTime() {
        long initTime = 0 == startTime ? System.currentTimeMillis() : startTime;
        DateYyyyMmDdHhMmSsPickerDialog dialog = new DateYyyyMmDdHhMmSsPickerDialog(
                context, new Date(initTime));
        dialog.setOnDateTimeSetListener(new DateYyyyMmDdHhMmSsPickerDialog.OnDateTimeSetListener() {
            @Override
            public void OnDateTimeSet(AlertDialog dialog, long date) {
                startTime = date;
                String choiceTime = DateTimeUtils.formatDateTime(date,
                        "yyyy-MM-dd HH:mm:ss");
                searchView.setItem2Text(choiceTime);
            }
        });
        dialog.show();
    }

    @OnClick(R.id.msg_center_save_cancle)
    public void cancle(View view) {
        pagerFragment.editor(false);
        resetView();
    }

    /**
     * Toggles select all on the visible page. The page stops adding at
     * MessageFragment.MAX_EDIT_NUM messages, so a checked box can still mean a partial selection.
     */
    @OnClick(R.id.checkbox_layout)
    public void checkAllMsg(View view) {
        allChecked = !allChecked;

        selectAllCheckBox.setChecked(allChecked);

        if (allChecked) {
            selectAllCheckBox.setText("取消选中");
        } else {
            selectAllCheckBox.setText("全选");
        }

        pagerFragment.choiceMsg(allChecked);
    }

    @OnClick(R.id.msg_center_save_delete)
    public void deleteMsg(View view) {
        pagerFragment.deleteMsg();
    }

    /**
     * Called by MessageFragment after the server confirms a delete, to leave edit mode the same
     * way cancel does.
     */
    public void deleteMsgSuccess() {
        pagerFragment.editor(false);
        resetView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fleet_msg);
        FunnyView.inject(this);
        initView();
    }

    /**
     * Restores the non-editing title bar and clears the select-all text and check state.
     * allChecked itself is left unchanged here.
     */
    public void resetView() {
        mTitleBar.setRightImgVisibility(View.VISIBLE);
        editLayout.setVisibility(View.GONE);
        mTitleBar.setTitleRightImg2Visibility(View.VISIBLE);

        selectAllCheckBox.setText("全选");
        selectAllCheckBox.setChecked(false);
    }

    /**
     * A page calls this after each row toggle, passing true when the selection size equals the
     * number of loaded rows. It also resyncs allChecked, so the next checkAllMsg click flips from
     * the correct state.
     */
    public void updateAllChoiceTitle(boolean allSelect) {
        if (allSelect) {
            selectAllCheckBox.setText("取消全选");
            selectAllCheckBox.setChecked(true);
        } else {
            selectAllCheckBox.setText("全选");
            selectAllCheckBox.setChecked(false);
        }

        this.allChecked = allSelect;
    }

}
