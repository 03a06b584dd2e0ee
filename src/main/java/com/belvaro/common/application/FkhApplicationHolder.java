/*
 * Holds one process-wide FkhApplicationInterface, set by init and returned by getFkhApplication.
 * Until init runs, getFkhApplication returns null, and a later init replaces the earlier instance.
 * The nested interface, which extends IReloginControler, is the contract the application object
 * implements. Through it, common code reads and updates session data such as the token, fresh
 * token, user, tenant and account ids and login state. It also covers current location fields and
 * app resources such as the icon and welcome resource. Finally, it exposes the shown Activity, the
 * unread message count, and hooks such as updateLocationData, logVisitPageCount and
 * generateQRCode.
 */
package com.belvaro.common.application;

import android.app.Activity;
import android.content.Context;

import com.belvaro.common.interfaces.locationImp.BDLocation;
import com.belvaro.common.net.IReloginControler;
import com.belvaro.common.net.entity.RequestInfo;

public class FkhApplicationHolder {
	/**
	 * Public, so it can also be assigned directly without going through init.
	 */
	public static FkhApplicationInterface application;
	
	public static void init(FkhApplicationInterface application){
		FkhApplicationHolder.application = application;
	}
	
	public static FkhApplicationInterface getFkhApplication(){
		return application;
	}
	public interface FkhApplicationInterface extends IReloginControler{
		public RequestInfo initRequestInfo();
		
		public Context getContext();
		
		public String getLoginAccount();
		
		public String getUserName();
		
		public long getUserId_2();
		
		public String getUserMobile();
		
		public long getTenantId();
		
		public long getMainAccountId();
		
		public String getUserAvatar(); 
		
		public int getUserType();
		
		public String getUserLoginAccount();
		
		public String getToken();
		
		/**
		 * Paired with getToken; the setter stores the value the getter later returns to callers.
		 */
		public void setToken(String token);
		
		public String getFreshToken();
		
		public void setFreshToken(String freshToken);
		
		public boolean isTestUser();
		
		public boolean isAppLoginin();
		
		public String getCurrentProvince();
		
		public String getCurrentCity();
		
		public double getLongitude();
		
		public double getLatitude();
		
		public String getCurrentDetailAddr();
		
		public void setCurrentProvince(String currentProvince);
		
		public void setCurrentCity(String currentCity);
		
		public void setCurrentDetailAddr(String currentDetailAddr);
		
		public void setLoginStatus(boolean loginStatus);

		public void setHasBalancePwd(boolean hasBalancePwd);

		public boolean getHasBalancePwd();
		
		public void setIdcardVerfiyCount(int idcardVerfiyCount);
		
		public void setOnlineTime(long onlineTime);
		
		public long getOnlineTime();
		
		public void setUserLoginAccount(String userLoginAccount);
		
		public void setLicensePlateNo(String licensePlateNo);
		
		public void logVisitPageCount(Object pageName);
		
		public String getExitAppBroadCastName();
		
		public int getAppType();
		
		public int getAppIcon();
		
		public int getWelcomeRes();
		
		public String getStreet();
		
		public void setShownActivity(Activity activity);
		
		public Activity getShownActivity();
		
		public void generateQRCode(String content,String accountId);
		
		public int getUnReadMessageCount();
	    
	    public void setUnReadMessageCount(int unReadMessageCount);
	    
	    public boolean isAppShown();
		
		public void updateLocationData(BDLocation location);
		
		public void setStoped(boolean isStoped);
		
		public void updateLoginTime();

		public boolean showDisplayReloginDialog();
	}
}
