/*
 * Annotation with one required string element; it has no Retention annotation, so it is not
 * readable by reflection at runtime.
 */
package com.belvaro.common.network;

/**
 * Enum型 Default値定義アノテーション
 */
public @interface XmlEnumValue {
    String value();
}
