/*
 * Shows a paged, filterable list of wallet transactions in one of three modes chosen by the
 * integer "type" extra passed to start: a trade flow, withdrawal records or recharge records.
 * onCreateContentTitle reads that mode into type, and the header, filter panel, request builder
 * and row styling all branch on it. A hidden filter panel, toggled by the toolbar's right button,
 * collects a project, an in/out category and a date range into fields. Confirming closes the panel
 * and reloads, and buildRequestParams turns those fields into the query for each page. Tapping a
 * row fetches its payment details before opening the detail screen, and fleet users in trade-flow
 * mode get a header with received and paid totals.
 */
package com.belvaro.shipper.ui.fleet.finance;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.constant.UserType;
import com.belvaro.common.entity.Projectline;
import com.belvaro.common.interfaces.IResultListener;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.template.RefreshListRetrofitActivity;
import com.belvaro.common.utils.actUtils.IntentUtil;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.choiceview.CustomItemChoosenEntity;
import com.belvaro.common.views.choiceview.CustomItemChoosenEntityImpl;
import com.belvaro.common.views.choiceview.CustomItemChosenButton;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.timepicker.DateYyyyMmDdPickerDialog;
import com.belvaro.common.views.titleview.ToolBar;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.constant.TransactionType;
import com.belvaro.shipper.entity.PayDetailsData;
import com.belvaro.shipper.entity.TradeHistoryBean;
import com.belvaro.shipper.entity.TradeHistoryData;
import com.belvaro.shipper.service.api.IPayInfoService;
import com.belvaro.shipper.ui.mywallet.tradelog.TradeLogDetailActivity;
import com.belvaro.shipper.ui.project.ProjectManageActivity;
import com.belvaro.shipper.utils.Utils;
import com.belvaro.shipper.widget.itemview.ChoiceTextItemView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：物流侧我的钱包列表activity
 */
public class TradeFlowActivity extends RefreshListRetrofitActivity<XListView, TradeHistoryBean, TradeHistoryData> {

    /**
     * Values for the "type" extra. Any other value, such as the default 0, gets the third title
     * and the recharge query, but updateFilterVisibility only hides rows for 2 and 3.
     */
    public static final int TYPE_JIAOYI_LIUSHUI = 1;
    public static final int TYPE_TIXIAN_JILU = 2;
    public static final int TYPE_CHONGZHI_JILU = 3;

    public ToolBar toolBar;
    /**
     * The filter panel inflated from fleet_trade_flow. The onCreateContent callbacks have a
     * container parameter that shadows this field, so they reach the panel through this.container.
     */
    public View container;
    public ChoiceTextItemView projectItem;
    public ChoiceTextItemView typeItem;
    public ChoiceTextItemView startTimeItem;
    public ChoiceTextItemView endTimeItem;
    /**
     * Created only for fleet users in TYPE_JIAOYI_LIUSHUI mode, so it stays null otherwise, and
     * handleNetworkResponse must make the same check before touching it.
     */
    public TextView summaryText;

    /**
     * Mode from the intent extra, set in onCreateContentTitle and read by the other setup
     * callbacks, the adapter and the request builder.
     */
    public int type;

    /**
     * Filter state kept between requests. project comes from the picker result. startTime and
     * endTime are the picked times, 0 until chosen, and feed the picker's initial date and the
     * range check. beginDate and endDate are their yyyy-MM-dd forms, which are what go into the
     * query.
     */
    public Projectline project;
    public long startTime;
    public long endTime;
    public String beginDate;
    public String endDate;
    /**
     * Null until the category chooser is used, then 0, 5 or 6 from its entries. The value is sent
     * as logisticTransactionsType and also decides the summary text.
     */
    public Integer selectType;

    /**
     * Launch with one of the TYPE_ constants; onCreateContentTitle reads it back under the same
     * "type" key.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.setClass(context, TradeFlowActivity.class);
        context.startActivity(intent);
    }

    @Override
    public BaseAdapter createTempBaseAdapter() {
        // Rows are bound from the base class's mDatas list, into which renderListDatas appends
        // each page.
        return new CommonAdapter<TradeHistoryBean>(this , mDatas , R.layout.list_project_trade_item) {
            @Override
            public void convert(final ViewHolder holder, final TradeHistoryBean bean) {
                TextView numView = holder.getView(R.id.trade_num);

                holder.setText(R.id.tradeType, bean.getTransactionDesc());
                holder.setText(R.id.trade_num, NumberUtils.getMoneyWithUnitStrig(bean.getTransactionAmount()));
                holder.setText(R.id.trade_content, bean.getTransactionShow());

                // Withdrawal rows always show their creation time. Other rows prefer the deal time
                // and fall back to creation time when the deal time is 0 or negative.
                if (bean.getTransactionType() == TransactionType.WITHDRAW.getTypeCode() ||
                        bean.getTransactionType() == TransactionType.BYLX_WITHDRAW.getTypeCode() ||
                        bean.getTransactionType() == TransactionType.MYBANK_WITHDRAW.getTypeCode() ||
                        bean.getTransactionType() == TransactionType.CEB_WITHDRAW.getTypeCode()) {
                    holder.setText(R.id.trade_time, DateTimeUtils.formatDateTime(bean.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
                } else {
                    if (bean.getDealTime() > 0) {
                        holder.setText(R.id.trade_time, DateTimeUtils.formatDateTime(bean.getDealTime(), "yyyy-MM-dd HH:mm:ss"));
                    } else {
                        holder.setText(R.id.trade_time, DateTimeUtils.formatDateTime(bean.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
                    }
                }
                // Payments, and every row in withdrawal-record mode, show their amount in gray;
                // all other rows use red.
                if (bean.getTransactionType() == TransactionType.PAY.getTypeCode() || type == TYPE_TIXIAN_JILU) {
                    numView.setTextColor(getResources().getColor(R.color.color_status_gray));
                } else {
                    numView.setTextColor(getResources().getColor(R.color.color_status_red));
                }

                // The listener is set again on every bind, replacing the one from a recycled row,
                // so the captured bean matches the shown row. Each tap sends a fresh details
                // request for that row's id. The detail screen opens only after an OK response and
                // receives both the list bean and the fetched details.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HttpClient.sendRequest(TradeFlowActivity.this, new HttpServicesHolder<IPayInfoService, PayDetailsData>() {
                                    @Override
                                    public Observable<PayDetailsData> getHttpObservable(IPayInfoService iPayInfoService) {
                                        return iPayInfoService.getPayDetails(app.getUserId_2(), bean.getId());
                                    }
                                }, new BaseHttpObserver<PayDetailsData>() {
                                    @Override
                                    public void handleResultOkResp(PayDetailsData payDetailsData) {
                                        super.handleResultOkResp(payDetailsData);
                                        TradeLogDetailActivity.start(TradeFlowActivity.this, bean, payDetailsData);
                                    }
                                }
                        );

                    }
                });

            }
        };
    }

    @Override
    public HttpServicesHolder<?, TradeHistoryData> getHttpServicesHolder(final int pageNo) {
        return new HttpServicesHolder<IPayInfoService, TradeHistoryData>() {
            @Override
            public Observable<TradeHistoryData> getHttpObservable(IPayInfoService iPayInfoService) {
                // Called for each page. The filters are read when the request is built, so a
                // change takes effect on the next load.
                return iPayInfoService.getTradeListInfo(app.getUserId_2(), buildRequestParams(pageNo));
            }

        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is treated as the project picker's result. When no project comes back,
        // the earlier choice and its label stay as they were.
        if (requestCode == 0) {
            project = (Projectline) IntentUtil.getSerializable(data, "project");
            if (project != null) {
                projectItem.setText(project.getProjectName());
            }
        }
    }

    @Override
    public void onCreateContentContainer(ViewGroup container) {
        super.onCreateContentContainer(container);
        this.container = ViewUtil.inflate(this, R.layout.fleet_trade_flow);

        // The panel starts hidden; the toolbar's right button toggles it.
        this.container.setVisibility(View.GONE);

        projectItem = (ChoiceTextItemView) this.container.findViewById(R.id.tiv_project);
        projectItem.setText("全部项目");
        typeItem = (ChoiceTextItemView) this.container.findViewById(R.id.tiv_type);
        typeItem.setText("全部");
        startTimeItem = (ChoiceTextItemView) this.container.findViewById(R.id.tiv_start_time);
        endTimeItem = (ChoiceTextItemView) this.container.findViewById(R.id.tiv_end_time);
        final CustomItemChosenButton typeButton = (CustomItemChosenButton) this.container.findViewById(R.id.cicb_type);
        List<CustomItemChoosenEntity> entities = new ArrayList<CustomItemChoosenEntity>();
        // Each entry carries the code sent as selectType: 0 for all, 6 for received and 5 for
        // paid. handleNetworkResponse maps the same codes to the totals it shows.
        entities.add(new CustomItemChoosenEntityImpl("全部").putInfo("selectType", 0));
        entities.add(new CustomItemChoosenEntityImpl("到帐").putInfo("selectType", 6));
        entities.add(new CustomItemChoosenEntityImpl("支付").putInfo("selectType", 5));
        typeButton.setCustomItemList(entities , false);
        typeButton.setOnCustomItemClickListener(new CustomItemChosenButton.IOnCustomItemClickListener() {
            @Override
            public void onItemChoosenButtonClick(CustomItemChosenButton customItemChosenBtn, int position, CustomItemChoosenEntity itemChoosenEntity) {
                CustomItemChoosenEntityImpl entity = (CustomItemChoosenEntityImpl) itemChoosenEntity;
                // Choosing only updates the field and the label; nothing reloads until the confirm
                // button is pressed.
                selectType = (Integer) entity.getInfo("selectType");
                typeItem.setText(entity.getText());
            }
        });
        projectItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openProjectPicker();
            }
        });

        typeItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label row forwards taps to the chooser button so that it shows its list.
                typeButton.performClick();
            }
        });

        startTimeItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens at the last picked start time, and is passed 0 before any pick.
                DialogUtils.displayPickYMDTime(context, startTime, new DateYyyyMmDdPickerDialog.OnDateTimeSetListener() {
                    @Override
                    public void OnDateTimeSet(AlertDialog dialog, long date) {

                        startTime = date;
                        // beginDate and endDate stay null, and go unsent, until a date is picked.
                        beginDate = DateTimeUtils.formatDateTime(date, "yyyy-MM-dd");
                        startTimeItem.setText(beginDate);
                    }
                });
            }
        });

        endTimeItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.displayPickYMDTime(context, endTime, new DateYyyyMmDdPickerDialog.OnDateTimeSetListener() {
                    @Override
                    public void OnDateTimeSet(AlertDialog dialog, long date) {
                        // Same as the start date, for the end of the range. Any check between the
                        // two dates happens only on confirm, through Utils.check3MouthTime.
                        endTime = date;
                        endDate = DateTimeUtils.formatDateTime(date, "yyyy-MM-dd");
                        endTimeItem.setText(endDate);
                    }
                });
            }
        });

        this.container.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When Utils.check3MouthTime rejects the two times, the panel stays open and
                // nothing reloads.
                if (!Utils.check3MouthTime(startTime, endTime)) {
                    return;
                }
                // Clicking the right toolbar button runs its toggle listener. That hides the open
                // panel and restores the search icon before the list reloads with the new filters.
                toolBar.performRightClick();
                refreshData();
            }
        });

        // Here container is the parent passed in, and this.container is the panel being added to
        // it.
        container.addView(this.container);
        // Must run after the views above are found, since it hides the project and type rows for
        // modes 2 and 3.
        updateFilterVisibility();
    }

    @Override
    public void onCreateContentHeader(ViewGroup header) {
        // Only fleet users in TYPE_JIAOYI_LIUSHUI mode get the totals header. Inflating with
        // header as the root attaches the view to header directly.
        if (type == TYPE_JIAOYI_LIUSHUI && UserType.isFleet(app.getUserType())) {
            View headerView = View.inflate(this, R.layout.view_common_text_header, header);
            summaryText = (TextView) headerView.findViewById(R.id.h_title);
        }
    }

    @Override
    public void onCreateContentTitle(ViewGroup container) {
        // Project info in ProjectStore is cleared both here and in onDestroy, so each visit starts
        // without a stored project.
        ProjectStore.clearProjectInfo(this);
        // A missing extra gives 0, which falls through to the last title and the recharge query.
        type = getIntent().getIntExtra("type", 0);

        toolBar = new ToolBar(this);
        String title;
        if (type == TYPE_JIAOYI_LIUSHUI) {
            title = "交易流水";
        } else if (type == TYPE_TIXIAN_JILU) {
            title = "提现记录";
        } else {
            title = "充值记录";
        }
        toolBar.setTitle(title);
        toolBar.setRightImageRes(R.drawable.title_search);
        toolBar.setRightMode(1);
        toolBar.setRightFunClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Show or hide the filter panel and swap the search/close icon
                ViewUtil.toggleViewVisible(TradeFlowActivity.this.container, new IResultListener<Boolean>() {
                    @Override
                    public void onResult(Boolean visible) {
                        // The listener receives the panel's new visibility: a close icon while the
                        // panel is shown, the search icon while it is hidden.
                        toolBar.setRightImageRes(visible ? R.drawable.cha : R.drawable.title_search);
                    }
                });
            }
        });
        container.addView(toolBar);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ProjectStore.clearProjectInfo(this);
    }

    @Override
    public void handleNetworkResponse(TradeHistoryData response, boolean isCache) {
        super.handleNetworkResponse(response, isCache);
        // Mirrors the check in onCreateContentHeader, the only place summaryText is created.
        if (type != TYPE_JIAOYI_LIUSHUI || !UserType.isFleet(app.getUserType())) {
            return;
        }

        if (response == null || !isCache) {
            return;
        }
        // For example, selectType 5 shows only the paid total, 6 only the received total, and null
        // or 0 shows both. Any other code leaves the previous text.
        if (selectType == null || selectType == 0) {
            summaryText.setText(String.format("总计到账金额：%s元\n总计支付金额：%s元", response.getIntoAccount(), response.getOutAccount()));
        } else if (selectType == 5) {
            summaryText.setText(String.format("总计支付金额：%s元", response.getOutAccount()));
        } else if (selectType == 6) {
            summaryText.setText(String.format("总计到账金额：%s元", response.getIntoAccount()));
        }
    }

    @Override
    public void renderListDatas(List<TradeHistoryBean> mInfoArray, TradeHistoryData response) {
        // Appends this page's records from the response to the list the adapter shows.
        addListToRenderList(response.getDatas(), mInfoArray);
    }

    private void updateFilterVisibility() {
        // Withdrawal and recharge modes hide the project and category rows, so only the date range
        // can be set.
        if (type == TYPE_TIXIAN_JILU || type == TYPE_CHONGZHI_JILU) {
            projectItem.setVisibility(View.GONE);
            typeItem.setVisibility(View.GONE);
        }
    }

    private void openProjectPicker() {
        // Only TYPE_JIAOYI_LIUSHUI mode opens the picker. The "all projects" text passed here
        // matches the label's initial text.
        if (type != TYPE_JIAOYI_LIUSHUI) {
            return;
        }
        ProjectManageActivity.start(this, false, false, true, "全部项目",
                2,
                true, 0);
    }

    private Map<String, String> buildRequestParams(int pageNo) {
        String transTypes = "";
        HashMap<String, String> params = new HashMap<String, String>();

        // Each mode sends its own comma-separated list of transaction type codes. The trade flow,
        // for example, sends the PAY code, a comma and the RECIEVE code, plus transactionStatus 3.
        if (type == TYPE_JIAOYI_LIUSHUI) {
            transTypes += TransactionType.PAY.getTypeCode() + "," + TransactionType.RECIEVE.getTypeCode();
            params.put("transactionStatus", "3");
        } else if (type == TYPE_TIXIAN_JILU) {
            // Withdrawal records ask for eight codes, covering the withdrawals and their
            // withdrawal charges.
            transTypes += TransactionType.WITHDRAW.getTypeCode()+","+TransactionType.WITHDRAW_YJF.getTypeCode()+","+TransactionType.YJF_WITHDRAW_CHARGE.getTypeCode()
                    +","+ TransactionType.BYLX_WITHDRAW.getTypeCode()+","+TransactionType.MYBANK_WITHDRAW.getTypeCode()+","+TransactionType.CEB_WITHDRAW.getTypeCode()+
                    ","+TransactionType.MYBANK_WITHDRAW_CHARGE.getTypeCode()+","+TransactionType.BYLX_WITHDRAW_CHARGE.getTypeCode();
        } else {
            transTypes += TransactionType.RECHARGE.getTypeCode();
        }

        params.put("transactionTypes", transTypes);
        // The dates are sent only once a period has been picked.
        if (beginDate != null) {
            params.put("beginDate", beginDate);
        }
        if (endDate != null) {
            params.put("endDate", endDate);
        }
        // For example, page 2 with project id 15 and selectType 5 adds pageNo "2", projectId "15"
        // and logisticTransactionsType "5". The project and category keys are left out while those
        // fields are null.
        params.put("pageNo", "" + pageNo);

        if (project != null) {
            params.put("projectId", "" + project.getId());
        }

        if (selectType != null) {
            params.put("logisticTransactionsType", "" + selectType);
        }

        return params;
    }


}
