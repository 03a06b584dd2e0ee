/*
 * Builds a TLSv1.2 socket factory wrapped in NoSSLv3SocketFactory. Any failure is passed to
 * ExceptionCollecter and null is returned, so callers must handle a null factory.
 */
package com.belvaro.common.network.base;

import com.belvaro.common.exception.ExceptionCollecter;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * 进行https证书校验的实现类
 */
public class SslSocketFactoryImpl {
    public static SSLSocketFactory getSslSocketFactory() {

        try {
            SSLContext sc = SSLContext.getInstance("TLSv1.2");
            // With null key and trust managers, SSLContext falls back to the platform defaults.
            sc.init(null, (TrustManager[]) null, new SecureRandom());
            return new NoSSLv3SocketFactory(sc.getSocketFactory());
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            ExceptionCollecter.collect(e);
        } catch (Exception e) {
            ExceptionCollecter.collect(e);
        }

        return null;
    }

}
