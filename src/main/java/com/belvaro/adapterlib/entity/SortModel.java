package com.belvaro.adapterlib.entity;

/**
 * SortAdapter item. The first char of sortLetters picks its section.
 */
public class SortModel {
    public String name;
    public String sortLetters;

    public String getName() {
        return this.name;
    }

    public void setName(String str) {
        this.name = str;
    }

    public String getSortLetters() {
        return this.sortLetters;
    }

    public void setSortLetters(String str) {
        this.sortLetters = str;
    }
}
