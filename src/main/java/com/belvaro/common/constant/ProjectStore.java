/*
 * Keeps the currently selected project in a private SharedPreferences file and answers which roles
 * the signed-in main account plays in it. saveProjectline writes the project's fields, plus its
 * contract as Gson JSON in a second file; getProjectline and the single-field getters read them
 * back, defaulting to 0 or an empty string. Role checks come in two forms: the asMe* methods read
 * the globalProjectType bitmask that computeGlobalProjectTypeV2 or setGlobalProjectType stores,
 * while the judgeMe* methods compare the stored party ids with getMainAccountId directly. initKey
 * renames most keys, so it has to run before any read or write for an account.
 */
package com.belvaro.common.constant;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.belvaro.common.entity.ContractBean;
import com.belvaro.common.entity.Projectline;
import com.belvaro.common.service.CommonBaseApplication;
import com.google.gson.Gson;

public class ProjectStore {

    /**
     * Read during class initialization to build the two preference file names below.
     */
    public static String BASE_PACKAGE_NAME = "com.belvaro.freightdept";
    // 使用该方法需要在Application 中初始化 基本包名
    public static void setBasePackageName(String basePackageName){
        BASE_PACKAGE_NAME = basePackageName;
    }


    // 项目信息固定文件
    public static final String User_Security_PrefsFileName = BASE_PACKAGE_NAME + "_f400454ebb57b983599cf362b0ebbaa8";
    //项目合同
    public static final String CONTRACT = BASE_PACKAGE_NAME + " contract";

    /**
     * initKey reassigns most of these key names by appending the account id, so values stored
     * before that call are not found under the new names.
     */
    public static String KEY_PROJECT_TYPE = "key_project_type";
    public static String  projectIdKey = "PROJECT_ID";
    public static String  projectNameKey = "PROJECT_NAME";
    public static String  createUserIdKey = "CREATE_USER_ID";
    public static String  createOwnerIdKey = "CREATE_OWNER_ID";
    public static String  createSenderNameKey = "CREATE_SENDER_NAME";
    public static String createSenderIdKey = "CREATE_SENDER_ID";
    public static String creatTransportNameKey = "CREATE_TRANSPORT_NAME";
    public static String createTransportIdKey = "CREATE_TRANSPORT_ID";
    public static String createConsigneeNameKey = "CREATE_CONSIGNEE_NAME";
    public static String createConsigneeIdKey = "CREATE_CONSIGNEE_ID";
    public static String taxRateKey = "taxRate";
    public static String contractDataKey = "contract_data";

    /**
     * Stored as an int 0, 1 or 2, matching PROJECT_TYPE_NORMAL, PROJECT_TYPE_CAR and
     * PROJECT_TYPE_TSF below.
     */
    public static String materialTypeKey = "materialType"; //0普通项目，1车辆单节点 2汽运单据
    public static String projectStatusKey = "project_status";

    //当前账号在项目中的角色（ProjectRole 的位组合）
    public static String globalProjectTypeKey = "globalProjectType";
    /**
     * saveProjectline writes this as text, and getProjectline reads it back with the default "0".
     */
    public static String projectFunctionTypeKey = "projectFunctionType";
    public static String netWeightOnlyKey = "NET_WEIGHT_ONLY";


    /**
     * Each Application overload reads the globalProjectType bitmask and passes it to the int
     * overload of the same name. An unset mask reads as 0, so every role test is then false.
     */
    public static boolean asMeSender(final CommonBaseApplication pApplication){
        SharedPreferences perferences = pApplication.getSharedPreferences(User_Security_PrefsFileName, Context.MODE_PRIVATE);
        int globalProjectType = perferences.getInt(globalProjectTypeKey, 0);
        return asMeSender(globalProjectType);
    }

    public static boolean asMeTransporter(final CommonBaseApplication pApplication){
        SharedPreferences perferences = pApplication.getSharedPreferences(User_Security_PrefsFileName, Context.MODE_PRIVATE);
        int globalProjectType = perferences.getInt(globalProjectTypeKey, 0);
        return asMeTransporter(globalProjectType);
    }

    public static boolean asMeConsignee(final CommonBaseApplication pApplication){
        SharedPreferences perferences = pApplication.getSharedPreferences(User_Security_PrefsFileName, Context.MODE_PRIVATE);
        int globalProjectType = perferences.getInt(globalProjectTypeKey, 0);
        return asMeConsignee(globalProjectType);
    }

    public static boolean asMeSenderAndConsignee(final CommonBaseApplication pApplication){
        SharedPreferences perferences = pApplication.getSharedPreferences(User_Security_PrefsFileName, Context.MODE_PRIVATE);
        int globalProjectType = perferences.getInt(globalProjectTypeKey, 0);
        return asMeSenderAndConsignee(globalProjectType);
    }

    public static boolean asMeSenderOrTransporter(final CommonBaseApplication pApplication){
        SharedPreferences perferences = pApplication.getSharedPreferences(User_Security_PrefsFileName, Context.MODE_PRIVATE);
        int globalProjectType = perferences.getInt(globalProjectTypeKey, 0);
        return asMeSenderOrTransporter(globalProjectType);
    }

    public static boolean asMeTransportOrConsignee(final CommonBaseApplication pApplication){
        SharedPreferences perferences = pApplication.getSharedPreferences(User_Security_PrefsFileName, Context.MODE_PRIVATE);
        int globalProjectType = perferences.getInt(globalProjectTypeKey, 0);
        return asMeTransportOrConsignee(globalProjectType);
    }

    public static boolean asMeSenderOrConsignee(final CommonBaseApplication pApplication){
        SharedPreferences perferences = pApplication.getSharedPreferences(User_Security_PrefsFileName, Context.MODE_PRIVATE);
        int globalProjectType = perferences.getInt(globalProjectTypeKey, 0);
        return asMeSenderOrConsignee(globalProjectType);
    }

    //当前项目是否是汽运项目
    public static boolean isTSFProjectType(CommonBaseApplication pApplication){
        SharedPreferences sharedPreferences = pApplication.getSharedPreferences(User_Security_PrefsFileName, Context.MODE_PRIVATE);
        // An unset value reads as 0, which counts as a normal project, so neither this check nor
        // isCarProjectType is true.
        int materialType = sharedPreferences.getInt(materialTypeKey, 0);
        return materialType == 2;
    }

    // 当前是车辆类型的项目 ?
    public static boolean isCarProjectType(CommonBaseApplication pApplication){
        SharedPreferences sharedPreferences = pApplication.getSharedPreferences(User_Security_PrefsFileName, Context.MODE_PRIVATE);
        int materialType = sharedPreferences.getInt(materialTypeKey, 0);
        return materialType == 1;
    }

    //当前账号是不是起运方
    public static boolean judgeMeSender(final CommonBaseApplication pApplication){
        // Compares ids directly instead of reading the bitmask, so the answer reflects the stored
        // ids even if globalProjectType was not recomputed after a save.
        SharedPreferences sharedPreferences = pApplication.getSharedPreferences(User_Security_PrefsFileName, Context.MODE_PRIVATE);
        // Despite its name, sendUserId holds the signed-in main account id, not a stored value.
        long sendUserId = pApplication.getMainAccountId();
        // An unset id reads as 0, which matches only when getMainAccountId also returns 0.
        long resSendUserId = sharedPreferences.getLong(createSenderIdKey, 0);
        return sendUserId == resSendUserId;
    }

    //当前账号是否是承运方
    public static boolean judgeMeTransporter(final CommonBaseApplication pApplication){
        SharedPreferences sharedPreferences = pApplication.getSharedPreferences(User_Security_PrefsFileName, Context.MODE_PRIVATE);
        // transportUserId is the main account id; the stored value it is compared with is
        // resTransportUserId.
        long transportUserId = pApplication.getMainAccountId();
        long resTransportUserId = sharedPreferences.getLong(createTransportIdKey, 0);
        return transportUserId == resTransportUserId;
    }

    //当前账号是不是起运方或者收货方
    public static boolean judgeMeSenderOrConsignee(final CommonBaseApplication pApplication){
        SharedPreferences sharedPreferences = pApplication.getSharedPreferences(User_Security_PrefsFileName, Context.MODE_PRIVATE);
        long userId = pApplication.getMainAccountId();
        long resSendUserId = sharedPreferences.getLong(createSenderIdKey, 0);
        long consigneeId = sharedPreferences.getLong(createConsigneeIdKey, 0);
        return (userId == resSendUserId || userId == consigneeId);
    }

    //当前账号是不是承运方或者收货方
    public static boolean judgeMeTransportOrConsignee(final CommonBaseApplication pApplication){
        SharedPreferences sharedPreferences = pApplication.getSharedPreferences(User_Security_PrefsFileName, Context.MODE_PRIVATE);
        // transportUserId is the main account id here, compared with both the stored consignee id
        // and the stored transport id.
        long transportUserId = pApplication.getMainAccountId();
        long resTransportUserId = sharedPreferences.getLong(createTransportIdKey, 0);
        long consigneeId = sharedPreferences.getLong(createConsigneeIdKey, 0);
        return (transportUserId== consigneeId || transportUserId == resTransportUserId);
    }

    //  全局的当前项目类型
    public static void setGlobalProjectType(Context context, int type){
        SharedPreferences sharedPreferences = context.getSharedPreferences(User_Security_PrefsFileName, Context.MODE_PRIVATE);
        // apply writes to disk asynchronously, but getGlobalProjectType sees the new value at
        // once.
        sharedPreferences.edit().putInt(globalProjectTypeKey,type).apply();
    }

    // 全局的当前项目类型，
    public static int getGlobalProjectType(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(User_Security_PrefsFileName, Context.MODE_PRIVATE);
        // Defaults to 0, which means no role.
        return sharedPreferences.getInt(globalProjectTypeKey,0);
    }

    public static boolean isProjectAvailable(Projectline projectline){
        // A project whose id is still 0 counts as no project, the same test isStoredProject
        // applies to the saved id.
        return projectline != null && projectline.getId() != 0;
    }

    public static void clearProjectInfo(Context context){
        // Saving a freshly built Projectline overwrites every field saveProjectline writes with
        // that object's initial values and rewrites the contract from its getContractBean.
        // globalProjectType is left as it was.
        Projectline projectline = new Projectline();
        ProjectStore.saveProjectline(context,projectline);
    }

    //v2自己根据当前帐号计算当前项目类型
    public static void computeGlobalProjectTypeV2(CommonBaseApplication pApplication) {
        SharedPreferences sharedPreferences = pApplication.getSharedPreferences(User_Security_PrefsFileName, Context.MODE_PRIVATE);
        // Each party id reads as 0 when unset, so with nothing stored and a nonzero account id the
        // mask comes out 0.
        long consigneeId = sharedPreferences.getLong(createConsigneeIdKey, 0);
        long transportUserId = sharedPreferences.getLong(createTransportIdKey, 0);
        long sendUserId = sharedPreferences.getLong(createSenderIdKey, 0);
        long userId = pApplication.getMainAccountId();
        // Each matching role adds its own distinct bit, so the + works as bitwise OR. Example: an
        // account that is both sender and consignee gets 1 + 4 = 5, SenderAndConsignee, and an
        // account that is neither of the three gets 0, None.
        int myProjectRole = 0;
        if (userId == sendUserId) {
            myProjectRole += ProjectRole.Sender.getCode();
        }
        if (userId == transportUserId) {
            myProjectRole += ProjectRole.Transport.getCode();
        }
        if (userId == consigneeId) {
            myProjectRole += ProjectRole.Consignee.getCode();
        }
        // Stores the result where the Application overloads of asMe* read it. Call this after
        // saveProjectline, since that method does not write globalProjectType.
        setGlobalProjectType(pApplication,myProjectRole);

    }

    public static boolean asMeSender(int projectType){
        return (projectType & ProjectRole.Sender.getCode()) != 0;
    }
    public static boolean asMeTransporter(int projectType){
        // Transport is a single bit, so comparing with 2 gives the same answer as testing for
        // non-zero.
        return (projectType & ProjectRole.Transport.getCode()) == ProjectRole.Transport.getCode();
    }
    public static boolean asMeConsignee(int projectType){
        return (projectType & ProjectRole.Consignee.getCode()) != 0;
    }
    public static boolean asMeSenderAndConsignee(int projectType){
        // Requires an exact match with 5: a mask of 7 (all roles) gives false here, although it
        // includes both sender and consignee.
        return ProjectRole.SenderAndConsignee.getCode() == projectType;
    }
    public static boolean asMeSenderOrTransporter(int projectType){
        // Any bit of 3 is enough: a mask of 1 or 2 gives true, and a mask of 4 gives false.
        return (projectType & ProjectRole.SenderAndTransport.getCode()) != 0;
    }
    public static boolean asMeTransportOrConsignee(int projectType) {
        // Any bit of 6 is enough: a mask of 2 or 4 gives true, and a mask of 1 gives false.
        return (projectType & ProjectRole.TransportAndConsignee.getCode()) != 0;
    }
    public static boolean asMeSenderOrConsignee(int projectType){
        // Any bit of 5 is enough: a mask of 1 or 4 gives true, and a mask of 2 gives false.
        return (projectType & ProjectRole.SenderAndConsignee.getCode()) != 0;
    }


    public static boolean isTSFProjectType(Projectline projectline){
        // Same test as the Application overload, but on an in-memory project; null gives false.
        return projectline != null && projectline.getMaterialType() == 2;
    }

    public static boolean isCarProjectType(Projectline projectline){
        return projectline != null && projectline.getMaterialType() == 1;
    }

    public static void saveProjectline(Context context, Projectline projectline ){
        // The contract goes first to saveContract, which writes it as JSON to the separate
        // CONTRACT file. The remaining fields follow in a single editor.
        if(projectline != null){
            saveContract(context,projectline.getContractBean());
        }else{
            saveContract(context,null);
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(User_Security_PrefsFileName,
                Context.MODE_PRIVATE).edit();
        // All of these go into one editor and are applied together. globalProjectType and taxRate
        // are not written here.
        editor.putLong(projectIdKey, projectline.getId());
        editor.putString(projectNameKey, projectline.getProjectName());
        editor.putLong(createUserIdKey, projectline.getCreateUserId());
        editor.putLong(createOwnerIdKey, projectline.getCreateOwnerId());
        editor.putLong(createSenderIdKey, projectline.getSendUserId());
        editor.putString(createSenderNameKey, projectline.getSendCompanyName());
        editor.putLong(createTransportIdKey, projectline.getTransportUserId());
        editor.putString(creatTransportNameKey, projectline.getTransportCompanyName());
        editor.putLong(createConsigneeIdKey, projectline.getConsigneeUserId());
        editor.putString(createConsigneeNameKey, projectline.getConsigneeCompanyName());
        editor.putInt(projectStatusKey,projectline.getProjectStatus());
        editor.putInt(materialTypeKey,projectline.getMaterialType());
        // Concatenating an empty string stores functionType as text, whatever its type, which
        // matches getProjectline reading it with getString.
        editor.putString(projectFunctionTypeKey,projectline.getFunctionType()+"");
        editor.putInt(netWeightOnlyKey, projectline.getNetWeightOnly());
        editor.apply();

    }

    public static void saveContract(Context context, ContractBean contract){
        SharedPreferences.Editor editor = context.getSharedPreferences(CONTRACT,
                Context.MODE_PRIVATE).edit();
        String ret = null;
        if(contract != null){
            Gson gson = new Gson();
            ret = gson.toJson(contract);
        }
        // A null contract stores null, which SharedPreferences treats as removing the key, so
        // getContractBean then returns null.
        editor.putString(contractDataKey, ret);
        editor.apply();
    }

    public static ContractBean getContractBean(Context context){
        SharedPreferences preferences = context.getSharedPreferences(CONTRACT, Context.MODE_PRIVATE);
        String resp = preferences.getString(contractDataKey, null);
        // Missing or empty text gives null; otherwise Gson rebuilds the ContractBean from the
        // stored JSON.
        if(!TextUtils.isEmpty(resp)) {
            Gson gson = new Gson();
            return gson.fromJson(resp, ContractBean.class);
        }
        return null;
    }

    public static Projectline getProjectline(Context context ){
        Projectline projectline = new Projectline();
        // With a null context, the result is a bare new Projectline with nothing read into it.
        if(context != null){
            SharedPreferences preferences = context.getSharedPreferences(User_Security_PrefsFileName,Context.MODE_PRIVATE);
            // Each missing key falls back to 0 or an empty string, and functionType falls back to
            // "0". globalProjectType holds whatever setGlobalProjectType last stored.
            projectline.setId(preferences.getLong(projectIdKey,0));
            projectline.setProjectName(preferences.getString(projectNameKey,""));
            projectline.setCreateUserId(preferences.getLong(createUserIdKey,0));
            projectline.setCreateOwnerId(preferences.getLong(createOwnerIdKey,0));
            projectline.setProjectStatus(preferences.getInt(projectStatusKey,0));
            projectline.setSendUserId(preferences.getLong(createSenderIdKey,0));
            projectline.setSendCompanyName(preferences.getString(createSenderNameKey,""));
            projectline.setTransportUserId(preferences.getLong(createTransportIdKey,0));
            projectline.setTransportCompanyName(preferences.getString(creatTransportNameKey,""));
            projectline.setConsigneeUserId(preferences.getLong(createConsigneeIdKey,0));
            projectline.setConsigneeCompanyName(preferences.getString(createConsigneeNameKey,""));
            projectline.setMaterialType(preferences.getInt(materialTypeKey,0));
            projectline.setGlobalProjectType(preferences.getInt(globalProjectTypeKey,0));
            projectline.setFunctionType(preferences.getString(projectFunctionTypeKey,"0"));
            // The contract comes from the separate CONTRACT file, not from this preferences file.
            ContractBean contractBean = getContractBean(context);
            projectline.setContractBean(contractBean);
            projectline.setNetWeightOnly(preferences.getInt(netWeightOnlyKey, 0));
        }
        return projectline;
    }

    public static boolean isStoredProject(Context context){
        SharedPreferences preferences = context.getSharedPreferences(User_Security_PrefsFileName, Context.MODE_PRIVATE);
        // Reads the same key as getProjectId; 0 means no project is stored under the current key
        // names.
        long projectId = preferences.getLong(projectIdKey, 0);
        return  projectId!= 0;
    }

    public static void setProjectId(Context context,long projectId){
        SharedPreferences.Editor sharedPreferences = context.getSharedPreferences(User_Security_PrefsFileName,Context.MODE_PRIVATE).edit();
        sharedPreferences.putLong(projectIdKey,projectId);
        // commit writes synchronously and blocks the calling thread until the disk write ends,
        // unlike the apply used by most of the other setters.
        sharedPreferences.commit();
    }

    public static void setProjectName(Context context,String projectName){
        SharedPreferences.Editor sharedPreferences = context.getSharedPreferences(User_Security_PrefsFileName,Context.MODE_PRIVATE).edit();
        sharedPreferences.putString(projectNameKey, projectName);
        sharedPreferences.commit();
    }

    public static int getProjectStatus(Context context){
        SharedPreferences preferences = context.getSharedPreferences(User_Security_PrefsFileName, Context.MODE_PRIVATE);
        // Returns 0 when no status has been stored.
        return preferences.getInt(projectStatusKey, 0);
    }

    public static long getTransportUserId(Context context){
        SharedPreferences preferences = context.getSharedPreferences(User_Security_PrefsFileName, Context.MODE_PRIVATE);
        return preferences.getLong(createTransportIdKey, 0);
    }

    public static void setTransportUserId(Context context, long transportUserId){
        // Changes only the stored transport id; the globalProjectType mask keeps its old value
        // until computeGlobalProjectTypeV2 runs again.
        SharedPreferences.Editor perferences = context.getSharedPreferences(User_Security_PrefsFileName, Context.MODE_PRIVATE).edit();
        perferences.putLong(createTransportIdKey, transportUserId);
        perferences.apply();
    }

    public static long getProjectId(Context context){
        SharedPreferences preferences = context.getSharedPreferences(User_Security_PrefsFileName, Context.MODE_PRIVATE);
        return preferences.getLong(projectIdKey, 0);
    }

    public static int getMaterialType(Context context){
        // The same value isTSFProjectType and isCarProjectType test: 0 is normal, 1 is car, 2 is
        // TSF.
        SharedPreferences perferences = context.getSharedPreferences(User_Security_PrefsFileName, Context.MODE_PRIVATE);
        return perferences.getInt(materialTypeKey, 0);
    }

    public static long getSendUserId(Context context){
        SharedPreferences preferences = context.getSharedPreferences(User_Security_PrefsFileName, Context.MODE_PRIVATE);
        return preferences.getLong(createSenderIdKey, 0);
    }

    public static void setSendUserId(Context context, long sendUserId){
        // As with setTransportUserId, the role mask is not recomputed here.
        SharedPreferences.Editor editor = context.getSharedPreferences(User_Security_PrefsFileName, Context.MODE_PRIVATE).edit();
        editor.putLong(createSenderIdKey, sendUserId);
        editor.apply();
    }

    public static long getConsigneeUserId(Context context){
        SharedPreferences perferences = context.getSharedPreferences(User_Security_PrefsFileName, Context.MODE_PRIVATE);
        return perferences.getLong(createConsigneeIdKey, 0);
    }

    public static void setConsigneeUserId(Context context, long consigneeId) {
        SharedPreferences.Editor editor = context.getSharedPreferences(User_Security_PrefsFileName, Context.MODE_PRIVATE).edit();
        editor.putLong(createConsigneeIdKey, consigneeId);
        editor.apply();
    }

    public static long getCreateUserId(Context context){
        SharedPreferences preferences = context.getSharedPreferences(User_Security_PrefsFileName, Context.MODE_PRIVATE);
        return preferences.getLong(createUserIdKey, 0);
    }

    public static long getCreateOwnerId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(User_Security_PrefsFileName, Context.MODE_PRIVATE);
        return preferences.getLong(createOwnerIdKey, 0);
    }

    public static String getProjectName(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(User_Security_PrefsFileName, Context.MODE_PRIVATE);
        return preferences.getString(projectNameKey, "");
    }

    public static void initKey(long mainAccountId) {
        // Appends the account id to each key listed here, so each account's project lives under
        // its own keys in the shared file: with id 42, "PROJECT_ID" becomes "PROJECT_ID42". A
        // second call appends again and gives "PROJECT_ID4242", so call it once per process.
        // taxRateKey, contractDataKey, globalProjectTypeKey and projectFunctionTypeKey keep their
        // plain names.
        ProjectStore.KEY_PROJECT_TYPE = ProjectStore.KEY_PROJECT_TYPE + mainAccountId;
        ProjectStore.projectIdKey = ProjectStore.projectIdKey + mainAccountId;
        ProjectStore.projectNameKey = ProjectStore.projectNameKey + mainAccountId;
        ProjectStore.createUserIdKey = ProjectStore.createUserIdKey + mainAccountId;
        ProjectStore.createOwnerIdKey = ProjectStore.createOwnerIdKey + mainAccountId;
        ProjectStore.createSenderNameKey = ProjectStore.createSenderNameKey + mainAccountId;
        ProjectStore.createSenderIdKey = ProjectStore.createSenderIdKey + mainAccountId;
        ProjectStore.creatTransportNameKey = ProjectStore.creatTransportNameKey + mainAccountId;
        ProjectStore.createTransportIdKey = ProjectStore.createTransportIdKey + mainAccountId;
        ProjectStore.createConsigneeNameKey = ProjectStore.createConsigneeNameKey + mainAccountId;
        ProjectStore.createConsigneeIdKey = ProjectStore.createConsigneeIdKey + mainAccountId;
        ProjectStore.materialTypeKey = ProjectStore.materialTypeKey + mainAccountId;
        ProjectStore.projectStatusKey = ProjectStore.projectStatusKey + mainAccountId;
        ProjectStore.netWeightOnlyKey = ProjectStore.netWeightOnlyKey + mainAccountId;
    }

    /**
     * Values stored under materialTypeKey.
     */
    public static final int PROJECT_TYPE_NORMAL = 0;
    public static final int PROJECT_TYPE_CAR = 1;    //车辆单节点
    public static final int PROJECT_TYPE_TSF = 2;    //汽运单节点

    /**
     * These role numbers are a plain sequence, not ProjectRole bit codes. Consignee is 3 here but
     * 4 in ProjectRole, where 3 means SenderAndTransport, so these values must not be passed to
     * the asMe* checks.
     */
    public static final int PROJECT_ROLE_SENDER = 1;
    public static final int PROJECT_ROLE_TRANSPORT = 2;
    public static final int PROJECT_ROLE_CONSIGNEE = 3;
    public static final int PROJECT_ROLE_SENDER_AND_CONSIGNEE = 4;

    /**
     * Aliases for the first three role numbers above.
     */
    public static final int TYPE_SHIPPER = PROJECT_ROLE_SENDER;
    public static final int TYPE_CARRIER = PROJECT_ROLE_TRANSPORT;
    public static final int TYPE_RECEIVING = PROJECT_ROLE_CONSIGNEE;



}
