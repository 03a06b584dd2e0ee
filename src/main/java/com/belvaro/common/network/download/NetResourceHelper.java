package com.belvaro.common.network.download;

import android.net.Uri;

import com.belvaro.common.net.TrustAllCertsManager;
import com.belvaro.common.utils.appUtils.SystemUtils;
import com.tools.logger.Logger;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetResourceHelper {

	/**
	 * Send a HTTP request data to the server and handle the response data.
	 *
	 * @param method The request method, such as "GET" or "POST"
	 * @param trimming Whether request data should be written to the output stream
	 * @param reqUrl The target url
	 * @param params The request parameters
	 * @param handler The result handler for handling the response data
	 */
	private void sendRequest(String method, boolean trimming, String reqUrl, Object params,
							 IResultHandler handler) {
		HttpURLConnection urlConnection = null;

		try {
			urlConnection = createConnection(reqUrl, params);
			urlConnection.setRequestMethod(method);
			urlConnection.setDoOutput(trimming);

			if (trimming) {
				OutputStream os = urlConnection.getOutputStream();
				buildOutputStream(os);
			}

			// follow up to 5 redirects (3xx responses)
			int redirectCounter = 0;
			while (urlConnection.getResponseCode() / 100 == 3 && redirectCounter < 5) {
				urlConnection = createConnection(urlConnection.getHeaderField("Location"), params);
				++redirectCounter;
			}

			InputStream is = urlConnection.getInputStream();
			if (handler != null) {
				handler.handleResult(urlConnection.getResponseCode(),
						new ContentLengthInputStream(new BufferedInputStream(is, 32768),
								urlConnection.getContentLength()));
			} else {
				SystemUtils.close(is);
			}
		} catch (IOException e) {
			if(handler!=null){
				try {
					handler.handleResult(-1, null);
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		}

	}

	/**
	 * Do the thing that encloses the request parameters to the HTTP output stream.
	 *
	 * @param os The HTTP output stream
	 * @throws java.io.IOException If an I/O error occurs.
	 */
	public void buildOutputStream(OutputStream os) throws IOException {
	}

	/**
	 * Check whether the connection should be processed or not.
	 */
	public boolean shouldBeProcessed(HttpURLConnection urlConnection) throws IOException {
		return (urlConnection.getResponseCode() == 200);
	}

	/**
	 * Create a HTTP connection with the given url spec and connect settings.
	 *
	 * @return A new HTTP connection
	 */
	public HttpURLConnection createConnection(String reqUrl, Object params) throws IOException {
		URL spec = null;

		try {
			TrustAllCertsManager.trsutCert();
		} catch (Exception e) {
		}
		reqUrl = Uri.encode(reqUrl, "@#&=*+-_.,:!?()/~'%");
		spec = new URL(reqUrl);
		HttpURLConnection urlConnection = (HttpURLConnection) spec.openConnection();
		urlConnection.setConnectTimeout(30000);
		urlConnection.setReadTimeout(30000);
		return urlConnection;
	}

	/**
	 * Send the HTTP GET request to the server.
	 *
	 * @param reqUrl The target url
	 * @param params The request parameters
	 * @param handler The result handler for handling the response data
	 */
	public void get(String reqUrl, Object params, IResultHandler handler){
		Logger.postLog("resourceReq", "get: " + reqUrl);
		sendRequest("GET", false, reqUrl, params, handler);
	}

	/**
	 * Send the HTTP POST request to the server.
	 *
	 * @param reqUrl The target url
	 * @param params The request parameters
	 * @param handler The result handler for handling the response data
	 */
	public void post(String reqUrl, Object params, IResultHandler handler) {
		Logger.postLog("resourceReq", "post: " + reqUrl);
		sendRequest("POST", true, reqUrl, params, handler);
	}
}
