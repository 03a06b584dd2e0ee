/*
 * Implements X509TrustManager and manages the process-wide HTTPS socket factory. trsutCert
 * installs the factory from a registered IAPITrustProvider, if any, and HttpUtils calls it before
 * every request. createTrustAllHttpsCertificates builds an SSL context around a new instance,
 * whose server check delegates to the platform's default trust manager.
 */
package com.belvaro.common.net;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class TrustAllCertsManager implements TrustManager, X509TrustManager {
	
	/**
	 * Static and shared; trsutCert reads it on each call, so a later registration changes the
	 * factory used by later requests.
	 */
	public static IAPITrustProvider trustProvider;

	public HostnameVerifier hostnameVerifier;

	public TrustAllCertsManager() {
		new HostnameVerifier() {
			
			@Override
			public boolean verify(final String hostname, final SSLSession session) {
				return true;
			}
		};
	}

	/**
	 * 设置自定义信任证书提供者
	 * @param trustProvider1
	 */
	public static void setIAPITrustProvider(IAPITrustProvider trustProvider1) {
		trustProvider = trustProvider1;
	}

	public boolean isClientTrusted(X509Certificate[] cert) {
		return true;
	}

	public boolean isServerTrusted(X509Certificate[] cert) {
		return true;
	}

	public X509Certificate[] getAcceptedIssuers() {
		return null;
	}

	public void checkClientTrusted(X509Certificate[] chain, String authType)
			throws CertificateException {
	}

	/**
	 * Server chains are validated by the platform's default X509TrustManager, which throws
	 * CertificateException for a chain it does not accept.
	 */
	public void checkServerTrusted(X509Certificate[] chain, String authType)
			throws CertificateException {
		defaultTrustManager().checkServerTrusted(chain, authType);
	}

	/**
	 * Initializing the factory with a null KeyStore loads the system's default trusted
	 * certificates; the first X509TrustManager found is returned, and any lookup failure becomes a
	 * CertificateException.
	 */
	private static X509TrustManager defaultTrustManager() throws CertificateException {
		try {
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			tmf.init((KeyStore) null);
			for (TrustManager tm : tmf.getTrustManagers()) {
				if (tm instanceof X509TrustManager) {
					return (X509TrustManager) tm;
				}
			}
		} catch (Exception e) {
			throw new CertificateException(e);
		}
		throw new CertificateException("No default X509TrustManager");
	}

	/**
	 * Does nothing when no provider is registered or it returns null, leaving the current default
	 * in place; otherwise the factory applies to every HttpsURLConnection created afterwards.
	 */
	public static void trsutCert() throws Exception {
		SSLSocketFactory socketFactory = null;
		if (null != trustProvider) {
			socketFactory = trustProvider.provideSSLSocketFactory();
		}
		if (null != socketFactory) {
			HttpsURLConnection.setDefaultSSLSocketFactory(socketFactory);
		}
	}

	/**
	 * https 请求 设置 使用系统默认信任证书校验服务器证书
	 * 
	 * @throws Exception
	 */
	public SSLSocketFactory createTrustAllHttpsCertificates() throws Exception {
		TrustManager[] trustAllCerts = new TrustManager[] { new TrustAllCertsManager() };
		SSLContext sc = SSLContext.getInstance("SSL");
		sc.init(null, trustAllCerts, null);
		return sc.getSocketFactory();
	}


}
