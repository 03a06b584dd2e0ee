package com.tools.logger.writer;

public final class R {
    public static final class string {
        public static final int app_name = 2131755042;
        public static final int lib_name = 2131755240;
    }
}
