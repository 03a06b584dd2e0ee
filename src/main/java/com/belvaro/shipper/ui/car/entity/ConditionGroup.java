/*
 * Holds one set of filter choices: a selected point entity, a float value, and one chosen option
 * each for car length, type and weight, taken from the shared option lists. Fields are public with
 * plain accessors. reset returns the group to its empty state so the same instance can be reused,
 * and Serializable lets the whole group travel as one value.
 */
package com.belvaro.shipper.ui.car.entity;

import com.belvaro.common.entity.SelectPiontEntity;

import java.io.Serializable;

public class ConditionGroup implements Serializable{
    public SelectPiontEntity entity;
    public CarLenghtEntity carLenghtEntity;
    public CarTypeEntity carTypeEntity;
    public float section_red;
    public CarWeightEntity carWeightEntity;

    public SelectPiontEntity getEntity() {
        return entity;
    }

    public void setEntity(SelectPiontEntity entity) {
        this.entity = entity;
    }

    public float getSection_red() {
        return section_red;
    }

    public void setSection_red(float section_red) {
        this.section_red = section_red;
    }

    public CarLenghtEntity getmCarLenghtEntity() {
        return carLenghtEntity;
    }

    public void setmCarLenghtEntity(CarLenghtEntity carLenghtEntity) {
        this.carLenghtEntity = carLenghtEntity;
    }

    public CarTypeEntity getmCarTypeEntity() {
        return carTypeEntity;
    }

    public void setmCarTypeEntity(CarTypeEntity carTypeEntity) {
        this.carTypeEntity = carTypeEntity;
    }

    public CarWeightEntity getmCarWeightEntity() {
        return carWeightEntity;
    }

    public void setmCarWeightEntity(CarWeightEntity carWeightEntity) {
        this.carWeightEntity = carWeightEntity;
    }

    /**
     * Clears every choice to null and the float to zero, so after a reset getEntity and all three
     * option getters return null.
     */
    public void reset(){
        entity = null;
        section_red = 0;
        carTypeEntity = null;
        carLenghtEntity = null;
        carWeightEntity = null;
    }
}
