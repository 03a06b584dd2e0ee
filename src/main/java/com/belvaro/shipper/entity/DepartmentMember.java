/*
 * Defines the base type for entries in a selectable tree: subclasses supply id, parent id, name,
 * level and position, and selectedStatus is kept here for every entry.
 */
package com.belvaro.shipper.entity;

import java.io.Serializable;

public abstract class DepartmentMember implements Serializable{

    public static final int Selected = 1;
    public static final int UnSelected = 2;
    public static final int ChildrenSelected = 3;

    /**
     * Starts at 0, which matches none of Selected, UnSelected or ChildrenSelected until it is set.
     */
    public int selectedStatus;

    public abstract int getLevel();

    public abstract int getPosition();

    public abstract void setLevel(int level);

    public abstract void setPosition(int position);

    public abstract Long getId();

    public abstract Long getParentId();

    public abstract String getName();

    public int getSelectedStatus() {
        return selectedStatus;
    }

    public void setSelectedStatus(int selectedStatus) {
        this.selectedStatus = selectedStatus;
    }

}
