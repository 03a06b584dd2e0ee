/*
 * Rejects a String field that is null or has zero length, for the validation groups its
 * annotations name. validateObjectFiled builds a map from group id to annotation out of a single
 * NotEmpty or a NotEmpty.List, where a later entry replaces an earlier one with the same id.
 * checkNotEmpty then applies the entry matching the context's current group.
 */
package com.tools.validata.implement.handler;

import com.tools.validata.core.FieldContext;
import com.tools.validata.core.ValidationException;
import com.tools.validata.core.ValidationTypeHandler;
import com.tools.validata.implement.annotations.NotEmpty;

import java.lang.annotation.Annotation;
import java.util.HashMap;

/**
 * String 不为空
 */
public class NotEmptyHandler implements ValidationTypeHandler {

    private void checkNotEmpty(FieldContext fieldContext, HashMap<String, NotEmpty> annotationIntegers)
            throws Exception {
        // A field whose current group has no entry is skipped.
        NotEmpty annotationItem = annotationIntegers.get(fieldContext.getGroupId());
        if (annotationItem != null) {

            Object fieldValue = fieldContext.getFieldValue();
            if (fieldValue == null) {
                throw new ValidationException(annotationItem.message());
            } else {
                if (!(fieldValue instanceof String)) {
                    // A value that is not a String is treated as a misuse of the annotation and
                    // reported as a plain Exception, not as a validation failure.
                    throw new Exception("该注解只能用在 { String } 类型");
                } else {
                    // Only the zero-length string fails. Whitespace such as a single space has
                    // length 1 and passes.
                    if ("".equals(fieldValue)) {
                        throw new ValidationException(annotationItem.message());
                    }
                }
            }
        }

    }

    @Override
    public void validateObjectFiled(FieldContext fieldContext, Annotation annotation) throws Exception {
        HashMap<String, NotEmpty> annotationIntegers = new HashMap<>();
        if (annotation instanceof NotEmpty) {

            NotEmpty annotationItem = (NotEmpty) annotation;
            for (String groupId : annotationItem.group()) {
                annotationIntegers.put(groupId, annotationItem);
            }

        } else if (annotation instanceof NotEmpty.List) {

            NotEmpty.List annotationList = (NotEmpty.List) annotation;
            for (NotEmpty annotationItem : annotationList.value()) {
                for (String groupId : annotationItem.group()) {
                    annotationIntegers.put(groupId, annotationItem);
                }
            }
        }


        checkNotEmpty(fieldContext, annotationIntegers);
    }
}
