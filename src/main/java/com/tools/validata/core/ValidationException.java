/*
 * Checked exception that a handler throws to report a broken rule; validate collects its message
 * into the result list.
 */
package com.tools.validata.core;

public class ValidationException extends Exception {

    public ValidationException(String message) {
        super(message);
    }

}
