/*
 * Universal-Image-Loader downloader that opens each connection through BaseImageDownloader. It
 * then copies every non-null header from HttpHeadersInitor.initHeaderField onto that connection,
 * so images are fetched with the same headers as API calls.
 */
package com.belvaro.common.imagerloder;

import android.content.Context;

import com.belvaro.common.network.HttpHeadersInitor;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Map;

/**
 * 图片下载器：网络图片请求带上与接口请求相同的请求头(含登录token)，以便加载需鉴权的图片
 */
public class AuthImageDownloader extends BaseImageDownloader {

    public AuthImageDownloader(Context context) {
        super(context);
    }

    @Override
    protected HttpURLConnection createConnection(String url, Object extra) throws IOException {
        HttpURLConnection connection = super.createConnection(url, extra);
        // The header map is built again for each connection, so the values current at request time
        // are the ones sent.
        for (Map.Entry<String, Object> header : HttpHeadersInitor.initHeaderField().entrySet()) {
            if (header.getKey() != null && header.getValue() != null) {
                connection.setRequestProperty(header.getKey(), String.valueOf(header.getValue()));
            }
        }
        return connection;
    }
}
