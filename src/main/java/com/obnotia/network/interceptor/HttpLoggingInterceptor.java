package com.obnotia.network.interceptor;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

/**
 * Logs each call: the request line, and optionally the request headers, the request body and the
 * response body (text bodies only). The response line with the elapsed time is always logged.
 */
public class HttpLoggingInterceptor implements Interceptor {

    public interface Logger {
        void log(String message);
    }

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final Logger logger;
    private boolean logRequetBody;
    private boolean logResponseBody;
    private boolean logRequetHeader;

    public HttpLoggingInterceptor(Logger logger) {
        this.logger = logger;
    }

    public void setLogRequetBody(boolean logRequetBody) {
        this.logRequetBody = logRequetBody;
    }

    public void setLogResponseBody(boolean logResponseBody) {
        this.logResponseBody = logResponseBody;
    }

    public void setLogRequetHeader(boolean logRequetHeader) {
        this.logRequetHeader = logRequetHeader;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        logger.log("--> " + request.method() + " " + request.url());
        if (logRequetHeader) {
            Headers headers = request.headers();
            for (int i = 0; i < headers.size(); i++) {
                logger.log(headers.name(i) + ": " + headers.value(i));
            }
        }
        RequestBody requestBody = request.body();
        if (logRequetBody && requestBody != null && isText(requestBody.contentType())) {
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            logger.log(buffer.readString(charset(requestBody.contentType())));
        }

        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            logger.log("<-- HTTP FAILED: " + e);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        logger.log("<-- " + response.code() + " " + response.message() + " " + response.request().url() + " (" + tookMs + "ms)");

        ResponseBody body = response.body();
        if (logResponseBody && body != null && isText(body.contentType())) {
            BufferedSource source = body.source();
            source.request(Long.MAX_VALUE);
            logger.log(source.getBuffer().clone().readString(charset(body.contentType())));
        }
        return response;
    }

    private static boolean isText(MediaType type) {
        if (type == null) return true;
        String subtype = type.subtype().toLowerCase();
        return "text".equals(type.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("x-www-form-urlencoded") || subtype.contains("plain");
    }

    private static Charset charset(MediaType type) {
        return type == null ? UTF8 : type.charset(UTF8);
    }
}
