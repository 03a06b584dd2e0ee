/*
 * Sends requests through NetResourceHelper in two styles: a GET whose body reaches an
 * IResultListener as text, and a form POST driven by an IFormHelper. For a POST, the
 * buildOutputStream override hands the helper a fresh RequestForm to fill and writes its pairs as
 * URL-encoded name=value text joined by '&'. When the result handler runs, the helper receives the
 * status code and the body text.
 */
package com.belvaro.common.utils.network;

import com.belvaro.common.interfaces.IResultListener;
import com.belvaro.common.network.download.IResultHandler;
import com.belvaro.common.network.download.NetResourceHelper;
import com.belvaro.common.utils.appUtils.SystemUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.List;

public class NetworkUtil {
    public static void executeGetRequestForString(String url, final IResultListener<String> listener){
        new NetResourceHelper().get(url, null, new IResultHandler() {
            @Override
            public void handleResult(int statusCode, InputStream inputStream) throws IOException {
                // Any status other than 200 delivers the text "{}" instead of the body, so the
                // listener cannot tell a failure from an empty JSON object.
                if(statusCode == HttpURLConnection.HTTP_OK)
                    listener.onResult(SystemUtils.convertStreamToString(inputStream));
                else
                    listener.onResult("{}");
            }
        });
    }

    public static void postForm(String url, final IFormHelper helper) {
        try
        {
            // An anonymous subclass makes the request body the form that the helper fills, instead
            // of whatever the base class writes.
            NetResourceHelper formHelper = new NetResourceHelper(){
                @Override
                public void buildOutputStream(OutputStream inputStream) throws IOException {
                    // A new form is built on each call, so pairs from an earlier request are not
                    // carried over.
                    RequestForm form = new RequestForm();
                    helper.onHandleRequestForm(form);
                    // UTF-8 is used both to URL-encode each pair and to turn the joined text into
                    // bytes.
                    NetworkUtil.writePairs(form.getValuePairs(), inputStream, "utf-8");
                }
            };
            formHelper.post(url, null, new IResultHandler() {
                @Override
                public void handleResult(int statusCode, InputStream inputStream) throws IOException {
                    // The body is read whatever the status is, so error bodies also reach
                    // onHandleResponse together with their code.
                    String result = SystemUtils.convertStreamToString(inputStream);
                    helper.onHandleResponse(statusCode, result);
                }
            });
        }
        catch (IllegalStateException e)
        {
            // The exception is only printed and not rethrown, so the caller is not told that the
            // post failed.
            e.printStackTrace();
        }
    }

    /**
     * The raw List is passed on unchecked; each element is then read as a KeyValuePair, so a list
     * of other types fails with ClassCastException.
     */
    public static void writePairs(List params, OutputStream outputStream, String charsetName) throws IOException {
        writeUrlEncodedPairs(params, outputStream, charsetName);
    }
    /**
     * Writes the pairs as key=value joined by '&amp;', encoded with the given charset.
     */
    public static void writeUrlEncodedPairs(List<KeyValuePair> parameters, OutputStream outputStream, String charsetName) throws IOException {

        // A null or empty list writes nothing. Names and values are URL-encoded, so [a=1,
        // b=2] becomes "a=1&b=2".
        int size = parameters != null ? parameters.size() : 0;
        if (size > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < parameters.size(); i++) {
                KeyValuePair pair = parameters.get(i);
                // String.valueOf turns a null name or value into the text "null" before encoding,
                // so URLEncoder is never handed a null.
                sb.append(URLEncoder.encode(String.valueOf(pair.getName()), charsetName)).append("=")
                        .append(URLEncoder.encode(String.valueOf(pair.getValue()), charsetName));
                // The separator goes only between pairs, so three pairs give two '&' and no
                // trailing one.
                if (i < (parameters.size() - 1)) {
                    sb.append("&");
                }
            }
            outputStream.write(sb.toString().getBytes(charsetName));
        }
    }


}
