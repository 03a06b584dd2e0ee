/*
 * Left navigation drawer of the home screen: builds six menu rows from string and icon resource
 * arrays, shows the user name and avatar, and reports taps to an OnMenuSelectedListener as menu
 * ids. The host pushes unread counts in through setTaskCount, setImCount and setMsgCount; each
 * setter refreshes the list so NavDrawerListAdapter redraws badges from the getters. The view must
 * exist before the setters or onResume are used, because onCreateView creates the adapter and
 * image loader they rely on. onResume refreshes the avatar and then notifies an optional
 * OnMenuResumeListener.
 */
package com.belvaro.shipper.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belvaro.common.image.ImageDownLoader;
import com.belvaro.common.ui.CommonAbstractBaseFragment;
import com.belvaro.common.utils.PrefsUtils.SharePrefsFileUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.views.BadgeView;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.common.views.funnyview.events.OnClick;
import com.belvaro.common.views.funnyview.events.OnItemClick;
import com.belvaro.shipper.R;
import com.belvaro.shipper.constant.HomeMenu;
import com.belvaro.shipper.entity.NavDrawerItem;

import java.util.ArrayList;
import java.util.List;

public class HomeLeftMenuFragment extends CommonAbstractBaseFragment {

    /**
     * Host activity captured in onAttach, before super.onAttach runs.
     */
    public Activity           activity;

    @ViewInject(R.id.left_menu)
    public ListView           menuList;
    @ViewInject(R.id.tv_settings)
    public TextView           settingsText;
    @ViewInject(R.id.iv_user_avatar)
    public ImageView          avatarView;
    @ViewInject(R.id.tv_userName)
    public TextView           userNameText;

    public String[]           navTitles;
    /**
     * Read in initViews; the icon array is recycled right after the items are built, so it must
     * not be read later.
     */
    public TypedArray         navIcons;

    /**
     * Rows backing the adapter; the click handler and getView look items up by list position.
     */
    public ArrayList<NavDrawerItem> navItems;

    public NavDrawerListAdapter         adapter;
    public OnMenuSelectedListener       menuSelectedListener;
    public ImageDownLoader              imageLoader;

    public OnMenuResumeListener menuResumeListener;

    /**
     * Unread counts shown as badges; values of zero or below show no badge.
     */
    public int                msgCount;

    public int                taskCount;

    public int                imCount;

    // 当前选中的menu下标
    public int                selectedIndex = -1;

    @Override
    public void onUpdateUI(String earmark, boolean isSuccess){

    }

    public int getImCount() {
        return imCount;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public int getTaskCount() {
        return taskCount;
    }

    /**
     * Called from onCreateView after view injection, so menuList, avatarView and userNameText are
     * already bound.
     */
    @Override
    public void initViews(){
        loadUserName();
        navTitles = getResources().getStringArray(R.array.nav_drawer_items);
        navIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);

        navItems = new ArrayList<NavDrawerItem>();
        // Exactly six rows are built, so the title array needs at least six entries; -1 is the
        // fallback icon id for an entry with no resource.
        for (int i = 0; i < 6; i++) {
            navItems.add(new NavDrawerItem(i, navTitles[i], navIcons.getResourceId(i, -1), true));
        }
        // All resource ids were already copied into the items, so the typed array can be released
        // here.
        navIcons.recycle();

        adapter = new NavDrawerListAdapter(getActivity(), navItems);
        menuList.setAdapter(adapter);

        final int selected = selectedIndex;

        // 初始化头像
        imageLoader = new ImageDownLoader(getActivity());
        imageLoader.setImageView(avatarView, app.getUserAvatar(), R.drawable.common_user_avatar_circle, true);
    }

    @OnItemClick(R.id.left_menu)
    public void mDrawerListOnItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 记住当前选中menu的下标
        setSelected(position);

        if (this.menuSelectedListener != null){
            // The listener receives the item's menu id rather than the raw list position.
            this.menuSelectedListener.onMenuSelected(navItems.get(position).getMenuId());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        this.activity = activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_info, null);
        FunnyView.inject(this, view);
        // onInit with the host activity runs before initViews builds the menu.
        this.onInit(getActivity());
        initViews();

        // 拦截点击，避免穿透到下层视图
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });

        return view;
    }

    @Override
    public void onResume(){
        // imageLoader is created in initViews during onCreateView, which the framework runs before
        // onResume, so it is set here; the avatar is reloaded on every resume to pick up changes.
        updateUserAvatar();

        super.onResume();

        if (this.menuResumeListener != null){
            this.menuResumeListener.onMenuResume();
        }
    }

    @OnClick(R.id.iv_user_avatar)
    public void onUserAvatarClick(View v){

        // Drops rapid repeat taps as judged by RepeatClickUtils.
        if (RepeatClickUtils.check()) return;

        // 头像点击 ~~~ 重置menu选中态
        setSelected(-1);

        if (this.menuSelectedListener != null){
            // The avatar is not a list row, so the selection was reset to -1 and the user menu id
            // from HomeMenu is reported instead.
            this.menuSelectedListener.onMenuSelected(HomeMenu.MENU_ID_USER.getId());
        }
    }

    /**
     * Each count setter stores the value and calls notifyDataSetChanged, so the adapter must
     * exist; calling one before onCreateView throws a NullPointerException.
     */
    public void setImCount(int userCount) {
        imCount = userCount;
        adapter.notifyDataSetChanged();
    }

    public void setMenuSelectedListener(OnMenuSelectedListener menuSelectedListener) {
        this.menuSelectedListener = menuSelectedListener;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
        adapter.notifyDataSetChanged();
    }

    public void setOnMenuResumeListener(OnMenuResumeListener menuResumeListener) {
        this.menuResumeListener = menuResumeListener;
    }

    /**
     * Only records the index, without redrawing the list or notifying listeners; -1 means no row
     * is selected.
     */
    public void setSelected(int newSelectedIndex){
        selectedIndex = newSelectedIndex;
    }

    public void setTaskCount(int taskCount) {
        this.taskCount = taskCount;
        adapter.notifyDataSetChanged();
    }

    public void updateUserAvatar(){
        imageLoader.setImageView(avatarView, app.getUserAvatar(), R.drawable.common_user_avatar_circle, true);
    }

    /**
     * Draws each row from navDrawerItems and attaches a BadgeView whose number comes from the
     * enclosing fragment's counters, so a changed counter shows only after notifyDataSetChanged.
     */
    public class NavDrawerListAdapter extends BaseAdapter {

        public Context                      context;
        public List<NavDrawerItem> navDrawerItems;

        public NavDrawerListAdapter(Context context, List<NavDrawerItem> navDrawerItems) {
            this.context = context;
            this.navDrawerItems = navDrawerItems;
        }

        @Override
        public int getCount() {
            return navDrawerItems.size();
        }

        @Override
        public Object getItem(int position) {
            return navDrawerItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when the list supplies one and inflates a new row only
            // otherwise.
            if (convertView == null) {
                LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                convertView = mInflater.inflate(R.layout.slidingmenu_list_item, null);
            }
            ImageView imgIcon = (ImageView) convertView.findViewById(R.id.iv_menu_icon);
            TextView txtTitle = (TextView) convertView.findViewById(R.id.tv_menu_title);
            TextView txtTitleCount = (TextView) convertView.findViewById(R.id.tv_menu_title_count);
            ImageView arrowView = (ImageView) convertView.findViewById(R.id.iv_menu_arrow);

            imgIcon.setImageResource(navDrawerItems.get(position).getIcon());
            txtTitle.setText(navDrawerItems.get(position).getTitle());

            // Hides the arrow for items whose counter visibility flag is false.
            if (!navDrawerItems.get(position).getCounterVisibility()) {
                arrowView.setVisibility(View.GONE);
            }

            int count = 0;
            // The badge is cached in the count view's tag, so a recycled row keeps one BadgeView
            // instead of wrapping the view again on every bind.
            BadgeView badgeView = (BadgeView) txtTitleCount.getTag();
            if (badgeView == null) {
                badgeView = new BadgeView(context, txtTitleCount);
                badgeView.setBackgroundResource(R.drawable.unread_count_bg);
                txtTitleCount.setTag(badgeView);
                badgeView.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
                badgeView.setBadgeMargin(0, 0);
                badgeView.setBadgeBackgroundColor(HomeLeftMenuFragment.this.getResources().getColor(R.color.badgebiew_color));

            }

            boolean isShowCount = true;
            // Only the action, social and message entries carry counts; for example taskCount 3 on
            // the action row gives badge 3, while any other row sets isShowCount false and hides
            // its badge.
            switch (HomeMenu.getHomeMenu(position)) {
                case MENU_ID_ACTION:
                    int taskCount = HomeLeftMenuFragment.this.getTaskCount();
                    if (taskCount > 0) {
                        count = taskCount;
                    }
                    break;
                case MENU_ID_SOCIAL:
                    int imCount = HomeLeftMenuFragment.this.getImCount();
                    if (imCount > 0) {
                        count = imCount;
                    }
                    break;
                case MENU_ID_MESSAGE:
                    int msgCount = HomeLeftMenuFragment.this.getMsgCount();
                    if (msgCount > 0) {
                        count = msgCount;
                    }
                    break;
                default:
                    isShowCount = false;
                    break;
            }
            // Zero or negative counts hide the badge, which also clears a badge left on a recycled
            // row.
            if (!isShowCount || count <= 0) {
                badgeView.hide();
            } else {
                String countStr = count + "";
                // Caps the text: 99 shows "99", while 100 or 250 show "99+".
                if (count >= 100) {
                    countStr = "99+";
                }
                badgeView.setText(countStr);
                badgeView.show();
            }

            return convertView;
        }
    }

    /**
     * 导航菜单选中事件
     */
    public interface OnMenuSelectedListener {
        void onMenuSelected(int menuId);
    }

    /**
     * UI恢复
     */
    public interface OnMenuResumeListener {
        void onMenuResume();
    }

    /**
     * Prefers the name held by app; if app is null or the name is empty, it falls back to a value
     * stored in a shared preferences file. Any exception is swallowed, leaving the name text as it
     * was.
     */
    private void loadUserName() {
        try {
            if (app != null && StringUtils.isNotEmpty(app.getUserName())) {
                userNameText.setText(app.getUserName());
            } else {
                String yunshuName = SharePrefsFileUtils.getSharePrefsFileValue(context, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8",
                        "_7e20d471144b1bff4e1f5d953e05ed15");

                userNameText.setText(yunshuName);
            }

        } catch (Exception e) {
        }
    }
}
