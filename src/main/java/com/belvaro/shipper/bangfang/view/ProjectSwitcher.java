/*
 * Subclass of the common project switcher widget whose only change is the layout resource id it
 * reports; all three constructors pass straight to the parent, so the rest of the behaviour comes
 * from the parent unchanged.
 */
package com.belvaro.shipper.bangfang.view;

import android.content.Context;
import android.util.AttributeSet;

import com.belvaro.shipper.R;

public class ProjectSwitcher extends com.belvaro.common.widget.ProjectSwitcher {

    public ProjectSwitcher(Context context) {
        super(context);
    }

    public ProjectSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProjectSwitcher(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayout() {
        return R.layout.frame_project_switcher_cus;
    }
}
