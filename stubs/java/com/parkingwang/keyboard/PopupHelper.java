// Stand-in for the Parkingwang plate keyboard (not served by Maven Central): puts a keyboard view at the bottom of a window's content and takes it away again.
package com.parkingwang.keyboard;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import java.util.WeakHashMap;

public class PopupHelper {
    private static final WeakHashMap<Window, View> SHOWN = new WeakHashMap<>();

    /** Returns true when the view was added; force is not used by this helper. */
    public static boolean showToWindow(Window window, View view, boolean force) {
        if (SHOWN.get(window) == view && view.getParent() != null) {
            return false;
        }
        dismissFromWindow(window);
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        ViewGroup content = (ViewGroup) window.getDecorView().findViewById(android.R.id.content);
        content.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        SHOWN.put(window, view);
        return true;
    }

    public static boolean dismissFromActivity(Activity activity) {
        return dismissFromWindow(activity.getWindow());
    }

    public static boolean dismissFromWindow(Window window) {
        View view = SHOWN.remove(window);
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
            return true;
        }
        return false;
    }
}
