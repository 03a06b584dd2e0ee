/*
 * Titles and hints for the search fields, as one title and hint pair per numbered slot plus a
 * separate 21 slot. All fields are public. Slots 5 and 6 have getters but no setters, so callers
 * fill them by assigning the fields directly.
 */
package com.belvaro.common.views.viewentity;

/**
 * DropdownSearchView 各搜索项的标题与提示, 为空的项保持布局默认值
 */
public class SearchViewBean {
    public String title1;
    public String title2;
    /**
     * title21 and hint21 form their own slot, independent of title2 and hint2.
     */
    public String title21;
    public String title3;
    public String title4;
    public String title5;
    public String title6;
    public String hint1;
    public String hint2;
    public String hint21;
    public String hint3;
    public String hint4;
    public String hint5;
    public String hint6;

    public String getTitle1() {
        return title1;
    }

    public void setTitle1(String title1) {
        this.title1 = title1;
    }

    public String getTitle2() {
        return title2;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    public String getTitle21() {
        return title21;
    }

    public void setTitle21(String title21) {
        this.title21 = title21;
    }

    public String getTitle3() {
        return title3;
    }

    public void setTitle3(String title3) {
        this.title3 = title3;
    }

    public String getTitle4() {
        return title4;
    }

    public void setTitle4(String title4) {
        this.title4 = title4;
    }

    public String getTitle5() {
        return title5;
    }

    /**
     * No setter exists for title6 or hint6; write the fields directly.
     */
    public String getTitle6() {
        return title6;
    }

    public String getHint1() {
        return hint1;
    }

    public void setHint1(String hint1) {
        this.hint1 = hint1;
    }

    public String getHint2() {
        return hint2;
    }

    public void setHint2(String hint2) {
        this.hint2 = hint2;
    }

    public String getHint21() {
        return hint21;
    }

    public void setHint21(String hint21) {
        this.hint21 = hint21;
    }

    public String getHint3() {
        return hint3;
    }

    public void setHint3(String hint3) {
        this.hint3 = hint3;
    }

    public String getHint4() {
        return hint4;
    }

    public void setHint4(String hint4) {
        this.hint4 = hint4;
    }

    public String getHint5() {
        return hint5;
    }

    public String getHint6() {
        return hint6;
    }
}
