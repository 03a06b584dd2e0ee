/*
 * Shadows LocalActivityManager with a map from tab id to an activity built by Robolectric.
 * startActivity builds the activity for an id on first use and afterwards hands back the same one,
 * so switching tabs keeps each tab's state. The id last started is the current one. The lookup
 * methods read the map, and removeAllActivities empties it.
 */
package com.belvaro.shipper.host;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.Window;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Host part: under Robolectric the framework can't launch the activities a TabActivity embeds as
 * tab content, so each tab's activity is built by Robolectric (created, started and resumed, not
 * attached to a window of its own) and its window handed to the TabHost.
 */
@Implements(LocalActivityManager.class)
public class ShadowLocalActivityManager {
    /**
     * Insertion order kept; one entry per tab id.
     */
    private final Map<String, Activity> activities = new LinkedHashMap<>();
    private String currentId;

    @Implementation
    protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
        // An existing activity for id is reused and the new intent is ignored.
        Activity activity = activities.get(id);
        if (activity == null) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // Driven up to resumed, with no visible() step; only its window is handed back.
            activity = Robolectric.buildActivity(cls, intent).create().start().postCreate(null).resume().get();
            activities.put(id, activity);
        }
        currentId = id;
        return activity.getWindow();
    }

    @Implementation
    protected Activity getActivity(String id) {
        // Null for an id never started.
        return activities.get(id);
    }

    @Implementation
    protected Activity getCurrentActivity() {
        // Null before any tab has been started or after removeAllActivities.
        return activities.get(currentId);
    }

    @Implementation
    protected String getCurrentId() {
        return currentId;
    }

    @Implementation
    protected void removeAllActivities() {
        // Drops the references only; no lifecycle call is made on the removed activities.
        activities.clear();
        currentId = null;
    }
}
