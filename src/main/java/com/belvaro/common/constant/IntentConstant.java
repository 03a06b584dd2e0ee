/*
 * Gathers shared key names and integer codes for passing values between screens: the string
 * constants name extras, and the int constants serve as request or result codes. Most string
 * values equal their constant names, but several do not, so callers must use the constant rather
 * than retype its name as text.
 */
package com.belvaro.common.constant;

public class IntentConstant {
    public final static String START_ADDRESS = "START_ADDRESS";
    public final static String PASS_POINT_ADDRESS = "PASS_POINT_ADDRESS";
    public final static String END_ADDRESS = "END_ADDRESS";
    public final static String SECOND_TITLE_TEXT = "SECOND_TITLE_TEXT";//第二行小标题，如：收货地
    public final static String TITLE_TEXT = "TITLE_TEXT";//标题栏
    public final static String CONTENT_TEXT = "CONTENT_TEXT";//内容栏
    public final static String WAYBILL_CAR_ID = "WAYBILL_CAR_ID";
    public final static String WAYBILL_ID = "WAYBILL_ID";
    public final static String CAR_ID = "CAR_ID";
    public final static String EDIT_MODE = "EDIT_MODE";// 是否可以编辑
    public final static String SELECT_MODE = "SELECT_MODE";// 是否可以选择
    public final static String SINGLE_MODE = "SINGLE_MODE";//是否单选
    /**
     * Request codes run from 10 to 15, but not in suffix order: REQUEST_CODE_1B takes 13, so
     * REQUEST_CODE_3 is 14 and REQUEST_CODE_4 is 15.
     */
    public final static int    REQUEST_CODE = 10;
    public final static int    REQUEST_CODE_1 = 11;
    public final static int    REQUEST_CODE_2 = 12;
    public final static int    REQUEST_CODE_1B = 13;
    public final static int    REQUEST_CODE_3 = 14;
    public final static int    REQUEST_CODE_4 = 15;
    public final static String SELECT_RESULT = "SELECT_RESULT";
    public final static String FIRST_PHONE_NUMBER = "FIRST_PHONE_NUMBER";

    public final static String PROJECT_ID = "PROJECT_ID";//项目
    public final static String KV_Project = "KV_Project";//统计的项目键值对
    /**
     * Each KV_Param_n holds the short text "KV_n", not its constant name, so a receiver looking up
     * "KV_Param_1" as text would find nothing.
     */
    public final static String KV_Param_1         = "KV_1";//键值对 键
    public final static String KV_Param_2         = "KV_2";//统计的 值  curProject
    public final static String KV_Param_3         = "KV_3";//统计的 值
    public final static String KV_Param_4         = "KV_4";//统计的 值
    public final static String KV_Param_5         = "KV_5";//统计的 值
    public final static String KV_Param_6         = "KV_6";//统计的 值
    public final static String START_CITY = "START_CITY";//始发城市
    public final static String END_CITY = "END_CITY";//目的城市
    public final static String START_CITY_LATLNG = "START_CITY_LATLNG";//始发城市坐标
    public final static String END_CITY_LATLNG = "END_CITY_LATLNG";//目的城市坐标
    public final static String ITEM_ID = "ITEM_ID";//item_id


    public static final int UPDATE_ZQ_IMAG = 2345;

    /**
     * Photo upload codes are 2, 3 and 5, and they share no value with the request codes 10 to 15
     * or the result codes 20 to 22.
     */
    public static final int UPLOAD_SEND_PHOTO = 2; //上传发货单据
    public static final int UPLOAD_RECV_PHOTO = 3; //上传回单
    public static final int ARRIVE_AND_UPLOAD_PHOTO = 5; //到达并上传照片

    public final static int RESPONSE_FINISH = 20;	        //完成密码设置或者关闭密码
    public final static int RESPONSE_CANCEL = 21;	        //取消密码设置/登录
    public final static int RESPONSE_EDIT = 22;	        //去修改密码
    public final static int REQUEST_PERMISSION = 1001; //权限的请求requestCode
    public final static String UNIT = "UNIT"; //计价单位
    /**
     * Same text as NameSpace.position, so both constants address the same key.
     */
    public final static String POSITION = "position";
    /**
     * Here the stored text again differs from the constant name: MobileNumber holds "phoneNumber"
     * and Password holds "pwd".
     */
    public final static String SerializableData = "SerialData";
    public final static String Template = "Template";
    public final static String MobileNumber = "phoneNumber";
    public final static String Password = "pwd";
    public final static String MaterialType = "materialType";
    public final static String PASS_POINT_LATLNG = "PASS_POINT_LATLNG";//经过点定位
    public final static String VIEW_MODE = "VIEW_MODE";
    public final static String WAYBILL_NO = "waybillNo";
    public final static String TITLE_VISIBLE = "TITLE_VISIBLE"; //是否显示标题栏
    public final static String BREAK_CYCLE = "break_cycle"; //中断轮询
}
