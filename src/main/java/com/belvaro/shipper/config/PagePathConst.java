/*
 * Holds a single constant, the page path string for the home page.
 */
package com.belvaro.shipper.config;

public class PagePathConst {

	//货运部
	public static final String Home					= "@FREIGHTDEPT//HOME";

}
