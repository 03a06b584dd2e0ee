/*
 * Click listener base that carries a data item, set at construction, for its onClick to use.
 */
package com.belvaro.common.interfaces;

import android.view.View;

public abstract class DataClickListener<T> implements View.OnClickListener {

    public T data;

    public DataClickListener(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
