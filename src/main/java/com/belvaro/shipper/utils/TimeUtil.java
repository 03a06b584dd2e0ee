/*
 * Adds no members; every method comes from DateTimeUtils.
 */
package com.belvaro.shipper.utils;

import com.belvaro.common.utils.timeUtils.DateTimeUtils;

public class TimeUtil extends DateTimeUtils{

}
