/*
 * Sends the outcome of a freight payment review made in PayTransportMoneyLeftFragment. revNotPass
 * rejects with a parameter map. The three-argument revPass first asks for the payment password in
 * a dialog, then calls the other revPass, which posts the selected record ids together with that
 * password. After either outcome succeeds, the fragment gets showAleadChoiceNt(0, 0d) and then
 * revSuccess. The activity is taken from the fragment at construction, so the fragment must
 * already be attached to a PayTransporMoneyReviewActivity.
 */
package com.belvaro.shipper.presenter;

import android.text.TextUtils;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.paylib.ui.utils.PayUtils;
import com.belvaro.paylib.view.PayPassDialog;
import com.belvaro.shipper.service.api.IReviewService;
import com.belvaro.shipper.ui.finance.check.PayTransporMoneyReviewActivity;
import com.belvaro.shipper.ui.finance.check.PayTransportMoneyLeftFragment;
import com.belvaro.shipper.ui.finance.check.bean.PayTransportMoneyBean;
import com.belvaro.shipper.ui.finance.check.bean.ReviewPayTransportRuq;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;

public class PayTransportMoneyReviewPre  {
    public PayTransporMoneyReviewActivity activity;
    public PayTransportMoneyLeftFragment fragment;
    public PayTransportMoneyReviewPre(PayTransportMoneyLeftFragment fragment) {
        this.fragment = fragment;
        this.activity = (PayTransporMoneyReviewActivity)fragment.getActivity();
    }

    public void revNotPass(final long reviewId, @Body Map<String, String> params) {
        activity.showLoadingDialog();
        HttpClient.sendRequest(null, new HttpServicesHolder<IReviewService, BaseResp>() {
            @Override
            public Observable<BaseResp> getHttpObservable(IReviewService iReviewService) {
                // The params map goes to rvNotPasss unchanged, and nothing here checks its
                // contents.
                return iReviewService.rvNotPasss(reviewId, params);
            }
        }, new BaseHttpObserver<BaseResp>() {
            @Override
            public void handleResultOkResp(BaseResp response) {
                ToastUtil.showMessage("不通过成功");
                // Reject and pass both make the same two fragment calls in the same order, so the
                // fragment is updated the same way after either outcome.
                fragment.showAleadChoiceNt(0,0d);
                fragment.revSuccess();
            }

            @Override
            public void onCompleted() {
                activity.dismissLoadingDialog();
            }
        });
    }

    /**
     * 复核通过
     */
    public void revPass(final long projectId, final double money,final List<PayTransportMoneyBean> beans) {
        // The amount is shown as money + "", so 1500.0 is displayed as "1500.0".
        PayUtils.reqCheckPayPass(fragment.getActivity(), projectId, "支付复核通过", money + "", new PayUtils.CheckDialogListener.CheckPassListener() {
            @Override
            public void onNotSetPass(PayPassDialog dialog) {

            }

            @Override
            public void onBalancePwd(PayPassDialog dialog, String balancePwd) {
                // The request starts only after the user enters a balance password, and the dialog
                // switches to its loading state first. A failed check only shows a toast.
                dialog.showLoading();
                revPass(projectId, beans, balancePwd);
            }

            @Override
            public void onFail(PayPassDialog dialog, String error) {
                ToastUtil.showMessage(error);
            }
        });
    }

    public void revPass(final long reviewId,final List<PayTransportMoneyBean> beans,final String balancePwd) {
        activity.showLoadingDialog();
        HttpClient.sendRequest(null, new HttpServicesHolder<IReviewService, BaseResp>() {
            @Override
            public Observable<BaseResp> getHttpObservable(IReviewService iReviewService) {
                // The request body is built when the observable is created, and carries the
                // balance password and the comma-joined ids from getIds.
                return iReviewService.rvPasss(reviewId, buildReviewRequest(beans,balancePwd));
            }
        }, new BaseHttpObserver<BaseResp>() {
            @Override
            public void handleResultOkResp(BaseResp response) {
                ToastUtil.showMessage("通过成功");
                fragment.showAleadChoiceNt(0,0d);
                fragment.revSuccess();
            }

            @Override
            public void onCompleted() {
                activity.dismissLoadingDialog();
            }
        });
    }

    private ReviewPayTransportRuq buildReviewRequest(List<PayTransportMoneyBean> beans,String balancePwd){
        ReviewPayTransportRuq ruq = new ReviewPayTransportRuq();
        ruq.setBalancePwd(balancePwd);
        ruq.setIds(getIds(beans));
        return ruq;
    }

    public String getIds(List<PayTransportMoneyBean> beans){
        // Ids are joined with commas in list order. For example, beans with ids 3, 8 and 12 give
        // "3,8,12", and an empty list gives "".
        String ids = "";
        for(PayTransportMoneyBean bean : beans){
            String id = bean.getId() + "";
            if(TextUtils.isEmpty(ids)){
                ids = id;
            } else {
                ids += "," + id;
            }
        }
        return ids;
    }
}
