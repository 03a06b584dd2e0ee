/*
 * Field constraint handled by MaxValueHandler, carrying a long limit, an inclusiveness flag, a
 * message and groups. The nested List groups several of these constraints on one field.
 */
package com.tools.validata.implement.annotations;

import com.tools.validata.core.ValidationHandlerType;
import com.tools.validata.implement.handler.MaxValueHandler;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@ValidationHandlerType(handler= MaxValueHandler.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface MaxValue {
    long value();

    String message() default "最小值不满足条件";

    boolean canInclude() default true;

    String[] group() default {
            "default",
    };

    // The container names the same handler, so when a field uses List, the handler receives the
    // container itself as its annotation argument.
    @ValidationHandlerType(handler= MaxValueHandler.class)
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.FIELD})
    @interface List{
        MaxValue[] value();
    }
}
