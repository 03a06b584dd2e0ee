/*
 * Enforces an upper bound on a Long or Integer field for each validation group.
 * validateObjectFiled collects a single MaxValue, or every item of a MaxValue.List, into a map
 * keyed by group id, where a later item overwrites an earlier one with the same id. checkMaxValue
 * then applies only the entry for the context's current group and throws ValidationException with
 * the annotation message when the bound is broken.
 */
package com.tools.validata.implement.handler;

import com.tools.validata.core.FieldContext;
import com.tools.validata.core.ValidationException;
import com.tools.validata.core.ValidationTypeHandler;
import com.tools.validata.implement.annotations.MaxValue;

import java.lang.annotation.Annotation;
import java.util.HashMap;

/**
 * 最大数
 */
public class MaxValueHandler implements ValidationTypeHandler {

    private void checkMaxValue(FieldContext fieldContext, HashMap<String, MaxValue> annotationIntegers)
            throws Exception {
        // When the current group has no entry, the field is not checked at all.
        MaxValue maxValue = annotationIntegers.get(fieldContext.getGroupId());
        if (maxValue != null) {

            Object fieldValue = fieldContext.getFieldValue();
            if (fieldValue == null) {
                // A null value counts as a validation failure and is reported with the
                // annotation's own message.
                throw new ValidationException(maxValue.message());
            } else if (!((fieldValue instanceof Long) || (fieldValue instanceof Integer))) {
                // Only Long and Integer are accepted. Short, Byte, Double, BigDecimal and every
                // other type raise a plain Exception rather than a ValidationException.
                throw new Exception("该注解只能用在  {Long、Integer}  类型");
            } else {
                if (fieldValue instanceof Long) {
                    Long value = (Long) fieldValue;
                    // With value 10, a max of 9 fails, a max of 10 fails unless canInclude is
                    // true, and a max of 11 passes.
                    if (value > maxValue.value()) {
                        throw new ValidationException(maxValue.message());
                    } else if (value.longValue() == maxValue.value()) {
                        if (!maxValue.canInclude()) {
                            throw new ValidationException(maxValue.message());
                        }
                    }
                }

                // At most one of the two type blocks runs, because the check above has already
                // narrowed the value to exactly Long or Integer.
                if (fieldValue instanceof Integer) {
                    Integer value = (Integer) fieldValue;

                    if (value.intValue() > maxValue.value()) {
                        throw new ValidationException(maxValue.message());
                    } else if (value.intValue() == maxValue.value()) {
                        if (!maxValue.canInclude()) {
                            throw new ValidationException(maxValue.message());
                        }
                    }
                }
            }
        }
    }

    @Override
    public void validateObjectFiled(FieldContext fieldContext, Annotation annotation) throws Exception {
        HashMap<String, MaxValue> annotationIntegers = new HashMap<>();
        if (annotation instanceof MaxValue) {

            MaxValue annotationItem = (MaxValue) annotation;
            for (String groupId : annotationItem.group()) {
                annotationIntegers.put(groupId, annotationItem);
            }

        } else if (annotation instanceof MaxValue.List) {
            MaxValue.List annotationList = (MaxValue.List) annotation;
            for (MaxValue annotationItem : annotationList.value()) {
                for (String groupId : annotationItem.group()) {
                    annotationIntegers.put(groupId, annotationItem);
                }
            }
        }

        checkMaxValue(fieldContext, annotationIntegers);
    }

}
