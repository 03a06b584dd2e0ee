/*
 * Annotation holding one string; with no @Retention it defaults to CLASS retention.
 */
package com.obnotia.network;

public  @interface XmlEnumValue {
    String value();
}
