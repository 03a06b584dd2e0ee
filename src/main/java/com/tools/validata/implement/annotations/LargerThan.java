/*
 * Field constraint handled by LargerThanHandler. Its targetName names another field's RelationShip
 * key to compare against, and the nested List groups several of these constraints on one field.
 */
package com.tools.validata.implement.annotations;

import com.tools.validata.core.ValidationHandlerType;
import com.tools.validata.implement.handler.LargerThanHandler;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@ValidationHandlerType(handler = LargerThanHandler.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface LargerThan {
    String targetName();

    String message();

    boolean canInclude() default true;

    String[] group() default {
            "default",
    };

    // The container names the same handler, so when a field uses List, the handler receives the
    // container itself as its annotation argument.
    @ValidationHandlerType(handler = LargerThanHandler.class)
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.FIELD})
    @interface List {
        LargerThan[] value();
    }
}
