/*
 * Builds a bar that shows the current project name and, when tapped, opens project selection. The
 * host must call onResume to refresh the name from ProjectStore. A click first goes to a listener
 * set with setOnClickListener, if one exists. Otherwise it starts selection for a result from the
 * Activity or Fragment set on the bar. handleActivityResult only tells whether a result belongs to
 * this bar.
 */
package com.belvaro.common.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvaro.common.R;
import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.utils.UIHelper;
import com.belvaro.common.utils.logUtils.LogUtil;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

/**
 * 项目切换栏
 */
public class ProjectSwitcher extends LinearLayout {
    /**
     * This request code is used by the no-argument selectProject and by clicks, and it is the only
     * code handleActivityResult accepts.
     */
    public static final int ACTION_SELECT_PROJECT = 1102;
    /**
     * Put as true in the bundle sent to the selection screen.
     */
    public static final String KEY_PROJECT_SELECT_MODE = "KEY_PROJECT_SELECT_MODE";

    @ViewResource("tv_operator")
    public TextView tv_operator;
    @ViewResource("tv_project_name")
    public TextView tv_project_name;
    /**
     * Holds the click listener instead of passing it to the LinearLayout, so it is called only
     * from onSwitchProject.
     */
    public OnClickListener mOnClickListener;
    public Activity mActivity;
    public Fragment mFragment;

    public ProjectSwitcher(Context context) {
        this(context, null);
    }

    public ProjectSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ProjectSwitcher(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    /**
     * Inflating with this as the parent adds the layout as children. tv_operator and
     * tv_project_name are not assigned anywhere else in this class, so they depend on
     * ViewInjector.inject.
     */
    private void init(Context context, AttributeSet attrs, int defStyle) {
        View root = inflate(context, getLayout(), this);
        ViewInjector.inject(this, root);
    }

    /**
     * Called from the constructor, so an override must not rely on subclass fields being set yet.
     */
    public int getLayout() {
        return R.layout.frame_project_switcher;
    }

    public void onResume() {
        setProjectName(ProjectStore.getProjectName(getContext()));
    }

    @OnClickEvent(value = "ll_project_switcher")
    public void onSwitchProject(View view) {
        // A click is dropped when RepeatClickUtils.check() returns true.
        if (RepeatClickUtils.check()) {
            return;
        }
        if (mOnClickListener != null) {
            mOnClickListener.onClick(view);
        } else if (mActivity == null && mFragment == null) {
            LogUtil.e("whitout handle for projectSwitcher");
        } else {
            selectProject(ACTION_SELECT_PROJECT);
        }
    }

    public void selectProject() {
        selectProject(ACTION_SELECT_PROJECT);
    }

    public void selectProject(int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_PROJECT_SELECT_MODE, true);
        try {
            // An Activity takes priority over a Fragment. If neither is set, nothing is launched.
            if (mActivity != null) {
                ARouter.getInstance().build("/project/list")
                        .with(bundle)
                        .navigation(mActivity, requestCode);
            } else if (mFragment != null) {
                // The fragment path finds the target class by name. If the class is missing, the
                // exception is printed and nothing starts.
                Class clazz = Class.forName("com.belvaro.shipper.ui.project.ProjectManageActivity");
                UIHelper.startActivityForResult(mFragment, requestCode, clazz, bundle);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }

    public void setFragment(Fragment fragment) {
        this.mFragment = fragment;
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // True only for ACTION_SELECT_PROJECT with RESULT_OK; data is not read, so the host
        // refreshes the name, for example through onResume.
        if (requestCode == ACTION_SELECT_PROJECT && resultCode == Activity.RESULT_OK) {
            return true;
        }
        return false;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        mOnClickListener = l;
        // A non-null listener hides tv_operator; passing null later does not show it again.
        if (mOnClickListener != null) {
            ViewUtil.setVisibility(tv_operator, GONE);
        }
    }

    public void setProjectName(String projectName) {
        // A null or empty name keeps the text already shown.
        if (!TextUtils.isEmpty(projectName)) {
            ViewUtil.setText(tv_project_name, projectName);
        }
    }
}
