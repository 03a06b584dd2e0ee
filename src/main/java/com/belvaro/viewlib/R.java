package com.belvaro.viewlib;

public final class R {

    public static final class attr {

        public static final int borderRadius = 2130968650;

        public static final int openOutLine = 2130969077;

        public static final int outLineColor = 2130969078;

        public static final int outLineMargin = 2130969079;

        public static final int outLineWidth = 2130969080;

        public static final int src = 2130969204;

        public static final int type = 2130969373;
    }

    public static final class styleable {

        public static final int[] CycleBorderImageView = {2130968650, 2130969077, 2130969078, 2130969079, 2130969080, 2130969204, 2130969373};

        public static final int CycleBorderImageView_borderRadius = 0;

        public static final int CycleBorderImageView_openOutLine = 1;

        public static final int CycleBorderImageView_outLineColor = 2;

        public static final int CycleBorderImageView_outLineMargin = 3;

        public static final int CycleBorderImageView_outLineWidth = 4;

        public static final int CycleBorderImageView_src = 5;

        public static final int CycleBorderImageView_type = 6;

        public static final int[] XCRoundRectImageView = {2130968650, 2130969373};

        public static final int XCRoundRectImageView_borderRadius = 0;

        public static final int XCRoundRectImageView_type = 1;
    }

    public static final class id {

        public static final int circle = 2131296751;

        public static final int round = 2131298512;
    }
}
