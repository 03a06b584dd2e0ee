/*
 * Car-length choice items, each pairing an int type code with a display label. A static block
 * fills one shared list with seven length ranges, coded 1 to 7 in ascending order. getText serves
 * the choice-view item interface, and Serializable lets a chosen item travel inside a holder
 * object.
 */
package com.belvaro.shipper.ui.car.entity;

import com.belvaro.common.views.choiceview.CustomItemChoosenEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CarLenghtEntity implements CustomItemChoosenEntity,Serializable{
    public String text;
    public int type;

    public static List<CarLenghtEntity> options = new ArrayList<CarLenghtEntity>();
    static{
        options.add(new CarLenghtEntity(1,"4.2 以下"));
        options.add(new CarLenghtEntity(2,"6-9"));
        options.add(new CarLenghtEntity(3,"9-11"));
        options.add(new CarLenghtEntity(4,"11-15"));
        options.add(new CarLenghtEntity(5,"15-18"));
        options.add(new CarLenghtEntity(6,"18-23"));
        options.add(new CarLenghtEntity(7,"23 以上"));
    }

    public CarLenghtEntity(int type,String text) {
        this.type = type;
        this.text = text;
    }

    /**
     * Returns the shared static list itself, not a copy, so any caller's edits are seen by every
     * later caller.
     */
    public static List<CarLenghtEntity> getAllCarLenghtEntity(){
        return options;
    }

    @Override
    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(int type) {
        this.type = type;
    }
}
