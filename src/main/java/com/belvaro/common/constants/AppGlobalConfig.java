/*
 * Holds the key "ignoreToken" and a ready "ignoreToken: true" header-style string built from it.
 */
package com.belvaro.common.constants;

/**
 * 配置项
 */

public class AppGlobalConfig {

	public static final String IGNORE_TOKEN = "ignoreToken";

	public static final String IGNORE_TOKEN_TRUE = IGNORE_TOKEN + ": true";
	
}
