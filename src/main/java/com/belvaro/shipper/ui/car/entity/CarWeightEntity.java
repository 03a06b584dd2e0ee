/*
 * Vehicle-weight choice items, each pairing an int type code with a display label. A static block
 * fills one shared list with seven tonnage ranges coded 1 to 7, open-ended at the lowest and
 * highest ends. getText serves the choice-view item interface, and Serializable lets a chosen item
 * be carried inside a holder.
 */
package com.belvaro.shipper.ui.car.entity;

import com.belvaro.common.views.choiceview.CustomItemChoosenEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CarWeightEntity implements CustomItemChoosenEntity,Serializable {
    public String text;
    public int type;

    public static List<CarWeightEntity> options = new ArrayList<CarWeightEntity>();
    static{
        options.add(new CarWeightEntity(1,"8 以下"));
        options.add(new CarWeightEntity(2,"8-10"));
        options.add(new CarWeightEntity(3,"10-15"));
        options.add(new CarWeightEntity(4,"15-20"));
        options.add(new CarWeightEntity(5,"20-25"));
        options.add(new CarWeightEntity(6,"25-30"));
        options.add(new CarWeightEntity(7,"30 以上"));
    }

    public CarWeightEntity(int type,String text) {
        this.type = type;
        this.text = text;
    }

    /**
     * Returns the shared list itself, so edits reach every caller.
     */
    public static List<CarWeightEntity> getAllCarWeightEntity(){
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
