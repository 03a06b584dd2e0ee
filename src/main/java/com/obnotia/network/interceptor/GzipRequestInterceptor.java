/*
 * Compresses the body of each request whose Content-Encoding header is gzip, and on that path
 * inflates the reply when it is also gzip-encoded; all other requests are passed on as they are.
 * The interceptor holds no per-request state, so one shared instance serves all calls.
 */
package com.obnotia.network.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.GzipSink;
import okio.GzipSource;
import okio.Okio;

public class GzipRequestInterceptor implements Interceptor {
    public static final GzipRequestInterceptor mIns = new GzipRequestInterceptor();

    private static final String GZIP = "gzip";
    private static final String CONTENT_ENCODING_HEADER = "Content-Encoding";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // equalsIgnoreCase returns false when the header is missing, so requests without
        // Content-Encoding take the plain path.
        if (GZIP.equalsIgnoreCase(request.header(CONTENT_ENCODING_HEADER))) {
            // Keeps the method and headers and swaps only the body; the existing Content-Encoding
            // header already tells the server the body is gzip.
            Request compressedRequest = request.newBuilder().method(request.method(),
                    wrapRequestBody(request.body())).build();
            Response originalResponse = chain.proceed(compressedRequest);
            // A reply that is not gzip-encoded is returned exactly as received.
            if (!GZIP.equalsIgnoreCase(originalResponse.header(CONTENT_ENCODING_HEADER))) {
                return originalResponse;
            }
            // The response body is gunzipped on this path only when the reply is gzip-encoded,
            // while the original response headers are kept.
            return originalResponse.newBuilder()
                    .body(wrapResponseBody(originalResponse.body()))
                    .build();
        }
        return chain.proceed(request);
    }


    private RequestBody wrapRequestBody(final RequestBody body) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() {
                // The compressed size is unknown until the body is written, so -1 is reported and
                // OkHttp sends the body without a fixed Content-Length.
                return -1;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                BufferedSink sc = Okio.buffer(new GzipSink(sink));
                body.writeTo(sc);
                // Closing the gzip sink writes the gzip trailer; without it the server would
                // receive an incomplete gzip stream.
                sc.close();
            }
        };
    }


    private ResponseBody wrapResponseBody(final ResponseBody body) {
        return new ResponseBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() {
                // The inflated size differs from the bytes received, so the length is reported as
                // unknown.
                return -1;
            }

            @Override
            public BufferedSource source() {
                // Bytes are inflated lazily as the caller reads from the returned source.
                return Okio.buffer(new GzipSource(body.source()));
            }
        };
    }
}
