/*
 * Field constraint handled by NotEmptyHandler, with a message and the groups it belongs to. The
 * nested List groups several of these constraints on one field.
 */
package com.tools.validata.implement.annotations;

import com.tools.validata.core.ValidationHandlerType;
import com.tools.validata.implement.handler.NotEmptyHandler;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@ValidationHandlerType(handler= NotEmptyHandler.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface NotEmpty {
    String[] group() default {
            "default",
    };

    String message() default "内容不能为空";

    // The container names the same handler, so when a field uses List, the handler receives the
    // container itself as its annotation argument.
    @ValidationHandlerType(handler= NotEmptyHandler.class)
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.FIELD})
    @interface List{
        NotEmpty[] value();
    }
}
