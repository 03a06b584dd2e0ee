/*
 * OkHttp interceptor that removes blank query parameters and adds default, etag and signature
 * headers. It then stores the response's etag for the next request to the same URL. The cleaned
 * URL feeds three things: the etag key, the params map and the URL passed to
 * NetUtils.signedHeaders. The stored etag is loaded before the call and saved only after a
 * successful response, both under that same key.
 */
package com.belvaro.common.network.interceptor;

import android.content.Context;

import com.belvaro.common.application.FkhApplicationHolder;
import com.belvaro.common.net.HttpRequestService;
import com.belvaro.common.network.AppRuntime;
import com.belvaro.common.network.HttpHeadersInitor;
import com.belvaro.common.network.util.NetUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class DefaultHeaderInterceptor implements Interceptor {

	/**
	 * Re-adds the non-blank query parameters of the url to the builder and collects
	 * their decoded values into the given map.
	 */
	public static void rebuildQueryParameters(HttpUrl url, HttpUrl.Builder builder, Map<String, Object> params) {
		// Each name is cleared and only its non-blank values are re-added. The map keeps the last
		// kept value because put overwrites. Example: ?a=1&a=&a=2&b= becomes ?a=1&a=2, with params
		// {a=2}, and b is dropped entirely.
		for (String name : url.queryParameterNames()) {
			List<String> values = url.queryParameterValues(name);
			builder.removeAllQueryParameters(name);
			if (values != null && !values.isEmpty()) {
				for (String value : values) {
					if (StringUtils.isNotBlank(value)) {
						params.put(name, value);
						builder.addQueryParameter(name, value);
					}
				}
			}
		}
	}

	@Override
	public Response intercept(Chain chain) throws IOException {

		Request request = chain.request();

		HttpUrl oldUrl = request.url();
		HttpUrl.Builder builder = oldUrl.newBuilder();
		Request.Builder newReqBuilder = request.newBuilder();
		HashMap<String, Object> params = new HashMap<>();

		// Cleaning runs first so that the etag key and signing see the URL that is actually sent.
		rebuildQueryParameters(oldUrl, builder, params);
		HttpUrl url = builder.build();

		newReqBuilder.url(url);

		Context context = FkhApplicationHolder.getFkhApplication().getContext();


		String url2 = url.toString();

		Map<String, Object> requstHeader = HttpHeadersInitor.initHeaderField();

		String etagKey = NetUtils.generateHttpEtagKey(url2);

		String etagValue = NetUtils.loadEtag(context, AppRuntime.Http_Etag_PrefsFileName, etagKey);

		requstHeader = NetUtils.initHeaderField(requstHeader, etagValue);

		RequestBody body = request.body();
		if (null != body) {
			MediaType contentType = body.contentType();
			if (null != contentType) {
				// The body's content type is put into the header map so that it is present when
				// signedHeaders runs.
				requstHeader.put("content-type", contentType.toString());
			}
		}

		// The headers in the map are added only when signedHeaders returns true; otherwise the
		// request goes out without any of them. addHeader appends, so existing headers with the
		// same name are kept.
		if (NetUtils.signedHeaders(HttpRequestService.getBaseURL(FkhApplicationHolder.getFkhApplication().getContext()), url2, requstHeader, params)) {
			for (Map.Entry<String, Object> entry : requstHeader.entrySet()) {
				if (null != entry && null != entry.getKey() & null != entry.getValue()) {
					newReqBuilder.addHeader(entry.getKey(), entry.getValue().toString());
				}
			}
		}

		// The original method and body are carried over unchanged.
		newReqBuilder.method(request.method(), request.body());

		Response response = chain.proceed(newReqBuilder.build());

		if (response.isSuccessful()) {
			// isSuccessful covers codes 200 to 299, so a failed response never replaces a stored
			// etag.
			NetUtils.saveEtag(context, AppRuntime.Http_Etag_PrefsFileName, etagKey, response);
		}

		return response;
	}
}
