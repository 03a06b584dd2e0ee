/*
 * Holds one oil card's id, name, number and image string on top of the BaseResp response fields,
 * with plain accessors.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.entity.baseentity.BaseResp;

public class OilCard  extends BaseResp {
   /***********
     {"cardId":"id","cardName":"卡名子","cardNumber":"卡号"}
     */

    public  long  cardId;
    public  String cardName;
    public  String  cardNumber;
    public String cardImage;

    public long getCardId() {
        return cardId;
    }

    public String getCardImage() {
        return cardImage;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardId(long cardId) {
        this.cardId = cardId;
    }

    public void setCardImage(String cardImage) {
        this.cardImage = cardImage;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }
}
