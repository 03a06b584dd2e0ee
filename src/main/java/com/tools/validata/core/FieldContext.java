/*
 * Carries one field of one object through validation. It holds the object, its class, the
 * reflected field, the field's annotations (read once at construction), the group id, and the
 * relation map that BeanValidationUtils.validate shares among all contexts of one run. Handlers
 * use it to read the field's value and to find a related field's context by its RelationShip key.
 */
package com.tools.validata.core;

import android.support.annotation.NonNull;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.HashMap;

public class FieldContext {
    public Class targetClass;
    public Object targetObject;
    public Field targetField;
    public Annotation[] fieldAnnotations;
    public String groupId;
    public HashMap<String, FieldContext> relationShip;

    public FieldContext(Class targetClass,
                        Object targetObject,
                        @NonNull Field targetField,
                        String id,
                        HashMap<String, FieldContext> relationShip) {
        this.targetClass = targetClass;
        this.targetObject = targetObject;
        this.targetField = targetField;
        this.fieldAnnotations = targetField.getDeclaredAnnotations();
        this.groupId = id;
        this.relationShip = relationShip;
    }

    public Annotation[] getFieldAnnotations() {
        return fieldAnnotations;
    }

    public String getFieldName() {
        return targetField.getName();
    }

    public Object getFieldValue() {
        try {
            // Field.get returns primitive values boxed.
            return targetField.get(targetObject);
        } catch (IllegalAccessException e) {
            // Returning null on IllegalAccessException means a handler cannot tell an unreadable
            // field from a null value.
            return null;
        }
    }

    public String getGroupId() {
        return groupId;
    }

    public HashMap<String, FieldContext> getRelationShip() {
        // A map created here belongs to this context alone; the other contexts do not see it.
        if (relationShip == null) {
            relationShip = new HashMap<>();
        }
        return relationShip;
    }

    public FieldContext getRelationShipByKey(String key) {
        // Returns null when no field registered the key.
        return getRelationShip().get(key);
    }

    public Class getTargetClass() {
        return targetClass;
    }

    public Field getTargetField() {
        return targetField;
    }

    public RelationShip getTargetFieldAnnotation(Class<RelationShip> clazz) {
        return targetField.getAnnotation(clazz);
    }

    public Object getTargetObject() {
        return targetObject;
    }

    public void setRelationShip(HashMap<String, FieldContext> relationShip) {
        this.relationShip = relationShip;
    }
}
