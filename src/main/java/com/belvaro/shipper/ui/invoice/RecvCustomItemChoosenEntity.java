/*
 * Choice-list entry that shows a text and carries a company name and user id, from which a
 * ShipperInfoEntity can be built.
 */
package com.belvaro.shipper.ui.invoice;

import com.belvaro.common.views.choiceview.CustomItemChoosenEntity;
import com.belvaro.shipper.entity.ShipperInfoEntity;

public class RecvCustomItemChoosenEntity  implements CustomItemChoosenEntity{
    public String text;
    public String companyName;
    public long   userId;
    
    /**
     * The shown text is prefix followed by companyName, so "A" and "B" give "AB".
     */
    public RecvCustomItemChoosenEntity(String prefix, String companyName, long userId) {
        this.text = prefix+companyName;
        this.companyName = companyName;
        this.userId = userId;
    }

    /**
     * Leaves companyName null, so buildShipperInfoEntity then sets a null company name.
     */
    public RecvCustomItemChoosenEntity(String text, long id) {
        this.text = text;
        this.userId = id;
    }
    
    public ShipperInfoEntity buildShipperInfoEntity(){
        ShipperInfoEntity entity = new ShipperInfoEntity();
        entity.setCompanyName(this.companyName);
        entity.setUserId(this.userId);
        return entity;
    }

    @Override
    public String getText() {
        return text;
    }

}
