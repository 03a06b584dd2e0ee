/*
 * Bounds the length of a String field between min and max, with canIncludeMin and canIncludeMax
 * deciding whether each bound itself is allowed. validateObjectFiled turns a single StringLength
 * or a StringLength.List into a map from group id to annotation, where a later item replaces an
 * earlier one with the same id. checkStringLength then applies only the entry for the context's
 * current group.
 */
package com.tools.validata.implement.handler;

import com.tools.validata.core.FieldContext;
import com.tools.validata.core.ValidationException;
import com.tools.validata.core.ValidationTypeHandler;
import com.tools.validata.implement.annotations.StringLength;

import java.lang.annotation.Annotation;
import java.util.HashMap;

/**
 * 字符串长度
 */
public class StringLengthHandler implements ValidationTypeHandler {

    private void checkStringLength(FieldContext fieldContext, HashMap<String, StringLength> annotationIntegers)
            throws Exception {

        // When the current group has no entry, no length check is made.
        StringLength stringLength = annotationIntegers.get(fieldContext.getGroupId());
        if (stringLength != null) {

            Object fieldValue = fieldContext.getFieldValue();
            if (fieldValue == null || fieldValue instanceof String) {
                if (fieldValue == null) {

                    if (!stringLength.canIncludeMin() || stringLength.min() != 0) {
                        // null counts as length 0, allowed only for an inclusive min of 0
                        throw new ValidationException(stringLength.message());
                    }

                } else {
                    //string
                    String tempValue = (String) fieldValue;
                    // length counts UTF-16 code units, so a character outside the Basic
                    // Multilingual Plane, such as many emoji, counts as 2.
                    int tempValueLength = tempValue.length();
                    //[min, max]

                    if (tempValueLength < stringLength.min()) {
                        throw new ValidationException(stringLength.message());
                    } else if (stringLength.min() == tempValueLength && !stringLength.canIncludeMin()) {
                        throw new ValidationException(stringLength.message());
                    }

                    // Take min 2 and max 5 with both bounds exclusive: "ab" and "abcde" fail,
                    // while "abc" passes. The min test runs first, so a length below min fails
                    // before max is checked.
                    if (tempValueLength > stringLength.max()) {
                        throw new ValidationException(stringLength.message());
                    } else if (stringLength.max() == tempValueLength && !stringLength.canIncludeMax()) {
                        throw new ValidationException(stringLength.message());
                    }

                }
            } else {
                //异常情况
                throw new Exception("该注解只能用在 { String } 类型");
            }
        }
    }

    @Override
    public void validateObjectFiled(FieldContext fieldContext, Annotation annotation) throws Exception {
        HashMap<String, StringLength> annotationIntegers = new HashMap<>();
        if (annotation instanceof StringLength) {

            StringLength annotationItem = (StringLength) annotation;
            for (String groupId : annotationItem.group()) {
                annotationIntegers.put(groupId, annotationItem);
            }

        } else if (annotation instanceof StringLength.List) {
            StringLength.List annotationList = (StringLength.List) annotation;
            for (StringLength annotationItem : annotationList.value()) {
                for (String groupId : annotationItem.group()) {
                    annotationIntegers.put(groupId, annotationItem);
                }
            }
        }

        checkStringLength(fieldContext, annotationIntegers);
    }

}
