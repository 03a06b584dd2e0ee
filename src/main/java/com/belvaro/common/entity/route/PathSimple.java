/*
 * Gson mapping of one route; distance is kept as text, so callers must parse it.
 */
package com.belvaro.common.entity.route;

import com.google.gson.annotations.SerializedName;

/**
 * 一条驾车路线的概要
 */
public class PathSimple {

    /**
     * 路线距离(米)
     */
    @SerializedName("distance")
    public String distance;

    public String getDistance() {
        return distance;
    }
}
