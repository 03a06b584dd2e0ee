/*
 * Three shadows for TabActivity, TabHost and TabHost.TabSpec that declare no methods of their own,
 * so calls on these classes reach the framework's own code.
 */
package com.belvaro.shipper.host;

import android.app.TabActivity;
import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Host part: Robolectric's own TabActivity and TabHost shadows hand out a detached TabHost and
 * keep tabs in a list; these empty shadows (activity, host, tab spec) let the real framework code run instead, so the home
 * screen's tabs are the ones its layout holds.
 */
@Implements(TabActivity.class)
public class ShadowTabActivity extends ShadowActivityGroup {

    /**
     * Extends ShadowViewGroup so TabHost keeps the view group behaviour Robolectric gives every
     * ViewGroup.
     */
    @Implements(TabHost.class)
    public static class ShadowRealTabHost extends ShadowViewGroup {
    }

    /**
     * Empty, so TabSpec's own methods run.
     */
    @Implements(TabHost.TabSpec.class)
    public static class ShadowRealTabSpec {
    }
}
