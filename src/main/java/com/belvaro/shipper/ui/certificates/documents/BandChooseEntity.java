/*
 * Models one selectable band or pound option as an integer type code with an optional label. The
 * label comes from the label given to the constructor or, when none was given, from the built-in
 * code-to-label switch. Four shared instances are built with no label and collected into
 * bandHolders by a static block. That block runs after the constants because Java runs static
 * initializers in textual order, so the list never receives null entries.
 */
package com.belvaro.shipper.ui.certificates.documents;

import com.belvaro.common.views.choiceview.CustomItemChoosenEntity;

import java.util.ArrayList;
import java.util.List;

public class BandChooseEntity implements CustomItemChoosenEntity
{

    public static final int BAND_PERSENT = 1;


    public static final int BAND_VALUE = 2;

    public static final int BAND_NOTHING = 3;

    public static final int BAND_IGNORE = 4;

    public static final int BAND_POUND_VALUE = 5;

    public static final int BAND_POUND_PERSENT = 6;

    public static final String DEFAULT_POUNDVALUE = "-100";

    public static final int UP_TYPE_REVICE = 2;

    public static final int UP_TYPE_SEND = 1;

    /**
     * Built without text, so getText on these shared instances always goes through convert.
     */
    public static final BandChooseEntity BAND_PERSENT_entity  = new BandChooseEntity(
            BAND_PERSENT);

    public static final BandChooseEntity BAND_NOTHING_entity  = new BandChooseEntity(
            BAND_NOTHING);

    public static final BandChooseEntity BAND_VALUE_entity    = new BandChooseEntity(
            BAND_VALUE);

    public static final BandChooseEntity BAND_IGNORE_entity    = new BandChooseEntity(
            BAND_IGNORE);

    /**
     * Mutable, shared static list holding the four label-less constants in the order percent,
     * value, nothing, ignore.
     */
    public static List<BandChooseEntity> bandHolders          = new ArrayList<>();
    public int                           type;
    public String                        text;

    /**
     * Leaving text null makes getText fall back to convert(type).
     */
    public BandChooseEntity(int type)
    {

        this.type = type;
        this.text = null;
    }

    public BandChooseEntity(int type, String text)
    {

        this.type = type;
        this.text = text;
    }

    static
    {
        bandHolders.add(BAND_PERSENT_entity);
        bandHolders.add(BAND_VALUE_entity);
        bandHolders.add(BAND_NOTHING_entity);
        bandHolders.add(BAND_IGNORE_entity);
    }

    public static List<BandChooseEntity> getBandHolders()
    {
        return bandHolders;
    }

    @Override
    public String getText()
    {

        // A given label wins over the type code. For example, new BandChooseEntity(2).getText()
        // returns the BAND_VALUE label from convert. An entity built with explicit text returns
        // that text whatever its code.
        return text == null ? convert(type) : text;
    }

    public int getType()
    {
        return type;
    }

    /**
     * Codes 1 to 4 map to labels, and any other code, including 5 and 6, gives an empty string.
     */
    public String convert(int type)
    {

        switch (type)
        {
        case BAND_PERSENT:
            return "扣磅差比";
        case BAND_VALUE:
            return "扣磅差值";
        case BAND_NOTHING:
            return  "不扣磅差";
        case BAND_IGNORE:
            return  "不过磅";
        default:
            return "";
        }
    }

    /**
     * Only codes 1 to 3 map to a label here, through the shared constants; any other code gives an
     * empty string.
     */
    public static String convertString(int type){

        switch (type)
        {
            case BAND_PERSENT:
                return BAND_PERSENT_entity.getText();
            case BAND_VALUE:
                return BAND_VALUE_entity.getText();
            case BAND_NOTHING:
                return BAND_NOTHING_entity.getText();
            default:
                return "";
        }
    }




}
