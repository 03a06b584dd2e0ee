/*
 * Keeps a keyword search history as timestamped items that Gson reads and writes, plus a keyword
 * map built from it on demand. saveSearchKeyword stamps the current time, skips keywords already
 * present and re-sorts newest first, while getLimitedList trims the stored list to the latest N.
 * keywordMap and isSearchEmpty reflect the list only as of the last generaMap call.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.utils.CollectionUtil;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class SearchHistory {
    /**
     * Gson maps this field to the JSON key "mSearchList", not to the field name.
     */
    @SerializedName("mSearchList")
    public List<SearchHistoryItem> searchList;

    public final HashMap<String, SearchHistoryItem> keywordMap = new HashMap<>();

    private void addSearchItem(long searchAt, String keyword) {
        SearchHistoryItem historyItem = new SearchHistoryItem();
        historyItem.setSearchAt(searchAt);
        getSearchList().add(historyItem);
        historyItem.setSearchKeyword(keyword);
    }

    /**
     * A keyword already listed is kept with its old searchAt; only new ones are appended,
     * unsorted.
     */
    public void addSearchHistoryItem(long searchAt, String keyword) {
        if (searchList != null && !searchList.isEmpty()) {
            boolean exists = false;
            for (SearchHistoryItem item : searchList) {
                if (item.getSearchKeyword().equals(keyword)) {
                    exists = true;
                }
            }
            if (!exists) {
                addSearchItem(searchAt, keyword);
            }
        } else {
            addSearchItem(searchAt, keyword);
        }

    }

    public void clearSearch() {
        getSearchList().clear();
    }

    public void generaMap() {
        keywordMap.clear();
        if (!CollectionUtil.isEmpty(searchList)) {
            for (SearchHistoryItem item : searchList) {
                keywordMap.put(item.getSearchKeyword(), item);
            }
        }

    }

    /**
     * Sorts newest first, then keeps only the first limitedItem entries: 5 items with limit 3
     * leave the 3 latest, stored back into the field as a subList view.
     */
    public List<SearchHistoryItem> getLimitedList(int limitedItem) {

        if (!CollectionUtil.isEmpty(searchList)) {
            int size = CollectionUtil.getSize(searchList);

            if (size > 0) {
                Collections.sort(searchList);
                if (size > limitedItem) {
                    searchList = searchList.subList(0, limitedItem);
                }
            }
        }

        return getSearchList();
    }

    /**
     * Created lazily so callers never get null.
     */
    public List<SearchHistoryItem> getSearchList() {
        if (searchList == null) {
            searchList = new ArrayList<SearchHistoryItem>();
        }
        return searchList;
    }

    public boolean isSearchEmpty() {
        return keywordMap.isEmpty();
    }


    public void saveSearchKeyword(String name) {
        long currTime = System.currentTimeMillis();
        addSearchHistoryItem(currTime, name);
        // Re-sorting moves the new, latest item to the front.
        sort();
    }

    public void setSearchList(List<SearchHistoryItem> searchList) {
        this.searchList = searchList;
    }

    public void sort() {
        if (!CollectionUtil.isEmpty(searchList)) {
            Collections.sort(searchList);
        }
    }
}
