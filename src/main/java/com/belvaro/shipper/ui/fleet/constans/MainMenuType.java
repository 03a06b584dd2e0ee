/*
 * Empty class with no fields or methods, so it defines nothing yet.
 */
package com.belvaro.shipper.ui.fleet.constans;

public class MainMenuType {
}
