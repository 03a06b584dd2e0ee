/*
 * Supplies a custom SSLSocketFactory that TrustAllCertsManager installs as the HTTPS default.
 */
package com.belvaro.common.net;

import javax.net.ssl.SSLSocketFactory;

public interface IAPITrustProvider {

	/**
	 * 提供自定义的信任证书
	 * @return 自定义的信任证书SSLSocketFactory
	 */
	public SSLSocketFactory provideSSLSocketFactory();
}
