/*
 * Field constraint handled by StringLengthHandler, giving length bounds, a separate inclusiveness
 * flag for each bound, a message and groups. The nested List groups several of these constraints
 * on one field.
 */
package com.tools.validata.implement.annotations;

import com.tools.validata.core.ValidationHandlerType;
import com.tools.validata.implement.handler.StringLengthHandler;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@ValidationHandlerType(handler= StringLengthHandler.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface StringLength {

    // Together, the defaults for min and max span every possible String length, from 0 to
    // Integer.MAX_VALUE.
    int min() default 0;

    int max() default Integer.MAX_VALUE;

    boolean canIncludeMin() default true;

    boolean canIncludeMax() default true;

    String message() default "长度不能为0";

    String[] group() default {
            "default",
    };

    // The container names the same handler, so when a field uses List, the handler receives the
    // container itself as its annotation argument.
    @ValidationHandlerType(handler= StringLengthHandler.class)
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.FIELD})
    @interface List{
        StringLength[] value();
    }
}
