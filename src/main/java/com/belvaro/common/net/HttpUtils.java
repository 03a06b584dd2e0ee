/*
 * Performs blocking HTTP requests over HttpURLConnection and wraps every outcome, including local
 * failures, in a ResponseInfo. httpRequest unpacks a RequestInfo into sendRequest. sendRequest
 * appends encoded parameters to the URL, installs any custom SSL socket factory through
 * TrustAllCertsManager, opens a direct or HTTP-proxy connection and writes a UTF-8 body for POST
 * and PUT. It then reads the body, unpacking gzip and falling back to the error stream, and reads
 * the status code last. The static error builders return canned responses with fixed codes, and
 * proxy maps are keyed by the http.proxyHost and http.proxyPort constants.
 */
package com.belvaro.common.net;

import com.belvaro.common.net.entity.RequestInfo;
import com.belvaro.common.net.entity.ResponseInfo;
import com.belvaro.common.utils.stringUtils.StringUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Authenticator;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.SocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Properties;
import java.util.Set;
import java.util.zip.GZIPInputStream;

public class HttpUtils {

    public static final String DELETE_REQUEST_METHOD = "DELETE";

    public static final String GET_REQUEST_METHOD = "GET";

    public static final String HTTP_AUTH_PASSWORD = "PASSWORD";

    public static final String HTTP_AUTH_USERNAME = "USERNAME";

    public static final String HTTP_PROXYHOST = "http.proxyHost";

    public static final String HTTP_PROXYPORT = "http.proxyPort";

    public static final String KEY_VALUE_SEPARATOR = "=";

    public static final String PARAM_SEPARATOR = "&";

    public static final String POST_REQUEST_METHOD = "POST";

    public static final String PUT_REQUEST_METHOD = "PUT";

    public HttpUtils()
    {
    }

    /**
     * Builds a canned 400 response; httpRequest returns it for a null RequestInfo, so the attached
     * request is null in that case.
     */
    public static ResponseInfo badRequestError(RequestInfo requestinfo)
    {
        ResponseInfo responseinfo = new ResponseInfo();
        responseinfo.setCode(400);
        responseinfo.setContent("HTTP Error 400 - Bad Request.");
        responseinfo.setRequestInfo(requestinfo);
        return responseinfo;
    }

    public static ResponseInfo forbiddenError(RequestInfo requestinfo)
    {
        ResponseInfo responseinfo = new ResponseInfo();
        responseinfo.setCode(403);
        responseinfo.setContent("HTTP Error 403 - Forbidden.");
        responseinfo.setRequestInfo(requestinfo);
        return responseinfo;
    }

    /**
     * A null request never reaches the network; a non-null one is forwarded field by field, and
     * sendRequest replaces a zero or negative timeout.
     */
    public static ResponseInfo httpRequest(RequestInfo requestInfo) {
		if (requestInfo != null) {
			return sendRequest(requestInfo.getUrl(),
					requestInfo.getHttpMethod(), requestInfo.getHeaders(),
					requestInfo.getParameters(), requestInfo.getBodyText(),
					requestInfo.getTimeout(), requestInfo.getProxy());
		}
		return badRequestError(requestInfo);
	}


    /**
     * Code 1009 is not an HTTP status; sendRequest returns it when the connection cannot be
     * created or the status cannot be read, and ETag and headers are cleared so no server metadata
     * appears.
     */
    public static ResponseInfo networkError(RequestInfo requestinfo)
    {
        ResponseInfo responseinfo = new ResponseInfo();
        responseinfo.setCode(1009);
        responseinfo.setEtag(null);
        responseinfo.setHeaderFields(null);
        responseinfo.setRequestInfo(requestinfo);
        responseinfo.setContent("HTTP Error 1009 - Network broken, can't connect to remote the server.");
        return responseinfo;
    }

    public static ResponseInfo noPermissionError(RequestInfo requestinfo)
    {
        ResponseInfo responseinfo = new ResponseInfo();
        responseinfo.setCode(401);
        responseinfo.setContent("HTTP Error 401 - Unauthorized.");
        responseinfo.setRequestInfo(requestinfo);
        return responseinfo;
    }

    /**
     * Builds a query string in the map's iteration order, URL-encoding values as UTF-8 but leaving
     * keys as given; for example {q: "a b", n: 2} yields q=a+b&n=2. A null or empty map gives an
     * empty string.
     */
    public static String parseRequestParameters(Map<String, Object> params) {
		if (params != null && params.size() > 0) {
			StringBuffer strbuf = new StringBuffer();
			int index = 0;
			for (Entry<String, Object> entry : params.entrySet()) {
				// The separator goes before every pair but the first, so no trailing & is left.
				strbuf.append(index != 0 ? "&" : "");
				strbuf.append(entry.getKey() + "=");
				try {
					strbuf.append(URLEncoder.encode(entry.getValue().toString(), "UTF-8"));// 对中文值进行转换，防止乱码
				} catch (Exception e1) {
					// Falls back to the raw value when encoding throws; a null value makes
					// toString throw, so the text null is appended.
					strbuf.append(entry.getValue());
				}
				index++;
			}
			return strbuf.toString();
		}
		return "";
	}


	public static ResponseInfo serverInnerError(RequestInfo requestinfo) {
		ResponseInfo responseinfo = new ResponseInfo();
		responseinfo.setCode(500);
		responseinfo.setRequestInfo(requestinfo);
		responseinfo.setContent("HTTP Error 500 - Internal Server Error.");
		return responseinfo;
	}

	/**
	 * Parses a query string into a map of still-encoded strings, splitting each pair on its first
	 * = only; a=1&b=x=y&c gives {a:1, b:x=y, c:""}, and later duplicate keys overwrite earlier
	 * ones. A single pair with no = is dropped, giving an empty map, while null or empty input
	 * returns null.
	 */
	public static Map parseRequestParameters(String params){	 
		if (params != null && params.length() != 0) {			 
			Map<String, String> paramsMap = new HashMap<String, String>();
			if (params.indexOf(PARAM_SEPARATOR) == -1) {
				if (params.indexOf(KEY_VALUE_SEPARATOR) != -1) {
					paramsMap.put(params.split(KEY_VALUE_SEPARATOR, 2)[0], params
							.split(KEY_VALUE_SEPARATOR, 2)[1]);
				}
			} else {
				String[] paramKeyValue = params.split(PARAM_SEPARATOR);
				for (int i = 0; i < paramKeyValue.length; i++) {
					String[] keyValue = paramKeyValue[i].split(KEY_VALUE_SEPARATOR, 2);
					paramsMap.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
				}
			}
			 return paramsMap;
		}
		 return null;
	}


	/**
	 * Changes process-wide state, the default Authenticator and the http.proxyHost/http.proxyPort
	 * system properties, so it affects every later connection in the JVM, not one request; nothing
	 * happens for a null or empty map.
	 */
	@Deprecated
	public static void applyProxySettings(boolean isProxy, boolean isProxyAuth, Map<String, String> props) {
		if (props != null && props.size() > 0) {
			if (isProxyAuth) {
				String username = props.get(HTTP_AUTH_USERNAME);
				String password = props.get(HTTP_AUTH_PASSWORD);
				Authenticator.setDefault(new ProxyAuthenticator(username, password));
			}
			if (isProxy) {
				String proxyHost = props.get(HTTP_PROXYHOST);
				String proxyPort = props.get(HTTP_PROXYPORT);
				Properties prop = System.getProperties();
				prop.setProperty(HTTP_PROXYHOST, proxyHost);
				prop.setProperty(HTTP_PROXYPORT, proxyPort);
			}
		}
	}

	/**
	 * HttpURLConnection throws from getInputStream for error statuses such as 404 or 500, so the
	 * error stream is used to read the server's error body; it can be null when there is no body,
	 * which sendRequest checks.
	 */
	public static InputStream getResponseStream(HttpURLConnection httpurlconnection) {
		InputStream inputstream;
		try {
			inputstream = httpurlconnection.getInputStream();
		} catch (IOException e) {
			System.out.println((new StringBuilder("HttpUtils/ getInputStream failed, e:"))
					.append(e.getLocalizedMessage()).append(", try to receive HTTP ErrorStream...")
					.toString());
			inputstream = httpurlconnection.getErrorStream();
		}
		return inputstream;
	}

	/**
	 * The port text must parse as an int or NumberFormatException escapes; a non-HTTP scheme such
	 * as file: is rejected as MalformedURLException, so callers always get an HttpURLConnection.
	 */
	public static HttpURLConnection openConnection(String url, Map<String, String> proxy) throws IOException {
		URL u = new URL(url);
		URLConnection urlConnection;
		if (proxy != null && proxy.size() > 0) {
			String proxyHost = proxy.get(HTTP_PROXYHOST);
			String proxyPort = proxy.get(HTTP_PROXYPORT);
			SocketAddress socketAddress = new InetSocketAddress(proxyHost, Integer.parseInt(proxyPort));
			urlConnection = u.openConnection(new Proxy(Proxy.Type.HTTP, socketAddress));
		} else {
			urlConnection = u.openConnection();
		}
		if (!(urlConnection instanceof HttpURLConnection)) {
			throw new MalformedURLException();
		}
		return (HttpURLConnection) urlConnection;
	}

    /**
     * Each value is sent through toString, and setRequestProperty replaces an earlier value for
     * the same key; sendRequest calls this before any stream is opened, while headers can still be
     * set.
     */
    public static HttpURLConnection applyRequestHeaders(HttpURLConnection httpurlconnection, final Map<String, Object> headers)
    {
        if(httpurlconnection == null)
            return null;
        if(headers != null && headers.size() > 0)
        {
        	Set<Entry<String, Object>> headerSet = headers.entrySet();
            for(Iterator<Entry<String, Object>> iterator = headerSet.iterator(); iterator.hasNext();)
            {
            	Entry<String, Object> entry = iterator.next();
                httpurlconnection.setRequestProperty(entry.getKey(), entry.getValue().toString());
            }

        }
        return httpurlconnection;
    }

    /**
     * readLine strips line terminators, so lines are joined with no separator: lines "a" and "b"
     * come back as "ab". A read error returns null, which sendRequest then appends as the text
     * null.
     */
    public static String readAll(BufferedReader reader)
    {
        StringBuffer strBuff;
        strBuff = new StringBuffer();
        String temp = null;
        try {
            while((temp = reader.readLine())!=null)
                strBuff.append(temp);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return strBuff.toString();
    }
    
	public static ResponseInfo sendRequest(String url, String httpMethod, Map<String, Object> headers,
			Map<String, Object> params, String bodyText, int timeout, Map<String, String> proxy) {
		// Zero or negative becomes 30000 milliseconds; it is applied only as the connect timeout.
		timeout = timeout <= 0 ? 30000 : timeout;

		// The recorded request keeps the defaulted timeout and the URL before parameters are
		// appended, and every returned response, error ones included, carries it.
		RequestInfo requestInfo = new RequestInfo();
		requestInfo.setUrl(url);
		requestInfo.setParameters(params);
		requestInfo.setHttpMethod(httpMethod);
		requestInfo.setHeaders(headers);
		requestInfo.setBodyText(bodyText);
		requestInfo.setProxy(proxy);
		requestInfo.setTimeout(timeout);

		ResponseInfo responseInfo = new ResponseInfo();
		HttpURLConnection connection;
		InputStream inputStream;
		OutputStream outputStream = null;
		StringBuffer contentBuffer = new StringBuffer();

		String parameters = "";
		// Map parameters take priority; otherwise a GET body text becomes the query string. For
		// POST or PUT the map still goes into the URL while bodyText goes into the body.
		if (params != null && params.size() > 0) {
			parameters = parseRequestParameters(params);
		} else if (bodyText != null && bodyText.length() > 0 && httpMethod.equalsIgnoreCase(GET_REQUEST_METHOD)) {
			parameters = bodyText;
		}
		if (StringUtils.isNotEmpty(parameters)) {
			if (url.contains("?")) {
				url = (new StringBuilder(url)).append(PARAM_SEPARATOR).append(parameters).toString();
			} else {
				url = (new StringBuilder(url)).append("?").append(parameters).toString();
			}
		}
		try {
			// Installs a provider-supplied socket factory as the process-wide HTTPS default before
			// connecting; any exception is ignored and the current default stays.
			TrustAllCertsManager.trsutCert();
		} catch (Exception exception) {
		}
		BufferedReader bufferedReader;
		try {
		    final URL u = new URL(url);
		    final URLConnection urlConnection;
		    if(proxy != null && proxy.size()>0){
		    	String proxyHost = proxy.get(HTTP_PROXYHOST);
		    	String proxyPort = proxy.get(HTTP_PROXYPORT);
		    	SocketAddress socketAddress = new InetSocketAddress(proxyHost, Integer.parseInt(proxyPort));
		            
		            urlConnection = u.openConnection(new Proxy(Proxy.Type.HTTP, socketAddress));
		    } else {
		        urlConnection = u.openConnection();
		    }
		    if (urlConnection instanceof HttpURLConnection) {
				connection = (HttpURLConnection)urlConnection;
			} else {
				throw new MalformedURLException();
			}
			connection = applyRequestHeaders(connection, headers);
			// Output must be enabled before connecting; only POST and PUT get it, so no body is
			// written for GET or DELETE.
			if (httpMethod.equalsIgnoreCase(POST_REQUEST_METHOD) || httpMethod.equalsIgnoreCase(PUT_REQUEST_METHOD)) {
				connection.setDoOutput(true);
			}
			connection.setDoInput(true);
			connection.setRequestMethod(httpMethod);
		} catch (IOException ie) {
			System.out.println((new StringBuilder("HttpUtils/ create HTTP URL Connection failed(1009), e:"))
					.append(ie.getLocalizedMessage()).toString());
			return networkError(requestInfo);
		} 

		// Must be set before getOutputStream or getResponseStream, which connect implicitly.
		connection.setConnectTimeout(timeout);
		if (StringUtils.isNotEmpty(bodyText) && (httpMethod.equalsIgnoreCase(POST_REQUEST_METHOD) 
		        || httpMethod.equalsIgnoreCase(PUT_REQUEST_METHOD))) {
			try {
			// Opening the output stream connects; a write failure is only logged and the method
			// still tries to read a response.
			outputStream = connection.getOutputStream();
			PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, Charset.forName("UTF-8")));
			printWriter.print(bodyText);
			printWriter.flush();
			// Closing the writer also closes outputStream, so the later close in the finally block
			// meets an already closed stream.
			printWriter.close();
			} catch (IOException ie) {
				System.out.println((new StringBuilder("HttpUtils/ getOutputStream failed, e:"))
						.append(ie.getLocalizedMessage()).toString());
			}
		}
		inputStream = getResponseStream(connection);
		if(inputStream!=null){
			// Decoding follows the server's Content-Encoding header; if the gzip header cannot be
			// read, the stream is fetched again and read as plain text.
			if ("gzip".equalsIgnoreCase(connection.getContentEncoding())) {
				try{
					inputStream = new GZIPInputStream(inputStream);
				}catch(IOException ie){
					System.out.println((new StringBuilder("HttpUtils/ read from gzip inputstream failed, e:"))
							.append(ie.getLocalizedMessage()).toString());						
					inputStream = getResponseStream(connection);
				}
				
			}
			// The body is always decoded as UTF-8, whatever charset the server declares.
			bufferedReader = new BufferedReader(new InputStreamReader(inputStream, Charset.forName("UTF-8")));	
			contentBuffer.append(readAll(bufferedReader));
			try{      
				bufferedReader.close();
			} catch (IOException ie) {
				System.out.println((new StringBuilder("HttpUtils/ Close BufferedReader failed. e:"))
						.append(ie.getLocalizedMessage()).toString());
			} finally{
				try{
				if(inputStream!=null){
					inputStream.close();
				}
				if(outputStream!=null){
					outputStream.close();
				}
				// Streams are closed and the connection disconnected only when a response stream
				// existed; the status and headers below are read afterwards from the same
				// connection object.
				connection.disconnect(); 
				} catch (IOException ie){
					System.out.println((new StringBuilder("HttpUtils/ Close InputStream|OutputStream|HttpURLConnection failed. e:"))
							.append(ie.getLocalizedMessage()).toString());
				}
			}
		}
		int responseCode;
		String responseMessage;
		try {
			// When no stream was obtained, this call is where the request is sent, and a failure
			// here gives network error 1009.
			responseCode = connection.getResponseCode();
			responseMessage = (new StringBuilder(String.valueOf(connection.getResponseMessage())))
					.append(" (").append(responseCode).append(")").toString();
		} catch (IOException ie) {
			System.out.println((new StringBuilder("HttpUtils/ getResponseCode failed(1009), e:"))
					.append(ie.getLocalizedMessage()).toString());
			return networkError(requestInfo);
		}
		responseInfo.setCode(responseCode);
		responseInfo.setEtag( connection.getHeaderField("ETag"));
		responseInfo.setHeaderFields(connection.getHeaderFields());
		// Content stays empty when neither the input nor the error stream was available.
		responseInfo.setContent(contentBuffer.toString());
		responseInfo.setRequestInfo(requestInfo);
		return responseInfo;
	}


}
