/*
 * Declares an empty class with no fields or methods, so instances carry no data.
 */
package com.belvaro.common.entity;

public class RefreshTokenRequ {
}
