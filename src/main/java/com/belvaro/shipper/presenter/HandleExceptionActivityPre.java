/*
 * Drives the exception-handling screen for one waybill record. isDataOk checks the chosen status
 * and the memo and returns the first problem as a message. addException sends the status and memo
 * to the server, and closes the screen once the server accepts them. The presenter keeps the
 * screen it was built with and calls back into it from the network callbacks.
 */
package com.belvaro.shipper.presenter;

import android.text.TextUtils;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.shipper.entity.ExceptionHandleRqu;
import com.belvaro.shipper.service.api.IExceptionHandle;
import com.belvaro.shipper.ui.job.HandleExceptionActivity;

import io.reactivex.Observable;

public class HandleExceptionActivityPre {
    public HandleExceptionActivity activity;

    public HandleExceptionActivityPre(HandleExceptionActivity activity) {
        this.activity = activity;
    }

    public void addException(final long waybillId, final long recordId, final ExceptionHandleRqu rqu) {
        activity.showLoadingDialog();
        HttpClient.sendRequest(null, new HttpServicesHolder<IExceptionHandle, BaseResp>() {
            @Override
            public Observable<BaseResp> getHttpObservable(IExceptionHandle iExceptionHandle) {
                // Only the status and the raw, untrimmed memo of rqu are sent, and nothing here
                // checks them, so isDataOk is meant to run first.
                return iExceptionHandle.addExceptionInfo(waybillId, recordId, rqu.getExceptionStatus(), rqu.getMemo());
            }
        }, new BaseHttpObserver<BaseResp>() {
            @Override
            public void handleResultOkResp(BaseResp baseResp) {
                ToastUtil.showMessage(baseResp.getMessage());
                // The screen closes only on an OK response, so after a failure it stays open with
                // the user's input.
                activity.finish();
            }

            @Override
            public void onCompleted() {
                activity.onCompleted();
            }
        });

    }

    /**
     * 输入框信息验证
     *
     * @return 如果为空，就是信息正确，否则就是错误信息
     */
    public String isDataOk(ExceptionHandleRqu rqu) {
        // The memo is trimmed only when non-empty. TextUtils.isEmpty also covers null, so a null
        // memo goes straight to the empty-memo message.
        String memo = rqu.getMemo();
        if (!TextUtils.isEmpty(memo)) {
            memo = memo.trim();
        }

        // Checks run in order and only the first failure is returned. A status of 0 or below
        // counts as not chosen. For example, the memo "  a " trims to "a" with length 1, so it
        // fails the 2–30 rule.
        if (rqu.getExceptionStatus() <= 0) {
            return "请选择异常处理";
        } else if (TextUtils.isEmpty(memo)) {
            return "请填写备注信息";
        } else if (memo.length() < 2 || memo.length() > 30) {
            return "请填写2-30字的异常处理备注信息！";
        }
        return "";
    }
}
