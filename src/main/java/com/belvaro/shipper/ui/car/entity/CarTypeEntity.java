/*
 * Vehicle-type choice items, each pairing an int type code with a display label. A static block
 * fills one shared list with eight body types coded 1 to 8, and the last one is the catch-all
 * label for any other type. getText serves the choice-view item interface, and Serializable lets a
 * selection be carried inside a holder.
 */
package com.belvaro.shipper.ui.car.entity;

import com.belvaro.common.views.choiceview.CustomItemChoosenEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 车型
 *
 */
public class CarTypeEntity implements CustomItemChoosenEntity,Serializable {
    public int type;
    public String text;

    public static List<CarTypeEntity> options = new ArrayList<CarTypeEntity>();
    static {
        options.add(new CarTypeEntity(1,"栏板车"));
        options.add(new CarTypeEntity(2,"高栏车"));
        options.add(new CarTypeEntity(3,"厢式货车"));
        options.add(new CarTypeEntity(4,"自卸车"));
        options.add(new CarTypeEntity(5,"藏车"));
        options.add(new CarTypeEntity(6,"混凝土车"));
        options.add(new CarTypeEntity(7,"平板车"));
        options.add(new CarTypeEntity(8,"其他"));
    }

    public CarTypeEntity(int type, String text) {
        this.type = type;
        this.text = text;
    }

    /**
     * Returns the shared list itself, not a copy.
     */
    public static List<CarTypeEntity> getAllCarTypeEntity(){
        return options;
    }

    public int getType() {
        return type;
    }

    @Override
    public String getText() {
        return text;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setText(String text) {
        this.text = text;
    }
}
