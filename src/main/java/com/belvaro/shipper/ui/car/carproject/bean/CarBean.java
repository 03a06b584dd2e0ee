/*
 * Declares an empty class with no fields or methods.
 */
package com.belvaro.shipper.ui.car.carproject.bean;

public class CarBean {
}
