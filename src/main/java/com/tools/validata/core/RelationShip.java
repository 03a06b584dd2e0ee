/*
 * Runtime field annotation whose value is the key under which validate registers the field's
 * context, so handlers of other fields can find it.
 */
package com.tools.validata.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface RelationShip {
    String value();
}
