// Stand-in for multichoice-decorate (not served by Maven Central): vetoes (returns true) or observes a change of an item's check.
package com.multichoice.decorate.v2;

public interface OnKeyCheckInterceptor<T> {
    boolean interceptCheckChange(T key, boolean checked);

    void onCheckChanged(T key, boolean checked);
}
