/*
 * Grants read and write access on a Uri to every app with an activity that resolves the given
 * intent, so whichever app receives that intent can open the Uri.
 */
package com.belvaro.common.utils.fileUtils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

public class FileProviderUtils {

    public static void grantUriPermission(Context context, Intent intent, Uri uri) {
        // MATCH_DEFAULT_ONLY keeps only activities that accept the default category, which are the
        // ones an implicit start of this intent can reach.
        List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resInfo : resInfoList) {
            context.grantUriPermission(resInfo.activityInfo.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
    }


}
