/*
 * One timestamped search keyword, stored by Gson under its field names and ordered newest first by
 * compareTo.
 */
package com.belvaro.shipper.entity;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class SearchHistoryItem implements Comparable<SearchHistoryItem> {
    @SerializedName("searchAt")
    public long searchAt;
    @SerializedName("searchKeyword")
    public String searchKeyword;

    public long getSearchAt() {
        return searchAt;
    }

    public String getSearchKeyword() {
        return searchKeyword;
    }

    public void setSearchAt(long searchAt) {
        this.searchAt = searchAt;
    }

    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }

    @Override
    public String toString() {
        return "SearchHistoryItem{" +
                "searchAt=" + searchAt +
                ", searchKeyword='" + searchKeyword + '\'' +
                '}';
    }

    /**
     * Returns only the sign of the other item's searchAt minus this one: with this at 100 and o at
     * 200, r is 100 and 1 puts this older item after, so sorting gives descending searchAt.
     */
    @Override
    public int compareTo(@NonNull SearchHistoryItem o) {
        long r = o.searchAt - searchAt;
        if (r > 0) return 1;
        if (r == 0) return 0;
        return -1;
    }
}
