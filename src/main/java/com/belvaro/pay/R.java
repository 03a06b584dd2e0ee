package com.belvaro.pay;

public final class R {
    public static final class string {
        public static final int model_name=2131755278;
    }
}
