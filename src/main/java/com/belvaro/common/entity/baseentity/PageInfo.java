/*
 * Paging block of a reply, filled by Gson and read by BaseResp.hasMore to decide whether another
 * page exists. All four values are plain ints that default to 0, so a block with no keys reads as
 * page 0 of 0 and hasMore returns false.
 */
package com.belvaro.common.entity.baseentity;

import com.google.gson.annotations.SerializedName;

public class PageInfo{

    @SerializedName("currentPage")
    public int currentPage;

    @SerializedName("totalResults")
    public int totalResults;

    @SerializedName("onePageSize")
    public int onePageSize;

    /**
     * hasMore compares currentPage against this value; it is not derived here from totalResults
     * and onePageSize.
     */
    @SerializedName("totalPages")
    public int totalPages;

    public int getCurrentPage() {
        return currentPage;
    }

    public int getOnePageSize() {
        return onePageSize;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public int getTotalResults() {
        return totalResults;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setOnePageSize(int onePageSize) {
        this.onePageSize = onePageSize;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public void setTotalResults(int totalResults) {
        this.totalResults = totalResults;
    }

    @Override
    public String toString() {
        return "PageInfo [currentPage=" + currentPage + ", totalResults="
                + totalResults + ", onePageSize=" + onePageSize
                + ", totalPages =" + totalPages + "]";
    }
}
