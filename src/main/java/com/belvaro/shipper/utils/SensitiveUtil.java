/*
 * Requests an SMS code through an ISMSHelper. On the first successful reply it opens a
 * SensitiveDialog for entering the code, and the dialog's input and resend actions are handed back
 * to the helper. Resending calls sendSmsCode again with the open dialog and the same index, which
 * repeats the request without building a second dialog.
 */
package com.belvaro.shipper.utils;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.interfaces.INetObserver;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.paylib.view.SensitiveDialog;
import com.belvaro.paylib.view.SensitiveListener;

public class SensitiveUtil {

    public static <NetworkResponse extends BaseResp> void sendSmsCode(final INetObserver observer, final SensitiveUtil.ISMSHelper<NetworkResponse> helper) {
        // A null dialog with index 0 marks a first send, which creates a new dialog on success.
        sendSmsCode(observer, (SensitiveDialog) null, 0, helper);
    }

    public static <NetworkResponse extends BaseResp> void sendSmsCode(final INetObserver observer, final SensitiveDialog dialog, final int index, final SensitiveUtil.ISMSHelper<NetworkResponse> helper) {
        // The index selects which request the helper builds, and resend reuses it.
        HttpServicesHolder<?, NetworkResponse> httpServicesHolder = helper.getHttpServicesHolder(index);
        HttpClient.sendRequest(observer, httpServicesHolder, new BaseHttpObserver<NetworkResponse>() {
            @Override
            public void handleResultOkResp(NetworkResponse networkResponse) {
                // Only a first send opens a dialog; a successful resend does nothing further here.
                if (dialog == null) {
                    SensitiveDialog.Builder builder = new SensitiveDialog.Builder(2);
                    helper.buildSmsWindow(networkResponse, builder);
                    builder.build(observer.getContent()).setSensitiveListener(new SensitiveListener() {
                        public void onInputFinished(SensitiveDialog dialog, String text, int checkbox) {
                            helper.onSmsInputFinished(dialog, text, checkbox);
                        }

                        public void onReSendIdentifyCode(SensitiveDialog dismiss) {
                            super.onReSendIdentifyCode(dismiss);
                            // Passes the open dialog so the reply does not build another one.
                            SensitiveUtil.sendSmsCode(observer, dismiss, index, helper);
                        }
                    }).show();
                }

            }
        });
    }

    /**
     * Supplies the request for an index, fills in the dialog from the reply, and receives the
     * entered code and checkbox value.
     */
    public interface ISMSHelper<NetworkResponse> {
        HttpServicesHolder<?, NetworkResponse> getHttpServicesHolder(int index);

        void buildSmsWindow(NetworkResponse response, SensitiveDialog.Builder builder);

        void onSmsInputFinished(SensitiveDialog dialog, String text, int checkbox);
    }
}
