/*
 * Holds three enums of numeric codes with Chinese labels, for plate colour, vehicle use and
 * operating type. Each enum keeps an int value and a label, and can turn its constants into a list
 * of EnumEntity pairs in declaration order.
 */
package com.belvaro.authenticator.Constans;

import com.belvaro.common.entity.EnumEntity;

import java.util.ArrayList;
import java.util.List;

public class CarConstants {

    /**
     * 车牌颜色类型
     */
    public enum PlateColor {
        /**
         * The codes skip 3 and 4, so look constants up by value, never by ordinal(): GREEN has
         * ordinal 2 but value 5.
         */
        BLUE(1, "蓝色"), YELLOW(2, "黄色"), GREEN(5,"绿色");
        public int value;
        public String key;

        /**
         * The constructor takes the code first, but EnumEntity below is built label first, so keep
         * the two orders apart when adding constants.
         */
        PlateColor(int value, String key) {
            this.key = key;
            this.value = value;
        }

        /**
         * Builds a new list on each call, with one EnumEntity per constant in declaration order,
         * label first and code second. For PlateColor that gives (蓝色, 1), (黄色, 2), (绿色, 5).
         */
        public static List<EnumEntity> toEnumList() {
            ArrayList<EnumEntity> enumEntityArrayList = new ArrayList<>();
            PlateColor type[] = values();
            for (PlateColor plateColor : type) {
                enumEntityArrayList.add(new EnumEntity(plateColor.key, plateColor.value));
            }
            return enumEntityArrayList;
        }

        public String getKey() {
            return key;
        }

        public int getValue() {
            return value;
        }

        /**
         * Enum constants are shared by the whole process, so this setter changes the label for
         * every holder of the constant and for every later toEnumList call.
         */
        public void setKey(String key) {
            this.key = key;
        }

        public void setValue(int value) {
            this.value = value;
        }

    }

    /**
     * 车辆用途
     */
    public enum UserFor {
        /**
         * Codes run 1 to 3 in declaration order, so value equals ordinal() + 1 only as long as no
         * constant is inserted out of sequence.
         */
        YY(1, "营业货车"), FYY(2, "非营业货车"), QT(3, "特种车或其它车辆");
        public int value;
        public String key;

        UserFor(int value, String key) {
            this.key = key;
            this.value = value;
        }

        public static List<EnumEntity> toEnumList() {
            ArrayList<EnumEntity> enumEntityArrayList = new ArrayList<>();
            UserFor type[] = values();
            for (UserFor userFor : type) {
                enumEntityArrayList.add(new EnumEntity(userFor.key, userFor.value));
            }
            return enumEntityArrayList;
        }

        public String getKey() {
            return key;
        }

        public int getValue() {
            return value;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setValue(int value) {
            this.value = value;
        }

    }

    /**
     * 车辆经营属性类型
     */
    public enum OperatingType {
        /**
         * Two codes, 1 and 2, listed by toEnumList in this order.
         */
        NORMAL(1, "普通卡"), IC(2, "IC卡");

        public int value;
        public String key;

        OperatingType(int value, String key) {
            this.key = key;
            this.value = value;
        }

        public static List<EnumEntity> toEnumList() {
            ArrayList<EnumEntity> enumEntityArrayList = new ArrayList<>();
            OperatingType type[] = values();
            for (OperatingType operatingType : type) {
                enumEntityArrayList.add(new EnumEntity(operatingType.key, operatingType.value));
            }
            return enumEntityArrayList;
        }

        public String getKey() {
            return key;
        }

        public int getValue() {
            return value;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setValue(int value) {
            this.value = value;
        }

    }

}
