/*
 * Plain id, title and money holder with no JSON key annotations; its getters and setters read and
 * write the public fields directly.
 */
package com.belvaro.shipper.entity;

import java.io.Serializable;

public class ProjectBlanceBean implements Serializable {
    public long id;
    public String title;
    public double money;

    public long getId() {
        return id;
    }

    public double getMoney() {
        return money;
    }

    public String getTitle() {
        return title;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
