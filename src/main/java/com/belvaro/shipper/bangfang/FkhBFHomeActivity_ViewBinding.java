/*
 * Looks up the three views the home activity needs by id and stores them into its public fields,
 * then sets those fields back to null on unbind. The one-argument constructor searches the
 * window's decor view. unbind may run only once; a second call throws IllegalStateException.
 */
package com.belvaro.shipper.bangfang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnotia.support.ui.widget.NoScrollViewPager;
import com.obnotia.support.ui.widget.tabbar.BottomTabsLayout;
import com.belvaro.shipper.R;

public class FkhBFHomeActivity_ViewBinding implements Unbinder {
    public FkhBFHomeActivity target;

    @UiThread
    public FkhBFHomeActivity_ViewBinding(FkhBFHomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FkhBFHomeActivity_ViewBinding(FkhBFHomeActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has another class, and its
        // error message names the field.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
        target.alphaIndicator = Utils.findRequiredViewAsType(source, R.id.alphaIndicator, "field 'alphaIndicator'", BottomTabsLayout.class);
        target.tabbar = Utils.findRequiredViewAsType(source, R.id.tabbar, "field 'tabbar'", LinearLayout.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        FkhBFHomeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.alphaIndicator = null;
        target.tabbar = null;

    }
}
