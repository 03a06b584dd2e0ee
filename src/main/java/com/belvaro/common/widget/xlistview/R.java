package com.belvaro.common.widget.xlistview;

public final class R {
    public static final class drawable {
        public static final int xlistview_arrow = 2131232244;
    }

    public static final class id {
        public static final int secondFooterHint = 2131298592;
        public static final int xlistview_footer_content = 2131299924;
        public static final int xlistview_footer_hint_textview = 2131299925;
        public static final int xlistview_footer_progressbar = 2131299926;
        public static final int xlistview_header_arrow = 2131299927;
        public static final int xlistview_header_content = 2131299928;
        public static final int xlistview_header_hint_textview = 2131299929;
        public static final int xlistview_header_progressbar = 2131299930;
        public static final int xlistview_header_text = 2131299931;
        public static final int xlistview_header_time = 2131299932;
    }

    public static final class layout {
        public static final int xlistview_footer = 2131428356;
        public static final int xlistview_header = 2131428357;
    }

    public static final class string {
        public static final int xlistview_footer_hint_empty = 2131755539;
        public static final int xlistview_footer_hint_normal = 2131755540;
        public static final int xlistview_footer_hint_ready = 2131755541;
        public static final int xlistview_header_hint_loading = 2131755542;
        public static final int xlistview_header_hint_normal = 2131755543;
        public static final int xlistview_header_hint_ready = 2131755544;
        public static final int xlistview_header_last_time = 2131755545;
    }
}
