/*
 * Hostname verifier that hands every check to the default HttpsURLConnection verifier and returns
 * its verdict unchanged.
 */
package com.belvaro.common.network.base;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class HostnameVerifierImpl implements HostnameVerifier {
    @Override
    public boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
