/*
 * Lets the user pick who is paid for an existing plan's QR code: the driver, or one of the fleet
 * payees listed in qrCodeBean. payeeId holds the choice. It is 0 for the driver, null when the
 * payee option is picked but no row yet, and otherwise the tapped payee's logistic id. The radio
 * group and the list rows both write payeeId and then refresh the list, so the check boxes follow
 * it. Saving rejects a null choice, simply finishes when the choice equals the plan's current
 * payee id, and otherwise asks for confirmation before sending the change.
 */
package com.belvaro.shipper.ui.project.plan;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.CollectionUtil;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.common.views.funnyview.events.OnClick;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.FleetPayee;
import com.belvaro.shipper.entity.PlanQrCodeBean;
import com.belvaro.shipper.service.api.IPlanService;

import io.reactivex.Observable;

/**
 * 已有计划编辑收款人信息
 */
public class SetRecevierActivity extends CommonAbstractBaseActivity {

    @ViewInject(R.id.rg_type)
    public RadioGroup typeRadioGroup;

    @ViewInject(R.id.rd_select_driver)
    public RadioButton driverRadioButton;

    @ViewInject(R.id.rd_select_someone)
    public RadioButton someoneRadioButton;

    @ViewInject(R.id.tv_header_info)
    public TextView headerInfoView;

    @ViewInject(R.id.ll_show_info)
    public View showInfoLayout;

    @ViewInject(R.id.recyclerView)
    public RecyclerView payeeRecyclerView;

    /**
     * Read from the "SerialData" extra. Its payee id sets the first choice, and its payee list
     * feeds the adapter and the header text.
     */
    public PlanQrCodeBean qrCodeBean;

    /**
     * Boxed so that null can stand for the payee option with no row picked yet.
     */
    public Long payeeId;

    public FleetPayee selectedPayee;

    @Override
    public boolean checkExtraData() {
        // Returns true when no qrCodeBean arrived; otherwise it defers to the base class check.
        return qrCodeBean == null || super.checkExtraData();
    }

    @Override
    public void doInitSubOnCreate(Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.activity_set_recevier);
        FunnyView.inject(this);
        payeeId = qrCodeBean.getPayeeId();
        // A stored payee id of 0 means the driver is paid, so the list stays hidden. Any other
        // value selects the payee option and shows the list.
        if (payeeId == 0) {
            typeRadioGroup.check(R.id.rd_select_driver);
            ViewUtil.setVisibility(payeeRecyclerView, false);
            updateHeaderText(R.id.rd_select_driver);
        } else {
            typeRadioGroup.check(R.id.rd_select_someone);
            ViewUtil.setVisibility(payeeRecyclerView, true);
            updateHeaderText(R.id.rd_select_someone);
        }
        payeeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        payeeRecyclerView.setAdapter(new RecyclerView.Adapter() {
            @Override
            public int getItemCount() {
                // The row count follows qrCodeBean's payee list.
                return CollectionUtil.getSize(qrCodeBean.getPayeeMotorcades());
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((RecevierInfoHolder) holder).bind(qrCodeBean.getPayeeMotorcades().get(position));
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecevierInfoHolder(ViewUtil.inflate(context, R.layout.list_item_recevier_info, parent, false));
            }

            class RecevierInfoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
                public FleetPayee payee;
                public TextView nameView, accountInfoView;
                public CheckBox checkBox;

                public RecevierInfoHolder(View itemView) {
                    super(itemView);
                    nameView = itemView.findViewById(R.id.tv_receive_name);
                    accountInfoView = itemView.findViewById(R.id.tv_receive_account_info);
                    checkBox = itemView.findViewById(R.id.checkbox);
                    itemView.setOnClickListener(this);
                }

                public void bind(FleetPayee payee) {
                    this.payee = payee;
                    ViewUtil.setText(nameView, payee.getCompanyName());
                    ViewUtil.setText(accountInfoView, this.payee.getComposeBankInfo());
                    // A row is checked when its logistic id equals payeeId. When payeeId is null,
                    // no row is checked.
                    checkBox.setChecked(payeeId != null && payeeId == payee.getLogisticId());
                }

                @Override
                public void onClick(View v) {
                    // Tapping a row makes it the choice. Notifying the whole adapter rebinds every
                    // row, so check boxes no longer matching payeeId clear.
                    selectedPayee = payee;
                    payeeId = selectedPayee.getLogisticId();
                    payeeRecyclerView.getAdapter().notifyDataSetChanged();
                }
            }
        });
        typeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Picking the driver sets 0 at once. Picking the payee option clears the choice to
                // null, so a row must be tapped before save accepts it.
                if (R.id.rd_select_driver == checkedId) {
                    payeeId = 0L;
                } else {
                    payeeId = null;
                }
                updateHeaderText(checkedId);
                ViewUtil.setVisibility(payeeRecyclerView, R.id.rd_select_someone == checkedId);
                payeeRecyclerView.getAdapter().notifyDataSetChanged();
            }
        });
    }

    @Override
    public void getIntentParamter(Intent intent) {
        qrCodeBean = (PlanQrCodeBean) intent.getSerializableExtra("SerialData");
    }

    private void updateHeaderText(int checkedId) {
        // The payee option's header depends on whether there are payees to pick and is drawn in
        // black. The driver option uses its own header, drawn in red.
        if (R.id.rd_select_someone == checkedId) {
            if (!CollectionUtil.isEmpty(qrCodeBean.getPayeeMotorcades())) {
                ViewUtil.setText(headerInfoView, R.string.set_recevier_header_select_some);
            } else {
                ViewUtil.setText(headerInfoView, R.string.set_recevier_header_nothing_to_select);
            }
            ViewUtil.setTextViewColor(headerInfoView, R.color.black);
        } else {
            ViewUtil.setText(headerInfoView, R.string.set_recevier_header);
            ViewUtil.setTextViewColor(headerInfoView, R.color.red);
        }
    }

    @OnClick(R.id.btn_save)
    public void btn_save(View view) {
        // Ignores rapid repeat taps, then refuses to save while the payee option has no row
        // picked.
        if (RepeatClickUtils.check()) return;
        if (payeeId == null) {
            DialogUtils.showDefaultHintDriverCustomDialog(this, "请选择固定收款人");
            return;
        }
        // Compares by value with the plan's current payee id. For example, with a current id of 0
        // and the driver still chosen, no request is sent and the screen just closes.
        if (payeeId.longValue() != qrCodeBean.getPayeeId()) {
            DialogUtils.showDefaultDriverCustomDialog(this, "提示", "取消", "确定"
                    , "变更收款人将会使原二维码失效，\n确定提交吗？",
                    null,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            HttpClient.sendRequest(mThisActivity, new HttpServicesHolder<IPlanService, BaseResp>() {
                                @Override
                                public Observable<BaseResp> getHttpObservable(IPlanService iPlanService) {
                                    // The program id comes from the "programId" extra and defaults
                                    // to 0 when the extra is absent.
                                    return iPlanService.setScanInfo(getIntent().getLongExtra("programId", 0)
                                            , payeeId, app.getUserId_2());
                                }
                            }, new BaseHttpObserver<BaseResp>() {
                                @Override
                                public void handleResultOkResp(BaseResp data) {
                                    // RESULT_OK tells the caller the payee was changed. The
                                    // unchanged path finishes without setting a result.
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            });
                        }
                    });
        } else {
            finish();
        }
    }
}
