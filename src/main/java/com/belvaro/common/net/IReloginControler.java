/*
 * Declares a boolean re-login action and a call that shows the re-login UI.
 */
package com.belvaro.common.net;

public interface IReloginControler {
	
	boolean doRelogin();
	
	void showReloginUI();

}
