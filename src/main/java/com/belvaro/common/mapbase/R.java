package com.belvaro.common.mapbase;

public final class R {
    public static final class id {
        public static final int fl_container_body=2131297126;
        public static final int fl_container_content=2131297127;
        public static final int fl_container_float=2131297128;
        public static final int fl_container_footer=2131297129;
        public static final int fl_container_header=2131297130;
    }
    public static final class layout {
        public static final int fragment_sectioned_part_layout=2131427824;
    }
    public static final class string {
        public static final int app_name=2131755042;
    }
}
