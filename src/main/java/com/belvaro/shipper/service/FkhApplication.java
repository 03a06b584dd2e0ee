/*
 * Serves as the shipper app's Android Application and its shared store for the logged-in user's
 * session, profile, permission flags and last known location. Most of these values live in public
 * fields that sit in front of one shared-preferences file. A getter returns its field, or loads
 * and parses the stored string when the field holds its "unset" value (null, empty, zero or
 * negative); a setter writes the field and the preference together. onCreate runs the base setup,
 * which in the main process wires logging, HTTP, the province database, payment, relogin and
 * routing. Crash reporting, analytics, maps, push and ads start in initSdk only once
 * ShipperUtils.isAgree reports consent, and the activity and fragment analytics hooks check the
 * same condition before calling TCAgent.
 */
package com.belvaro.shipper.service;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.obnotia.engine.utils.util.AppUtils;
import com.obnotia.engine.utils.util.FkhUtilsEngine;
import com.obnotia.network.BaseHttpClient;
import com.obnotia.support.ad.FkhAd;
import com.obnotia.support.ui.web.WebViewUtils;
import com.belvaro.common.LBSManager;
import com.belvaro.common.application.FKHEngine;
import com.belvaro.common.application.FkhApplicationHolder;
import com.belvaro.common.cache.ConfigureStore;
import com.belvaro.common.constant.AppType;
import com.belvaro.common.constant.GlobalConstant;
import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.constant.VersionType;
import com.belvaro.common.constants.AppRegisterChannelType;
import com.belvaro.common.database.city.ProvinceService;
import com.belvaro.common.entity.mapentity.LocationHolder;
import com.belvaro.common.image.ImageUtils;
import com.belvaro.common.interfaces.locationImp.BDLocation;
import com.belvaro.common.log.DCLogger;
import com.belvaro.common.net.entity.RequestInfo;
import com.belvaro.common.net.security.GenerateSignedUrlRequest;
import com.belvaro.common.network.BaseHttpClientManger;
import com.belvaro.common.network.ReloginUtilHolder;
import com.belvaro.common.service.CommonBaseApplication;
import com.belvaro.common.service.LocationUploadActivityLifecycleCall;
import com.belvaro.common.utils.AppCacheUtils;
import com.belvaro.common.utils.CommonUtils;
import com.belvaro.common.utils.CrashMangerUtil;
import com.belvaro.common.utils.PrefsUtils.PrefUtils;
import com.belvaro.common.utils.PrefsUtils.SharePrefsFileUtils;
import com.belvaro.common.utils.ServiceUtil;
import com.belvaro.common.utils.actUtils.ActivityUtils;
import com.belvaro.common.utils.logUtils.LogUtil;
import com.belvaro.common.utils.logUtils.LoggerCapture;
import com.belvaro.common.utils.numberUtils.DigitUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.message.service.PushMsgUtils;
import com.belvaro.paylib.paylogic.PayContextHolder;
import com.belvaro.runtime.logger.AndroidLogRegister;
import com.belvaro.shipper.config.Constants;
import com.belvaro.shipper.net.HttpHeadersService;
import com.belvaro.shipper.utils.DatabaseAdapter;
import com.belvaro.shipper.utils.ReloginUtilsImp;
import com.belvaro.shipper.utils.ShipperUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.tendcloud.tenddata.TCAgent;
import com.tools.logger.constants.LogConstant;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;

public class FkhApplication extends CommonBaseApplication
  implements FkhApplicationHolder.FkhApplicationInterface
{
  public static final String BROAD_CAST_MESSAGE = ".BROAD_CAST_MESSAGE";
  /**
   * Assigned near the top of onCreate, before the quickStart and process-name checks, so it is set
   * in every process whose onCreate runs, even when the rest of the initialisation is skipped.
   */
  public static FkhApplication instance;
  public String token;
  public String currentDetailAddr;
  public String currentCity;
  public String currentProvince;
  /**
   * A value of zero or below counts as "not loaded". getShipperId then falls back to the stored
   * preference, and getUserId_2 returns the same id to the payment and analytics code.
   */
  public long shipperId;
  public int userType;
  public int locationCount;
  public int idcardVerfiyCount;
  public String freshToken;
  /**
   * A Boolean object, not a primitive, so that null ("not read yet") can be told apart from a
   * stored false.
   */
  public Boolean hasBalancePwd;
  public int hasZhongJiaoAuth;
  public String appkey;
  /**
   * 0.0F counts as unset, so getUserCredit reads the preference again whenever the cached credit
   * is exactly zero.
   */
  public float userCredit;
  public String userName;
  public String userAvatar;
  public int attendanceTimes;
  public Date lastAttendanceTime;
  public String companyName;
  public String companyTel;
  public String companyAddr;
  public BigInteger functionInt;
  public long mainAccountId;
  public long enterpriseType;
  /**
   * Latitude and longitude use 0.0 as "unset". The setters drop values at or below zero, so the
   * field only ever holds positive coordinates that came from the setters.
   */
  public double latitude;
  public double longitude;
  /**
   * Starts at -1 rather than 0 so the first getMarketPointId call always consults the preference,
   * because the getter reloads for any value at or below zero.
   */
  public long marketPointId = -1L;
  public String locality;
  public String district;
  public String street;
  public long tenantId;
  public long onlineTime;
  public float userPoints;
  public int hasFindVehicleFun;
  public int hasMakeInvoiceAuth;
  public int hasModifyPrice;
  public int hasSignatureAuth;
  public String etcPhone;
  /**
   * Listens for the system CLOSE_SYSTEM_DIALOGS broadcast given by homeIntentFilter.
   * registerHomeReceiver registers it from initSdk, and unregisterHomeReceiver removes it from
   * onTerminate.
   */
  public HomeActionReceiver homeActionReceiver = new HomeActionReceiver();

  public IntentFilter homeIntentFilter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
  /**
   * Stays null when onCreate returns early through quickStart or the process-name check, which is
   * why onTerminate checks it before unregistering.
   */
  public LocationUploadActivityLifecycleCall locationUploadCallback;
  /**
   * Handed to DCLogger.start during onCreate. It is created together with the application object,
   * so it exists before that call.
   */
  public FkhBasicLog.LogSender logSender = new FkhBasicLog.LogSender();

  /**
   * Keeps initSdk from running its SDK setup twice. It is reset to false when any step throws, so
   * a later initSdk call repeats every step, including the ones that had already succeeded.
   */
  public boolean mIsInitSdkOk;

  /**
   * Created in onCreate after the main-process check. doRelogin, showReloginUI and updateLoginTime
   * dereference it, so they depend on onCreate having reached that point.
   */
  public ReloginUtilsImp reloginUtils;

  private void initImageSelectorLoader()
  {
    ISNav.getInstance().init(new ImageLoader()
    {
      @Override
      public void displayImage(Context context, String path, ImageView imageView) {
        if (!TextUtils.isEmpty(path))
          if ((path.startsWith("http://")) || (path.startsWith("https://")))
            ImageUtils.showImage(imageView, path);
          else
            Glide.with(context).load(path).into(imageView);
      }  } ) ;
  }

  private void initPayContext() {
    // Each callback reads live values from this application on every call, so the payment library
    // always sees the current session and nothing is copied at registration.
    PayContextHolder.initContext(new PayContextHolder.PayContext(){
        @Override
        public String getDisplay() {
          return FkhApplication.this.getUserMobile();
        }

        @Override
        public String getMainMobile() {
          return FkhApplication.this.getMainMobile();
        }

        @Override
        public String getMobile() {
          // Picks which phone number the payment library treats as the user's. If the current user
          // id (the shipper id) equals the main account id, the main account's mobile is used;
          // otherwise the sub-account's login account. Example: shipper 42 with main account 42
          // gives the main mobile, while shipper 42 with main account 7 gives the login account.
          if (getUserId() == FkhApplication.this.getMainAccountId()) {
            return FkhApplication.this.getMainMobile();
          }
          return FkhApplication.this.getLoginAccount();
        }

        @Override
        public int getUserType() {
          return FkhApplication.this.getUserType();
        }

        @Override
        public long getUserId() {
          return FkhApplication.this.getUserId_2();
        }

        @Override
        public int findPwdUserType() {
          return FkhApplication.this.getUserType();
        }
      });
  }

  private void initCategoryCache() {
    // Registers the relative cache path for the category data under the key "CATEGORY" in the
    // shared ConfigureStore.
    ConfigureStore.instance.put("CATEGORY", "FKH/cache/category.temp");
  }

  private void initCrashReport() {
    // Bugly crash reporting is always set up here. The local crash manager, which writes under the
    // given path, is added only when VersionType.isPro("pro") returns false.
    CrashReport.initCrashReport(this);
    if (!VersionType.isPro("pro")) {
      CrashMangerUtil.getInstance().init(this, "/FKH/crash/fkhshipper");
    }
  }

  private void registerHomeReceiver() {
    // Registering can fail, so the exception is caught and logged; a failure here then does not
    // abort initSdk.
    try {
      registerReceiver(this.homeActionReceiver, this.homeIntentFilter);
    } catch (Exception e) {
      LoggerCapture.log("# Home Action Receiver mybe has been register before. e:" + e.getLocalizedMessage());
    }
  }

  private void unregisterHomeReceiver() {
    try {
      // Android throws IllegalArgumentException when unregistering a receiver that was never
      // registered. That happens when initSdk did not run, for example without consent, so the
      // exception is caught and logged.
      unregisterReceiver(this.homeActionReceiver);
    } catch (Exception e) {
      LoggerCapture.log("# Home Action Receiver mybe has been unregister before. e:" + e.getLocalizedMessage());
    }
  }

  @Override
  public boolean doRelogin()
  {
    // Hands the relogin flow to the ReloginUtilsImp created in onCreate and returns whatever it
    // reports.
    return this.reloginUtils.redirectTo();
  }

  @Override
  public void generateQRCode(String info, String idcard)
  {
    QRCodeService.generateQRCode(this, info, idcard);
  }

  @Override
  public int getAppChannelType()
  {
    return AppRegisterChannelType.APP_SHIPPER.type;
  }

  @Override
  public int getAppIcon()
  {
    return com.belvaro.shipper.R.drawable.appicon;
  }

  @Override
  public int getAppType() {
    return AppType.Shipper.getType();
  }

  @Override
  public String getAppkey()
  {
    // The key is cached after the first non-empty read. setAppkey updates both the field and the
    // preference, so the two stay in step.
    if (StringUtils.isEmpty(this.appkey))
      this.appkey = SharePrefsFileUtils.getSharePrefsFileValue(this, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "apikey");
    return this.appkey;
  }

  @Override
  public int getAttendanceTimes()
  {
    String sTimes;
    // The count reloads while the field is zero or negative. A stored string that is not an
    // integer sets the field to 0, so the next call tries the preference again.
    if (this.attendanceTimes <= 0) {
      sTimes = SharePrefsFileUtils.getSharePrefsFileValue(FKHEngine.mContext, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "AttendanceTimes");

      if (StringUtils.isNotEmpty(sTimes)) {
        try {
          this.attendanceTimes = Integer.valueOf(sTimes).intValue();
        } catch (Exception e) {
          this.attendanceTimes = 0;
        }
      }
    }

    return this.attendanceTimes;
  }

  public String getCompanyAddr() {
    // isBlank, unlike the isEmpty used by most getters, also reloads when the cached address is
    // only whitespace. Company address and telephone read through FKHEngine.mContext rather than
    // this.
    if (StringUtils.isBlank(this.companyAddr)) {
      this.companyAddr = SharePrefsFileUtils.getSharePrefsFileValue(FKHEngine.mContext, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "companyAddr");
    }
    return this.companyAddr;
  }

  public String getCompanyName()
  {
    if (StringUtils.isEmpty(this.companyName)) {
      this.companyName = SharePrefsFileUtils.getSharePrefsFileValue(this, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "_1688755ac4a79377b82dcf32062c3ba6");
    }
    return this.companyName;
  }

  public String getCompanyTel() {
    if (StringUtils.isBlank(this.companyTel)) {
      this.companyTel = SharePrefsFileUtils.getSharePrefsFileValue(FKHEngine.mContext, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "companyTel");
    }
    return this.companyTel;
  }

  @Override
  public String getCurrentCity()
  {
    if (StringUtils.isEmpty(this.currentCity))
    {
      this.currentCity = SharePrefsFileUtils.getSharePrefsFileValue(this, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "_5db2e9e49e4f4c15526b22e1d0ea04e3");
    }
    return this.currentCity;
  }

  @Override
  public String getCurrentDetailAddr()
  {
    if (StringUtils.isEmpty(this.currentDetailAddr)) {
      this.currentDetailAddr = SharePrefsFileUtils.getSharePrefsFileValue(this, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "_18f954cffd7b61c214ff1131492a40d6");
    }
    return this.currentDetailAddr;
  }

  @Override
  public String getCurrentProvince()
  {
    if (StringUtils.isEmpty(this.currentProvince)) {
      this.currentProvince = SharePrefsFileUtils.getSharePrefsFileValue(this, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "_116c96da8bff5902f14161fcf06b5570");
    }

    return this.currentProvince;
  }

  @Override
  public String getDistrict() {
    if (StringUtils.isEmpty(this.district)) {
      this.district = SharePrefsFileUtils.getSharePrefsFileValue(this, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "_e0bb2f66e5b61be3235bf8969979de19");
    }
    return this.district;
  }

  public long getEnterpriseType()
  {
    // The parsed stored value is returned without being written to the field, so every call reads
    // the preference again while the field stays at zero or below; only setEnterpriseType fills
    // the field. A stored string that is not a long throws NumberFormatException to the caller.
    if (this.enterpriseType <= 0L) {
      String value = SharePrefsFileUtils.getSharePrefsFileValue(getApplicationContext(), "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "Enterprise_Type");
      if (StringUtils.isNotEmpty(value)) {
        return Long.parseLong(value);
      }
    }
    return this.enterpriseType;
  }

  @Override
  public String getEtagPrefsFileName()
  {
    // Names a separate preferences file for ETag data, apart from the one that holds the profile
    // fields.
    return "com.belvaro.freightdept_95ce8a38a2f62aef6a044341ffced02c";
  }

  public String getEtcPhoneNumber()
  {
    // When GlobalConstant.isTestUrl reports a test setup, the number set through setEtcPhone is
    // returned, which may be null if it was never set; otherwise the login mobile is used.
    if (GlobalConstant.isTestUrl(this)) {
      return this.etcPhone;
    }
    return getUserMobile();
  }

  @Override
  public String getExitAppBroadCastName()
  {
    return "com.belvaro.shipper.ui.app.BROAD_CAST_MESSAGE";
  }

  @Override
  public String getFreshToken()
  {
    if (StringUtils.isEmpty(this.freshToken)) {
      this.freshToken = SharePrefsFileUtils.getSharePrefsFileValue(this, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "freshToken");
    }

    return this.freshToken;
  }

  @Override
  public BigInteger getFunctionInt()
  {
    // The flags are parsed from a decimal string into a BigInteger. The field stays null when
    // nothing is stored, so callers must handle null. A malformed string throws
    // NumberFormatException out of this getter.
    if (this.functionInt == null) {
      String sFunctionInt = SharePrefsFileUtils.getSharePrefsFileValue(FKHEngine.mContext, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "FunctionInt");

      if (StringUtils.isNotEmpty(sFunctionInt)) {
        this.functionInt = new BigInteger(sFunctionInt);
      }
    }
    return this.functionInt;
  }

  @Override
  public boolean getHasBalancePwd()
  {
    // Boolean.valueOf(String) does not throw. It yields true only for "true", ignoring case, so
    // any other stored text reads as false.
    if (this.hasBalancePwd == null) {
      String boolValueStr = SharePrefsFileUtils.getSharePrefsFileValue(FKHEngine.mContext, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "HasBalancePwd");

      if (StringUtils.isNotEmpty(boolValueStr)) {
        try {
          this.hasBalancePwd = Boolean.valueOf(boolValueStr);
        }
        catch (Exception ex) {
          this.hasBalancePwd = null;
        }
      }
    }
    // nothing stored yet means no balance password
    return this.hasBalancePwd != null && this.hasBalancePwd.booleanValue();
  }

  public int getHasFindVehicleFun() {
    // The permission flags reload while the field is zero or negative, so a stored "0" is read
    // from preferences again on every call. Integer.parseInt exceptions are not caught here.
    if (this.hasFindVehicleFun <= 0) {
      String value = SharePrefsFileUtils.getSharePrefsFileValue(FKHEngine.mContext, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "hasFindVehicleFun");

      if (StringUtils.isNotEmpty(value)) {
        this.hasFindVehicleFun = Integer.parseInt(value);
      }
    }
    return this.hasFindVehicleFun;
  }

  public int getHasMakeInvoiceAuth() {
    if (this.hasMakeInvoiceAuth <= 0) {
      String value = SharePrefsFileUtils.getSharePrefsFileValue(FKHEngine.mContext, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "hasMakeInvoiceAuth");

      if (StringUtils.isNotEmpty(value)) {
        this.hasMakeInvoiceAuth = Integer.parseInt(value);
      }
    }

    return this.hasMakeInvoiceAuth;
  }

  public int getHasModifyPrice()
  {
    // This flag is held only in memory. Its setter writes no preference, so it is 0 again after
    // each process start.
    return this.hasModifyPrice;
  }

  public int getHasSignatureAuth() {
    if (this.hasSignatureAuth <= 0) {
      String value = SharePrefsFileUtils.getSharePrefsFileValue(FKHEngine.mContext, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "hasSignatureAuth");

      if (StringUtils.isNotEmpty(value)) {
        this.hasSignatureAuth = Integer.parseInt(value);
      }
    }
    return this.hasSignatureAuth;
  }

  @Override
  public int getHasZhongJiaoAuth()
  {
    if (this.hasZhongJiaoAuth <= 0) {
      String value = SharePrefsFileUtils.getSharePrefsFileValue(FKHEngine.mContext, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "hasZhongJiaoAuth");

      if (StringUtils.isNotEmpty(value)) {
        this.hasZhongJiaoAuth = Integer.parseInt(value);
      }
    }

    return this.hasZhongJiaoAuth;
  }

  @Override
  public int getIdcardVerfiyCount()
  {
    String sIdcardVerfiyCount;
    // Follows the same reload and fallback-to-0 rule as getAttendanceTimes, reading through
    // FKHEngine.mContext.
    if (this.idcardVerfiyCount <= 0) {
      sIdcardVerfiyCount = SharePrefsFileUtils.getSharePrefsFileValue(FKHEngine.mContext, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "idcardVerfiyCount");

      if (StringUtils.isNotEmpty(sIdcardVerfiyCount)) {
        try {
          this.idcardVerfiyCount = Integer.valueOf(sIdcardVerfiyCount).intValue();
        } catch (Exception e) {
          this.idcardVerfiyCount = 0;
        }
      }
    }

    return this.idcardVerfiyCount;
  }

  @Override
  public Date getLastAttendanceTime()
  {
    if (this.lastAttendanceTime == null) {
      String sLastAttendanceTime = SharePrefsFileUtils.getSharePrefsFileValue(FKHEngine.mContext, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "LastAttendanceTime");

      if (StringUtils.isNotEmpty(sLastAttendanceTime)) {
        try {
          // The time is stored as epoch milliseconds. setLastAttendanceTime writes an empty string
          // for null, which the isNotEmpty check skips, so that case comes back as null.
          this.lastAttendanceTime = new Date(Long.valueOf(sLastAttendanceTime).longValue());
        } catch (Exception ex) {
          this.lastAttendanceTime = null;
        }
      }
    }
    return this.lastAttendanceTime;
  }

  @Override
  public double getLatitude()
  {
    // Reads the stored text through DigitUtil.orgParseDouble. If parsing fails the field is reset
    // to 0.0, so the next call tries the preference again.
    if (this.latitude == 0.0D) {
      String slatitude = SharePrefsFileUtils.getSharePrefsFileValue(this, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "_3b0eb7469ba9c95f3a05c4cef1f6aac4");

      if (StringUtils.isNotEmpty(slatitude)) {
        try {
          this.latitude = DigitUtil.orgParseDouble(slatitude);
        } catch (NumberFormatException e) {
          this.latitude = 0.0D;
        }
      }
    }
    return this.latitude;
  }

  @Override
  public String getLocality()
  {
    if (StringUtils.isEmpty(this.locality)) {
      this.locality = SharePrefsFileUtils.getSharePrefsFileValue(this, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "_4aaf3af65a7f57e59c6088c1ef86b5e1");
    }

    return this.locality;
  }

  @Override
  public int getLocationCount()
  {
    String sLocationCount;
    if (this.locationCount <= 0) {
      sLocationCount = SharePrefsFileUtils.getSharePrefsFileValue(FKHEngine.mContext, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "LocationCount");

      if (StringUtils.isNotEmpty(sLocationCount)) {
        try {
          this.locationCount = Integer.valueOf(sLocationCount).intValue();
        } catch (Exception e) {
          this.locationCount = 0;
        }
      }
    }
    return this.locationCount;
  }

  @Override
  public String getLoginAccount()
  {
    // Not cached: every call reads the "xaccount" preference.
    return SharePrefsFileUtils.getSharePrefsFileValue(this, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "xaccount");
  }

  @Override
  public double getLongitude()
  {
    if (this.longitude == 0.0D) {
      String slongitude = SharePrefsFileUtils.getSharePrefsFileValue(this, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "_9b4dabc50f0b8ccba1c8981831abdad8");

      if (StringUtils.isNotEmpty(slongitude)) {
        try {
          this.longitude = DigitUtil.orgParseDouble(slongitude);
        } catch (NumberFormatException e) {
          this.longitude = 0.0D;
        }
      }
    }
    return this.longitude;
  }

  @Override
  public LocationHolder handleLocationResult(BDLocation _loc)
  {
    // After super.handleLocationResult returns, the current province, city, district, street,
    // detail address and coordinates are written under the same keys their getters read, so the
    // last location survives a process restart.
    LocationHolder holder = super.handleLocationResult(_loc);
    SharePrefsFileUtils.setSharePrefsFileValue(this, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "_116c96da8bff5902f14161fcf06b5570", this.currentProvince);
    SharePrefsFileUtils.setSharePrefsFileValue(this, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "_5db2e9e49e4f4c15526b22e1d0ea04e3", this.currentCity);
    SharePrefsFileUtils.setSharePrefsFileValue(this, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "_e0bb2f66e5b61be3235bf8969979de19", this.district);
    SharePrefsFileUtils.setSharePrefsFileValue(this, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "_d61ebdd8a0c0cd57c22455e9f0918c65", this.street);
    SharePrefsFileUtils.setSharePrefsFileValue(this, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "_18f954cffd7b61c214ff1131492a40d6", this.currentDetailAddr);

    // Coordinates are stored as the decimal text of the double, for example "116.4". A field still
    // at 0.0 is stored as "0.0", which the getter parses back to 0.0 and keeps treating as unset.
    SharePrefsFileUtils.setSharePrefsFileValue(this, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "_9b4dabc50f0b8ccba1c8981831abdad8", this.longitude + "");

    SharePrefsFileUtils.setSharePrefsFileValue(this, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "_3b0eb7469ba9c95f3a05c4cef1f6aac4", this.latitude + "");

    return holder;
  }

  @Override
  public void handleTCEvent(Context cxt, String eventId)
  {
    // The cxt argument is not used: the event goes to TCAgent with this application's context, and
    // only after consent.
    if (ShipperUtils.isAgree(this))
      TCAgent.onEvent(getContext(), eventId);
  }

  @Override
  public RequestInfo initRequestInfo()
  {
    // HttpHeadersService builds the request info.
    return HttpHeadersService.initRequestInfo();
  }

  public void initSdk()
  {
    try
    {
      // Runs only with consent and only while mIsInitSdkOk is false. Steps run in order: home
      // receiver, crash reporting, map tools, AppInitService, TCAgent, ads, push pre-init, and
      // FkhUtilsEngine. The flag is first set right after TCAgent.init. Any exception in the block
      // resets it to false, so a later call runs the whole sequence again.
      if ((ShipperUtils.isAgree(this)) && (!this.mIsInitSdkOk)){
        registerHomeReceiver();
        initCrashReport();

        LBSManager.installMapTools(this);

        ServiceUtil.startService(this, "com.belvaro.shipper.service.AppInitService");

        TCAgent.init(this);
        this.mIsInitSdkOk = true;
        FkhAd.init(this, "\u793a\u4f8b\u5e94\u7528", "YOUR_AD_APP_ID", false);
        PushMsgUtils.preInit(this);
        FkhUtilsEngine.init(this);

        this.mIsInitSdkOk = true;
      }  }
    catch (Exception ex) {
      this.mIsInitSdkOk = false;
    }
    // The result is logged whether or not initialisation ran or succeeded.
    LogUtil.printBigLog("mIsInitSdkOk: " + this.mIsInitSdkOk);
  }

  public boolean isTestAccount() {
    // Stored as a real boolean preference, not text, and defaults to false when it is absent.
    return PrefUtils.getBooleanPreferences(this, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "com.belvaro.freightdeptisTestAccount", false);
  }

  @Override
  public boolean isTestUser()
  {
    return isTestAccount();
  }

  @Override
  public void logVisitPageCount(Object page)
  {
    // Page visits are logged only for a logged-in user, meaning a shipper id above zero.
    if (getUserId_2() > 0L)
      FkhBasicLog.logVisitPageCount(getShipperId(), getUserType(), page);
  }

  @Override
  public void onActivityCreate(Activity activity)
  {
    ActivityUtils.onCreate(activity);
  }

  @Override
  public void onActivityDestroy(Activity activity) {
    // ActivityUtils always sees the destroy. The analytics page end uses the same consent and
    // login condition as onActivityStart, so page starts and ends stay paired.
    ActivityUtils.onDestroy(activity);
    if ((ShipperUtils.isAgree(this)) && (getUserId_2() > 0L))
      TCAgent.onPageEnd(this, activity.getClass().getSimpleName());
  }

  @Override
  public void onActivityPause(Activity activity)
  {
    if (ShipperUtils.isAgree(this))
      TCAgent.onPause(activity);
  }

  @Override
  public void onActivityResume(Activity activity)
  {
    if (ShipperUtils.isAgree(this))
      TCAgent.onResume(activity);
  }

  @Override
  public void onActivityStart(Activity activity)
  {
    if ((ShipperUtils.isAgree(this)) && (getUserId_2() > 0L))
      TCAgent.onPageStart(this, activity.getClass().getSimpleName());
  }

  @Override
  public void onActivityStop(Activity activity)
  {
  }

  @Override
  public void onCreate() {
    super.onCreate();

    // Set before any other setup so that loggers created later write under the app's external
    // cache directory.
    LogConstant.rootPath = AppCacheUtils.getExternalCacheDir(this) + "/log";

    instance = this;

    boolean isAgree = ShipperUtils.isAgree(this);

    // Without consent, both the quickStart and process-name checks are skipped. Every process then
    // runs the base setup below, but never initSdk.
    if (isAgree) {
      // When quickStart() returns true, the rest of onCreate is skipped, including the lifecycle
      // callback, reloginUtils and initSdk.
      if (quickStart()) {
        return;
      }

      // only the main process goes on with the full initialisation
      String curProcessName = CommonBaseApplication.getCurProcessName(this);
      // A null process name is treated as the main process, so setup continues.
      if ((curProcessName != null) && (!curProcessName.equals(AppUtils.getAppPackageName()))) {
        return;
      }
    }

    // The main-process setup runs in a fixed order. The signing key is set before the HTTP client
    // manager starts its client, and the pay context and relogin helper are both installed before
    // ARouter and the lifecycle callback.
    AndroidLogRegister.install();
    Constants.register();
    FkhApplicationHolder.init(this);
    GenerateSignedUrlRequest.initSigneKey("YOUR_SIGNED_URL_KEY");
    BaseHttpClientManger.getBaseHttpClientManger().initHttpClient();

    BaseHttpClient.getHttpclient().setHeader(() -> false);
    // Creates the province lookup service over a DatabaseAdapter that is bound to this context.
    ProvinceService.initInstance(this, new DatabaseAdapter(this));
    initStartupStageOne();
    initPayContext();
    DCLogger.start(this, this.logSender);
    initStartupStageThree();
    // reloginUtils is assigned here and also registered with ReloginUtilHolder, so this instance
    // and other modules share the same relogin helper.
    this.reloginUtils = new ReloginUtilsImp(this);
    ReloginUtilHolder.initReloginUtils(this.reloginUtils);
    initStartupStageTwo();
    initCategoryCache();
    ARouter.init(this);
    ProjectStore.setBasePackageName("com.belvaro.shipper");
    // This callback is registered for every activity in the process. onTerminate removes it.
    this.locationUploadCallback = new LocationUploadActivityLifecycleCall(this);
    registerActivityLifecycleCallbacks(this.locationUploadCallback);

    if (isAgree) {
      // initSdk checks consent and mIsInitSdkOk itself, so calling it here and again later does
      // not repeat setup that has already succeeded.
      initSdk();
    }

    LogUtil.printBigLog("isAgreeisAgree: " + isAgree);
    initImageSelectorLoader();
    // Sets the base prefix that WebViewUtils applies to H5 pages.
    WebViewUtils.setH5Prefix("https://api.shipper.example");
  }

  @Override
  public void onFragmentEnd(String fragment)
  {
    // The fragment page start and end events check only consent, not login, unlike the activity
    // start and destroy hooks.
    if (ShipperUtils.isAgree(this))
      TCAgent.onPageEnd(this, fragment);
  }

  @Override
  public void onFragmentStart(String fragment)
  {
    if (ShipperUtils.isAgree(this))
      TCAgent.onPageStart(this, fragment);
  }

  @Override
  public void onTerminate() {
    // Android calls onTerminate only in emulated processes, never on production devices.
    // Unregistering the receiver tolerates a receiver that was never registered, and the callback
    // is removed only if onCreate created it.
    unregisterHomeReceiver();
    if (this.locationUploadCallback != null) {
      unregisterActivityLifecycleCallbacks(this.locationUploadCallback);
    }
    super.onTerminate();
  }

  @Override
  public void installTCAgent()
  {
  }

  public void setAppkey(String appkey)
  {
    // All setters follow this pattern: set the cached field, then persist the value, so the next
    // getter call returns it without a preference read.
    this.appkey = appkey;
    SharePrefsFileUtils.setSharePrefsFileValue(this, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "apikey", appkey);
  }

  @Override
  public void setAttendanceTimes(int attendanceTimes)
  {
    this.attendanceTimes = attendanceTimes;
    SharePrefsFileUtils.setSharePrefsFileValue(this, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "AttendanceTimes", attendanceTimes + "");
  }

  public void setCompanyAddr(String companyAddr) {
    this.companyAddr = companyAddr;
    SharePrefsFileUtils.setSharePrefsFileValue(FKHEngine.mContext, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "companyAddr", companyAddr);
  }

  public void setCompanyName(String companyName)
  {
    this.companyName = companyName;
    SharePrefsFileUtils.setSharePrefsFileValue(this, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "_1688755ac4a79377b82dcf32062c3ba6", companyName);
  }

  public void setCompanyTel(String companyTel) {
    this.companyTel = companyTel;
    SharePrefsFileUtils.setSharePrefsFileValue(FKHEngine.mContext, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "companyTel", companyTel);
  }

  @Override
  public void setCurrentCity(String currentCity)
  {
    // Empty input is ignored and the previous city is kept. The name is normalised by
    // CommonUtils.formatCity first, so the stored and cached values match.
    if (StringUtils.isEmpty(currentCity)) {
      return;
    }

    currentCity = CommonUtils.formatCity(currentCity);
    SharePrefsFileUtils.setSharePrefsFileValue(this, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "_5db2e9e49e4f4c15526b22e1d0ea04e3", currentCity);
    this.currentCity = currentCity;
  }

  @Override
  public void setCurrentDetailAddr(String currentDetailAddr)
  {
    if (StringUtils.isEmpty(currentDetailAddr))
      return;
    SharePrefsFileUtils.setSharePrefsFileValue(this, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "_18f954cffd7b61c214ff1131492a40d6", currentDetailAddr);
    this.currentDetailAddr = currentDetailAddr;
  }

  @Override
  public void setCurrentProvince(String currentProvince)
  {
    if (StringUtils.isEmpty(currentProvince))
    {
      return;
    }

    // The province gets the same treatment as the city: empty input is ignored, and the value is
    // normalised before it is stored and cached.
    currentProvince = CommonUtils.formatProvince(currentProvince);

    SharePrefsFileUtils.setSharePrefsFileValue(this, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "_116c96da8bff5902f14161fcf06b5570", currentProvince);
    this.currentProvince = currentProvince;
  }

  @Override
  public void setDistrict(String district) {
    if (StringUtils.isEmpty(district))
      return;
    SharePrefsFileUtils.setSharePrefsFileValue(this, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "_e0bb2f66e5b61be3235bf8969979de19", district);
    this.district = district;
  }

  public void setEnterpriseType(long enterpriseType)
  {
    this.enterpriseType = enterpriseType;
    SharePrefsFileUtils.setSharePrefsFileValue(this, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "Enterprise_Type", enterpriseType + "");
  }

  public void setEtcPhone(String etcPhone) {
    this.etcPhone = etcPhone;
  }

  @Override
  public void setFreshToken(String freshToken)
  {
    this.freshToken = freshToken;
    SharePrefsFileUtils.setSharePrefsFileValue(this, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "freshToken", this.freshToken);
  }

  public void setFunctionInt(BigInteger functionInt)
  {
    this.functionInt = functionInt;
    // The argument must be non-null, because it is stored through toString(). It is written as
    // decimal text, which getFunctionInt parses back.
    SharePrefsFileUtils.setSharePrefsFileValue(this, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "FunctionInt", functionInt.toString());
  }

  @Override
  public void setHasBalancePwd(boolean hasBalancePwd)
  {
    // The flag is stored as "true" or "false", which Boolean.valueOf in getHasBalancePwd reads
    // back exactly.
    this.hasBalancePwd = Boolean.valueOf(hasBalancePwd);
    SharePrefsFileUtils.setSharePrefsFileValue(this, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "HasBalancePwd", hasBalancePwd + "");
  }

  public void setHasFindVehicleFun(int hasFindVehicleFun) {
    // Unlike most setters, this one and the other permission-flag setters persist first and then
    // update the field, using FKHEngine.mContext.
    SharePrefsFileUtils.setSharePrefsFileValue(FKHEngine.mContext, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "hasFindVehicleFun", hasFindVehicleFun + "");

    this.hasFindVehicleFun = hasFindVehicleFun;
  }

  public void setHasMakeInvoiceAuth(int hasMakeInvoiceAuth) {
    SharePrefsFileUtils.setSharePrefsFileValue(FKHEngine.mContext, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "hasMakeInvoiceAuth", hasMakeInvoiceAuth + "");

    this.hasMakeInvoiceAuth = hasMakeInvoiceAuth;
  }

  public void setHasModifyPrice(int hasModifyPrice)
  {
    this.hasModifyPrice = hasModifyPrice;
  }

  public void setHasSignatureAuth(int hasSignatureAuth) {
    SharePrefsFileUtils.setSharePrefsFileValue(FKHEngine.mContext, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "hasSignatureAuth", hasSignatureAuth + "");

    this.hasSignatureAuth = hasSignatureAuth;
  }

  public void setHasZhongJiaoAuth(int hasZhongJiaoAuth) {
    SharePrefsFileUtils.setSharePrefsFileValue(FKHEngine.mContext, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "hasZhongJiaoAuth", hasZhongJiaoAuth + "");

    this.hasZhongJiaoAuth = hasZhongJiaoAuth;
  }

  @Override
  public void setIdcardVerfiyCount(int idcardVerfiyCount)
  {
    this.idcardVerfiyCount = idcardVerfiyCount;
    SharePrefsFileUtils.setSharePrefsFileValue(this, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "idcardVerfiyCount", idcardVerfiyCount + "");
  }

  @Override
  public void setLastAttendanceTime(Date date)
  {
    this.lastAttendanceTime = date;
    // A null date is stored as an empty string, which getLastAttendanceTime treats as absent.
    if (date == null)
      SharePrefsFileUtils.setSharePrefsFileValue(this, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "LastAttendanceTime", "");
    else
      SharePrefsFileUtils.setSharePrefsFileValue(this, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "LastAttendanceTime", date.getTime() + "");
  }

  @Override
  public void setLatitude(double latitude)
  {
    // Values at or below zero are ignored and the old latitude is kept. For example,
    // setLatitude(-33.9) changes nothing, either in memory or in preferences.
    if (latitude <= 0.0D) {
      return;
    }
    SharePrefsFileUtils.setSharePrefsFileValue(this, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "_3b0eb7469ba9c95f3a05c4cef1f6aac4", latitude + "");
    this.latitude = latitude;
  }

  public void setLocality(String locality) {
    this.locality = locality;
    SharePrefsFileUtils.setSharePrefsFileValue(this, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "_4aaf3af65a7f57e59c6088c1ef86b5e1", locality);
  }

  @Override
  public void setLocationCount(int locationCount)
  {
    this.locationCount = locationCount;
    SharePrefsFileUtils.setSharePrefsFileValue(this, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "LocationCount", locationCount + "");
  }

  @Override
  public void setLongitude(double longitude)
  {
    // Same rule as setLatitude: only positive longitudes are stored.
    if (longitude <= 0.0D) {
      return;
    }
    SharePrefsFileUtils.setSharePrefsFileValue(this, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "_9b4dabc50f0b8ccba1c8981831abdad8", longitude + "");
    this.longitude = longitude;
  }

  public void setMainAccountId(long mainAccountId) {
    this.mainAccountId = mainAccountId;
    SharePrefsFileUtils.setSharePrefsFileValue(this, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "mainAccountId", mainAccountId + "");
  }

  public void setMarketPointId(long marketPointId)
  {
    this.marketPointId = marketPointId;
    SharePrefsFileUtils.setSharePrefsFileValue(this, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "MarketPointId", marketPointId + "");
  }

  @Override
  public void setOnlineTime(long onlineTime)
  {
    // Held only in memory; nothing is persisted.
    this.onlineTime = onlineTime;
  }

  public void setShipperId(long shipperId) {
    this.shipperId = shipperId;
    // getShipperId reads back the value written here. setShipperId is the only place in this class
    // that puts the id into the field.
    SharePrefsFileUtils.setSharePrefsFileValue(this, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "_17f55b12f3bc8c5eb12a515fabb8ccf6", shipperId + "");
  }

  @Override
  public void setStreet(String street)
  {
    if (StringUtils.isEmpty(street)) {
      return;
    }
    SharePrefsFileUtils.setSharePrefsFileValue(this, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "_d61ebdd8a0c0cd57c22455e9f0918c65", street);
    this.street = street;
  }

  public void setTenantId(long tenantId) {
    this.tenantId = tenantId;
    SharePrefsFileUtils.setSharePrefsFileValue(this, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "_17f55b12f3bc8c5eb12a515fabb8dcf6", tenantId + "");
  }

  public void setTestAccount(boolean isTestAccouunt)
  {
    // Stored with PrefUtils as a boolean under the same key isTestAccount reads.
    PrefUtils.setBooleanPreferences(this, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "com.belvaro.freightdeptisTestAccount", isTestAccouunt);
  }

  @Override
  public void setToken(String token)
  {
    this.token = token;
    SharePrefsFileUtils.setSharePrefsFileValue(this, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "token", token);
  }

  @Override
  public void setUserAvatar(String userAvatar)
  {
    this.userAvatar = userAvatar;
    SharePrefsFileUtils.setSharePrefsFileValue(this, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "_33da75b177c0bad9146b3505f17f29d9", userAvatar);
  }

  @Override
  public void setUserCredit(float userCredit)
  {
    this.userCredit = userCredit;
    SharePrefsFileUtils.setSharePrefsFileValue(this, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "_70d6ace5e62e55add80941a31e7690c7", userCredit + "");
  }

  public void setUserName(String userName)
  {
    this.userName = userName;
    SharePrefsFileUtils.setSharePrefsFileValue(this, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "_7e20d471144b1bff4e1f5d953e05ed15", userName);
  }

  @Override
  public void setUserPoints(float userPoints)
  {
    // setScale rounds with BigDecimal.ROUND_HALF_UP to two decimals, for example 7.456 becomes
    // 7.46. Only the field is rounded. The preference gets the argument exactly as it was passed
    // in.
    BigDecimal b = new BigDecimal(userPoints);
    this.userPoints = b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();

    SharePrefsFileUtils.setSharePrefsFileValue(this, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "UserPoints", userPoints + "");
  }

  public void setUserType(int userType) {
    this.userType = userType;
    SharePrefsFileUtils.setSharePrefsFileValue(this, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "_336c669dc04e827c6fa15cdfc5a64e7d", userType + "");
  }

  @Override
  public void showReloginUI()
  {
    // Asks the relogin helper to post its dialog. This relies on reloginUtils having been created
    // in onCreate.
    this.reloginUtils.postShowReloginDialog();
  }

  @Override
  public void updateLoginTime()
  {
    this.reloginUtils.updateLoginTime();
  }

  private void initStartupStageOne()
  {
  }

  private void initStartupStageTwo()
  {
  }

  private void initStartupStageThree()
  {
  }

  @Override
  public Context getContext()
  {
    return this;
  }

  @Override
  public long getUserId_2()
  {
    // In this app the user id is the shipper id. Payment, analytics and page logging use it as
    // their "logged in" test, which passes when it is above zero.
    return getShipperId();
  }

  @Override
  public int getLoginUserType()
  {
    return 2;
  }

  @Override
  public String getUserMobile()
  {
    return SharePrefsFileUtils.getSharePrefsFileValue(this, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "xlogin");
  }

  public long getShipperId()
  {
    String sShipperId;
    // As in getEnterpriseType, the parsed stored id is returned without filling the field, so each
    // call re-reads the preference until setShipperId runs. A non-numeric stored value throws
    // NumberFormatException, and a missing one returns the field, 0 by default.
    if (this.shipperId <= 0L) {
      sShipperId = SharePrefsFileUtils.getSharePrefsFileValue(getApplicationContext(), "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "_17f55b12f3bc8c5eb12a515fabb8ccf6");
      if (StringUtils.isNotEmpty(sShipperId)) {
          return Long.parseLong(sShipperId);
      }

    }

    return this.shipperId;
  }

  @Override
  public int getUserType()
  {
    String sUserType;
    // Only exactly 0 triggers a reload, unlike the "zero or below" rule of the other numeric
    // getters. An unparsable stored value resets the field to 0.
    if (this.userType == 0) {
      sUserType = SharePrefsFileUtils.getSharePrefsFileValue(this, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "_336c669dc04e827c6fa15cdfc5a64e7d");
      if (StringUtils.isNotEmpty(sUserType))
        try {
          this.userType = Integer.valueOf(sUserType).intValue();
        } catch (NumberFormatException e) {
          this.userType = 0;
        }
    }
    return this.userType;
  }

  @Override
  public long getTenantId()
  {
    // Follows the same uncached read-back as getShipperId, with its own key; setTenantId is what
    // fills the field.
    if (this.tenantId <= 0L) {
      String sTenantId = SharePrefsFileUtils.getSharePrefsFileValue(getApplicationContext(), "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "_17f55b12f3bc8c5eb12a515fabb8dcf6");
      if (StringUtils.isNotEmpty(sTenantId)) {
        return Long.parseLong(sTenantId);
      }
    }
    return this.tenantId;
  }

  @Override
  public float getUserCredit()
  {
    String screditStr;
    // Reloads only when the cached credit is exactly 0.0F. A parse failure resets the field to
    // 0.0F, so the next call reads the preference again.
    if (this.userCredit == 0.0F) {
      screditStr = SharePrefsFileUtils.getSharePrefsFileValue(this, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "_70d6ace5e62e55add80941a31e7690c7");
      if (StringUtils.isNotEmpty(screditStr)) {
        try {
          this.userCredit = DigitUtil.orgParseFloat(screditStr);
        } catch (NumberFormatException e) {
          this.userCredit = 0.0F;
        }
      }

    }

    return this.userCredit;
  }

  @Override
  public String getUserName()
  {
    if (StringUtils.isEmpty(this.userName)) {
      this.userName = SharePrefsFileUtils.getSharePrefsFileValue(this, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "_7e20d471144b1bff4e1f5d953e05ed15");
    }
    return this.userName;
  }

  @Override
  public long getOnlineTime()
  {
    return this.onlineTime;
  }

  @Override
  public float getUserPoints()
  {
    String suserPoints;
    // Reloads while the points are zero or negative. The value persisted by setUserPoints is the
    // unrounded argument, so a value loaded here may carry more than two decimals.
    if (this.userPoints <= 0.0F) {
      suserPoints = SharePrefsFileUtils.getSharePrefsFileValue(FKHEngine.mContext, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "UserPoints");

      if (StringUtils.isNotEmpty(suserPoints)) {
        try {
          this.userPoints = DigitUtil.orgParseFloat(suserPoints);
        } catch (Exception ex) {
          // keep the cached value when the stored one is not a number
        }
      }
    }
    return this.userPoints;
  }

  @Override
  public String getUserAvatar()
  {
    if (StringUtils.isEmpty(this.userAvatar)) {
      this.userAvatar = SharePrefsFileUtils.getSharePrefsFileValue(this, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "_33da75b177c0bad9146b3505f17f29d9");
    }
    return this.userAvatar;
  }

  @Override
  public String getToken()
  {
    if (StringUtils.isEmpty(this.token)) {
      this.token = SharePrefsFileUtils.getSharePrefsFileValue(this, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "token");
    }

    return this.token;
  }

  @Override
  public String getStreet()
  {
    if (StringUtils.isEmpty(this.street)) {
      this.street = SharePrefsFileUtils.getSharePrefsFileValue(this, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "_d61ebdd8a0c0cd57c22455e9f0918c65");
    }
    return this.street;
  }

  public String getMainMobile()
  {
    // Not cached; every call reads the main account's mobile from preferences.
    return SharePrefsFileUtils.getSharePrefsFileValue(this, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "_336c669dc04e827ace2a15cdfc5a64e7d");
  }

  @Override
  public long getMainAccountId()
  {
    String sMainAccountId;
    // Parses the stored id into the field, which caches it, unlike getShipperId. A failed parse
    // leaves the field at its old value.
    if (this.mainAccountId <= 0L) {
      sMainAccountId = SharePrefsFileUtils.getSharePrefsFileValue(FKHEngine.mContext, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "mainAccountId");

      if (StringUtils.isNotEmpty(sMainAccountId)) {
        try {
          this.mainAccountId = Long.valueOf(sMainAccountId).longValue();
        } catch (Exception ex) {
          // keep the cached value when the stored one is not a number
        }
      }
    }
    return this.mainAccountId;
  }

  @Override
  public String getLicensePlateNo()
  {
    // Always returns null.
    return null;
  }

  @Override
  public int getWelcomeRes()
  {
    return com.belvaro.shipper.R.layout.activity_welcome;
  }

  @Override
  public long getMarketPointId()
  {
    // The field starts at -1, so the first call reads the preference and caches the parsed id.
    // Long.parseLong exceptions propagate to the caller. If nothing is stored, -1 is returned.
    if (this.marketPointId <= 0L) {
      String marketPointId = SharePrefsFileUtils.getSharePrefsFileValue(FKHEngine.mContext, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "MarketPointId");
      if (StringUtils.isNotEmpty(marketPointId)) {
        this.marketPointId = Long.parseLong(marketPointId);
      }
    }
    return this.marketPointId;
  }
}
