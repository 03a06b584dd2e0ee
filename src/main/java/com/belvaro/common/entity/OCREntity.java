/*
 * Holds one text fragment (words) and its location object as Gson reads them from JSON. The
 * location is stored in the field orcEntity even though its JSON key is location, and getOrcEntity
 * and setOrcEntity expose it.
 */
package com.belvaro.common.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OCREntity implements Serializable {

    /**
     * words : 111
     * location : {"width":239,"top":57,"left":351,"height":102}
     */


    @SerializedName("words")
    public String words;

    @SerializedName("location")
    public OCREntityLocation orcEntity;

    public OCREntityLocation getOrcEntity() {
        return orcEntity;
    }

    public String getWords() {
        return words;
    }

    public void setOrcEntity(OCREntityLocation orcEntity) {
        this.orcEntity = orcEntity;
    }

    public void setWords(String words) {
        this.words = words;
    }
}
