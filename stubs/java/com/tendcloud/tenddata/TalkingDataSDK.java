// Stand-in for TalkingData analytics (not served by Maven Central; sends to TalkingData's servers): records nothing.
package com.tendcloud.tenddata;

import android.content.Context;

import java.util.Map;

/**
 * Each method ignores its arguments, eventData included.
 */
public class TalkingDataSDK {
    public static void onPageBegin(Context context, String pageName) {
    }

    public static void onPageEnd(Context context, String pageName) {
    }

    public static void onEvent(Context context, String eventId, double value, Map eventData) {
    }
}
