/*
 * Integer codes for H5 colour themes, named blue and orange.
 */
package com.obnotia.support.ui.web.h5;

public class FkhH5Skin {
    //蓝色主题
    public static final int  BLUE_SKIN = 1;
    //橙色主题
    public static final int ORANGE_SKIN = 2;
}
