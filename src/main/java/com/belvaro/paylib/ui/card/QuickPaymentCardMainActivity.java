/*
 * Hosts the card list fragment and starts the flow for adding a payment card. The toolbar's add
 * button first checks that the user has a balance password, then asks for it in a PayPassDialog.
 * The password is sent with the user id to getBindBankCardSign, and the returned signData fields
 * are posted as a form to apiUrl + action. The HTML that comes back is shown in WebViewActivity,
 * started with request code 10, and any result for that code reloads the fragment's list.
 */
package com.belvaro.paylib.ui.card;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.CommonUtils;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.views.titleview.ToolBar;
import com.belvaro.paylib.R;
import com.belvaro.paylib.entity.response.GetBindBankCardSignResp;
import com.belvaro.paylib.service.PingAnPayService;
import com.belvaro.paylib.service.api.RPingAnPayService;
import com.belvaro.paylib.service.impl.PingAnPayServiceImpl;
import com.belvaro.paylib.ui.WebViewActivity;
import com.belvaro.paylib.ui.utils.PayUtils;
import com.belvaro.paylib.view.PayPassDialog;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class QuickPaymentCardMainActivity extends CommonAbstractBaseActivity{
    public QuickPaymentCardFragment fragment;
    public ToolBar toolBar;
    public PingAnPayService payService = new PingAnPayServiceImpl();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes on request code 10 whatever the result code, so the list is reloaded even when
        // the web page was left without RESULT_OK.
        if(requestCode == 10){
            fragment.refreshData();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_payment_main);
        toolBar = (ToolBar)findViewById(R.id.toolBar);
        // The fragment is declared in the layout, so it exists once setContentView has run; the
        // cast needs fragment_quick_pay to hold a QuickPaymentCardFragment.
        fragment = (QuickPaymentCardFragment)findFragmentById(R.id.fragment_quick_pay);
        // Loads the card list when the screen opens; later reloads go through refreshData in
        // onActivityResult.
        fragment.refreshDataDelayed();
        toolBar.setTitle("支付银行卡");
        toolBar.setRightMode(3);
        toolBar.setRightButton("添加");
        toolBar.setBackgroundResource(R.color.color_373737);
        toolBar.setRightButtonResource(R.drawable.black_button);
        toolBar.setRightButtonColor(R.color.black_button);
        toolBar.setRightFunClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a balance password there is nothing to check, so the user is offered the
                // jump to password settings instead of the input dialog.
                if (app.getHasBalancePwd())
                    showPasswordInputDialog();
                else {
                    PayUtils.displayJumpSettingPasswordDialog(mThisActivity);
                }
            }
        });


    }

    /**
     * 显示密码输入对话框
     */
    private void showPasswordInputDialog() {
        PayUtils.displayInputPasswordDialog(
                PayUtils.createAddPayCardBuilder(this)
                        .setPasswordInputListener(new PayPassDialog.OnInputDoneListener() {
                            @Override
                            public void onInputDone(PayPassDialog dialog, final String input) {
                                // The dialog is closed before the request is sent, so after a
                                // failure no dialog is left open and the user has to tap add
                                // again.
                                dialog.dismiss();

                                HttpClient.sendRequest(mThisActivity, new HttpServicesHolder<RPingAnPayService, GetBindBankCardSignResp>() {
                                            @Override
                                            public Observable<GetBindBankCardSignResp> getHttpObservable(RPingAnPayService service) {
                                                return service.getBindBankCardSign(String.valueOf(app.getUserId_2()), input);
                                            }
                                        },
                                        new BaseHttpObserver<GetBindBankCardSignResp>() {
                                            @Override
                                            public void handleResultOkResp(GetBindBankCardSignResp resp) {
                                                postSignRequest(resp, new BaseHttpObserver<ResponseBody>() {
                                                    @Override
                                                    public void handleOriginalResponse(ResponseBody responseBody) {
                                                        try {
                                                            // The body is read once as text and treated as an
                                                            // HTML page; any exception while reading it or
                                                            // starting the web page is shown as a toast.
                                                            String result = responseBody.string();
                                                            startWebView(result);
                                                        } catch (Exception e){
                                                            ToastUtil.showMessage(e.getMessage());
                                                        }
                                                    }
                                                });
                                            }

                                            @Override
                                            public void handleResultOtherResp(GetBindBankCardSignResp resp) {
                                                // Gives CommonUtils.handleForgetPayPassword the
                                                // first chance at a non-OK response; the default
                                                // handling runs only when it returns false.
                                                boolean isHandled = CommonUtils.handleForgetPayPassword(context,resp);
                                                if (!isHandled)
                                                    super.handleResultOtherResp(resp);
                                            }
                                        });
                            }

                            @Override
                            public void onCancel(PayPassDialog dialog) {

                            }
                        }));


    }

    private void postSignRequest(GetBindBankCardSignResp resp, BaseHttpObserver<ResponseBody> observer){
        String orig = resp.signData.orig;
        String sign = resp.signData.sign;
        String notifyUrl= resp.signData.notifyUrl;
        String returnUrl = resp.signData.returnUrl;
        String action = resp.signData.action;
        String apiUrl = resp.signData.apiUrl;

        // The two parts are joined with no separator, so apiUrl must end where action begins, e.g.
        // "/gate/" + "bind" gives "/gate/bind".
        String fullPath = apiUrl + action;

        // Keys are sent exactly as spelled, including lower-case returnurl and upper-case
        // NOTIFYURL; action and apiUrl only build the path and are not posted.
        Map<String,Object> params = new HashMap<>();
        params.put("orig",orig);
        params.put("sign",sign);
        params.put("returnurl",returnUrl);
        params.put("NOTIFYURL",notifyUrl);

        // The full URL built above is passed to postFullPath, and the observer receives the raw
        // ResponseBody unparsed.
        Observable<ResponseBody> bodyObservable = HttpClient.createService(RPingAnPayService.class).postFullPath(fullPath,params);
        HttpClient.sendRequest(bodyObservable,observer);
    }

    private void startWebView(String htmlContent){
        // Title and URL are passed empty; only htmlContent carries the page returned by the sign
        // post.
        String title = "";
        String url = "";
        final Intent intent = WebViewActivity.getStartIntent(this,title, url,htmlContent);
        // Request code 10 brings the return back to onActivityResult, which reloads the card list.
        startActivityForResult(intent,10);
    }
}
