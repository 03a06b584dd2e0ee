/*
 * Plain data holder for one row of the ChinaArea table: an id, a code, and province, city and area
 * names, held in public fields with matching getters and setters.
 */
package com.belvaro.common.views.viewentity;

/**
 * ChinaArea 表的一行: 省/市/区县
 */
public class ChinaArea {
    public long id;
    public String code;
    public String province;
    public String city;
    public String area;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }
}
