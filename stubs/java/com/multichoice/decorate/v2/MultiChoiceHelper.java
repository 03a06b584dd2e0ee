// Stand-in for multichoice-decorate (not served by Maven Central): keeps the checked items; each change passes the interceptor first.
package com.multichoice.decorate.v2;

import com.multichoice.decorate.SelectMode;

import java.util.ArrayList;
import java.util.HashSet;

public class MultiChoiceHelper<T> {
    protected final HashSet<T> checked = new HashSet<>();
    protected SelectMode mode = SelectMode.NONE;
    protected OnKeyCheckInterceptor<T> interceptor;

    public void setMultiMode(SelectMode mode) {
        this.mode = mode;
    }

    public void setOnCheckInterceptor(OnKeyCheckInterceptor<T> interceptor) {
        this.interceptor = interceptor;
    }

    /** Checks or unchecks an item, unless selection is off, nothing changes or the interceptor vetoes. */
    public void setItemChecked(T key, boolean check) {
        if (mode != SelectMode.Multi || checked.contains(key) == check) {
            return;
        }
        if (interceptor != null && interceptor.interceptCheckChange(key, check)) {
            return;
        }
        if (check) {
            checked.add(key);
        } else {
            checked.remove(key);
        }
        if (interceptor != null) {
            interceptor.onCheckChanged(key, check);
        }
    }

    /** Unchecks everything; the listener hears of each item. */
    public void clean() {
        ArrayList<T> old = new ArrayList<>(checked);
        checked.clear();
        if (interceptor != null) {
            for (T key : old) {
                interceptor.onCheckChanged(key, false);
            }
        }
    }

    public boolean isChecked(T key) {
        return checked.contains(key);
    }

    public int getCheckedItemCount() {
        return checked.size();
    }

    public HashSet<T> getSelectedKey() {
        return new HashSet<>(checked);
    }
}
