/*
 * Maps a product tag string to a company name and to an agreement key. getAgreementKey reads the
 * tag from application metadata under the name held in COMPANY_PRODUCT_TAG, then switches on it
 * the same way getCompanyName does.
 */
package com.belvaro.shipper.constant;

import android.content.Context;

import com.belvaro.common.utils.MetaDataHelper;

/**
 * 应用公司常量标识
 */

public class CompanyConstant {
    public static final String PRODUCT_TAG_CHENG_TONG = "397FBD7CDBA13C43BB00D68867C68D1F";

    public static final String PRODUCT_TAG_FKH = "F50747D7063B8ADD911DB38E4B85BD67";

    public static final String COMPANY_PRODUCT_TAG = "COMPANY_PRODUCT_TAG";

    /**
     * A null companyTag makes this string switch throw NullPointerException. Any tag other than
     * the two constants falls to the default name.
     */
    public static String getCompanyName(String companyTag){
        switch (companyTag){
            case PRODUCT_TAG_FKH:
                return "Example Tech Ltd.";
            case PRODUCT_TAG_CHENG_TONG:
                return "Sample Group Ltd.";
            default:
                return "未知公司名称";
        }
    }

    public static String getAgreementKey(Context context){
        String agreementKey = "";
        String companyTag = MetaDataHelper.getApplicationMetaDataValue(context, CompanyConstant.COMPANY_PRODUCT_TAG);
        // If the helper returns null, this switch throws NullPointerException. The FKH tag and any
        // unknown tag both leave agreementKey at its empty initial value.
        switch (companyTag){
            case PRODUCT_TAG_FKH:
                break;
            case PRODUCT_TAG_CHENG_TONG:
                agreementKey = "USER_AGREEMENT_CTZY";
                break;
        }
        return agreementKey;
    }
}
