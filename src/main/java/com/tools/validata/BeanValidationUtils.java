/*
 * Validates an object's fields by reflection. validate wraps each declared field in a FieldContext
 * and registers those marked with RelationShip in a map that all contexts share. It then checks
 * each field by finding every annotation whose type carries ValidationHandlerType, instantiating
 * the named handler and passing it the context and annotation. A handler reports a broken rule by
 * throwing ValidationException, and its message is collected; any other throwable aborts the whole
 * run.
 */
package com.tools.validata;

import com.tools.validata.core.FieldContext;
import com.tools.validata.core.RelationShip;
import com.tools.validata.core.ValidationException;
import com.tools.validata.core.ValidationHandlerType;
import com.tools.validata.core.ValidationTypeHandler;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BeanValidationUtils {

    /**
     * When two fields use the same RelationShip key, the one processed later replaces the earlier
     * one in the map.
     */
    public static void registerRelationShip(
            FieldContext context,
            HashMap<String, FieldContext> contextMap
    ) {
        RelationShip relationShip = context.getTargetFieldAnnotation(RelationShip.class);
        if (relationShip != null) {
            contextMap.put(relationShip.value(), context);
        }
    }

    /**
     * Uses the group id "default", which matches the default group of every constraint annotation
     * in this package.
     */
    public static List<String> validate(Object object) {
        return validate("default", object);
    }

    public static List<String> validate(String id, Object object) {
        List<String> result = new ArrayList<>();
        // A null object yields an empty list, the same result as an object that passes every rule.
        if (object == null) {
            return result;
        }
        List<FieldContext> contexts = new ArrayList<>();
        HashMap<String, FieldContext> contextMap = new HashMap<>();

        Class clazz = object.getClass();
        // getDeclaredFields covers only this class, not its superclasses. setAccessible lets
        // FieldContext read private fields.
        Field[] fields = clazz.getDeclaredFields();
        for (Field field : fields) {
            field.setAccessible(true);
            FieldContext fieldContext = new FieldContext(clazz, object, field, id, contextMap);
            registerRelationShip(fieldContext, contextMap);
            contexts.add(fieldContext);
        }

        // Every context is registered before this loop starts, so a handler can look up a related
        // field declared after its own.
        for (FieldContext context : contexts) {
            // A failure ends the checks for the current field but not the loop, so each field
            // contributes at most one message.
            try {
                validateField(context,id);
            } catch (ValidationException e) {
                result.add(e.getMessage());
            } catch (Throwable throwable) {
                throw new RuntimeException(throwable);
            }
        }
        return result;
    }

    public static void validateField(FieldContext context, String id) throws Exception {
        Annotation[] annotations = context.getFieldAnnotations();
        for (Annotation annotation : annotations) {
            Class clazz = annotation.annotationType();
            if (clazz != null) {
                ValidationHandlerType handlerType
                        = (ValidationHandlerType) clazz.getAnnotation(ValidationHandlerType.class);
                applyHandler(context, handlerType, annotation);
            }
        }
    }

    public static void applyHandler(FieldContext context,
                                    ValidationHandlerType handlerType,
                                    Annotation validator) throws Exception {
        // Annotations whose type has no ValidationHandlerType, such as RelationShip, are skipped
        // here.
        if (handlerType == null) return;
        ValidationTypeHandler handler = null;
        try {
            // A fresh handler is created for each annotation, so the handler class needs an
            // accessible no-argument constructor. If creation fails, the trace is printed and this
            // annotation is skipped.
            handler = handlerType.handler().newInstance();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        if (handler != null) {
            handler.validateObjectFiled(context, validator);
        }
    }
}
