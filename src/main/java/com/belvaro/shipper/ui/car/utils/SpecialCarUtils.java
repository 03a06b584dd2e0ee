/*
 * Validation and input setup for special-line truck forms. One checkRequest overload checks the
 * vehicle request: it fills defaults into blank optional fields, then checks plate, tonnage and
 * brand. The other overload checks an optional driver block in order: name, mobile, licence
 * number, approval date and expiry date. Each failed check throws a plain Exception carrying that
 * field's prompt, so only the first failure is reported.
 */
package com.belvaro.shipper.ui.car.utils;

import android.text.InputFilter;
import android.widget.EditText;
import android.widget.TextView;

import com.belvaro.authenticator.utils.AuthUtils;
import com.belvaro.common.constant.RegexFilters;
import com.belvaro.common.ui.input.RegexInputFilter;
import com.belvaro.common.utils.CommonUtils;
import com.belvaro.common.utils.ValueHelper;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.timeUtils.DateUtils;
import com.belvaro.common.utils.validateUtils.ValidateUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.shipper.request.SpecialDriverRequ;
import com.belvaro.shipper.request.SpecialSiji;

import java.util.Date;

/**
 *  专线货车的一些验证
 */
public class SpecialCarUtils {

    public final static int CAR_BRAND_LENGTH = 10;
    public static final int DRIVER_NAME_LENGTH = 20;

    // 去掉吨位中的"吨"单位.吨的Unicode编码是5428
    public static   String stripTonUnit(String strTonnage) {
        // A null input comes back null; otherwise every ton character is removed, so "12.5吨"
        // becomes "12.5".
        if (strTonnage!=null) return strTonnage.replaceAll("吨","");
        return strTonnage;
    }

    public static   void checkRequest(SpecialDriverRequ requ) throws Exception {

        if (StringUtils.isBlank(requ.getLicensePlateNo())) {
            throw new Exception("车牌号不能为空！");
        }

        // These defaults are written into requ before the tonnage and brand checks, so they stay
        // set even when a later check throws.
        if (StringUtils.isBlank(requ.getAxleNum()))
            requ.setAxleNum("不限");
        if (StringUtils.isBlank(requ.getCarType()))
            requ.setCarType("不限");
        if (StringUtils.isBlank(requ.getCarLength()))
            requ.setCarLength("不限");

        String tonnageStr = stripTonUnit(requ.getCargoTonnage());

        if (StringUtils.isBlank(tonnageStr)) {
            throw new Exception("请填写核载吨位");
        }

        // The parsed tonnage must be strictly above 0.01 and strictly below 100, so 99.99 passes
        // while 0.01 and 100 both fail.
        if(ValueHelper.convertDouble(tonnageStr,2)<=0.01){
            throw new Exception("请填写核载吨位");
        }
        //车辆吨位控制在小于100
        if(ValueHelper.convertDouble(tonnageStr,2)>=100){
            throw new Exception("核载吨位请小于100吨");
        }

        if (StringUtils.isBlank(requ.getCarBrand())) {
            throw new Exception("请填写2-10字车辆品牌！");
        }

        // Length is counted after trimming, so " a " counts as 1 and fails; 2 to 10 characters
        // pass.
        int lenght = requ.getCarBrand().trim().length();
        if (lenght<2||lenght>10)
            throw new Exception("请填写2-10字车辆品牌！");

    }


    public static final String getRegisterDriverState(int status){
        return AuthUtils.getAuthString(status);
    }


    public static void setDriverNameFilters(EditText editText){
        editText.setFilters(RegexFilters.nameInputFilter);
    }

    /**
     * 车辆品牌最长10字, 可输入中文和大小写字母以及阿拉伯数字
     */
    public static void setCarBrandFilters(EditText editText){
        InputFilter[] filters = {new InputFilter.LengthFilter(CAR_BRAND_LENGTH), new RegexInputFilter("^[A-Za-z0-9\\u4e00-\\u9fa5]+$",true)};
        editText.setFilters(filters);
    }


    public static void setCarTonnage(TextView textView,String carTonnage){
        carTonnage = stripTonUnit(carTonnage);
        if(carTonnage!=null){
            carTonnage = carTonnage.replaceAll("不详","");
        }
        ViewUtil.setText(textView,carTonnage);
    }


    public static  void checkRequest(SpecialSiji sj) throws Exception{
        if(sj==null){
            return;
        }

        // A null block, or one whose five fields are all blank, counts as no driver entered and
        // passes. Filling any one field makes every check below apply.
        if(StringUtils.isBlank(sj.getDriverName())
         &&StringUtils.isBlank(sj.getMobileNo())
        &&StringUtils.isBlank(sj.getDriverCarNo())
        &&StringUtils.isBlank(sj.getDriverCarApproveDate())
        &&StringUtils.isBlank(sj.getDriverCarDate())){
            return;
        }

        if (StringUtils.isEmpty(sj.getDriverName())||StringUtils.isBlank(sj.getDriverName())) {
            throw new Exception("驾驶员名字不能为空！");
        }

        String driverName = sj.getDriverName();
        // 名字长度2-20位

        if (driverName.length()<2||driverName.length()>20){
            throw new Exception("请输入2-20个字的驾驶员名字！");
        }

        // Only CJK ideographs, half- and full-width parentheses and several dot characters are
        // allowed, so Latin letters, digits and spaces fail.
        String REGEX = "^[()（）•·.．\\u4e00-\\u9fa5]+$";

        //校验

        if(!ValidateUtils.validate(driverName,REGEX)){
            throw new Exception("请输入驾驶员的中文名字！");
        }

        // Checks run in order: empty, then CommonUtils mobile format, then exact length 11, and
        // the first failure decides the message.
        if (StringUtils.isEmpty(sj.getMobileNo())) {
            throw new Exception("驾驶员手机号不能为空！");
        } else if (!CommonUtils.validateIsMobileNum(sj.getMobileNo())) {
            throw new Exception("驾驶员手机号格式不正确！");
        }else if(sj.getMobileNo().length()!=11){
            throw new Exception("请输入11位数字的驾驶员手机号！");
        }


        String driverCarNo = sj.getDriverCarNo();

        // && binds tighter than ||, so this rejects an invalid string or any length other than 15
        // or 18 before the ID-card check runs.
        if(CommonUtils.isStringInvalid(driverCarNo)||driverCarNo.length()!=18&&driverCarNo.length()!=15){
            throw new Exception("请输入15位或18位正确的驾驶证号！");
        }

        if(!ValidateUtils.validateIsIdCard(driverCarNo)){
            throw new Exception("请输入15位或18位正确的驾驶证号！");
        }

        Date currenttime = new Date();

        String driverCarApproveDate = sj.getDriverCarApproveDate();
        long approveTime = 0;
        if(CommonUtils.isStringValid(driverCarApproveDate)){
            Date approveDate = DateTimeUtils.formatDateTime(driverCarApproveDate, "yyyy-MM-dd");//获取认证日期
            if(approveDate!=null){
                approveTime = approveDate.getTime();
            }
            // approveTime stays 0 when the date is blank or unparseable. An approval date on
            // today's calendar day passes even if its time is later than now; only a later day
            // fails.
            if(approveTime >= currenttime.getTime()){
                if (!DateUtils.isSameDay(new Date(approveTime),currenttime)) {
                    throw new Exception("驾驶证认证日期不能大于当前时间！");
                }
            }
        }

        String driverCarDate = sj.getDriverCarDate();

        if (CommonUtils.isStringInvalid(driverCarDate)) {
            throw new Exception("请输入驾驶证过期日期！");
        }
        Date dd = DateTimeUtils.formatDateTime(driverCarDate, "yyyy-MM-dd");

        // An unparseable expiry becomes 0, which falls on an earlier day than now and so fails
        // below; an expiry dated today passes.
        long expireTime = dd != null ? dd.getTime() : 0;

        if(expireTime < currenttime.getTime()){
            if (!DateUtils.isSameDay(new Date(expireTime),currenttime)) {
                throw new Exception("驾驶证过期日期不能早于当前时间！");
            }
        }

        if(CommonUtils.isStringValid(driverCarApproveDate)){

            // When an approval date is given, a same-day pair gets its own message before the
            // check that approval must come before expiry.
            if(DateUtils.isSameDay(new Date(approveTime),new Date(expireTime))){
                throw new Exception("驾驶证认证日期与过期日期不能设置为同一天！");
            }else if(approveTime >= expireTime){
                throw new Exception("驾驶证过期日期不能早于认证日期！");
            }
        }
    }






}
