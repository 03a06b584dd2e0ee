/*
 * Callback pair that fills an outgoing form and then receives the server's reply.
 */
package com.belvaro.common.utils.network;

public interface IFormHelper {
    void onHandleRequestForm(RequestForm requestForm);
    void onHandleResponse(int statusCode, String result);
}
