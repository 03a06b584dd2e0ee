/*
 * Dialog click listener that finishes the activity passed to its constructor; it ignores which
 * button was pressed, so any button it is set on closes that activity.
 */
package com.belvaro.shipper.bangfang.utils;

import android.app.Activity;
import android.content.DialogInterface;

public final class FinishActivityListener implements DialogInterface.OnClickListener {

    private final Activity activity;

    public FinishActivityListener(Activity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
