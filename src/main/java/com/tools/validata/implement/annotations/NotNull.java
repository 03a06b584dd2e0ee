/*
 * Field constraint handled by NotNullHandler, with a message and the groups it belongs to. The
 * nested List groups several of these constraints on one field.
 */
package com.tools.validata.implement.annotations;

import com.tools.validata.core.ValidationHandlerType;
import com.tools.validata.implement.handler.NotNullHandler;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@ValidationHandlerType(handler = NotNullHandler.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface NotNull {
    String[] group() default {
            "default",
    };

    String message() default "内容不能为null";

    // The container names the same handler, so when a field uses List, the handler receives the
    // container itself as its annotation argument.
    @ValidationHandlerType(handler= NotNullHandler.class)
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.FIELD})
    @interface List{
        NotNull[] value();
    }
}
