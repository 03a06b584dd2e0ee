/*
 * Rejects a null field value of any type for the validation groups named by NotNull annotations.
 * validateObjectFiled maps each group id to its annotation from a single NotNull or a
 * NotNull.List, where a later entry replaces an earlier one with the same id. checkNotNull then
 * checks only the entry for the context's current group and throws ValidationException with that
 * entry's message.
 */
package com.tools.validata.implement.handler;

import com.tools.validata.core.FieldContext;
import com.tools.validata.core.ValidationException;
import com.tools.validata.core.ValidationTypeHandler;
import com.tools.validata.implement.annotations.NotNull;

import java.lang.annotation.Annotation;
import java.util.HashMap;

/**
 * 字段不为空
 */
public class NotNullHandler implements ValidationTypeHandler {
    @Override
    public void validateObjectFiled(FieldContext fieldContext, Annotation annotation) throws Exception {
        HashMap<String, NotNull> annotationIntegers = new HashMap<>();
        if (annotation instanceof NotNull) {

            NotNull annotationItem = (NotNull) annotation;
            for (String groupId : annotationItem.group()) {
                annotationIntegers.put(groupId, annotationItem);
            }

        } else if (annotation instanceof NotNull.List) {
            NotNull.List annotationList = (NotNull.List) annotation;
            for (NotNull annotationItem : annotationList.value()) {
                for (String groupId : annotationItem.group()) {
                    annotationIntegers.put(groupId, annotationItem);
                }
            }
        }

        checkNotNull(fieldContext, annotationIntegers);
    }

    private void checkNotNull(FieldContext fieldContext, HashMap<String, NotNull> annotationIntegers)
            throws Exception {
        // No type check is made, so any non-null value passes, including an empty string. A group
        // with no entry is not checked.
        NotNull annotationItem = annotationIntegers.get(fieldContext.getGroupId());
        if (annotationItem != null) {
            Object fieldValue = fieldContext.getFieldValue();
            if (fieldValue == null) {
                throw new ValidationException(annotationItem.message());
            }
        }

    }
}
