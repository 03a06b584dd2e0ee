/*
 * Holds a display name and the sortLetters string whose first character, upper-cased, SortAdapter
 * uses to group rows under letter headers.
 */
package com.belvaro.adapterlib.entity;

public class SortModel {
    public String name;
    public String sortLetters;

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return this.sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
