// Stand-in for ImmersionBar, old com.gyf.barlibrary package (not served by Maven Central): colours the status bar and picks its font shade.
package com.gyf.barlibrary;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public class ImmersionBar {
    private final Activity activity;
    private Integer statusBarColor;
    private boolean darkFont;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar statusBarColor(int colorRes) {
        statusBarColor = activity.getResources().getColor(colorRes);
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean dark) {
        darkFont = dark;
        return this;
    }

    /** The window is not laid out under the status bar here, so the title bar needs no offset. */
    public ImmersionBar titleBar(View titleBar) {
        return this;
    }

    public void init() {
        if (statusBarColor != null) {
            activity.getWindow().setStatusBarColor(statusBarColor);
        }
        // Below Android M the dark-font choice has no effect here, unlike ImmersionBar, which also
        // tries vendor-specific ways on older systems.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            flags = darkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(flags);
        }
    }

    /** Nothing is held beyond this object. */
    public void destroy() {
    }
}
