/*
 * Holds the main screen's tab configuration in a static, shared list and stores the last chosen
 * tab in shared preferences. The two template methods clear and rebuild mainTabList from the four
 * bean factories, so one of them must run before getMainTabDataBeanList is read, and every reader
 * sees the same list object. Each factory fills a MainTabDataBean with a target activity, a
 * localized title, a small or big selector drawable and a fixed type code from 1 to 4. The save,
 * read and clean methods all use one preference file, with separate keys for the template type and
 * the title.
 */
package com.belvaro.shipper.utils;

import android.content.Context;

import com.belvaro.common.utils.PrefsUtils.PrefUtils;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.MainTabDataBean;
import com.belvaro.shipper.ui.car.VehicleMonitoringActivity;
import com.belvaro.shipper.ui.mainactivity.HomeActivity;
import com.belvaro.shipper.ui.mainactivity.ProjectHomeActivity;
import com.belvaro.shipper.ui.user.BacklogActivity;

import java.util.ArrayList;
import java.util.List;

public class MainTabManger {

    /**
     * 主界面tab选择相关常量
     */
    public static final String UPDATE_MAIN_VIEW_FILE = "update_main_view_file"; //sp文件名
    public static final String UPDATE_MAIN_VIEW_KEY = "update_main_view_key"; //sp中的key
    public static final String UPDATE_MAIN_VIEW_TITLE = "update_main_view_title_key"; //sp中的key
    public static final String UPDATE_MAIN_VIEW_ACTION = "update_main_view_action";

    public static final int HAS_CAR_HOME = 0;
    public static final int HAS_CAR_CONTROL = 1;
    public static final int HAS_CAR_PROJECT = 2;

    public static final int PROJECT = 0;
    public static final int CONTROL = 1;
    public static final int DAIBAN = 2;

    /**
     * Mutable and static: the getter returns this same instance, so a later template call changes
     * the list any earlier caller already holds.
     */
    public static List<MainTabDataBean> mainTabList = new ArrayList<MainTabDataBean>();

    public static List<MainTabDataBean> getMainTabDataBeanList() {
        return mainTabList;
    }

    /**
     * 保存上次tab使用的view
     */
    public static void saveChoiceMainViewTemplate(int type, Context
            context) {
        PrefUtils.setIntPreferences(context, UPDATE_MAIN_VIEW_FILE, UPDATE_MAIN_VIEW_KEY, type);
    }

    /**
     * 保存上次点击的title，比如首页，项目
     */
    public static void saveChoiceTitle(String title, Context context) {
        PrefUtils.setStringPreferences(context, UPDATE_MAIN_VIEW_FILE, UPDATE_MAIN_VIEW_TITLE, title);
    }

    /**
     * 获取上次点击的tab的title
     */
    public static String getSaveChoiceTitle(Context context) {
        // Returns null only when no title was ever saved; after cleanSaveTabData it returns an
        // empty string instead.
        return PrefUtils.getStringPreferences(context, UPDATE_MAIN_VIEW_FILE, UPDATE_MAIN_VIEW_TITLE, null);
    }

    /**
     * 清理tab选择
     */
    public static void cleanSaveTabData(Context context) {
        // Resets by writing 0 and an empty string under the existing keys rather than removing
        // them.
        MainTabManger.saveChoiceMainViewTemplate(0, context);
        MainTabManger.saveChoiceTitle("", context);
    }

    /**
     * 控制模式是有车的模板
     */
    public static void useControlHasCarTemplate(Context context) {
        // Clearing first keeps repeated calls from stacking tabs. The result is home, project,
        // monitoring, with type codes 1, 2, 4.
        mainTabList.clear();
        mainTabList.add(getHome(context, false));
        mainTabList.add(getProject(context, false));
        mainTabList.add(getJk(context, false));
    }

    /**
     * 控制模式是没有车的模板
     */
    public static void useControlTemplate(Context context) {
        // The result is project, backlog, monitoring, with type codes 2, 3, 4. Both templates pass
        // false, so they use the small drawables.
        mainTabList.clear();
        mainTabList.add(getProject(context, false));
        mainTabList.add(getDaiBan(context, false));
        mainTabList.add(getJk(context, false));
    }

    /**
     * isBigViewType only picks the selector drawable; the class, title and type code are the same
     * either way.
     */
    public static MainTabDataBean getHome(Context context, boolean isBigViewType) {
        MainTabDataBean bean = new MainTabDataBean();
        bean.setaClass(HomeActivity.class);
        bean.setTitle(context.getResources().getString(R.string.main_home));
        if (isBigViewType) {
            bean.setViewId(R.drawable.main_home_bt_big_selecto);
        } else {
            bean.setViewId(R.drawable.main_home_bt_selecto);
        }
        bean.setType(1);
        return bean;
    }

    public static MainTabDataBean getProject(Context context, boolean isBigViewType) {
        MainTabDataBean bean = new MainTabDataBean();
        bean.setaClass(ProjectHomeActivity.class);
        bean.setTitle(context.getResources().getString(R.string.main_project));
        if (isBigViewType) {
            bean.setViewId(R.drawable.main_project_big_selecto);
        } else {
            bean.setViewId(R.drawable.main_project_ico_selecto);
        }
        bean.setType(2);
        return bean;
    }

    public static MainTabDataBean getDaiBan(Context context, boolean isBigViewType) {
        MainTabDataBean bean = new MainTabDataBean();
        bean.setaClass(BacklogActivity.class);
        bean.setTitle(context.getResources().getString(R.string.main_daiban));
        if (isBigViewType) {
            bean.setViewId(R.drawable.main_daiban_bt_big_selecto);
        } else {
            bean.setViewId(R.drawable.main_daiban_bt_selecto);
        }
        bean.setType(3);
        return bean;
    }

    public static MainTabDataBean getJk(Context context, boolean isBigViewType) {
        MainTabDataBean bean = new MainTabDataBean();
        bean.setaClass(VehicleMonitoringActivity.class);
        bean.setTitle(context.getResources().getString(R.string.main_control));
        if (isBigViewType) {
            bean.setViewId(R.drawable.main_jiankong_bt_big_selecto);
        } else {
            bean.setViewId(R.drawable.main_jiankong_bt_selecto);
        }
        bean.setType(4);
        return bean;
    }


}
