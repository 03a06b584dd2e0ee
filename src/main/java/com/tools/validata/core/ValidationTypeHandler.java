/*
 * Contract for constraint handlers: throw ValidationException to add a message; any other
 * exception stops validate.
 */
package com.tools.validata.core;

import java.lang.annotation.Annotation;

public interface ValidationTypeHandler {

    void validateObjectFiled(
            FieldContext context,
            Annotation fieldConstraint
    ) throws Exception;
}
