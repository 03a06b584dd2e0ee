/*
 * Checks that a numeric field is greater than another field of the same object, or equal to it
 * when canInclude is set; the annotation's targetName names that other field. validateObjectFiled
 * first turns a single LargerThan or a LargerThan.List into a map from group id to annotation.
 * checkLargerThan then takes the entry for the context's current group and fetches the related
 * field through getRelationShipByKey. It converts both values with toBigDecimal and compares them.
 * A failed comparison raises ValidationException with the annotation message, while a null value,
 * a wrong type or an unknown target raises a plain exception.
 */
package com.tools.validata.implement.handler;

import android.support.annotation.NonNull;

import com.tools.validata.core.FieldContext;
import com.tools.validata.core.ValidationException;
import com.tools.validata.core.ValidationTypeHandler;
import com.tools.validata.implement.annotations.LargerThan;

import java.lang.annotation.Annotation;
import java.math.BigDecimal;
import java.util.HashMap;

/**
 * <p/>
 * 大于和等于
 */
public class LargerThanHandler implements ValidationTypeHandler {

    @Override
    public void validateObjectFiled(FieldContext fieldContext, Annotation annotation) throws Exception {
        // Each group id keeps one annotation, and when several annotations share an id, put keeps
        // the last one seen, so the order of items in the List decides which rule applies.
        HashMap<String, LargerThan> annotationIntegers = new HashMap<>();
        if (annotation instanceof LargerThan) {

            LargerThan annotationItem = (LargerThan) annotation;
            for (String groupId : annotationItem.group()) {
                annotationIntegers.put(groupId, annotationItem);
            }

        } else if (annotation instanceof LargerThan.List) {
            LargerThan.List annotationList = (LargerThan.List) annotation;
            for (LargerThan annotationItem : annotationList.value()) {
                for (String groupId : annotationItem.group()) {
                    annotationIntegers.put(groupId, annotationItem);
                }
            }
        }

        // An annotation of any other type leaves the map empty, and the check then does nothing.
        checkLargerThan(fieldContext, annotationIntegers);
    }

    private void checkLargerThan(FieldContext fieldContext, HashMap<String, LargerThan> annotationIntegers) throws Exception {
        // Only the rule registered for the group currently being validated is enforced, so a field
        // with no rule for that group passes untouched.
        LargerThan largerThan = annotationIntegers.get(fieldContext.getGroupId());
        if (largerThan != null) {

            Object fieldValue = fieldContext.getFieldValue();

            if (fieldValue == null) {
                // Unlike a failed comparison, a null value is reported as a plain Exception rather
                // than a ValidationException, so a caller that catches only ValidationException
                // will not handle it.
                throw new Exception("字段值为空! 字段: " + fieldContext.getFieldName() + ",  group: " + fieldContext.getGroupId());
            } else if (fieldValue instanceof Number) {
                BigDecimal valueRight = toBigDecimal((Number) fieldValue);

            /*
             * 查找关联字段
             */
                String relationshipKeyName = largerThan.targetName();
                // The target is looked up by targetName among the relations the context carries,
                // and null means no related field was found under that key.
                FieldContext fieldContextRightObj = fieldContext.getRelationShipByKey(relationshipKeyName);

                if (fieldContextRightObj != null) {
                    Object valueLeftObj = fieldContextRightObj.getFieldValue();
                    if (valueLeftObj instanceof Number) {

                        BigDecimal valueLeftBigObj = toBigDecimal((Number) valueLeftObj);
                        //比较-1 0 1
                        int compareNumber = valueRight.compareTo(valueLeftBigObj);
                        // compareTo ignores scale, so 5 and 5.0 compare as equal. With field 5 and
                        // target 5 the result is 0, which passes only if canInclude is true. Field
                        // 4 against target 5 gives -1 and fails, and field 6 gives 1 and passes.
                        if (compareNumber == 0) {
                            //等于
                            if (!largerThan.canInclude()) {
                                // 大于 不包括等于
                                throw new ValidationException(largerThan.message());
                            }
                        } else {
                            if (compareNumber < 0) {
                                //Right 小于 Left
                                throw new ValidationException(largerThan.message());
                            }
                        }

                    } else {
                        // This branch is also taken when the target's value is null, because null
                        // is not an instance of Number.
                        throw new Exception("字段" + largerThan.targetName() + "类型 错误");
                    }
                } else {
                    throw new RuntimeException("[LargerThan] 比较对象 未定义：" + largerThan.targetName());
                }
            } else {
                throw new Exception("该注解只能用在  {Number}  类型");
            }
        }
    }

    /**
     * 判读false—抛异常：验证失败 ---> 抛异常
     */
    @NonNull
    private Object requireNumber(FieldContext fieldContext, LargerThan largerThan) throws Exception {
        Object fieldValue = fieldContext.getFieldValue();
        if (fieldValue == null) {
            throw new ValidationException(largerThan.message());
        } else if (!(fieldValue instanceof Number)) {
            throw new Exception("该注解只能用在  {Number}  类型");
        }
        return fieldValue;
    }

    /**
     * Widens the boxed primitive types and passes a BigDecimal through as it is; any other Number
     * subtype, such as BigInteger or AtomicInteger, leaves the result null. Double and Float keep
     * their exact binary value, so 0.1f becomes 0.100000001490116119384765625 and does not compare
     * equal to a double 0.1.
     */
    private BigDecimal toBigDecimal(Number fieldValue) {

        BigDecimal bigDecimal = null;

        if (fieldValue instanceof Long) {
            bigDecimal = new BigDecimal(fieldValue.longValue());
        } else if (fieldValue instanceof Integer) {
            bigDecimal = new BigDecimal(fieldValue.intValue());
        } else if (fieldValue instanceof Short) {
            bigDecimal = new BigDecimal(fieldValue.shortValue());
        } else if (fieldValue instanceof Byte) {
            bigDecimal = new BigDecimal(fieldValue.byteValue());
        } else if (fieldValue instanceof Double) {
            bigDecimal = new BigDecimal(fieldValue.doubleValue());
        } else if (fieldValue instanceof Float) {
            bigDecimal = new BigDecimal(fieldValue.floatValue());
        } else if (fieldValue instanceof BigDecimal) {
            bigDecimal =  (BigDecimal) fieldValue;
        }
        return bigDecimal;
    }

}
