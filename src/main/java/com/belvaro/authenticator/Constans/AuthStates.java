package com.belvaro.authenticator.Constans;

import com.belvaro.common.constant.GlobalConstant;

/**
 * 认证状态 0代表未认证,1代表认证中 2代表审核通过, 3代表审核不通过, 4代表需要重填
 * -1认证状态为空
 */
public class AuthStates extends GlobalConstant {

    /**
     * -1 lies outside every listed state and marks that no state was given.
     */
    public static final int AUTH_NULL = -1;//认证状态为空
    public static final int AUTH_WITHOUT_AUTH = 0;//未认证状态
    public static final int AUTH_AUTHING = 1;//认证中
    public static final int AUTH_AUTH_PASS = 2;//审核通过
    public static final int AUTH_AUTH_FAIL = 3;//审核不通过
    public static final int AUTH_REFILLL = 4;//审核失败需要重新填写信息
    public static final int AUTH_FAIL_NEED_UPLOAD_ID_CARD = 5;//认证失败，严重数据库需要上传身份证照片

    /**
     * 10 and 11 sit apart from 0 to 5, so a range check such as state <= 5 leaves them out.
     */
    public static final int AUTH_CHECK_PASS = 10;//认证检测过
    public static final int AUTH_CHECK_NO_PASS = 11;//认证检测后不通过

}
