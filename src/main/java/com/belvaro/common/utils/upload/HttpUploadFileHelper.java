/*
 * Uploads one file on a background thread by streaming its raw bytes as the body of an HTTP
 * request, and reports progress and the result through an OnUploadProcessListener. upload checks
 * the request fields, and prepareAndUpload builds the signed headers. It then starts a thread that
 * calls delegateUpload, which runs doUpload on the same instance. doUpload adds the parameters as
 * a query string, writes the file through writeFiles and copyLarge, reads the reply, and maps the
 * server's rescode to one of the class's result codes. The listener must be set before upload is
 * called, because every callback uses it without a null check.
 */
package com.belvaro.common.utils.upload;

import android.os.Build;

import com.belvaro.common.application.FKHEngine;
import com.belvaro.common.exception.ExceptionCollecter;
import com.belvaro.common.net.HttpRequestService;

import com.belvaro.common.net.entity.RequestInfo;
import com.belvaro.common.network.HttpHeadersInitor;
import com.belvaro.common.network.RetrofitHelper;
import com.belvaro.common.resp.ImageUploadResp;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.tools.logger.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 上传文件帮助类
 */
public class HttpUploadFileHelper
{
	/**
	 * 上传文件不存在错误码
	 */
	public static final int UPLOAD_FILE_NOT_EXISTS_CODE = 2;

	/**
	 * 上传文件服务端错误
	 */
	public static final int UPLOAD_SERVER_ERROR_CODE = 3;

	/**
	 * 客户端请求错误
	 */
	public static final int CLIENT_REQUEST_ERROR_CODE = 4;
	
	/**
	 * 上传成功
	 */
	public static final int UPLOAD_SUCCESS_CODE = 1;
	
	/**
	 * 上传文件超出最大值
	 */
	public static final int UPLOAD_FILE_EXCEED_MAX_VALUE_CODE = 5;

	public interface uploadProcessListener{
    }

	/**
	 * initUpload receives the file length cast to int, and onUploadProcess receives the total
	 * bytes written so far. onUploadDone receives one of the *_CODE constants and a message, which
	 * is the image URL on success. Validation failures are reported on the caller's thread; the
	 * other results arrive on the upload thread.
	 */
	public interface OnUploadProcessListener {
		void initUpload(int fileSize);

		void onUploadDone(int responseCode, String message);

		void onUploadProcess(int uploadSize);
	}

	public static HttpUploadFileHelper instance;
	
	public OnUploadProcessListener onUploadProcessListener;
	
	/**
	 * Created on first call. The background upload thread works through the instance whose
	 * upload was called, so that instance's listener receives the callbacks.
	 */
	public static HttpUploadFileHelper getInstance()
	{
		if (instance == null)
			instance = new HttpUploadFileHelper();
		return instance;
	}

	/**
	 * Whole seconds taken by the latest doUpload, reset to 0 when it starts; integer division
	 * truncates, so 2900 ms gives 2. It is static, so every instance shares it.
	 */
	public static int requestTime = 0;
	
	public static int getRequestTime() {
		return requestTime;
	}
	
	/**
	 * Reports the running total after each chunk, so a 2500-byte file read in full 1024-byte
	 * chunks reports 1024, then 2048, then 2500. The total is cast to int for the callback.
	 */
	public long copyLarge(InputStream input, OutputStream output, byte[] buffer) throws IOException {   
        long count = 0;   
        int n = 0;   
        while (-1 != (n = input.read(buffer))) {   
            output.write(buffer, 0, n);   
            count += n;   
            onUploadProcessListener.onUploadProcess((int) count);
        }   
        return count;   
    }
	
	public void setOnUploadProcessListener(OnUploadProcessListener onUploadProcessListener) {
		this.onUploadProcessListener = onUploadProcessListener;
	}

	public void upload(FileRequestInfo fileRequestInfo)
	{
		String url = fileRequestInfo.getUrl();
		String apiMethod = fileRequestInfo.getApiMethod();
		String httpMethod = fileRequestInfo.getHttpMethod();
		Map<String, Object> parameters = fileRequestInfo.getParameters();
		FormFile formFile = fileRequestInfo.getFormFile();
		if(StringUtils.isEmpty(url)) {
			url = HttpRequestService.getBaseURL(FKHEngine.mContext);
		}

		// Each failed check reports CLIENT_REQUEST_ERROR_CODE at once and returns before any
		// thread is started.
		if(StringUtils.isEmpty(apiMethod)) {
			notifyDone(CLIENT_REQUEST_ERROR_CODE, "服务不存在或已下线");
			return;
		}
		if(StringUtils.isEmpty(httpMethod)) {
			notifyDone(CLIENT_REQUEST_ERROR_CODE, "错误的请求方法");
			return;
		}
		if(formFile == null) {
			notifyDone(CLIENT_REQUEST_ERROR_CODE, "文件不存在");
			return;
		}
		prepareAndUpload(url, apiMethod, httpMethod, parameters, formFile);
	}

	private void prepareAndUpload(final String url, final String apiMethod, final String httpMethod, final Map<String, Object> parameters, final FormFile formFile) {
		// Default fields go in first, then "method", then the headers from initRequestInfo, which
		// replace any entries with the same keys. The merged map is set on requestInfo so that the
		// signature is computed over it.
		final Map<String, Object> headers = HttpRequestService.initHeaderField();
		headers.put("method", apiMethod);
		RequestInfo requestInfo = HttpHeadersInitor.initRequestInfo();
		Map<String, Object> requestHeaders = requestInfo.getHeaders();
		if(requestHeaders != null && requestHeaders.size() > 0) {
			headers.putAll(requestHeaders);
		}
		requestInfo.setApiMethod(apiMethod);
		requestInfo.setHeaders(headers);
		requestInfo.setParameters(parameters);
		String baseUrl = HttpRequestService.getBaseURL(FKHEngine.mContext);
		String signature = HttpRequestService.generateSignedFingerPrint(FKHEngine.mContext, baseUrl, apiMethod, headers, requestInfo);
		// An empty signature stops the upload and is reported as a permission error.
		if(StringUtils.isEmpty(signature)) {
			notifyDone(CLIENT_REQUEST_ERROR_CODE, "没有权限");
			return;
		}
		// "sign" is added after signing, so it is not among the headers the signature was computed
		// over.
		headers.put("sign", signature);
		final String uploadUrl = baseUrl + apiMethod;
		// The network work runs off the calling thread, and the final locals are captured by the
		// Runnable.
		new Thread(new Runnable() {
			@Override
			public void run() {
				List<FormFile> formFiles = new ArrayList<FormFile>();
				formFiles.add(formFile);
				delegateUpload(HttpUploadFileHelper.this, uploadUrl, httpMethod, headers, parameters, formFiles);
			}
		}).start();
	}

	private void doUpload(String url, String httpMethod, Map<String, Object> headers, Map<String, Object> parameters, List<FormFile> files)
	{

		// The path through prepareAndUpload always passes a list with exactly one element.
		if(files == null || files.size() <= 0) {
			notifyDone(UPLOAD_FILE_NOT_EXISTS_CODE, "文件不存在");
			return;
		}

		requestTime = 0;
		long startTime = System.currentTimeMillis();
		HttpURLConnection connection = null;
		String response = "";
		try
		{
			// 准备数据
			String query = "";
			// Parameters {a=1, b="x y"} give "a=1&b=x+y", joined with "&" if the URL already has a
			// "?" and with "?" otherwise.
			if(parameters != null && parameters.size() > 0) {
				query = buildQuery(parameters);
			}
			if(StringUtils.isNotEmpty(query)) {
				if(url.contains("?")) {
					url += "&" + query;
				} else {
					url += "?" + query;
				}
			}
			// 具体上传
			URL url1 = new URL(url);
			System.setProperty("http.keepAlive", "false");
			connection = (HttpURLConnection) url1.openConnection();
			connection = applyHeaders(connection, headers);
			connection.setRequestMethod(httpMethod);
			connection.setDoOutput(true);
			connection.setDoInput(true);
			connection.setUseCaches(false);
			connection.setConnectTimeout(30000);
			connection.setReadTimeout(30000);
			connection.setRequestProperty("connection", "keep-alive");
			connection.connect();
			// Files are written back to back, with no multipart boundaries, so the body is only
			// the file bytes.
			OutputStream outputSteam = connection.getOutputStream();
			writeFiles(outputSteam, files);
			outputSteam.flush();
			outputSteam.close();
			// If getInputStream throws, the error stream is used, so the body of a non-success
			// reply can still be read and logged.
			InputStream ins = getResponseStream(connection, null);
			if (ins != null)
				response = readStream(ins);
			ins.close();
			Logger.postLog(">>> response=" + response);
		}
		catch (Exception e)
		{
			// Any failure while connecting, writing or reading reports UPLOAD_SERVER_ERROR_CODE
			// and skips the response handling below.
			notifyDone(UPLOAD_SERVER_ERROR_CODE, "上传失败：error=" + e.getMessage());
			ExceptionCollecter.collect(e);
			return;
		}
		finally
		{
			if (connection != null) {
				connection.disconnect();
			}
		}
		try
		{
			// HTTP 200 with a body is parsed as an ImageUploadResp. Server rescode 1200 reports
			// success with the image URL, 2034 reports the size-limit code, and any other rescode
			// reports CLIENT_REQUEST_ERROR_CODE with the server's message. Other HTTP codes, and
			// parse errors, report UPLOAD_SERVER_ERROR_CODE.
			int rescode = connection.getResponseCode();
			requestTime = (int) ((System.currentTimeMillis() - startTime) / 1000);
			if(rescode == HttpURLConnection.HTTP_OK
					&& response != null) {
				ImageUploadResp baseResp = RetrofitHelper.getGsonInstance().fromJson(response, ImageUploadResp.class);
				rescode = baseResp.getRescode();
				if(rescode == 1200) {
					notifyDone(UPLOAD_SUCCESS_CODE, baseResp.getImageUrl());
				} else if(rescode == 2034) {
					notifyDone(UPLOAD_FILE_EXCEED_MAX_VALUE_CODE, baseResp.getMessage());
				} else {
					notifyDone(CLIENT_REQUEST_ERROR_CODE, baseResp.getMessage());
				}
			} else {
				notifyDone(UPLOAD_SERVER_ERROR_CODE, "上传失败：code=" + rescode);
			}
		} catch (Exception e) {
			ExceptionCollecter.collect(e);
			e.printStackTrace();
			notifyDone(UPLOAD_SERVER_ERROR_CODE, "上传失败：error=" + e.getMessage());
		}
	}

	/**
	 * Static entry point so that the anonymous Runnable can run the private doUpload on the helper
	 * it is given.
	 */
	public static void delegateUpload(HttpUploadFileHelper helper, String url, String httpMethod, Map<String, Object> headers, Map<String, Object> parameters, List<FormFile> files) {
		helper.doUpload(url, httpMethod, headers, parameters, files);
	}

	/**
	 * Each header value is sent as its toString(). A null connection is returned as null, and an
	 * empty or null map leaves the connection unchanged.
	 */
	public static HttpURLConnection applyHeaders(HttpURLConnection connection, Map<String, Object> headers) {
		if(connection == null) {
			return null;
		}
		if(headers != null && headers.size() > 0) {
			for (Map.Entry<String, Object> entry: headers.entrySet()) {
				connection.setRequestProperty(entry.getKey(), entry.getValue().toString());
			}
		}
		return connection;
	}

	/**
	 * 获取响应流
	 */
	public static InputStream getResponseStream(
			HttpURLConnection connection, InputStream ins)
	{
		try
		{
			ins = connection.getInputStream();
		}
		catch (IOException e)
		{
			System.out.println("HttpUtils/ getInputStream failed, e:"
					+ e.getLocalizedMessage()
					+ ", try to receive HTTP ErrorStream...");
			ins = connection.getErrorStream();
		}

		return ins;
	}

	/**
	 * 不同版本的处理方式
	 */
	private void configureKeepAlive()
	{
		if (Integer.parseInt(Build.VERSION.SDK) < 8)
			System.setProperty("http.keepAlive", "false");
	}

	/**
	 * Lines are joined without separators, so line breaks in the reply are dropped; bytes are
	 * decoded with the platform default charset.
	 */
	private String readStream(InputStream ins) throws IOException
	{
		StringBuilder sb = new StringBuilder();
		BufferedReader buf = new BufferedReader(new InputStreamReader(ins),
				1024);
		for (String line = buf.readLine(); line != null; line = buf.readLine())
		{
			sb.append(line);
		}
		return sb.toString();
	}

	/**
	 * 写文件
	 */
	private void writeFiles(OutputStream outputSteam, List<FormFile> files)
	{
		// An I/O error while copying a file aborts the upload; a missing file is only printed, and
		// the loop continues with the next file.
		for (FormFile formFile : files)
		{
			// Each file gets its own 1024-byte buffer, and initUpload is called before copying
			// begins, so progress for every file starts from its own length.
			File file = formFile.getFile();
			InputStream fin = null;
			byte[] buffer = new byte[1024];
			try
			{
				fin = new FileInputStream(file);
				onUploadProcessListener.initUpload((int)file.length());
				copyLarge(fin, outputSteam, buffer);
			}
			catch (FileNotFoundException e1)
			{
				e1.printStackTrace();
			}
			catch (IOException e)
			{
				e.printStackTrace();
				throw new RuntimeException(e);
			}
			finally
			{
				try
				{
					fin.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Returns "" for a null or empty map. If UTF-8 encoding is unsupported, the raw value is
	 * appended unencoded.
	 */
	private String buildQuery(Map<String, Object> parameters)
	{
		if(parameters != null && parameters.size() > 0) {
			StringBuffer httpparams = new StringBuffer();
			int i = 0;
			for (Map.Entry<String, Object> entry : parameters.entrySet()) {
				httpparams.append(i++ != 0 ? "&" : "");
				httpparams.append(entry.getKey());
				httpparams.append("=");
				try {
					httpparams.append(URLEncoder.encode(entry.getValue().toString(), "UTF-8"));
				} catch (UnsupportedEncodingException e) {
					httpparams.append(entry.getValue());
				}
			}
			return httpparams.toString();
		}
		return "";
	}

	/**
	 * Every outcome is reported through this method, so results reach only the listener currently
	 * set on this instance.
	 */
	private void notifyDone(int errorNo, String response) {
		onUploadProcessListener.onUploadDone(errorNo, response);
	}
}
