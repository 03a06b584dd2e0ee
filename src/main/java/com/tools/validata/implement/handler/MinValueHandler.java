/*
 * Enforces a lower bound on a Long or Integer field for each validation group. validateObjectFiled
 * collects a single MinValue, or every item of a MinValue.List, into a map keyed by group id,
 * where a later item overwrites an earlier one with the same id. checkMinValue then applies only
 * the entry for the context's current group and throws ValidationException with the annotation
 * message when the bound is broken.
 */
package com.tools.validata.implement.handler;

import com.tools.validata.core.FieldContext;
import com.tools.validata.core.ValidationException;
import com.tools.validata.core.ValidationTypeHandler;
import com.tools.validata.implement.annotations.MinValue;

import java.lang.annotation.Annotation;
import java.util.HashMap;

/**
 * 最小数
 */
public class MinValueHandler implements ValidationTypeHandler {

    private void checkMinValue(FieldContext fieldContext, HashMap<String, MinValue> annotationIntegers)
            throws Exception {
        // When the current group has no entry, the field is not checked at all.
        MinValue minValue = annotationIntegers.get(fieldContext.getGroupId());
        if (minValue != null) {

            Object fieldValue = fieldContext.getFieldValue();
            if (fieldValue == null) {
                // A null value counts as a validation failure and is reported with the
                // annotation's own message.
                throw new ValidationException(minValue.message());
            } else if (!((fieldValue instanceof Long) || (fieldValue instanceof Integer))) {
                // Only Long and Integer are accepted. Short, Byte, Double, BigDecimal and every
                // other type raise a plain Exception rather than a ValidationException.
                throw new Exception("该注解只能用在  {Long、Integer}  类型");
            } else {
                if (fieldValue instanceof Long) {
                    Long value = (Long) fieldValue;

                    // With value 10, a min of 11 fails, a min of 10 fails unless canInclude is
                    // true, and a min of 9 passes.
                    if (value < minValue.value()) {
                        throw new ValidationException(minValue.message());
                    } else if (value.longValue() == minValue.value()) {
                        if (!minValue.canInclude()) {
                            throw new ValidationException(minValue.message());
                        }
                    }
                }

                // At most one of the two type blocks runs, because the check above has already
                // narrowed the value to exactly Long or Integer.
                if (fieldValue instanceof Integer) {
                    Integer value = (Integer) fieldValue;

                    if (value.intValue() < minValue.value()) {
                        throw new ValidationException(minValue.message());
                    } else if (value.intValue() == minValue.value()) {
                        if (!minValue.canInclude()) {
                            throw new ValidationException(minValue.message());
                        }
                    }
                }
            }
        }
    }

    @Override
    public void validateObjectFiled(FieldContext fieldContext, Annotation annotation) throws Exception {
        HashMap<String, MinValue> annotationIntegers = new HashMap<>();
        if (annotation instanceof MinValue) {

            MinValue annotationItem = (MinValue) annotation;
            for (String groupId : annotationItem.group()) {
                annotationIntegers.put(groupId, annotationItem);
            }

        } else if (annotation instanceof MinValue.List) {
            MinValue.List annotationList = (MinValue.List) annotation;
            for (MinValue annotationItem : annotationList.value()) {
                for (String groupId : annotationItem.group()) {
                    annotationIntegers.put(groupId, annotationItem);
                }
            }
        }

        checkMinValue(fieldContext, annotationIntegers);
    }

}
