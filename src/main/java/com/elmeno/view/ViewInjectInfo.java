/*
 * Pairs a view name with an optional parent view name for one event binding. EventListenerManager
 * uses it in its proxy key, so equals and hashCode decide when bindings share a proxy.
 */
package com.elmeno.view;

public class ViewInjectInfo {

    public Object value = "";

    public Object parentId = "";

    public ViewInjectInfo() {
    }

    public ViewInjectInfo(Object value) {
        this.value = value;
        this.parentId = "";
    }

    public ViewInjectInfo(Object value, Object parentId) {
        this.value = value;
        this.parentId = parentId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ViewInjectInfo)) return false;

        ViewInjectInfo that = (ViewInjectInfo) o;

        return
                parentId == that.parentId &&
                        !(value == null ?
                                that.value != null :
                                !value.equals(that.value));

    }

    @Override
    public int hashCode() {
        // Both fields are dereferenced, so neither may be null when hashed.
        return 31 * value.hashCode() + parentId.hashCode();
    }
}
