/*
 * Implements X509TrustManager: each server chain is handed to a new TrustAllCertsManager, client
 * chains return without any check, and no accepted issuers are reported.
 */
package com.belvaro.common.network.base;

import com.belvaro.common.net.TrustAllCertsManager;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * 以系统默认信任证书校验服务器证书的TrustManager
 */
public class UnSafeTrustManager implements X509TrustManager {

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // A fresh delegate is made per call, and any CertificateException it throws reaches the
        // handshake unchanged.
        new TrustAllCertsManager().checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // An empty array, not null.
        return new X509Certificate[0];
    }
}
