/*
 * Meta-annotation placed on constraint annotation types. It names the handler class that validate
 * instantiates reflectively for each use of that annotation on a field.
 */
package com.tools.validata.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.ANNOTATION_TYPE})
public @interface ValidationHandlerType {

    Class<? extends ValidationTypeHandler> handler();

}
