/*
 * Lists route-planning preferences, each with an int code and a matching string value. The two
 * getByValue overloads find an entry by string value or by int code, and both return
 * DISTANCE_PRIORITY when nothing matches.
 */
package com.belvaro.common.constant;

public enum  RouteType {
    // 1:时间优先(走高速) 2:最短距离 3:较少费用(少走高速) 4:躲避拥堵
    DISTANCE_PRIORITY(2,"2","最短距离"), TIME_PRIORITY(1,"1","时间优先(走高速)"),LOWEST_FREE_PRIORITY(3,"3","较少费用(少走高速)"),AVOID_JAM(4,"4","躲避拥堵");

    public int code;
    public String Value;

    RouteType(int code,String value, String text){
        this.code = code;
        this.Value = value;
    }

    /**
     * Compares with equals on each stored value, so a null or unknown argument falls through to
     * DISTANCE_PRIORITY; e.g. "4" gives AVOID_JAM while "7" gives DISTANCE_PRIORITY.
     */
    public static RouteType getByValue(String value){
        for (RouteType routeType : RouteType.values()) {
            if (routeType.getValue().equals(value)){
                return routeType;
            }
        }
        return DISTANCE_PRIORITY;
    }

    public int getCode() {
        return code;
    }

    public String getValue() {
        return Value;
    }

    public static RouteType getByValue(int value) {
        for (RouteType routeType : RouteType.values()) {
            if (routeType.getCode() == value){
                return routeType;
            }
        }
        return DISTANCE_PRIORITY;
    }

}
