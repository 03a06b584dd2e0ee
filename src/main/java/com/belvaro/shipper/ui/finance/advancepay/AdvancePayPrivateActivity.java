/*
 * Declares an empty class with no fields or methods.
 */
package com.belvaro.shipper.ui.finance.advancepay;

public class AdvancePayPrivateActivity {
}
