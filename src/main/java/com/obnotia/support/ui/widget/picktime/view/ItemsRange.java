/*
 * Immutable index range built from a start and a count; both getLast and contains derive from
 * those two values.
 */
package com.obnotia.support.ui.widget.picktime.view;

/**
 * 连续的条目下标区间 [first, first + count)。
 */
public class ItemsRange {
    private final int first;
    private final int count;

    public ItemsRange(int first, int count) {
        this.first = first;
        this.count = count;
    }

    public int getFirst() {
        return first;
    }

    /**
     * With first 3 and count 2, the last index is 4; with count 0 the last index is first - 1, so
     * contains is false for every index.
     */
    public int getLast() {
        return first + count - 1;
    }

    public int getCount() {
        return count;
    }

    public boolean contains(int index) {
        return index >= first && index <= getLast();
    }
}
