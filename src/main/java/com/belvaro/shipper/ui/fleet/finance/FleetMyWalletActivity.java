/*
 * Runs the fleet finance screen, which shows a balance figure and a grid of function cells.
 * onCreate fills functionItems, wraps them in a CommonAdapter whose convert binds each item's
 * icon, title and click listener, and inflates every item into the AverageLayout, padding the last
 * row with blanks. Each onResume reloads the project balance through PublicModel, and
 * bindProjectData stores the response in projectData. The balance tap and the fifth function item
 * both need projectData before they can open their screens; while it is null, each requests the
 * balance again instead.
 */
package com.belvaro.shipper.ui.fleet.finance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.cache.RunTimeCache;
import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.common.interfaces.ICallBack;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.baseactivity.BaseTitleActivity;
import com.belvaro.common.utils.CollectionUtil;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.actUtils.ActivityUtils;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.views.average.AverageLayout;
import com.belvaro.paylib.entity.PayBankListResp;
import com.belvaro.paylib.service.api.ICreditCardService;
import com.belvaro.paylib.ui.security.PayPwdActivity;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.ProjectData;
import com.belvaro.shipper.model.PublicModel;
import com.belvaro.shipper.ui.mywallet.card.MyCreditCardActivity;
import com.belvaro.shipper.ui.mywallet.payment.FinalItem;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class FleetMyWalletActivity extends BaseTitleActivity {

    @ViewResource("tv_user_banlance")
    public TextView userBalanceText;
    @ViewResource("function_area")
    public AverageLayout functionArea;

    /**
     * Number of cells per row that setAdapter pads the last row up to.
     */
    public static final int COLUMN_COUNT = 3;
    /**
     * Filled once in onCreate before the adapter is built; setAdapter makes the cell views a
     * single time, so items added later would not appear.
     */
    public List<FinalItem> functionItems = new ArrayList<>();
    /**
     * Null until the first successful balance load; every later response overwrites it, with null
     * too if the response carries no data.
     */
    public ProjectData projectData;
    /**
     * Passes the last loaded projectData. While none has loaded, the balance is requested again
     * instead.
     */
    @OnClickEvent("accountBalanceLay")
    public void accountBalanceLayOnClickListener(View view)
    {
        // When RepeatClickUtils reports a repeated click, the tap is dropped.
        if (RepeatClickUtils.check()) return;
        if (projectData == null) {
            loadProjectBalance();
            return;
        }
        Intent intent = new Intent(FleetMyWalletActivity.this, AccountBalanceActivity.class);
        intent.putExtra("projectData", projectData);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fleet_wallet);
        showNormTitleBar("财务管理");
        // Injection must follow setContentView so the annotated views exist, and precede
        // bindFunctionArea, which uses functionArea.
        ViewInjector.inject(this);
        addFunctionItems(functionItems);
        CommonAdapter<FinalItem> functionAdapter = new CommonAdapter<FinalItem>(this, functionItems, R.layout.function_item_view) {
            @Override
            public void convert(ViewHolder holder, FinalItem finalItem) {
                holder.setImageResource(R.id.iv_function_icon, finalItem.getItemDrawable());
                holder.setText(R.id.tv_function_title, finalItem.getItemName());
                // The listener goes on the whole cell view, not only on the icon or title.
                holder.getConvertView().setOnClickListener(finalItem.getItemClickListener());
            }
        };
        bindFunctionArea(functionArea, functionAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadProjectBalance();
    }

    public void setAdapter(AverageLayout flowLayout, CommonAdapter<FinalItem> flowAdapter) {
        // Clearing first keeps a repeated call from duplicating cells.
        flowLayout.removeAllViews();
        int count = flowAdapter.getCount();
        for (int i = 0; i < count; i++) {
            // Views are created directly from the adapter with no recycling, one per item.
            View view = flowAdapter.getView(i, null, null);
            flowLayout.addView(view);
        }
        // Pad the last row with blank cells so it fills all columns
        int leaveCount = count % COLUMN_COUNT;
        if (leaveCount != 0) {
            // With five items: 5 % 3 = 2, so 3 - 2 = 1 blank cell is added, giving two full rows
            // of three.
            int v = COLUMN_COUNT - leaveCount;
            for (int i = 0; i < v; i++) {
                LinearLayout linearLayout = new LinearLayout(getActivity());
                linearLayout.setBackgroundColor(getResources().getColor(R.color.color_ffffff_white));
                flowLayout.addView(linearLayout);
            }
        }
    }

    /**
     * 加载项目余额
     */
    private void loadProjectBalance() {
        // The dialog is closed in onCompleted.
        showLoadingDialog();
        PublicModel.getProjectBalance(app.getUserId_2(), null, null, new ICallBack<EntityResp<ProjectData>>() {
            @Override
            public void onSuccess(EntityResp<ProjectData> projectDataEntityResp) {
                bindProjectData(projectDataEntityResp);
            }

            @Override
            public void onCompleted() {
                dismissLoadingDialog();
            }

            @Override
            public void onFail(String message) {
                // A failure only shows the message; projectData keeps its previous value.
                ToastUtil.showMessage(message);
            }
        });
    }

    private void bindProjectData(EntityResp<ProjectData> projectDataEntityResp) {
        // A response without data sets projectData to null. The balance text then stays as it was,
        // but taps on the balance and on the fifth item trigger a reload.
        projectData = projectDataEntityResp.getData();
        if (projectData != null) {
            userBalanceText.setText(NumberUtils.getMoneyString(projectData.getFkhUserBalance()));
            // Copies the flag into app, where other code can check it.
            if (app != null)
                app.setHasBalancePwd(projectData.isHasBalancePwd());
        }
    }

    /**
     * 添加功能项
     */
    private void addFunctionItems(List<FinalItem> functionItems) {
        // 交易流水
        functionItems.add(new FinalItem("交易流水", R.drawable.fleet_jiaoyi_liushui, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the same screen as the next item, with mode 1 here and mode 2 there.
                TradeFlowActivity.start(context, 1);
            }
        }));
        // 提现记录
        functionItems.add(new FinalItem("提现记录", R.drawable.fleet_tixian_jilu, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                TradeFlowActivity.start(context, 2);
            }
        }));
        // 支付密码
        functionItems.add(new FinalItem("支付密码", R.drawable.fleet_zhifu_mima, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PayPwdActivity.class)
                        .putExtra("isShipper", true);
                startActivity(intent);
            }
        }));
        // 银行卡
        functionItems.add(new FinalItem("银行卡", R.drawable.fleet_bank_card, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.gotoModel(context, MyCreditCardActivity.class, null);
            }
        }));
        // 提现
        functionItems.add(new FinalItem("提现", R.drawable.fleet_tixian, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before it opens the next screen, this item fetches the user's card list with
                // type 2.
                HttpClient.sendRequest(FleetMyWalletActivity.this, new HttpServicesHolder<ICreditCardService, PayBankListResp>()

                {
                    @Override
                    public Observable<PayBankListResp> getHttpObservable(ICreditCardService creditCardService) {
                        return creditCardService.getCreditCardList(app.getUserId_2(), 2);
                    }
                }, new BaseHttpObserver<PayBankListResp>()

                {
                    @Override
                    public void handleResultOkResp(PayBankListResp Resp) {
                        // If the list is empty, a toast is shown and nothing opens.
                        if (CollectionUtil.isEmpty(Resp.getUserbankcards())) {
                            ToastUtil.showMessage("无提现银行卡，请先添加提现银行卡！");
                        } else {
                            // Cards exist but no balance has loaded yet, so the balance is
                            // requested and the user must tap again.
                            if (projectData == null) {
                                loadProjectBalance();
                                return;
                            }

                            Intent intent = new Intent(FleetMyWalletActivity.this, FleetDoWithDrawActivity.class);
                            // The card list is handed over through RunTimeCache under this key
                            // rather than as an intent extra.
                            RunTimeCache.instance.put("PayBankListResp", Resp);
                            intent.putExtra("data", projectData);
                            // The amount comes from getMyBankAvailable; the V3 amount below comes
                            // from getCebAvailable.
                            intent.putExtra("withdrawAmount", projectData.getMyBankAvailable());
                            //这里 给0 就好了
                            intent.putExtra("mybankV2WithdrawAmount",0d);
                            intent.putExtra("mybankV3WithdrawAmount", projectData.getCebAvailable());
                            // Uses request code 0. The returned result is not examined here; the
                            // onResume reload refreshes the balance when the user comes back.
                            startActivityForResult(intent,0);
                        }
                    }
                });
            }
        }));
    }

    /**
     * An adapter with no items hides the whole function area instead of laying out an empty grid.
     */
    private void bindFunctionArea(AverageLayout functionArea, CommonAdapter<FinalItem> functionAdapter) {
        if (functionAdapter.getCount() > 0)
            setAdapter(functionArea, functionAdapter);
        else functionArea.setVisibility(View.GONE);
    }
}
