/*
 * Opens the certificate list screen for a waybill by packing the waybill id, a type and a button
 * flag into a Bundle.
 */
package com.belvaro.shipper.ui.common;

import android.app.Activity;
import android.os.Bundle;

import com.belvaro.common.utils.actUtils.ActivityUtils;
import com.belvaro.shipper.ui.certificates.zqy.ZQYCertificateListActivity;

public class CertificateJumpLogic {
    /**
     * The type argument is meant to be SEND_TYPE (1) or RECV_TYPE (2), but any int is passed
     * through unchecked.
     */
    public static final int SEND_TYPE=1;
    public static final int RECV_TYPE=2;
    /**
     * Convenience overload that passes false for the button flag.
     */
    public static void viewCarTypeCertificate(Activity activity,int type,long wayBillId) {
        viewCarTypeCertificate(activity, type, wayBillId,false);
    }

    public static void viewCarTypeCertificate(Activity activity,int type, long wayBillId, boolean isShowBtn) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("ShowBtn", isShowBtn);
        bundle.putLong("wayBillId", wayBillId);
        bundle.putInt("type",type);
        ActivityUtils.gotoModel(activity, ZQYCertificateListActivity.class, bundle);
    }
}
