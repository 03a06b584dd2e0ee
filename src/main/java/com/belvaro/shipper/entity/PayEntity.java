/*
 * An empty Serializable type with no fields or methods, so its instances carry no data.
 */
package com.belvaro.shipper.entity;

import java.io.Serializable;

public class PayEntity implements Serializable{

}
