/*
 * Moves money out of a project balance with the same balance-payment flow as the transfer-in
 * class. After the password is entered, it sends a PbTransferBalanceReq of type "2" through
 * IPayInfoService.transferBalance and shows the outcome on TransfProBalResultActivity. Unlike
 * transfer in, it sends no companyId or balanceChannel.
 */
package com.belvaro.shipper.ui.pay.toolbox.impl;

import android.content.Context;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.paylib.ui.pay.toolbox.PayOrder;
import com.belvaro.paylib.ui.pay.toolbox.impl.balance.BlancePay;
import com.belvaro.paylib.view.PayPassDialog;
import com.belvaro.shipper.request.PbTransferBalanceReq;
import com.belvaro.shipper.resp.PbProjectListResp;
import com.belvaro.shipper.service.api.IPayInfoService;
import com.belvaro.shipper.ui.mywallet.TransfProBalResultActivity;

public class ProjectBlanceTransferOut extends BlancePay<BaseResp> {

    public IPayInfoService payInfoService = HttpClient.createService(IPayInfoService.class);
    /**
     * Project whose id and name feed the request and the result screen.
     */
    public PbProjectListResp.Project project;

    public ProjectBlanceTransferOut(Context context, PayOrder orderBean, PbProjectListResp.Project project) {
        super(context, orderBean);
        this.project = project;
    }

    @Override
    public PayPassDialog.Builder getPassDialogBuilder() {
        // The dialog shows a fixed transfer-out message and uses the project name as the event
        // text.
        return super.getPassDialogBuilder().passMessage("项目余额转出").passEvent(project.getProjectName());
    }

    @Override
    public void onBalancePwd(String pwd) {
        PbTransferBalanceReq transferBalanceReq = new PbTransferBalanceReq();
        transferBalanceReq.setPw(pwd);
        transferBalanceReq.setProjectId(project.getId());
        transferBalanceReq.setTransferAmount(orderBean.amount);
        transferBalanceReq.setUserId(uid);
        transferBalanceReq.setRemark(orderBean.data.getString("remark"));
        // Type "2" marks a transfer out, and only the remark is taken from the order data.
        transferBalanceReq.setType("2");
        // Error toasts are off, and each response reaching onNext is passed to onSucess.
        HttpClient.sendRequest(this, payInfoService.transferBalance(transferBalanceReq), new BaseHttpObserver<BaseResp>() {
            @Override
            public void onNext(BaseResp value) {
                super.onNext(value);
                ProjectBlanceTransferOut.this.onSucess(value);
            }
        }.setAutoErrorToast(false));
    }

    @Override
    public void onSucess(BaseResp resp) {
        // Unlike transfer in, this call passes an extra 2 before the success flag; on failure the
        // detail text is the server message.
        TransfProBalResultActivity.start(context, project.getProjectName(), NumberUtils.getTwoBitString(orderBean.amount),
                2, resp.isSuccess(), resp.isSuccess() ? "转出成功" : "转出失败", resp.isSuccess() ? "项目余额转出申请成功,请在财务复核审核" : resp.getMessage());
    }
}
