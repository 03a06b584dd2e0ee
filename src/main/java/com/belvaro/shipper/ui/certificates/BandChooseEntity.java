/*
 * Defines the error-band choices used when picking how weight differences are handled. Each choice
 * pairs an int type code with optional display text. getText falls back to a fixed Chinese label
 * chosen from the type code when no text was given. A shared static list holds the four standard
 * choices in the order they are offered.
 */
package com.belvaro.shipper.ui.certificates;

import com.belvaro.common.views.choiceview.CustomItemChoosenEntity;

import java.util.ArrayList;
import java.util.List;

public class BandChooseEntity implements CustomItemChoosenEntity {

    /**
     * Type codes compared in convert and convertString; codes 5 and 6 have no label there, so
     * their entities show an empty string unless built with explicit text.
     */
    public static final int BAND_IGNORE = 4;
    public static final int BAND_PERSENT = 1;
    public static final int BAND_NOTHING = 3;
    public static final int BAND_VALUE = 2;
    public static final int BAND_POUND_VALUE = 5;
    public static final int BAND_POUND_PERSENT = 6;

    public static final String DEFAULT_POUNDVALUE = "-100";
    public static final BandChooseEntity BAND_PERSENT_entity = new BandChooseEntity(BAND_PERSENT);
    public static final BandChooseEntity BAND_NOTHING_entity = new BandChooseEntity(BAND_NOTHING);
    public final static BandChooseEntity BAND_VALUE_entity = new BandChooseEntity(BAND_VALUE);
    public final static BandChooseEntity BAND_IGNORE_entity = new BandChooseEntity(BAND_IGNORE);
    public static final int UP_TYPE_SEND = 1;
    public static final int UP_TYPE_REVICE = 2;
    /**
     * Filled once in the static block below with percent, value, nothing, ignore in that order;
     * getBandHolders returns this same list object, so any change a caller makes is seen by every
     * other caller.
     */
    public static List<BandChooseEntity> bandHolders = new ArrayList<BandChooseEntity>();

    static {
        bandHolders.add(BAND_PERSENT_entity);
        bandHolders.add(BAND_VALUE_entity);
        bandHolders.add(BAND_NOTHING_entity);
        bandHolders.add(BAND_IGNORE_entity);
    }


    /**
     * 误差类型
     */
    public int type;

    /**
     * 误差的文字描述
     */
    public String text;

    /**
     * With text left null, getText derives the label from type on every call.
     */
    public BandChooseEntity(int type) {
        this.type = type;
        this.text = null;
    }

    /**
     * Only the percent, value and nothing codes map to a label; BAND_IGNORE, 5, 6 and any other
     * code give "".
     */
    public static String convertString(int type) {
        switch (type) {
            case BAND_PERSENT: {
                return BAND_PERSENT_entity.getText();
            }
            case BAND_VALUE: {
                return BAND_VALUE_entity.getText();
            }
            case BAND_NOTHING: {
                return BAND_NOTHING_entity.getText();
            }
        }
        return "";
    }


    public BandChooseEntity(int type, String text) {
        this.type = type;
        this.text = text;
    }

    /**
     * @return 误差类型
     */
    public int getType() {
        return type;
    }

    @Override
    public String getText() {
        // Explicit text wins over the type-based label, so new BandChooseEntity(2, "x").getText()
        // returns "x".
        if (text == null) {
            return convert(type);
        }
        return text;
    }

    /**
     * Uses the type argument, not the field; an unmatched code such as 5 falls through to the
     * default and leaves the label as "".
     */
    public String convert(int type) {
        String label = "";
        switch (type) {
            case BAND_PERSENT: {
                label = "扣磅差比";
                break;
            }
            case BAND_VALUE: {
                label = "扣磅差值";
                break;
            }
            case BAND_NOTHING: {
                label = "不扣磅差";
                break;
            }
            case BAND_IGNORE: {
                label = "不过磅";
                break;
            }

            default:
                break;
        }
        return label;
    }


    public static List<BandChooseEntity> getBandHolders() {
        return bandHolders;
    }

}
