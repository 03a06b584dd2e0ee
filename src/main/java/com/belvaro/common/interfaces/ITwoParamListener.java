/*
 * Generic callback taking two typed parameters and returning nothing.
 */
package com.belvaro.common.interfaces;

public interface ITwoParamListener<T1,T2> {

    void call(T1 param1,T2 param2);
}
