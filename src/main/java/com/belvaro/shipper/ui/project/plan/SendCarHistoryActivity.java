/*
 * Shows the paged dispatch history of the plan passed in the intent, filtered by optional start
 * and end times that each page request sends. For material type 2 plans, a floating button turns
 * the list into multi-select. Each check goes through interceptCheckChange, which blocks deleted
 * records, more than 10 items, and repeated vehicles or drivers, and then through onCheckChanged,
 * which keeps the vehicle and driver id sets in step. In selection mode the right toolbar button
 * sends the checked history ids in one request and opens SendCarSuccessActivity. Selection mode
 * ends when the user cancels, or when that screen returns result code 2.
 */
package com.belvaro.shipper.ui.project.plan;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.template.RefreshListRetrofitActivity;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.keyvalueview.KeyValueView;
import com.belvaro.common.views.timepicker.DateYyyyMmDdHhMmSsPickerDialog;
import com.belvaro.common.views.titleview.ToolBar;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.ProgramListBean;
import com.belvaro.shipper.entity.SendCarData;
import com.belvaro.shipper.entity.SendCarHistoryBean;
import com.belvaro.shipper.entity.SendCarParameter;
import com.belvaro.shipper.entity.SendCarReasultBean;
import com.belvaro.shipper.entity.SendCarReasultData;
import com.belvaro.shipper.service.api.ISendCarService;
import com.belvaro.shipper.utils.Utils;
import com.belvaro.shipper.utils.XListStyle;
import com.multichoice.decorate.SelectMode;
import com.multichoice.decorate.v2.MultiChoiceProxy;
import com.multichoice.decorate.v2.OnKeyCheckInterceptor;
import com.elmeno.ViewInjector;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

/**
 * 派车历史 <br>
 * 可多选一键派车
 */
public class SendCarHistoryActivity extends RefreshListRetrofitActivity<XListView, SendCarHistoryBean, SendCarData>
        implements OnKeyCheckInterceptor<SendCarHistoryBean> {

    /**
     * Both toolbar click handlers branch on its mode: 0 is normal browsing (back and search), and
     * any other value means selection mode (cancel and dispatch).
     */
    public ToolBar toolBar;
    public KeyValueView startTimeView;
    public KeyValueView applyTimeView;
    public View searchView;
    public ImageView batchSendButton;
    /**
     * Epoch milliseconds from the pickers, 0 until picked. Both are sent unchanged in every page
     * request.
     */
    public long startTime;
    public long endTime;

    /**
     * Created in createTempBaseAdapter and bound to the adapter and list in
     * setBaseAdapterToListView. Its mode decides whether row checkboxes show, and it holds the
     * checked items.
     */
    public MultiChoiceProxy<SendCarHistoryBean> multiChoiceProxy;

    /**
     * Read from the intent extra "SerialData". Its id goes into every page and dispatch request,
     * and its material type picks the row layout and whether the batch button exists.
     */
    public ProgramListBean program;
    /**
     * Defaults to true when the extra is absent. When false, the batch button shows a hint dialog
     * instead of entering selection mode.
     */
    public boolean setSigningCompany;

    /**
     * 选中的车辆id集合
     */
    public final HashSet<Long> selectedVehicleIds = new HashSet<>();

    /**
     * 选中的司机id集合
     */
    public final HashSet<Long> selectedDriverIds = new HashSet<>();

    /**
     * 选择结束时间
     */
    public void choiceEndTime() {
        // 0 means no end time has been picked, so the dialog opens at the current time. Cancelling
        // leaves endTime unset.
        long initTime = 0 == endTime ? System.currentTimeMillis() : endTime;
        DateYyyyMmDdHhMmSsPickerDialog dateDialog = new DateYyyyMmDdHhMmSsPickerDialog(context, new Date(initTime));
        dateDialog.setOnDateTimeSetListener(new DateYyyyMmDdHhMmSsPickerDialog.OnDateTimeSetListener() {
            @Override
            public void OnDateTimeSet(AlertDialog dialog, long date) {
                // Only the field and the label change here. The new bound takes effect on the next
                // refresh, such as the one the search button triggers.
                endTime = date;
                String stringDate = DateTimeUtils.formatDateTime(date, "yyyy-MM-dd HH:mm:ss");
                applyTimeView.setValue(stringDate);
            }
        });
        dateDialog.show();
    }

    /**
     * 选择开始时间
     */
    public void choiceStartTime() {
        // 0 means no start time has been picked, so the dialog opens at the current time. Cancelling
        // leaves startTime unset.
        long initTime = 0 == startTime ? System.currentTimeMillis() : startTime;
        DateYyyyMmDdHhMmSsPickerDialog dateDialog = new DateYyyyMmDdHhMmSsPickerDialog(context, new Date(initTime));
        dateDialog.setOnDateTimeSetListener(new DateYyyyMmDdHhMmSsPickerDialog.OnDateTimeSetListener() {
            @Override
            public void OnDateTimeSet(AlertDialog dialog, long date) {
                // Like the end time, this only affects requests made after the next refresh.
                startTime = date;
                String stringDate = DateTimeUtils.formatDateTime(date, "yyyy-MM-dd HH:mm:ss");
                startTimeView.setValue(stringDate);
            }
        });
        dateDialog.show();
    }


    @Override
    public BaseAdapter createTempBaseAdapter() {
        // The proxy starts in NONE mode, so checkboxes stay hidden until the batch button switches
        // it to Multi.
        multiChoiceProxy = new MultiChoiceProxy<>(context);
        multiChoiceProxy.setMultiMode(SelectMode.NONE);
        return new CommonAdapter<SendCarHistoryBean>(this, mDatas, R.layout.list_send_car_history) {

            @Override
            public void convert(ViewHolder holder, SendCarHistoryBean item) {
                CheckBox checkBox = (CheckBox) holder.getView(android.R.id.checkbox);
                // The checkbox is shown only in selection mode and mirrors the proxy's checked
                // state. Deleted records get a disabled box, and interceptCheckChange also rejects
                // them.
                checkBox.setVisibility(multiChoiceProxy.isSelectFlag() ? View.VISIBLE : View.GONE);
                checkBox.setChecked(multiChoiceProxy.isChecked(item));
                checkBox.setEnabled(!item.isDelete());

                holder.setText(R.id.carName, item.getPlateNo());
                holder.setText(R.id.driverName, item.getDriverName() + "");

                TextView txtNum = (TextView) holder.getView(R.id.num);
                TextView txtUserName = (TextView) holder.getView(R.id.userName);
                // Material type 2 shows the carrier label with the logistic name plus the
                // operator. The other type shows the operator in the num view and the cargo amount
                // in the userName view.
                if (isMaterialTypeTwo()) {
                    ViewUtil.setTextViewColor(txtNum, R.color.color_333333_black);
                    ViewUtil.setTextViewColor(txtUserName, R.color.color_999999_grey);
                    ViewUtil.setText(txtNum, Utils.getCarrierLabel(SendCarHistoryActivity.this.context) + ": " + item.getLogisticName());
                    ViewUtil.setText(txtUserName, "操作员: " + item.getOperationUserName());
                } else {
                    ViewUtil.setTextViewColor(txtNum, R.color.color_999999_grey);
                    ViewUtil.setTextViewColor(txtUserName, R.color.color_999999_grey);
                    ViewUtil.setText(txtNum, "操作员: " + item.getOperationUserName());

                    String cargoNum = item.getCargoNum();
                    // A literal "null" string from the data is treated like an empty amount, so
                    // the view is cleared.
                    if (!TextUtils.isEmpty(cargoNum) && !"null".equals(cargoNum)) {
                        String unit = NumberUtils.getChinese(cargoNum);
                        // With a 吨, 方 or 立方米 unit the value is shown as is. Otherwise a zero-only
                        // fraction is stripped, e.g. "3.0" becomes "3".
                        if ("吨".equals(unit) || "方".equals(unit) || "立方米".equals(unit)) {
                            ViewUtil.setText(txtUserName, cargoNum + "");
                        } else {
                            // The lookahead strips only a fraction made entirely of zeros. For
                            // example, "12.00" becomes "12", while "3.05" is kept because its
                            // zeros are followed by a digit.
                            ViewUtil.setText(txtUserName, cargoNum.replaceAll("\\.0+(?![0-9])", ""));
                        }
                    } else {
                        ViewUtil.setText(txtUserName, "");
                    }
                }

                holder.setText(R.id.time, DateTimeUtils.formatDateTime(item.getCreateTime(), "MM-dd HH:mm"));

                TextView stateTv = (TextView) holder.getView(R.id.state);
                // Only deleted records show the state label. Recycled rows have it hidden again
                // explicitly.
                if (item.isDelete()) {
                    stateTv.setVisibility(View.VISIBLE);
                } else {
                    stateTv.setVisibility(View.GONE);
                }
            }
        };
    }

    @Override
    public HttpServicesHolder<?, SendCarData> getHttpServicesHolder(final int page) {
        return new HttpServicesHolder<ISendCarService, SendCarData>() {
            @Override
            public Observable<SendCarData> getHttpObservable(ISendCarService iSendCarService) {
                // The page number comes from the base list class. Unpicked time bounds go out as
                // 0.
                return iSendCarService.getSendCarHistory(program.getId(), page, startTime, endTime);
            }
        };
    }

    @Override
    public void getIntentParamter(Intent intent) {
        program = (ProgramListBean) intent.getSerializableExtra("SerialData");
        setSigningCompany = intent.getBooleanExtra("isSetSigningCompany", true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SendCarSuccessActivity returns 2 from its dispatch button. Result 1 (back) leaves
        // selection mode and the current checks in place.
        if (resultCode == 2) {
            resetMultiChoiceMode();
        }
    }

    @Override
    public void onCreateContentBody(ViewGroup container) {
        super.onCreateContentBody(container);
        // 搜索框视图
        searchView = LayoutInflater.from(context).inflate(R.layout.view_sendcar_log_search, container, false);
        // The search panel starts hidden. The right toolbar button shows and hides it only while
        // the toolbar is in mode 0.
        searchView.setVisibility(View.GONE);
        startTimeView = (KeyValueView) searchView.findViewById(R.id.startTime);
        applyTimeView = (KeyValueView) searchView.findViewById(R.id.applyTime);
        startTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                choiceStartTime();
            }
        });
        applyTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                choiceEndTime();
            }
        });
        container.addView(searchView);
        // The search button closes the panel and then reloads from the start, so the new startTime
        // and endTime reach getHttpServicesHolder.
        findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 关闭搜索框
                toggleSearchView();
                // 刷新数据
                refreshData();
            }
        });

        ViewInjector.inject(this, searchView);
    }

    @Override
    public void onCreateContentContainer(ViewGroup container) {
        // The batch button exists only for material type 2 plans. For other plans batchSendButton
        // stays unassigned and selection mode is never entered.
        if (isMaterialTypeTwo()) {// 模式二
            // 添加一键派车按钮
            View batchSendButtonContent = ViewUtil.inflate(this, R.layout.frame_floate_function_menu, container);
            batchSendButton = (ImageView) batchSendButtonContent.findViewById(R.id.function_1);
            batchSendButton.setImageResource(R.drawable.icon_function_batch_send_car);
            ViewUtil.setOnClickListener(batchSendButton, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without a signing company, dispatch is refused before any selection state
                    // changes.
                    if (!setSigningCompany) {
                        showNoContractDialog();
                        return;
                    }
                    // 清空选中的车辆、司机id缓存
                    selectedVehicleIds.clear();
                    selectedDriverIds.clear();

                    multiChoiceProxy.setMultiMode(SelectMode.Multi);
                    // Moving the toolbar out of mode 0 switches the left button to cancel and the
                    // right button to dispatch.
                    toolBar.setToolBarMode(1, 2, 2);
                    batchSendButton.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void onCreateContentTitle(ViewGroup container) {
        super.onCreateContentTitle(container);
        toolBar = new ToolBar(this);
        container.addView(toolBar);
        // The toolbar starts in mode 0 with the search icon on the right.
        toolBar.setLeftText("取消").setTitle("派车历史").setRightText("派车")
                .setRightImageRes(R.drawable.title_search).setToolBarMode(0, 1, 1)
                .setLeftFunClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In selection mode the left button cancels with the same steps as
                        // resetMultiChoiceMode. In mode 0 it leaves the screen.
                        if (toolBar.getToolBarMode() != 0) {
                            selectedVehicleIds.clear();
                            selectedDriverIds.clear();
                            multiChoiceProxy.setMultiMode(SelectMode.NONE);
                            toolBar.setToolBarMode(0, 1, 1).setRightText("派车");
                            ViewUtil.setViewVisibility(batchSendButton, View.VISIBLE);
                        } else {
                            SendCarHistoryActivity.this.onBackEvent();
                        }
                    }
                })
                .setRightFunClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In selection mode the right button dispatches the checked items, with at
                        // least one required. In mode 0 it toggles the search panel.
                        if (toolBar.getToolBarMode() != 0) {
                            // 执行最后的派车逻辑
                            if (multiChoiceProxy.getCheckedItemCount() == 0) {
                                ToastUtil.showMessage("至少要选择一个派车历史");
                            } else {
                                sendAndAssignByHistory(multiChoiceProxy.getSelectedItems());
                            }
                        } else {
                            // 开启搜索框
                            toggleSearchView();
                        }
                    }
                });
    }

    /**
     * Joins the selected history ids with commas, so ids 5 and 9 give "5,9" in HashSet iteration
     * order, and sends them with the plan id and app.getUserId_2(). An OK response opens the
     * result screen. Any other response keeps the base handling and also toasts the server message
     * when a body exists. Selection mode is not reset here; that happens only when the result
     * screen returns 2.
     */
    public void sendAndAssignByHistory(HashSet<SendCarHistoryBean> selectedItems) {
        StringUtils.StringArrayBuilder idStrings = StringUtils.getStringArrayBuilder();
        for (SendCarHistoryBean bean : selectedItems) {
            idStrings.addString(String.valueOf(bean.getId()));
        }
        final SendCarParameter parameter = new SendCarParameter();
        parameter.setPlanId(program.getId());
        parameter.setHistoryIdStr(idStrings.build(","));
        HttpClient.sendRequest(this, new HttpServicesHolder<ISendCarService, SendCarReasultBean>() {
            @Override
            public Observable<SendCarReasultBean> getHttpObservable(ISendCarService iSendCarService) {
                return iSendCarService.patchSendCarVehicle(app.getUserId_2(), parameter);
            }
        }, new BaseHttpObserver<SendCarReasultBean>() {
            @Override
            public void handleResultOkResp(SendCarReasultBean data) {
                showSendCarSuccess(data);
            }

            @Override
            public void handleResultOtherResp(SendCarReasultBean sendCarReasultBean) {
                super.handleResultOtherResp(sendCarReasultBean);
                if (sendCarReasultBean != null) {
                    ToastUtil.showMessage(sendCarReasultBean.getMessage());
                }
            }
        });
    }

    @Override
    public void setBaseAdapterToListView(BaseAdapter baseAdapter) {
        // Registering this activity as the check interceptor makes every checkbox change pass
        // through interceptCheckChange and onCheckChanged.
        multiChoiceProxy.adapterProxy(baseAdapter, xListView);
        multiChoiceProxy.setOnCheckInterceptor(this);
    }

    /**
     * 展示派车成功
     */
    public void showSendCarSuccess(SendCarReasultBean data) {
        // Builds one row per plate, failures first and then successes, and opens
        // SendCarSuccessActivity with them. Failure i takes errorMsg i. With 3 failed plates and
        // only 2 messages, get(2) throws, and the catch gives the third plate the default text. An
        // empty or null message list gives every failure the default text. Null data opens
        // nothing.
        if (data != null) {
            ArrayList<SendCarReasultData> list = new ArrayList<SendCarReasultData>();
            SendCarReasultData sendCarReasultData;

            List<String> failPlateNos = data.getErrorPlateNos();
            List<String> successPlateNos = data.getSuccessPlateNos();

            List<String> failMsg = data.getErrorMsg();

            if (failPlateNos != null) {
                for (int i = 0; i < failPlateNos.size(); i++) {
                    sendCarReasultData = new SendCarReasultData();
                    sendCarReasultData.setPlateNo(failPlateNos.get(i));
                    try {
                        if (failMsg != null && failMsg.size() > 0) {
                            sendCarReasultData.setErrorMsg(failMsg.get(i));
                        } else {
                            sendCarReasultData.setErrorMsg("派车失败，车辆运输中");
                        }
                    } catch (Exception e) {
                        sendCarReasultData.setErrorMsg("派车失败，车辆运输中");
                    }
                    sendCarReasultData.setSendOk(false);
                    list.add(sendCarReasultData);
                }
            }

            if (successPlateNos != null) {
                for (String s : successPlateNos) {
                    sendCarReasultData = new SendCarReasultData();
                    sendCarReasultData.setPlateNo(s);
                    sendCarReasultData.setSendOk(true);
                    list.add(sendCarReasultData);
                }
            }
            Intent intent = new Intent();
            intent.setClass(this, SendCarSuccessActivity.class);
            intent.putExtra("data", list);
            // The request code 00 is just 0, and onActivityResult checks only the result code.
            startActivityForResult(intent, 00);
        }
    }

    private void showNoContractDialog() {
        DialogUtils.showDefaultHintCustomDialog(getActivity(), "项目未配置签约主体，请联系内勤配置");
    }

    /**
     * 是否为模式二
     * @return true模式二，false模式一
     */
    private boolean isMaterialTypeTwo() {
        // A null program counts as mode one.
        return program != null && program.getMaterialType() == 2;
    }

    /**
     * 重置按键模式
     */
    private void resetMultiChoiceMode() {
        // Same steps as the cancel button. Called when the result screen returns 2 after a
        // dispatch.
        selectedVehicleIds.clear();
        selectedDriverIds.clear();
        multiChoiceProxy.setMultiMode(SelectMode.NONE);
        toolBar.setToolBarMode(0, 1, 1).setRightText("派车");
        ViewUtil.setViewVisibility(batchSendButton, View.VISIBLE);
    }

    /**
     * 切换搜索框模式
     */
    public void toggleSearchView() {
        // The icon follows the panel: the search icon when hidden, the close icon when shown.
        if (ViewUtil.isViewVisible(searchView)) {
            ViewUtil.setViewVisibility(searchView, View.GONE);
            toolBar.setRightImageRes(R.drawable.title_search);
        } else {
            ViewUtil.setViewVisibility(searchView, View.VISIBLE);
            toolBar.setRightImageRes(R.drawable.cha);
        }
    }

    @Override
    public boolean interceptCheckChange(SendCarHistoryBean item, boolean checked) {
        // Returning true blocks the change. Deleted records are blocked both ways. When checking,
        // the limit comes first: with 10 already checked the 11th is refused, while unchecking a
        // normal record is always allowed. A repeated vehicle is reported before a repeated
        // driver, so a row that repeats both shows the vehicle message.
        if (item.isDelete()) {
            // 已删除的记录不可勾选
            return true;
        } else if (checked && multiChoiceProxy.getCheckedItemCount() >= 10) {
            // 最多勾选10条
            ToastUtil.showMessage("最多勾选10条");
            return true;
        } else if (checked) {
            if (selectedVehicleIds.contains(item.getVehicleId()) ||
                    selectedDriverIds.contains(item.getDriverId())) {
                if (selectedVehicleIds.contains(item.getVehicleId())) {// 车辆已经存在,重复选中
                    ToastUtil.showMessage("车辆 " + item.getPlateNo() + " 已经存在!请勿重复选择");
                    return true;
                } else if (selectedDriverIds.contains(item.getDriverId())) {// 司机已经存在,重复选中
                    ToastUtil.showMessage("司机 " + item.getDriverName() + " 已经存在!请勿重复选择");
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onCheckChanged(SendCarHistoryBean item, boolean newState) {
        // 刷新按钮文案
        toolBar.setRightText("派车(" + multiChoiceProxy.getCheckedItemCount() + ")");
        // 更新缓存的车辆、司机id集合
        if (newState) {
            // Because interceptCheckChange refuses repeated vehicles and drivers, each id in these
            // sets belongs to exactly one checked item. Removing it on uncheck therefore cannot
            // drop an id another checked item still uses.
            selectedVehicleIds.add(item.getVehicleId());
            selectedDriverIds.add(item.getDriverId());
        } else {
            selectedVehicleIds.remove(item.getVehicleId());
            selectedDriverIds.remove(item.getDriverId());
        }
    }

    @Override
    public void renderListDatas(List<SendCarHistoryBean> mDatas, SendCarData resData) {
        // Appends the page's records to the shared list through the base helper.
        addListToRenderList(resData.getDatas(), mDatas);
    }

    @Override
    public void updateXListViewAttribute(XListView xListView) {
        XListStyle.setXListNewStyleV1(xListView, getResources());
    }
}
