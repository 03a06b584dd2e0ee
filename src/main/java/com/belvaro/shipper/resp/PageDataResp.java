/*
 * Wraps one page of a paged response: the outer class carries a single Page, and Page holds the
 * items of type T plus the paging counters and flags as the server sent them. Nothing here
 * computes or checks the flags against pageNumber, pages or the list, so callers read them as
 * given. Because Java erases T, Gson can only build T elements when the caller supplies the full
 * parameterized type, for example through a TypeToken. Without it, list items arrive as generic
 * maps.
 */
package com.belvaro.shipper.resp;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PageDataResp<T> extends BaseResp {

    @SerializedName("page")
    public Page<T> page;

    /**
     * Being static and nested, Page can be built and deserialized without an outer PageDataResp
     * instance.
     */
    public static class Page<T> {
        @SerializedName("empty")
        public boolean empty;
        @SerializedName("firstPage")
        public boolean firstPage;
        @SerializedName("lastPage")
        public boolean lastPage;
        @SerializedName("limit")
        public int limit;
        /**
         * The list is null when its key is absent, and the empty flag is read from its own key
         * rather than derived from this list.
         */
        @SerializedName("list")
        public List<T> list;
        @SerializedName("navigatePageNumbers")
        public List<Integer> navigatePageNumbers;
        /**
         * Declared as Object, so Gson fills it with whatever JSON shape arrives, such as a map,
         * list, string, number or boolean.
         */
        @SerializedName("otherHash")
        public Object otherHash;
        @SerializedName("pageNumber")
        public int pageNumber;
        @SerializedName("pages")
        public int pages;
        /**
         * totalResults, pages and limit are independent keys, and the class never checks them
         * against each other; 45 results with a limit of 20 would suggest 3 pages, but pages holds
         * whatever was sent.
         */
        @SerializedName("totalResults")
        public int totalResults;

        public int getLimit() {
            return limit;
        }

        public List<T> getList() {
            return list;
        }

        public List<Integer> getNavigatePageNumbers() {
            return navigatePageNumbers;
        }

        public Object getOtherHash() {
            return otherHash;
        }

        public int getPageNumber() {
            return pageNumber;
        }

        public int getPages() {
            return pages;
        }

        public int getTotalResults() {
            return totalResults;
        }

        public boolean isEmpty() {
            return empty;
        }

        public boolean isFirstPage() {
            return firstPage;
        }

        public boolean isLastPage() {
            return lastPage;
        }

        public void setEmpty(boolean empty) {
            this.empty = empty;
        }

        public void setFirstPage(boolean firstPage) {
            this.firstPage = firstPage;
        }

        public void setLastPage(boolean lastPage) {
            this.lastPage = lastPage;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public void setList(List<T> list) {
            this.list = list;
        }

        public void setNavigatePageNumbers(List<Integer> navigatePageNumbers) {
            this.navigatePageNumbers = navigatePageNumbers;
        }

        public void setOtherHash(Object otherHash) {
            this.otherHash = otherHash;
        }

        public void setPageNumber(int pageNumber) {
            this.pageNumber = pageNumber;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public void setTotalResults(int totalResults) {
            this.totalResults = totalResults;
        }
    }

    public Page<T> getPage() {
        return page;
    }

    public void setPage(Page<T> page) {
        this.page = page;
    }
}
