/*
 * Serializable type with no fields or methods, so instances carry no data.
 */
package com.belvaro.shipper.entity;

import java.io.Serializable;

public class WaybillPayEntity implements Serializable {
}
