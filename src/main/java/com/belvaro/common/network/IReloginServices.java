/*
 * Supplies the relogin request as an observable of JSON; it may throw before returning one.
 */
package com.belvaro.common.network;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

public interface IReloginServices {
    Observable<JsonObject> getReloginServices() throws Exception;
}
