/*
 * Answers every authentication request the JVM's default Authenticator receives with one fixed
 * user name and password, as installed by HttpUtils.applyProxySettings.
 */
package com.belvaro.common.net;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

@Deprecated
public final class ProxyAuthenticator extends Authenticator {

	public String userName;	
	public String password;
	
	public ProxyAuthenticator(String user, String pass) {
		userName = user;
		password = pass;
    }

	@Override
	public final PasswordAuthentication getPasswordAuthentication() { 
		// A null password throws NullPointerException here, when credentials are first requested,
		// not at construction.
		return new PasswordAuthentication(userName, password.toCharArray());
		
	}
}
