/*
 * Untyped call that takes any number of arguments and returns an Object.
 */
package com.belvaro.common.interfaces;

public interface ICaller {


    public Object call(Object... params);
}
