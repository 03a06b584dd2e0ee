/*
 * Abstract base that makes subclasses supply card type, card, bank name and bank code as display
 * strings.
 */
package com.belvaro.paylib.entity;

import java.io.Serializable;

public abstract class BasicBankEntity implements Serializable {
    public abstract String getBankCardTypeString();

    public abstract String getBankCardString();

    public abstract String getBankNameString();

    public abstract String getBankCodeString();
}
