/*
 * Marks the method that PermissionHelper calls with the denied-permission set for a matching
 * requestCode.
 */
package com.tools.permission.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PermissionDenied{
    int requestCode();
}
