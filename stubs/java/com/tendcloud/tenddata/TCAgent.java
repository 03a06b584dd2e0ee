// Stand-in for TalkingData analytics (not served by Maven Central; sends to TalkingData's servers): records nothing.
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;

/**
 * Every method ignores its arguments and returns at once.
 */
public class TCAgent {
    public static void init(Context context) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onPageStart(Context context, String pageName) {
    }

    public static void onPageEnd(Context context, String pageName) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
