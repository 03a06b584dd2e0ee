/*
 * Sends one local file to a signed API endpoint over HttpURLConnection and returns the response
 * body as a string. upload checks the FileRequestInfo, and uploadFile builds the common headers,
 * merges the request headers and adds a signature. sendMultipart then appends the parameters as a
 * query string, streams the file's raw bytes as the body and reads the reply. An OnUploadListener
 * must be set before upload, because it is called without a null check during streaming and on
 * success. uploadPhoto and uploadFileFunction wrap this blocking call for RxJava, using no-op
 * listeners.
 */
package com.belvaro.common.utils.upload;

import com.belvaro.common.application.FKHEngine;
import com.belvaro.common.exception.CodeException;
import com.belvaro.common.exception.ExceptionCollecter;
import com.belvaro.common.interfaces.IResultListener;
import com.belvaro.common.net.HttpRequestService;

import com.belvaro.common.net.entity.RequestInfo;
import com.belvaro.common.network.HttpHeadersInitor;
import com.belvaro.common.network.ObserverImpl;
import com.belvaro.common.network.RetrofitHelper;
import com.belvaro.common.resp.ImageUploadResp;
import com.belvaro.common.utils.appUtils.SystemUtils;
import com.belvaro.common.utils.fileUtils.FileUtils;
import com.belvaro.common.utils.logUtils.LogUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.tools.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FormUploadUtil {
	/**
	 * These result codes are carried by the thrown CodeException. Code 1 is passed only to
	 * onUploadDone on success.
	 */
	public static final int UPLOAD_FILE_NOT_EXISTS_CODE = 2;
	public static final int UPLOAD_SERVER_ERROR_CODE = 3;
	public static final int CLIENT_REQUEST_ERROR_CODE = 4;
	public static final int UPLOAD_FILE_EXCEED_MAX_VALUE_CODE = 5;

	public static final int UPLOAD_SUCCESS_CODE = 1;
	/**
	 * Receives per-part and completion callbacks from sendMultipart and writeFormFiles.
	 */
	public OnUploadListener onUploadListener;

	/**
	 * Blocking upload that fits an RxJava map step. A CodeException from upload surfaces as
	 * onError downstream.
	 */
	public static Function<FileRequestInfo, String> uploadFileFunction = new Function<FileRequestInfo, String>() {
		@Override
		public String apply(FileRequestInfo fileRequestInfo) throws Exception {
			FormUploadUtil formUploadUtil = new FormUploadUtil();
			formUploadUtil.setOnUploadListener(new OnUploadListener() {
				@Override
				public void onPartEnd(int partCount, File part, long sizeTransfered) {

				}

				@Override
				public void onPartStart(int partCount, File part, long sizeTotal) {

				}

				@Override
				public void onUploadDone(int responseCode, String message, long time) {

				}

				@Override
				public void onUploadProcess(int partCount, long sizeTransfered) {

				}
			});

			String result = formUploadUtil.upload(fileRequestInfo);

			return result;
		}
	};

	/**
	 * Uploads the file with PUT, under parameter name "file" and content type image/pjpeg. The
	 * upload and parsing run on the io scheduler, and results are delivered on the Android main
	 * thread.
	 */
	public static void uploadPhoto(File photoFile, String apiMethod, final ObserverImpl<ImageUploadResp> observer) {
		Observable.just(photoFile)
				.map(new Function<File, String>() {
					@Override
					public String apply(File file) throws Exception {
						FormUploadUtil formUploadUtil = new FormUploadUtil();
						formUploadUtil.setOnUploadListener(new OnUploadListener() {
							@Override
							public void onPartEnd(int partCount, File part, long sizeTransfered) {

							}

							@Override
							public void onPartStart(int partCount, File part, long sizeTotal) {

							}

							@Override
							public void onUploadDone(int responseCode, String message, long time) {

							}

							@Override
							public void onUploadProcess(int partCount, long sizeTransfered) {

							}
						});
						FileRequestInfo fileRequestInfo = new FileRequestInfo();
						fileRequestInfo.setApiMethod(apiMethod);
						fileRequestInfo.setFormFile(new FormFile(file, "file", "image/pjpeg"));
						fileRequestInfo.setHttpMethod("PUT");

						String result = formUploadUtil.upload(fileRequestInfo);

						return result;
					}
				})
				.map(new Function<String, ImageUploadResp>() {
					@Override
					public ImageUploadResp apply(String responseBody) {
						// Parses the body as JSON. If this yields null, RxJava 2's map turns it
						// into an onError.
						return RetrofitHelper.getGsonInstance().fromJson(responseBody, ImageUploadResp.class);
					}
				})
				.subscribeOn(Schedulers.io())
				// 在io线程中将请求发出，上面的步骤在io线程中进行，返回数据后放置在UI线程中
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ObserverImpl<ImageUploadResp>() {
					@Override
					public void onNext(ImageUploadResp value) {
						LogUtil.e("onNext", value + "");
						// The observer may be null, in which case results are only logged.
						if (null != observer) {
							observer.onNext(value);
						}
					}

					@Override
					public void onCompleted() {
						LogUtil.i("onCompleted");
						if (null != observer) {
							observer.onCompleted();
						}
					}

					@Override
					public void onError(Throwable e) {
						LogUtil.e("onCompleted", e.getMessage());
						if (null != observer) {
							// onCompleted follows onError, so the caller's completion handling
							// also runs after a failure.
							observer.onError(e);
							observer.onCompleted();
						}
					}
				});
	}

	public void setOnUploadListener(OnUploadListener onUploadListener) {
		this.onUploadListener = onUploadListener;
	}

	public interface OnUploadListener {
		void onPartEnd(int partCount, File part, long sizeTransfered);

		void onPartStart(int partCount, File part, long sizeTotal);

		/**
		 * @param partCount 上传结果码
		 * @param response  服务器返回内容
		 * @param time      上传时间，单位:s(秒)
		 */
		void onUploadDone(int partCount, String response, long time);

		/**
		 * @param partCount      文件序号
		 * @param sizeTransfered 已经写出的字节数
		 */
		void onUploadProcess(int partCount, long sizeTransfered);
	}


	/**
	 * 通过HTTP直接把表单文件提交到服务器，参数附加在URL上
	 */
	public String upload(FileRequestInfo fileRequestInfo) throws CodeException {
		String url = fileRequestInfo.getUrl();
		String apiMethod = fileRequestInfo.getApiMethod();
		String httpMethod = fileRequestInfo.getHttpMethod();
		Map<String, Object> parameters = fileRequestInfo.getParameters();
		FormFile formFile = fileRequestInfo.getFormFile();

		// An empty URL falls back to the base URL for the application context.
		if (StringUtils.isEmpty(url)) {
			url = HttpRequestService.getBaseURL(FKHEngine.mContext);
		}

		if (StringUtils.isEmpty(apiMethod)) {
			throw new CodeException(CLIENT_REQUEST_ERROR_CODE, "服务不存在或已下线");
		}

		if (StringUtils.isEmpty(httpMethod)) {
			throw new CodeException(CLIENT_REQUEST_ERROR_CODE, "错误的请求方法");
		}

		// Only a File-backed FormFile whose file exists passes this check. A byte-array FormFile
		// has a null file and is rejected.
		if (formFile == null || formFile.getFile() == null || !formFile.getFile().exists()) {
			throw new CodeException(CLIENT_REQUEST_ERROR_CODE, "文件不存在");
		}

		return uploadFile(url, apiMethod, httpMethod, parameters, formFile);
	}


	@SuppressWarnings("unchecked")
	private String uploadFile(String url, String apiMethod, String httpMethod,
	                          Map<String, Object> parameters, FormFile formFile) throws CodeException {
		// Starts with the common header fields and adds method=apiMethod. Headers from
		// initRequestInfo are merged afterwards, so they win on any duplicate key.
		Map<String, Object> headers = HttpRequestService.initHeaderField();
		headers.put("method", apiMethod);

		RequestInfo requestInfo = HttpHeadersInitor.initRequestInfo();
		Map<String, Object> reqHeaders = requestInfo.getHeaders();
		if (reqHeaders != null && reqHeaders.size()>0) {
			headers.putAll(reqHeaders);
		}

		requestInfo.setApiMethod(apiMethod);
		requestInfo.setHeaders(headers);
		requestInfo.setParameters(parameters);

		String fullUrl = HttpRequestService.getBaseURL(FKHEngine.mContext);
		// The signature is computed over the base URL and the header map before "sign" is added,
		// so the sign header is not part of the signed input.
		String sign = HttpRequestService.generateSignedFingerPrint(FKHEngine.mContext, fullUrl, apiMethod, headers, requestInfo);

		if (StringUtils.isEmpty(sign)) {
			throw new CodeException(CLIENT_REQUEST_ERROR_CODE, "没有权限");
		}
		headers.put("sign", sign);

		// apiMethod is appended with no separator, so a base ending in "/api/" plus "img/up" gives
		// ".../api/img/up".
		fullUrl = fullUrl + apiMethod;

		/* 要上传的表单文件 */
		List<FormFile> files = new ArrayList<FormFile>();
		files.add(formFile);
		return sendMultipart(fullUrl, httpMethod, headers, parameters, files);
	}

	/**
	 * 下面关于连接超时的2个参数比较重要，为了不会使HttpURLConnection的实例一直等在那里，请设置该项
	 *
	 * @throws CodeException
	 */
	private String sendMultipart(String urlStr, String httpMethod, Map<String, Object> headers, Map<String, Object> parameters, List<FormFile> files) throws CodeException {

		// Rejects a null or empty file list before any connection is opened.
		if (files == null || files.size() <= 0) {
			throw new CodeException(UPLOAD_FILE_NOT_EXISTS_CODE, "文件不存在");
		}

		long requestTime = 0;
		String response = "";
		int responseCode;
		HttpURLConnection urlConnection = null;

		requestTime = System.currentTimeMillis();

		try {
			// Parameters go into the URL rather than the body. For example, {a=1} on "x?b=2" gives
			// "x?b=2&a=1", and on "x" it gives "x?a=1".
			String params = buildQueryString(parameters);
			if (StringUtils.isNotEmpty(params)) {
				if (urlStr.contains("?")) {
					urlStr = urlStr + "&" + params;
				} else {
					urlStr = urlStr + "?" + params;
				}
			}

			// This system property applies to the whole process, not just this connection.
			System.setProperty("http.keepAlive", "false");
			URL url = new URL(urlStr);
			urlConnection = (HttpURLConnection) url.openConnection();
			// Request properties must be set before connect(); after it, HttpURLConnection rejects
			// them with IllegalStateException.
			setRequestHeaders(urlConnection, headers);

			urlConnection.setRequestMethod(httpMethod);

			urlConnection.setDoOutput(true);
			urlConnection.setDoInput(true);
			urlConnection.setUseCaches(false);
			// Both the connect and read timeouts are 30 seconds, so a stalled server fails the
			// upload instead of blocking the io thread indefinitely.
			urlConnection.setConnectTimeout(30000);
			urlConnection.setReadTimeout(30000);
			urlConnection.setRequestProperty("connection", "keep-alive");
			urlConnection.connect();

			OutputStream out = urlConnection.getOutputStream();
			// The body is only the concatenated file bytes; this code writes no multipart
			// boundaries or part headers.
			writeFormFiles(out, files);

			out.flush();
			out.close();

			// The body is read before the status check, using the error stream when the status is
			// a failure.
			InputStream receive = getResponseStream(urlConnection);
			if (receive != null) {
				response = SystemUtils.convertStreamToString(receive);
				SystemUtils.close(receive);
			}

			responseCode = urlConnection.getResponseCode();
			// Whole seconds, truncated, so 2900 ms gives 2.
			int timeUsed = (int) ((System.currentTimeMillis() - requestTime) / 1000);

			// Only 200 counts as success, so 201 or 204 also throw. This throw is caught by the
			// catch below, which rethrows it with the same code.
			if (responseCode != HttpURLConnection.HTTP_OK) {
				throw new CodeException(UPLOAD_SERVER_ERROR_CODE, "上传失败：code=" + responseCode);
			} else {
				onUploadListener.onUploadDone(UPLOAD_SUCCESS_CODE, response, timeUsed);
			}

			Logger.postLog(">>> response=" + response);
			return response;
		} catch (Exception e) {
			ExceptionCollecter.collect(e);
			if (urlConnection == null) {
				throw new CodeException(UPLOAD_SERVER_ERROR_CODE, "上传失败：error=" + e.getMessage());
			}

			try {
				responseCode = urlConnection.getResponseCode();
			} catch (Exception err) {
				throw new CodeException(UPLOAD_SERVER_ERROR_CODE, "上传失败：error=" + err.getMessage());
			}
			throw new CodeException(UPLOAD_SERVER_ERROR_CODE, "上传失败：code=" + responseCode);
		} finally {
			// The connection is released on success and on every failure path.
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}
	}

	/**
	 * getInputStream throws IOException for error statuses, and the fallback then returns the
	 * server's error body. The result can still be null.
	 */
	public static InputStream getResponseStream(HttpURLConnection conn) {
		InputStream is = null;
		try {
			is = conn.getInputStream();
		} catch (IOException e) {
			System.out.println("HttpUtils/ getInputStream failed, e:" + e.getLocalizedMessage() + ", try to receive HTTP ErrorStream...");
			is = conn.getErrorStream();
		}
		return is;
	}


	/**
	 * 把数据写入到连接
	 */
	@SuppressWarnings("unchecked")
	private void writeFormFiles(final OutputStream out, List<FormFile> files) {
		// A one-element array lets the anonymous listener record an error that the loop can check
		// later. A later error overwrites an earlier one.
		final Exception[] writeError = new Exception[1];
		for (int i = 0; i < files.size(); i++) {
			final int partIndex = i;
			FormFile formFile = files.get(i);
			// Null entries are skipped without error.
			if (formFile == null) {
			} else {
				final File file = formFile.getFile();
				// The file is reopened through FileUtils; the inStream already held by the
				// FormFile is not used here.
				FileUtils.openFileAsInputStream(formFile.getFile(), new IResultListener<InputStream>() {
					@Override
					public void onResult(InputStream value) {
						SystemUtils.OnStreamScanListener listener = new SystemUtils.OnStreamScanListener() {

							@Override
							public void onExceptionOccuerd(Exception e) {
								e.printStackTrace();
								writeError[0] = e;
							}

							@Override
							public void onFinish() {

							}

							@Override
							public void onScanStart() throws IOException {
								// Reports the file's length on disk as the part's total size.
								onUploadListener.onPartStart(partIndex, file, (int) (file.length()));
							}

							@Override
							public void onScanEnd(long totalRead) throws IOException {
								LogUtil.i("finish upload one file!");
								onUploadListener.onPartEnd(partIndex, file, totalRead);
							}

							@Override
							public void onStreamScan(byte[] buffer, int start, int len, long totalRead) throws IOException {
								// Each chunk goes straight to the connection, then progress is
								// reported with the running total read.
								out.write(buffer, start, len);
								onUploadListener.onUploadProcess(partIndex, (int) totalRead);
							}

						};

						SystemUtils.scanStream(value, listener);
					}
				});


			}
		}
		// Wrapped unchecked, so sendMultipart's catch turns it into a CodeException.
		if (writeError[0] != null) {
			throw new RuntimeException(writeError[0]);
		}
	}

	/**
	 * Each value's toString() becomes the header value, so every value must be non-null. Nothing
	 * is set if the map is null or empty.
	 */
	public static void setRequestHeaders(HttpURLConnection conn, Map<String, Object> headers) {
		if (conn != null && headers != null && headers.size() > 0) {
			for (Map.Entry<String, Object> entry : headers.entrySet()) {
				conn.setRequestProperty(entry.getKey(), entry.getValue().toString());
			}
		}
	}

	/**
	 * Keys are appended as given, and values are URL-encoded as UTF-8, so {q="a b"} gives "q=a+b".
	 * Pair order follows the map's iteration order, and a null or empty map gives "".
	 */
	private String buildQueryString(Map<String, Object> params) {
		if (params != null && params.size() > 0) {
			StringBuilder builder = new StringBuilder();
			int i = 0;
			for (Map.Entry<String, Object> entry : params.entrySet()) {
				// Puts "&" before every pair except the first.
				builder.append((i++) != 0 ? "&" : "");
				builder.append(entry.getKey());
				builder.append("=");
				try {
					builder.append(URLEncoder.encode(entry.getValue().toString(), "UTF-8"));
				} catch (UnsupportedEncodingException e) {
					builder.append(entry.getValue());
				}

			}

			return builder.toString();
		}
		return "";
	}
}
