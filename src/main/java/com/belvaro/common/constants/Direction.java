/*
 * Position constants whose codes are bit flags: left 1, top 2, right 4, bottom 8, all four OR-ed
 * into 0xf, and center 0. The description argument is not stored.
 */
package com.belvaro.common.constants;

/**
 * 位置常量
 */

public enum Direction {

    ALL(0xf, "四周"),
    CENTER(0x0, "居中"),
    LEFT(0x1, "向左"),
    TOP(0x2, "向上"),
    RIGHT(0x4, "向右"),
    BOTTOM(0x8, "向下");

    public int code = 0x0;

    Direction(){

    }

    private Direction(int code, String desc){
        this.code = code;
    }

    public int getCode(){
        return code;
    }
}
