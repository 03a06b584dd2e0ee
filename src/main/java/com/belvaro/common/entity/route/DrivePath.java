/*
 * Gson mapping of a route result; paths stays null when the JSON lacks it.
 */
package com.belvaro.common.entity.route;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 驾车路线规划结果, 含一条或多条路线
 */
public class DrivePath {

    @SerializedName("paths")
    public List<PathSimple> paths;

    public List<PathSimple> getPaths() {
        return paths;
    }
}
