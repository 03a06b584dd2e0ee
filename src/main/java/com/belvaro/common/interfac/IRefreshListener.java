/*
 * Callback with no arguments, invoked to request a refresh.
 */
package com.belvaro.common.interfac;

public interface IRefreshListener {

    void onRefresh();
}
