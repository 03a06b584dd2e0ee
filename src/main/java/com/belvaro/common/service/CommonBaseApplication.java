/*
 * Base Application that sets up shared services and holds default answers for the app-wide
 * interfaces it implements. onCreate installs the runtime context and starts the engines,
 * registers this instance as the URL and trust provider, builds the image loader, and routes
 * uncaught RxJava errors to the crash manager. Below API 21, attachBaseContext first reads the
 * classes2.dex digest from the APK manifest and compares it with the one saved in preferences
 * named after the version. If they differ, it opens LoadResActivity and polls until installFinish
 * has saved the digest or a time limit passes, then installs MultiDex. Most profile and location
 * accessors are no-ops or return defaults for subclasses to override, while shownActivity and
 * stoped together decide isAppShown.
 */
package com.belvaro.common.service;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;

import com.belvaro.common.application.FKHEngine;
import com.belvaro.common.application.FkhApplicationHolder;
import com.belvaro.common.encrypt.AESUtil;
import com.belvaro.common.entity.driverbean.DriverInfo;
import com.belvaro.common.entity.mapentity.LocationHolder;
import com.belvaro.common.imagerloder.AuthImageDownloader;
import com.belvaro.common.interfaces.ICallBack;
import com.belvaro.common.interfaces.locationImp.BDLocation;
import com.belvaro.common.net.IAPITrustProvider;
import com.belvaro.common.net.TrustAllCertsManager;
import com.belvaro.common.net.encrypt.TDESDigestUtils;
import com.belvaro.common.net.provider.INetUrlProvider;
import com.belvaro.common.net.provider.NetUrlProviderWrapper;
import com.belvaro.common.network.base.SslSocketFactoryImpl;
import com.belvaro.common.ui.LoadResActivity;
import com.belvaro.common.utils.CrashMangerUtil;
import com.belvaro.common.utils.PrefsUtils.PrefUtils;
import com.belvaro.common.utils.appUtils.SystemUtils;
import com.belvaro.common.utils.logUtils.LogUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.runtime.context.ContextEngine;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.math.BigInteger;
import java.util.Date;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import javax.net.ssl.SSLSocketFactory;

public abstract class CommonBaseApplication extends Application implements FkhApplicationHolder.FkhApplicationInterface, INetUrlProvider, IAPITrustProvider
{
    /**
     * Key passed to TDESDigestUtils to encrypt and decrypt the login account that is stored in
     * preferences.
     */
    public static final String ENCODE_SECRET_KEY = "YOUR_ENCODE_SECRET_KEY";
    /**
     * Preference key for the last classes2.dex digest that was recorded. It lives in a preferences
     * file named after the app version.
     */
    public static final String KEY_DEX2_SHA1 = "dex2-SHA1-Digest";
    public boolean hasYJFAccount;
    public boolean loggerOpen = false;
    public int unReadMessageCount = 0;
    public boolean appLoginin = false;
    /**
     * Set through setStoped; isAppShown treats the app as hidden while this is true, even when
     * shownActivity is set.
     */
    public boolean stoped;
    /**
     * Read and set in one step by isAlreadyCheckPwd, so only the first call after a reset sees
     * false.
     */
    public boolean alreadyCheckPwd = false;
    public boolean enterH5PageFlag = false;
    public Activity shownActivity;

    /**
     * With a global handler installed, RxJava errors that cannot reach a subscriber go to
     * CrashMangerUtil instead of being rethrown on the thread, which would end the process.
     */
    private void setupRxErrorHandler()
    {
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>()
        {
            @Override
            public void accept(Throwable throwable)
            {
                CrashMangerUtil.getInstance().handleException(throwable);
            }
        });
    }
    /** 获取当前进程名 */
    public static String getCurProcessName(Context context)
    {
        try
        {
            int pid = android.os.Process.myPid();
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses())
            {
                if (appProcess.pid == pid)
                {
                    return appProcess.processName;
                }
            }
        }
        catch (Exception e)
        {
            // ignore
        }
        return null;
    }
    @Override
    public void attachBaseContext(Context base)
    {
        super.attachBaseContext(base);
        Log.e("loadDex", "App attachBaseContext SDK_INT : " + Build.VERSION.SDK_INT);
        // From API 21 the runtime loads secondary dex files itself, so this whole block runs only
        // on older releases.
        if (Build.VERSION.SDK_INT < 21)
        {
            String keySha1 = readDex2Sha1(base);
            Log.e("loadDex", "2thDexSHA1 : " + keySha1);
            // If no digest can be read, the method returns here and MultiDex.install is never
            // reached.
            if (keySha1 == null || "".equals(keySha1))
            {
                return;
            }
            // A digest that differs from the saved one means the secondary dex has not been
            // prepared for this build yet, so startup blocks until it is ready or the wait times
            // out.
            if (isDexOptNeeded(base, keySha1))
            {
                Log.e("loadDex", "needWait ");
                waitForDexopt(base, keySha1);
            }
            //加载classes2.dex
            MultiDex.install(CommonBaseApplication.this);
        }
    }

    /**
     * Returns a fixed preferences file name; nothing in this class overrides or varies it.
     */
    public String getEtagPrefsFileName()
    {
        return "com.belvaro.workspace_95ce8a38a2f62aef6a044341ffced02c";
    }

    /**
     * Saves the current classes2.dex digest so that later launches of the same version skip the
     * wait. MODE_MULTI_PROCESS lets other processes see the value, and the blocking poll in
     * waitForDexopt stops once it appears. If no digest can be read, nothing is written.
     */
    public void installFinish(Context context)
    {
        //自动加载好的情况下需要把记住新的key，防止下次因为key不相同而重新加载
        String version = SystemUtils.getVersionName(context);
        SharedPreferences spf = context.getSharedPreferences(version, Context.MODE_MULTI_PROCESS);
        String crc = readDex2Sha1(context);
        if (StringUtils.isNotEmpty(crc))
        {
            spf.edit().putString(KEY_DEX2_SHA1, crc).commit();
        }
    }

    /**
     * Returns true only when the process name is known and contains ":mini". A null name, which
     * getCurProcessName returns on failure, gives false.
     */
    public boolean quickStart()
    {
        String curProcessName = getCurProcessName(this);
        Log.e("loadDex", "CurProcessName : " + curProcessName);
        if (curProcessName != null && curProcessName.contains(":mini"))
        {
            // 若为mini进程则立即启动
            Log.e("loadDex", ":mini start!");
            return true;
        }
        return false;
    }
    /**
     * DEX2 是否需要重新加载
     */
    private boolean isDexOptNeeded(Context context, String sha1)
    {
        if (sha1 == null || "".equals(sha1))
        {
            return false;
        }
        String version = SystemUtils.getVersionName(context);
        SharedPreferences spf = context.getSharedPreferences(version, Context.MODE_MULTI_PROCESS);
        //读取之前保存的DEX哈希值
        String spf_sha1 = spf.getString(KEY_DEX2_SHA1, "");
        if (!StringUtils.equals(sha1, spf_sha1))
        {
            return true;
        }
        return false;
    }

    /**
     * wait for dexopt complete....
     */
    public void waitForDexopt(Context context, String sha1)
    {
        Intent intent = new Intent();
        ComponentName componentName = new ComponentName(SystemUtils.getPackageInfo(CommonBaseApplication.this).packageName, LoadResActivity.class.getName());
        intent.setComponent(componentName);
        // FLAG_ACTIVITY_NEW_TASK is needed because the context here is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        long startWait = System.currentTimeMillis();
        // Sets the time limit to 10 s, or 20 s below HONEYCOMB_MR1. With 200 ms sleeps, that is
        // about 50 or 100 checks before giving up.
        long waitTime = 10 * 1000;//等待dex优化完成的最长时间
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR1)
        {
            //较旧系统等待时间加倍
            waitTime = waitTime * 2;
        }
        while (isDexOptNeeded(context, sha1))
        {
            try
            {
                long nowWait = System.currentTimeMillis() - startWait;
                if (nowWait >= waitTime)
                {
                    return;
                }
                Thread.sleep(200);
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取classes2.dex文件签名哈希值
     */
    private String readDex2Sha1(Context context)
    {
        String apkPath = context.getApplicationInfo().sourceDir;    //应用程序的安装包路径
        JarFile jarFile;
        try
        {
            jarFile = new JarFile(apkPath);
            Manifest manifest = jarFile.getManifest();
            Map<String, Attributes> map = manifest.getEntries();
            Attributes info = map.get("classes2.dex");
            return info.getValue("SHA1-Digest");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    public String getDistrict()
    {
        return "";
    }

    /**
     * Returns true only when an activity has been recorded through setShownActivity and
     * setStoped(true) has not been called since.
     */
    @Override
    public boolean isAppShown()
    {
        if (shownActivity != null)
        {
            return !stoped;
        }
        return false;
    }

    /**
     * While an H5 page is open, as set by setEnterH5PageFlag, this returns false so that the
     * relogin dialog is not shown.
     */
    @Override
    public boolean showDisplayReloginDialog()
    {
        return !enterH5PageFlag;
    }

    public void setEnterH5PageFlag(boolean enterH5PageFlag)
    {
        this.enterH5PageFlag = enterH5PageFlag;
    }

    /**
     * Copies each field of a non-null location into the setters. In this class those setters do
     * nothing, so the data is kept only where a subclass overrides them; a null location is
     * ignored.
     */
    @Override
    public void updateLocationData(BDLocation location)
    {
        if (location != null)
        {
            setCurrentProvince(location.getProvince());
            setCurrentCity(location.getCity());
            setDistrict(location.getDistrict());
            setStreet(location.getStreet());
            setCurrentDetailAddr(location.getAddrStr());
            setLongitude(location.getLongitude());
            setLatitude(location.getLatitude());
            setDistrict(location.getDistrict());
        }
    }

    /**
     * 在这里统一处理定位的结果
     */
    public LocationHolder handleLocationResult(BDLocation location)
    {
        LocationHolder holder = new LocationHolder();
        if (location != null)
        {
            updateLocationData(location);
            holder.buildFromLocation(location);
            holder.setLocationSuccess(true);
        }
        else
        {
            holder.setLocationSuccess(false);
        }
        return holder;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        ContextEngine.installAppContext(this);
        installTCAgent();
        FKHEngine.start(this);
        AESUtil.init(this);
        NetUrlProviderWrapper.setProvider(this);
        TrustAllCertsManager.setIAPITrustProvider(this);
        initImageLoader();
        setupRxErrorHandler();
    }

    public String getAppkey()
    {
        return null;
    }

    public void installTCAgent()
    {
    }

    /**
     * Sets up the image loader with one low-priority thread, LIFO ordering so that the newest
     * requests load first, a weak-reference memory cache and AuthImageDownloader for fetching. An
     * existing instance is destroyed first, because ImageLoader ignores init calls once it is
     * initialized. Any exception is logged and not rethrown.
     */
    public void initImageLoader()
    {
        try
        {
            ImageLoaderConfiguration imageLoader = new ImageLoaderConfiguration.Builder(this).threadPoolSize(1).threadPriority(Thread.NORM_PRIORITY - 2).memoryCache(new WeakMemoryCache()).tasksProcessingOrder(QueueProcessingType.LIFO).defaultDisplayImageOptions(DisplayImageOptions.createSimple()).imageDownloader(new AuthImageDownloader(this)).build();
            if (ImageLoader.getInstance().isInited())
            {
                ImageLoader.getInstance().destroy();
            }
            ImageLoader.getInstance().init(imageLoader);
        }
        catch (Exception e)
        {
            LogUtil.printBigLog("initImageLoader e" + e);
        }
    }

    /**
     * The activity lifecycle hooks below do nothing here; subclasses override them to react to
     * each stage.
     */
    public void onActivityCreate(Activity activity)
    {
    }

    public void onActivityStart(Activity activity)
    {
    }

    public void onActivityResume(Activity activity)
    {
    }

    public void onActivityPause(Activity activity)
    {
    }

    public void onActivityStop(Activity activity)
    {
    }

    public void onActivityDestroy(Activity activity)
    {
    }

    public boolean isCanBindBlank(Activity activity)
    {
        return false;
    }

    @Override
    public void setLoginStatus(boolean isLogin)
    {
        this.appLoginin = isLogin;
    }

    /**
     * The account is stored encrypted under the "security_userLoginAccount" key in the
     * "__global_config__" preferences.
     */
    @Override
    public void setUserLoginAccount(String userLoginAccount)
    {
        PrefUtils.setStringPreferences(this, "__global_config__", "security_userLoginAccount", TDESDigestUtils.encrypt(ENCODE_SECRET_KEY, userLoginAccount));
    }

    @Override
    public String getUserLoginAccount()
    {
        // Prefers the encrypted entry. If it is empty, it falls back to the unencrypted
        // "userLoginAccount" key, and returns "" when neither key is set.
        String code = PrefUtils.getStringPreferences(this, "__global_config__", "security_userLoginAccount", "");
        if (TextUtils.isEmpty(code))
        {
            return PrefUtils.getStringPreferences(this, "__global_config__", "userLoginAccount", "");
        }
        else
        {
            return TDESDigestUtils.decrypt(ENCODE_SECRET_KEY, code);
        }
    }

    @Override
    public long getTenantId()
    {
        return 0;
    }

    @Override
    public long getMainAccountId()
    {
        return 0;
    }

    public String getIdCardNo()
    {
        return "";
    }

    public String getIdCardPicture()
    {
        return "";
    }

    public void setUserIdInfo(String newIdCardNo, String idCardPicture, String ownerPicUrl)
    {
    }

    public void setStreet(String street)
    {
    }

    public String getLocality()
    {
        return "";
    }

    @Override
    public String getStreet()
    {
        return "";
    }

    @Override
    public void setCurrentProvince(String currentProvince)
    {
    }

    @Override
    public void setCurrentCity(String currentCity)
    {
    }

    public void setDistrict(String district)
    {
    }

    public long getMarketPointId()
    {
        return 0;
    }

    public long getCarInfoId()
    {
        return 0;
    }

    public int getIdcardVerfiyCount()
    {
        return 0;
    }

    public int getLocationCount()
    {
        return 0;
    }

    public void setLocationCount(int locationCount)
    {
    }

    public void openLogger()
    {
        loggerOpen = true;
    }

    public boolean isLoggerOpen()
    {
        return loggerOpen;
    }

    public boolean isHasYJFAccount()
    {
        return hasYJFAccount;
    }

    public void setHasYJFAccount(boolean hasYJFAccount)
    {
        this.hasYJFAccount = hasYJFAccount;
    }

    public boolean isTestUser()
    {
        return false;
    }

    public int getUnReadMessageCount()
    {
        return unReadMessageCount;
    }

    public void setUnReadMessageCount(int unReadMessageCount)
    {
        this.unReadMessageCount = unReadMessageCount;
    }

    public boolean isAppLoginin()
    {
        return appLoginin;
    }

    public String getScanLoginMarker()
    {
        return "";
    }

    public String getLoginAccount()
    {
        return "";
    }

    public void setLatitude(double latitude)
    {
    }

    public void setLongitude(double longitude)
    {
    }

    public void setLastAttendanceTime(Date date)
    {
    }

    /**
     * Test-and-set: returns the previous flag and sets it to true. The first call returns false
     * and later calls return true until setAlreadyCheckPwd(false) resets it.
     */
    public boolean isAlreadyCheckPwd()
    {
        boolean old = alreadyCheckPwd;
        alreadyCheckPwd = true;
        return old;
    }

    public void setAlreadyCheckPwd(boolean alreadyCheckPwd)
    {
        this.alreadyCheckPwd = alreadyCheckPwd;
    }

    public double getLatitude()
    {
        return 0D;
    }

    public double getLongitude()
    {
        return 0D;
    }

    /**
     * The default returns a new Date on each call, so it always reports the current time.
     */
    public Date getLastAttendanceTime()
    {
        return new Date();
    }

    public int getAttendanceTimes()
    {
        return 0;
    }

    public void setUserPoints(float userPoints)
    {
    }

    public float getUserPoints()
    {
        return 0f;
    }

    public void setAttendanceTimes(int attendanceTimes)
    {
    }

    public void setUserCredit(float userCredit)
    {
    }

    public float getUserCredit()
    {
        return 0f;
    }

    public boolean isCurrentDriver()
    {
        return true;
    }

    public int getIsAuthOwner()
    {
        return 0;
    }

    public int getVehicleStatus()
    {
        return 0;
    }

    public String getSijiRejectInfo()
    {
        return "";
    }

    public String getOwnerRejectInfo()
    {
        return "";
    }

    public DriverInfo getDriverInfo()
    {
        return null;
    }

    public void setUserInfo(DriverInfo driverInfo)
    {
    }

    public void getDriverDetailInfo(ICallBack<DriverInfo> callBack)
    {
    }

    public void setUserAvatar(String avatarPicUrl)
    {
    }

    public void setIsAuthOwner(int isOwner)
    {
    }

    public int getIsAuthDriver()
    {
        return 0;
    }

    public void setIsAuthDriver(int isDriver)
    {
    }

    public String getLicensePlateNo()
    {
        return null;
    }

    public void setLicensePlateNo(String licensePlateNo)
    {
    }

    public int getHasZhongJiaoAuth()
    {
        return 0;
    }
    

    public int getAuthenticationStatus()
    {
        return 0;
    }

    public void setAuthenticationStatus(int authenticationStatus)
    {
    }

    public void handleTCEvent(Context context, String eventID)
    {
    }

    /**
     * Each concrete application must give its channel type.
     */
    public abstract int getAppChannelType();

    public void onFragmentEnd(String fragmentName)
    {
    }

    public void onFragmentStart(String fragmentName)
    {
    }

    /**
     * Supplies the SSL socket factory to the trust manager that onCreate registered with this
     * instance.
     */
    @Override
    public SSLSocketFactory provideSSLSocketFactory()
    {
        return SslSocketFactoryImpl.getSslSocketFactory();
    }

    public Activity getShownActivity()
    {
        return shownActivity;
    }

    /**
     * Reads the "userLoginPWD" entry in "__global_config__", stored as given by setLoginPassword;
     * it returns "" when unset.
     */
    public String getLoginPassword()
    {
        return PrefUtils.getStringPreferences(this, "__global_config__", "userLoginPWD", "");
    }

    public void setLoginPassword(String password)
    {
        PrefUtils.setStringPreferences(this, "__global_config__", "userLoginPWD", password);
    }

    public void setStoped(boolean stoped)
    {
        this.stoped = stoped;
    }

    public void setShownActivity(Activity activity)
    {
        this.shownActivity = activity;
    }

    @Override
    public abstract String getUserName();

    public abstract int getLoginUserType();

    /**
     * The codes "FAPPID" and "FAPPTS" both return the "ServerApi" entry of the "app_config_test"
     * preferences, or "" when it is unset; any other code returns "".
     */
    public String getMappedURL(Context context, String urlCode)
    {
        if ("FAPPID".equals(urlCode))
        {
            return PrefUtils.getStringPreferences(this, "app_config_test", "ServerApi", "");
        }
        else if ("FAPPTS".equals(urlCode))
        {
            return PrefUtils.getStringPreferences(this, "app_config_test", "ServerApi", "");
        }
        return "";
    }

    public BigInteger getFunctionInt()
    {
        return null;
    }
}
