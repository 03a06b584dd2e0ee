/*
 * Moves money into a project balance through the balance-payment flow. The password dialog is
 * labelled with the project name. On password entry the code builds a PbTransferBalanceReq of type
 * "1" from the order and the project and sends it through IPayInfoService.transferBalance. Any
 * response that reaches onNext opens TransfProBalResultActivity with success or failure text.
 */
package com.belvaro.shipper.ui.pay.toolbox.impl;

import android.content.Context;

import com.belvaro.common.entity.Projectline;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.paylib.ui.pay.toolbox.PayOrder;
import com.belvaro.paylib.ui.pay.toolbox.impl.balance.BlancePay;
import com.belvaro.paylib.view.PayPassDialog;
import com.belvaro.shipper.request.PbTransferBalanceReq;
import com.belvaro.shipper.service.api.IPayInfoService;
import com.belvaro.shipper.ui.mywallet.TransfProBalResultActivity;

public class ProjectBlanceTransferIn extends BlancePay<BaseResp> {

    /**
     * Each instance creates its own service proxy from HttpClient.
     */
    public IPayInfoService payInfoService = HttpClient.createService(IPayInfoService.class);
    public Projectline projectline;

    public ProjectBlanceTransferIn(Context context, PayOrder orderBean, Projectline projectline) {
        super(context, orderBean);
        this.projectline = projectline;
    }

    @Override
    public PayPassDialog.Builder getPassDialogBuilder() {
        // The dialog shows a fixed transfer-in message and uses the project name as the event
        // text.
        return super.getPassDialogBuilder().passMessage("项目余额转入").passEvent(projectline.getProjectName());
    }

    @Override
    public void onBalancePwd(String pwd) {
        PbTransferBalanceReq transferBalanceReq = new PbTransferBalanceReq();
        transferBalanceReq.setPw(pwd);
        transferBalanceReq.setProjectId(projectline.getId());
        // The amount comes from the order, and uid comes from the base payment class.
        transferBalanceReq.setTransferAmount(orderBean.amount);
        transferBalanceReq.setUserId(uid);
        transferBalanceReq.setRemark(orderBean.data.getString("remark"));
        // companyId is optional, so it is set only when the order data contains that key.
        if (orderBean.data.containsKey("companyId")) {
            transferBalanceReq.setCompanyId(orderBean.data.getLong("companyId"));
        }
        transferBalanceReq.setBalanceChannel(orderBean.data.getString("balanceChannel"));
        // Type "1" marks a transfer in; ProjectBlanceTransferOut sends "2" to the same endpoint.
        transferBalanceReq.setType("1");
        // Automatic error toasts are off, and each response delivered to onNext goes to onSucess
        // whether it reports success or not.
        HttpClient.sendRequest(this, payInfoService.transferBalance(transferBalanceReq), new BaseHttpObserver<BaseResp>() {
            @Override
            public void onNext(BaseResp value) {
                super.onNext(value);
                ProjectBlanceTransferIn.this.onSucess(value);
            }
        }.setAutoErrorToast(false));
    }

    @Override
    public void onSucess(BaseResp resp) {
        // The amount is formatted with NumberUtils.getTwoBitString; the detail text is a fixed
        // review notice on success and the server message on failure.
        TransfProBalResultActivity.start(context, projectline.getProjectName(), NumberUtils.getTwoBitString(orderBean.amount),
                resp.isSuccess(), resp.isSuccess() ? "转入成功" : "转入失败", resp.isSuccess() ? "项目余额转入申请成功,请在财务复核审核" : resp.getMessage());
    }
}
