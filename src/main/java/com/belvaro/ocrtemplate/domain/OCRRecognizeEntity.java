/*
 * Holds one OCR response: the recognised text fields as a key-to-value map, a bank card block, the
 * stored image URL and an old-date flag. The string constants are the map keys callers read with
 * getWordItem or write with putWordItem, and several share the same text. getWordItem and
 * putWordItem create the map on first use, whereas getOcrEntity returns it as is and may give
 * null. The class is Serializable so the activities can put it into an Intent extra.
 */
package com.belvaro.ocrtemplate.domain;

import com.belvaro.common.entity.BlankInfoBean;
import com.belvaro.common.utils.logUtils.LogUtil;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class OCRRecognizeEntity implements Serializable {
    public static final String NAME = "姓名";
    public static final String SEX = "性别";
    public static final String PART = "民族";
    public static final String ADDRESS = "住址";
    public static final String BIRTH = "出生";
    public static final String ID_NUMBER = "公民身份号码";
    public static final String ZHI = "至";
    public static final String VALID_TIMES = "有效期限";
    public static final String QINAN_FA_DATE  = "签发日期";
    public static final String QINAN_FA_JI_GUAN  = "签发机关";


    /**
     * BIRTH_DAY has the same text as BIRTH_DATE. Further down, CAR_USE_PATH repeats CAR_USE_FOR,
     * CAR_LICENCE_REGISTER_DATE repeats CAR_REGISTER_TIME, CAR_LICENCE_SEND_GROUP repeats
     * SEND_GROUP, CAR_SEND_TIME repeats CAR_LICENCE_GET_DATE, and roadTransportCertificateNo
     * repeats MANAGE_PERMIT. Each pair reads and writes one map entry.
     */
    public static final String BIRTH_DATE = "出生日期";
    public static final String BIRTH_DAY = "出生日期";
    public static final String COUNTRY = "国籍";
    public static final String ID_NUMBER_SHORT  = "身份证号";
    public static final String SEND_GROUP  = "发证单位";


    public static final String DRIVE_CAR_ALLOW  = "准驾车型";
    public static final String DRIVE_CAR_NUMBER = "证号";
    public static final String DRIVE_DRIVE_ALLOW = "驾驶员从业资格证号";

    public static final String CAR_LICENCE = "号牌号码";
    public static final String CAR_TYPE = "车厢类型";
    public static final String CAR_OWNER = "所有人";

    public static final String CAR_USE_FOR  = "使用性质";
    public static final String CAR_BAND  = "品牌型号";
    public static final String CAR_RECONGNIZE_CODE  = "车辆识别代号";

    public static final String CAR_ENGINE_NUMBER = "发动机号码";
    public static final String CAR_REGISTER_TIME  = "注册日期";


    public static final String CAR_CAR_TYPE = "车辆类型";
    public static final String CAR_USE_PATH = "使用性质";
    public static final String CAR_LICENCE_GET_DATE = "发证日期";
    public static final String CAR_LICENCE_REGISTER_DATE = "注册日期";
    public static final String CAR_LICENCE_SEND_GROUP  = "发证单位";

    public static final String CAR_D_ALEX = "车轴";
    public static final String CAR_D_TONGE = "核定载质量";
    public static final String CAR_D_LENGTH = "车长";
    public static final String CAR_D_GK = "挂靠企业";

    public static final String CAR_D_OWNER_CER = "车主证明";
    public static final String CAR_D_fuelType = "燃料类型";

    public static final String CAR_TOTAL_TONGE = "总质量";




    public static final String MANAGE_PERMIT = "经营许可证号";

    public static final String FIRST_DATE = "初次领证日期";
    public static final String SHI_XIAO_DATE = "失效日期";




    public static final String VEHICLE_OPERATING_NO = "道路运输证号";
    public static final String operatingType = "车辆道路运输证类型";
    public static final String operatEstablishmentName = "业户名称";
    public static final String roadTransportCertificateNo = "经营许可证号";
    public static final String operatVehiclePlatNo = "车牌号";

    public static final String effectiveStartDate = "有效起始日期";
    public static final String effectiveEndDate = "有效截止日期";

    public static final String vehicleBusinessPermitNo = "实际承运人统一社会信用代码";



    public static final String CAR_PLATE_COLOR = "车牌颜色";
    public static final String CAR_SEND_TIME = "发证日期";








    /**
     * Filled only when the JSON carries bankCardInfo; the bank-card screen treats null here as a
     * failed recognition.
     */
    @SerializedName("bankCardInfo")
    public BlankInfoBean bankCardInfo;

    @SerializedName("imageUrl")
    public String imageUrl;

    // 身份证 返回
    @SerializedName(alternate = {"drivingPermitInfo"
            , "operatingInfo"
            , "idCardInfo"
            , "driversLicenseInfo" //驾驶证返回解析的key
            , "qualificationInfo" //驾驶证返回解析的key
            , "idCardBackInfo"
    }, value = "words_result")
    public HashMap<String, String> wordsResult;
    /**
     * Boxed, so it stays null when the response omits isOldDate, and isOldDate() returns that null
     * unchanged.
     */
    @SerializedName("isOldDate")
    public Boolean oldDate;


    /**
     * Gson fills the map from words_result or from any one of the alternate names. If one JSON
     * object carries several of them, the last one read wins. Serialising writes the map back
     * under words_result.
     */
    public Map<String, String> getOcrEntity() {
        return wordsResult;
    }

    /**
     * Creating an empty map first means a missing map and a missing key both give null instead of
     * throwing.
     */
    public String getWordItem(String wordItemKey) {
        if (wordsResult == null) {
            wordsResult = new HashMap<>();
        }
        return wordsResult.get(wordItemKey);
    }

    public void putWordItem(String wordItemKey, String wordItemValue) {
        if (wordsResult == null) {
            wordsResult = new HashMap<>();
        }
        wordsResult.put(wordItemKey, wordItemValue);
    }

    public void setOcrEntity(HashMap<String, String> wordsResult) {
        this.wordsResult = wordsResult;
    }

    /**
     * Empties the map in place, so a reference handed out earlier by getOcrEntity also sees the
     * entries gone.
     */
    public void cleanMap() {
        if (wordsResult != null) {
            wordsResult.clear();
        }
    }

    public BlankInfoBean getBlankInfoBean() {
        return bankCardInfo;
    }

    public void setBlankInfoBean(BlankInfoBean bankCardInfo) {
        this.bankCardInfo = bankCardInfo;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Boolean isOldDate() {
        return oldDate;
    }

    public void setOldDate(Boolean oldDate) {
        this.oldDate = oldDate;
    }

    /**
     * Logs each recognised value at debug level, in the map's iteration order; keys are not
     * printed.
     */
    public void toStrings() {
        Collection<String> sts = wordsResult.values();
        for (String st : sts) {
            LogUtil.d("数据:"+st);
        }
    }
}
