/*
 * Serializable holder of an id, a title and a money amount with plain getters and setters; being
 * Serializable lets it be put in an Intent extra or Bundle.
 */
package com.belvaro.shipper.ui.mywallet.projectblance;

import java.io.Serializable;

public class ProjectBlanceBean implements Serializable
{

    public double money;
    public long id;
    public String title;

    public long getId()
    {
        return id;
    }

    public double getMoney()
    {
        return money;
    }

    public String getTitle()
    {
        return title;
    }

    public void setId(long id)
    {
        this.id = id;
    }

    public void setMoney(double money)
    {
        this.money = money;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

}
