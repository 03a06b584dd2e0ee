package com.view.clearedittext;

public final class R {
    public static final class drawable {
        public static final int edit_delete = 2131231205;
    }
    public static final class string {
        public static final int app_name = 2131755042;
    }
}
