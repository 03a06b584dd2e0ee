/*
 * Serializable model for one wallet grid cell: MyWalletManger builds it from enum entries, and it
 * reaches MyWalletMainActivity inside Intent extras, where bindItemView reads title and image and
 * openItem reads id.
 */
package com.belvaro.paylib.ui.mywallet;

import java.io.Serializable;
import java.util.HashMap;

//记录每一个钱包子服务的数据
public class MyWalletItemBean implements Serializable{
    public int id;
    public int vis;
    public String title;
    public int image;
    /**
     * Because the bean travels by serialization, every value put in this map must be serializable
     * too, or sending the Intent fails.
     */
    public HashMap<String,Object> data;

    public HashMap<String, Object> getData() {
        return data;
    }

    public void setData(HashMap<String, Object> data) {
        this.data = data;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getVisible() {
        return vis;
    }

    public void setVisible(int visible) {
        this.vis = visible;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }
}
