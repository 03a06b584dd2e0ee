/*
 * Accumulates search filters into a string map. Setters write start, end, position, distance and
 * vehicle type straight into queryParams, while load and length codes collect in two sets. build()
 * joins each non-empty set with commas into the "load" and "length" entries and returns the live
 * queryParams map itself, so later setter calls or reset() change a map the caller already holds.
 * Setters return this for chaining.
 */
package com.belvaro.shipper.utils;

import com.belvaro.common.utils.stringUtils.StringUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

@SuppressWarnings("unused")
public class QueryHelper {
    public QueryHelper(){}

    /**
     * Public and mutable; build() writes into it and returns this same instance.
     */
    public HashMap<String, String> queryParams = new HashMap<>();

    /**
     * 装载量区间
     */
    public HashSet<Integer> loadSizes = new HashSet<>();

    /**
     * Holds vehicle-length codes from addCarLenght or setCarLenght; as a set, a repeated code is
     * kept once.
     */
    public HashSet<Integer> carLengths = new HashSet<>();

    /**
     * Code/name pairs; in this class only the code fields are read, by addCarLenght and
     * setCarType.
     */
    enum CarType{
        TYPE_1("栏板车",1),
        TYPE_2("高栏车",2),
        TYPE_3("厢式货车",3),
        TYPE_4("自卸车",4),
        TYPE_5("藏车",5),
        TYPE_6("混凝土车",6),
        TYPE_7("平板车",7),
        TYPE_8("其他",8);

        public String carName;
        public int code;

        CarType(String carName, int code) {
            this.carName = carName;
            this.code = code;
        }

        public String getCarName() {
            return carName;
        }

        public int getCode() {
            return code;
        }
    }
    /**
     * 设置起点
     * @param start 起点
     */
    public QueryHelper setStart(String start){
        queryParams.put("start",start);
        return this;
    }

    /**
     * 设置终点
     * @param end 终点
     */
    public QueryHelper setEnd(String end){
        queryParams.put("end",end);
        return this;
    }

    /**
     * 设置位置
     * @param lat 纬度
     */
    public QueryHelper setLatitude(double lat){
        // Numbers are stored by string concatenation, so 31.2 becomes "31.2" and a whole value
        // like 30 becomes "30.0".
        queryParams.put("lat",lat+"");
        return this;
    }

    /**
     * 设置位置
     * @param lon 经度
     */
    public QueryHelper setLongitude(double lon){
        queryParams.put("lon",lon+"");
        return this;
    }
    /**
     * 设置距离
     * @param distance 距离
     */
    public QueryHelper setDistance(float distance){
        queryParams.put("dist",distance+"");
        return this;
    }

    /**
     * 设置装载量(吨位)
     * @param loadSize 装载量/吨
     */
    public QueryHelper setLoadSize(int loadSize){
        // Stores the argument unchanged as a code, unlike addLoadSize, which converts tons to a
        // range code.
        loadSizes.add(loadSize);
        return this;
    }

    /**
     * 按吨位添加装载量区间
     * @param loadSize 装载量/吨
     */
    public QueryHelper addLoadSize(int loadSize){
        // Each upper bound is exclusive: 12 t gives 3 (10 to under 15), 8 t gives 2, 30 t or more
        // gives 7, and anything under 8, including zero or negatives, gives 1.
        int loadType = 1;
        if(loadSize < 8){
            loadType = 1;
        }else if(loadSize < 10){
            loadType = 2;
        }else if(loadSize < 15){
            loadType = 3;
        }else if(loadSize < 20){
            loadType = 4;
        }else if(loadSize < 25){
            loadType = 5;
        }else if(loadSize < 30){
            loadType = 6;
        }else{
            loadType = 7;
        }
        loadSizes.add(loadType);
        return this;
    }

    public void resetLoadRegin(){
        loadSizes.clear();
    }

    /**
     * 按车长(米)添加车长区间代码，4.2米以下不添加
     */
    public QueryHelper addCarLenght(float number){
        // Under 4.2 adds nothing. Example: 7.5 falls in 6.0 to under 9.0 and adds TYPE_2's code 2;
        // 25 adds 7.
        if(number < 4.2){

        }else if(number < 6.0f){
            carLengths.add(CarType.TYPE_1.code);

        }else if(number >= 6.0f && number < 9.0f){
            carLengths.add(CarType.TYPE_2.code);

        }else if(number < 11f && number > 9.0f){
            carLengths.add(CarType.TYPE_3.code);

        }else if(number < 15f && number > 11.0f){
            carLengths.add(CarType.TYPE_4.code);

        }else if(number < 18f && number > 15.0f){
            carLengths.add(CarType.TYPE_5.code);

        }else if(number < 23f && number >18.0f){
            carLengths.add(CarType.TYPE_6.code);

        }else if(number >23.0f){
            carLengths.add(CarType.TYPE_7.code);
        }
        return this;
    }

    public QueryHelper setCarLenght(int carLenthType){
        carLengths.add(carLenthType);
        return this;
    }

    public void resetCarLenght(){
        carLengths.clear();
    }

    /**
     * 车型代码1-8，其他值按“其他”(8)处理
     */
    public QueryHelper setCarType(int carType){
        // Codes 1 to 8 are stored as given; any other value, such as 0 or 12, is stored as "8".
        switch (carType){
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                queryParams.put("type",carType+"");
                break;
            default:
                queryParams.put("type",CarType.TYPE_8.code+"");
                break;
        }
        return this;
    }

    /**
     * Each call recomputes "load" and "length" from the sets and overwrites them, and a key whose
     * set is empty is left as it was. Join order follows HashSet iteration, so {1,3} may give
     * "1,3" or "3,1".
     */
    public HashMap<String, String>build(){
// params添加
        if(!loadSizes.isEmpty()){
            StringUtils.StringArrayBuilder builder = StringUtils.getStringArrayBuilder();
            Iterator<Integer> iterator = loadSizes.iterator();
            while (iterator.hasNext()) {
                builder.addString(iterator.next() + "");
            }
            queryParams.put("load",builder.build(","));
        }
        if(!carLengths.isEmpty()){
            StringUtils.StringArrayBuilder builder = StringUtils.getStringArrayBuilder();
            Iterator<Integer> iterator = carLengths.iterator();
            while (iterator.hasNext()) {
                builder.addString(iterator.next() + "");
            }
            queryParams.put("length",builder.build(","));
        }
        return queryParams;
    }

    /**
     * Clears the params and both sets; a map returned earlier by build() is emptied too, since it
     * is the same instance.
     */
    public void reset(){
        queryParams.clear();
        resetLoadRegin();
        resetCarLenght();
    }
}
