/*
 * Declares a public class with no fields or methods.
 */
package com.belvaro.common.utils;

public class TruckUtils {
}
