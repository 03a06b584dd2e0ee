/*
 * Declares a single callback, getData, that passes a String to whatever implements it.
 */
package com.belvaro.shipper.ui.certificates.documents.compent;

public interface IOnEditTextDataChange {
    public void getData(String sText);
}
