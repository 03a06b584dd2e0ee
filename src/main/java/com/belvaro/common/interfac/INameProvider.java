/*
 * Supplies a display name string for an object.
 */
package com.belvaro.common.interfac;

public interface INameProvider {
    String getDisplayName();
}
