/*
 * Server result codes, each a string code with a Chinese description; here that is success and
 * access-token expiry. The nested interface reports a scanned code to a listener.
 */
package com.belvaro.common.network;

public  enum  HttpResultCode {
	 /** 请求成功 **/
	 REQUEST_SUCCESS("2000", "网络请求成功"),
	 /** Token 过期  **/
	 TOKEN_TIMEOUT("B.A-11000", "access token 已过期, 请重新登录或刷新 token");

	 private HttpResultCode(String code, String string){
		this.code = code ;
		this.des = string ;
	 }

	 public final String  code ;
	 public final String des ;

	 public String getString(){
		 return des ;
	 }

	 public String getCode(){
		 return code ;
	 }


	public interface ScanListener {
		public void onScaned(HttpResultCode resultCode);
	}

}
