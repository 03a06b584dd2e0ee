package com.belvaro.adapterlib;

public final class R {

    public static final class attr {
        public static final int checkableImageViewStyle = 2130968683;
        public static final int itemClickInActionMode = 2130968893;
        public static final int multiChoiceAdapterStyle = 2130969067;
    }

    public static final class color {
        public static final int mca__holo_blue_light = 2131100050;
        public static final int mca__holo_blue_light_transparent = 2131100051;
        public static final int mca__list_item_bg_checked = 2131100052;
        public static final int mca__list_item_bg_normal = 2131100053;
        public static final int mca__list_item_bg_pressed = 2131100054;
        public static final int page_bg = 2131100065;
    }

    public static final class dimen {
        public static final int mca__listPreferredItemPaddingLeft = 2131165455;
    }

    public static final class drawable {
        public static final int bg_tree_in = 2131230972;
        public static final int bg_tree_out = 2131230973;
        public static final int checkbox_checked_style = 2131231126;
        public static final int mca__gallery_selector = 2131231885;
        public static final int mca__grid_item_fg_pressed = 2131231886;
        public static final int mca__list_item_selector = 2131231887;
        public static final int truck_check = 2131232169;
        public static final int truck_uncheck = 2131232170;
    }

    public static final class id {
        public static final int catalog = 2131296655;
        public static final int hsv_container = 2131297317;
        public static final int ll_content_container = 2131297805;
        public static final int ll_header_container = 2131297856;
        public static final int ll_profix_container = 2131297902;
        public static final int openItem = 2131298166;
        public static final int selectItem = 2131298602;
        public static final int title = 2131298843;
        public static final int tv_name = 2131299398;
        public static final int v_action = 2131299807;
        public static final int v_content = 2131299823;
    }

    public static final class layout {
        public static final int check_box_layout = 2131427738;
        public static final int city_list_item = 2131427745;
        public static final int list_content_item = 2131428065;
        public static final int list_content_item_content = 2131428066;
        public static final int mca__simple_list_item_checkable_1 = 2131428149;
        public static final int mca__simple_list_item_checkable_2 = 2131428150;
    }

    public static final class plurals {
        public static final int selected_items = 2131623936;
    }

    public static final class string {
        public static final int app_name = 2131755042;
    }

    public static final class style {
        public static final int MultiChoiceAdapter_DefaultCheckableImageViewStyle = 2131820801;
        public static final int MultiChoiceAdapter_DefaultSelectedItemStyle = 2131820802;
    }

    public static final class styleable {
        public static final int[] CheckableImageView = {16843017};
        public static final int CheckableImageView_android_foreground = 0;
        public static final int[] MultiChoiceAdapter = {R.attr.itemClickInActionMode};
        public static final int MultiChoiceAdapter_itemClickInActionMode = 0;
    }
}
