/*
 * Serializable holder for up to four photos, together with the user and photo type that go with
 * them. Each photo slot has a local path and a remote URL, reachable through named getters and
 * setters or through a zero-based index. getPhotos and setPhotos turn the four remote URLs into
 * one comma-separated string and back.
 */
package com.belvaro.shipper.upload;

import com.belvaro.common.utils.stringUtils.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UploadRefundReasonEntity implements Serializable {

    /**
     * Fixed so that Java serialization treats previously serialized instances as the same class
     * version.
     */
    public static final long serialVersionUID = -4207205385680265244L;

    @SerializedName("imageUrlPrefix")
    public String  imageUrlPrefix;
    @SerializedName("photo1LocalUrl")
    public String  photo1LocalUrl;
    @SerializedName("photo1Url")
    public String  photo1Url;
    @SerializedName("photo2LocalUrl")
    public String  photo2LocalUrl;
    @SerializedName("photo2Url")
    public String  photo2Url;
    @SerializedName("photo3LocalUrl")
    public String  photo3LocalUrl;
    @SerializedName("photo3Url")
    public String  photo3Url;
    @SerializedName("photo4LocalUrl")
    public String  photo4LocalUrl;
    @SerializedName("photo4Url")
    public String  photo4Url;

    @SerializedName("photoType")
    public int     photoType;
    @SerializedName("userId")
    public long    userId;
    @SerializedName("userType")
    public int     userType;

    public String getImageUrlPrefix() {
        return imageUrlPrefix;
    }

    public String getPhoto1LocalUrl() {
        return photo1LocalUrl;
    }
    public String getPhoto1Url() {
        return photo1Url;
    }

    public String getPhoto2LocalUrl() {
        return photo2LocalUrl;
    }
    public String getPhoto2Url() {
        return photo2Url;
    }
    public String getPhoto3LocalUrl() {
        return photo3LocalUrl;
    }
    public String getPhoto3Url() {
        return photo3Url;
    }
    public String getPhoto4LocalUrl() {
        return photo4LocalUrl;
    }
    public String getPhoto4Url() {
        return photo4Url;
    }

    /**
     * Index 0 to 3 selects slots 1 to 4. Any other index falls back to slot 1 instead of returning
     * null or throwing, so getPhotoLocalUrl(7) returns photo1LocalUrl.
     */
    public String getPhotoLocalUrl(int index) {
        switch (index) {
            case 0:
                return photo1LocalUrl;
            case 1:
                return photo2LocalUrl;
            case 2:
                return photo3LocalUrl;
            case 3:
                return photo4LocalUrl;
        }
        return photo1LocalUrl;
    }
    public int getPhotoType() {
        return photoType;
    }
    /**
     * Uses the same index mapping and slot-1 fallback as getPhotoLocalUrl.
     */
    public String getPhotoUrl(int index) {
        switch (index) {
            case 0:
                return photo1Url;
            case 1:
                return photo2Url;
            case 2:
                return photo3Url;
            case 3:
                return photo4Url;
        }
        return photo1Url;
    }

    /**
     * Joins the non-empty remote URLs in slot order, skipping empty or null slots. For example,
     * slots ("a", null, "c", "") give "a,c".
     */
    public String getPhotos() {
        StringBuilder photosBuilder = new StringBuilder();
        if(StringUtils.isNotEmpty(this.photo1Url)) {
            photosBuilder.append(this.photo1Url);
            photosBuilder.append(",");
        }
        if(StringUtils.isNotEmpty(this.photo2Url)) {
            photosBuilder.append(this.photo2Url);
            photosBuilder.append(",");
        }
        if(StringUtils.isNotEmpty(this.photo3Url)) {
            photosBuilder.append(this.photo3Url);
            photosBuilder.append(",");
        }
        if(StringUtils.isNotEmpty(this.photo4Url)) {
            photosBuilder.append(this.photo4Url);
            photosBuilder.append(",");
        }
        // Anything appended is at least one character plus a comma, so a length above 1 always
        // means a trailing comma to drop. An empty builder is returned as "".
        if(photosBuilder.length() > 1){
            photosBuilder.setLength(photosBuilder.length()-1);
        }
        return photosBuilder.toString();
    }
    public long getUserId() {
        return userId;
    }
    public int getUserType() {
        return userType;
    }

    public void setImageUrlPrefix(String imageUrlPrefix) {
        this.imageUrlPrefix = imageUrlPrefix;
    }

    public void setPhoto1LocalUrl(String photo1LocalUrl) {
        this.photo1LocalUrl = photo1LocalUrl;
    }
    public void setPhoto1Url(String photo1Url) {
        this.photo1Url = photo1Url;
    }
    public void setPhoto2LocalUrl(String photo2LocalUrl) {
        this.photo2LocalUrl = photo2LocalUrl;
    }
    public void setPhoto2Url(String photo2Url) {
        this.photo2Url = photo2Url;
    }
    public void setPhoto3LocalUrl(String photo3LocalUrl) {
        this.photo3LocalUrl = photo3LocalUrl;
    }
    public void setPhoto3Url(String photo3Url) {
        this.photo3Url = photo3Url;
    }
    public void setPhoto4LocalUrl(String photo4LocalUrl) {
        this.photo4LocalUrl = photo4LocalUrl;
    }
    public void setPhoto4Url(String photo4Url) {
        this.photo4Url = photo4Url;
    }
    /**
     * Out-of-range indexes are ignored here, unlike the getters, which fall back to slot 1.
     */
    public void setPhotoLocalUrl(int index, String photoPath) {
        switch (index) {
            case 0:
                photo1LocalUrl = photoPath;
                break;
            case 1:
                photo2LocalUrl = photoPath;
                break;
            case 2:
                photo3LocalUrl = photoPath;
                break;
            case 3:
                photo4LocalUrl = photoPath;
                break;
            default:
                break;
        }
    }
    public void setPhotoType(int photoType) {
        this.photoType = photoType;
    }
    public void setPhotoUrl(int index, String photoPath) {
        switch (index) {
            case 0:
                photo1Url = photoPath;
                break;
            case 1:
                photo2Url = photoPath;
                break;
            case 2:
                photo3Url = photoPath;
                break;
            case 3:
                photo4Url = photoPath;
                break;
            default:
                break;
        }
    }
    /**
     * Null or empty input changes nothing. Slots past the number of pieces keep their old URLs
     * rather than being cleared.
     */
    public void setPhotos(String photos) {
        String[] photoPathArray;
        if(StringUtils.isNotEmpty(photos)) {
            // String.split keeps inner empty pieces but drops trailing ones. "a,,c" sets slot 2 to
            // "", and "a,b," sets only slots 1 and 2.
            photoPathArray = photos.split(",");
            // At most four pieces are used and any beyond the fourth are ignored. Because
            // getPhotos skips empty slots, a round trip shifts URLs forward: ("a", null, "c")
            // becomes "a,c", which fills slots 1 and 2.
            for(int i=0;i<4;i++){
                if(i<photoPathArray.length){
                    if(i==0){
                        setPhoto1Url(photoPathArray[i]);
                    }else if(i==1){
                        setPhoto2Url(photoPathArray[i]);
                    }else if(i==2){
                        setPhoto3Url(photoPathArray[i]);
                    }else{
                        setPhoto4Url(photoPathArray[i]);
                    }
                }
            }
        }
    }
    public void setUserId(long userId) {
        this.userId = userId;
    }
    public void setUserType(int userType) {
        this.userType = userType;
    }
}
