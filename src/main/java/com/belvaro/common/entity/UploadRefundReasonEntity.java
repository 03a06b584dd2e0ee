/*
 * Holds refund-reason photos in seven slots, photo1 to photo5 plus photo11 and photo21, each
 * pairing a server URL with a local file path, along with a photo type and the user id and type
 * under Gson names equal to the JSON keys. The int-indexed getters, setters and resetUrl translate
 * a position into a slot: 0 to 4 reach photo1 to photo5, and POSITION_11 and POSITION_21 reach
 * photo11 and photo21. getPhotos joins the non-empty server URLs into one comma-separated string,
 * placing photo11 right after photo1 and photo21 right after photo2. Local paths are only stored
 * and returned.
 */
package com.belvaro.common.entity;

import com.belvaro.common.utils.stringUtils.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UploadRefundReasonEntity implements Serializable {

    /**
     * Shares its value with UploadFileRefund and UploadImageEntity; changing it breaks
     * deserialization of instances serialized before the change.
     */
    public static final long serialVersionUID = -4207205385680265244L;
    /**
     * The index methods use literal cases 0 to 4, so the value of POSITION_1 selects photo2 and
     * POSITION_4 selects photo5; only POSITION_11 and POSITION_21 appear by name in those
     * switches.
     */
    public static final int POSITION_1 = 1 ;
    public static final int POSITION_2 = 2 ;
    public static final int POSITION_3 = 3 ;
    public static final int POSITION_4 = 4 ;
    /**
     * Used as case labels to reach photo11 and photo21; both lie outside 0 to 4, so they cannot
     * collide with the numbered slots.
     */
    public static final int POSITION_11 = 11 ;
    public static final int POSITION_21 = 21 ;

    /**
     * Only stored and returned here; no method in this class branches on it.
     */
    @SerializedName("photoType")
    public int photoType;

    /**
     * photo1 to photo5 are the numbered slots, reached by indexes 0 to 4, which is one below the
     * number in each field name.
     */
    @SerializedName("photo1Url")
    public String photo1Url;
    @SerializedName("photo1LocalUrl")
    public String photo1LocalUrl;
    @SerializedName("photo2Url")
    public String photo2Url;
    @SerializedName("photo2LocalUrl")
    public String photo2LocalUrl;
    @SerializedName("photo3Url")
    public String photo3Url;
    @SerializedName("photo3LocalUrl")
    public String photo3LocalUrl;
    @SerializedName("photo4Url")
    public String photo4Url;
    @SerializedName("photo4LocalUrl")
    public String photo4LocalUrl;
    /**
     * photo5 has no POSITION constant of its own; the index methods reach it with 4.
     */
    @SerializedName("photo5Url")
    public String photo5Url;
    @SerializedName("photo5LocalUrl")
    public String photo5LocalUrl;
    /**
     * Slot 11 is separate from slot 1, so setting or clearing index 0 leaves photo11Url and
     * photo11LocalUrl untouched.
     */
    @SerializedName("photo11Url")
    public String photo11Url;
    @SerializedName("photo11LocalUrl")
    public String photo11LocalUrl;
    /**
     * Likewise, slot 21 is independent of slot 2 and is reached only through index 21 or its own
     * accessors.
     */
    @SerializedName("photo21Url")
    public String photo21Url;
    @SerializedName("photo21LocalUrl")
    public String photo21LocalUrl;
    /**
     * 用户Id
     */
    @SerializedName("userId")
    public long userId;
    /**
     * 用户类型key值
     */
    @SerializedName("userType")
    public int userType;

    /**
     * 获取上传图片11的本地地址
     *
     * @return
     */
    public String getPhoto11LocalUrl() {
        return photo11LocalUrl;
    }

    /**
     * 获取上传图片11的服务器地址
     *
     * @return
     */
    public String getPhoto11Url() {
        return photo11Url;
    }

    /**
     * 获取单独上传图片的本地地址
     *
     * @return
     */
    public String getPhoto1LocalUrl() {
        return photo1LocalUrl;
    }

    /**
     * 获取单独上传图片的服务器地址
     *
     * @return
     */
    public String getPhoto1Url() {
        return photo1Url;
    }

    /**
     * 获取上传图片21的本地地址
     *
     * @return
     */
    public String getPhoto21LocalUrl() {
        return photo21LocalUrl;
    }

    /**
     * 获取上传图片21的服务器地址
     *
     * @return
     */
    public String getPhoto21Url() {
        return photo21Url;
    }

    /**
     * 获取单独上传的图片的本地地址
     *
     * @return
     */
    public String getPhoto2LocalUrl() {
        return photo2LocalUrl;
    }

    /**
     * 获取单独上传的图片的服务器地址
     *
     * @return
     */
    public String getPhoto2Url() {
        return photo2Url;
    }

    /**
     * 获取单独上传的图片的本地地址
     *
     * @return
     */
    public String getPhoto3LocalUrl() {
        return photo3LocalUrl;
    }

    /**
     * 获取单独上传的图片的服务器地址
     *
     * @return
     */
    public String getPhoto3Url() {
        return photo3Url;
    }

    /**
     * 获取单独上传的图片的本地地址
     *
     * @return
     */
    public String getPhoto4LocalUrl() {
        return photo4LocalUrl;
    }

    /**
     * 获取单独上传的图片的服务器地址
     *
     * @return
     */
    public String getPhoto4Url() {
        return photo4Url;
    }

    /**
     * 获取单独上传的图片的本地地址
     *
     * @return
     */
    public String getPhoto5LocalUrl() {
        return photo5LocalUrl;
    }

    /**
     * 获取单独上传的图片的服务器地址
     *
     * @return
     */
    public String getPhoto5Url() {
        return photo5Url;
    }

    /**
     * Index 0 to 4 selects photo1LocalUrl to photo5LocalUrl, and 11 and 21 select their own slots;
     * anything else, such as 5 or -1, falls back to photo1LocalUrl rather than null.
     */
    public String getPhotoLocalUrl(int type){

        // Every case reassigns this local, and the default repeats the initial value, so an
        // unknown index returns photo1LocalUrl.
        String photo1LocalUrl = this.photo1LocalUrl ;
        switch (type) {
            case 0:
                photo1LocalUrl = this.photo1LocalUrl ;
                break;
            case 1:
                photo1LocalUrl = this.photo2LocalUrl ;
                break;
            case 2:
                photo1LocalUrl = this.photo3LocalUrl ;
                break;
            case 3:
                photo1LocalUrl = this.photo4LocalUrl ;
                break;
            case 4:
                photo1LocalUrl = this.photo5LocalUrl ;
                break;
            case POSITION_11:
                photo1LocalUrl = this.photo11LocalUrl ;
                break;
            case POSITION_21:
                photo1LocalUrl = this.photo21LocalUrl ;
                break;
            default:
                photo1LocalUrl = this.photo1LocalUrl ;
                break;
        }
        return photo1LocalUrl ;
    }

    /**
     * 图片类型
     * @return
     */
    public int getPhotoType() {
        return photoType;
    }

    /**
     * Mirrors getPhotoLocalUrl over the server URLs, including the photo1 fallback, so
     * getPhotoUrl(5) returns photo1Url.
     */
    public String getPhotoUrl(int type){

        String photo1Url = this.photo1Url ;
        switch (type) {
            case 0:
                photo1Url = this.photo1Url ;
                break;
            case 1:
                photo1Url = this.photo2Url ;
                break;
            case 2:
                photo1Url = this.photo3Url ;
                break;
            case 3:
                photo1Url = this.photo4Url ;
                break;
            case 4:
                photo1Url = this.photo5Url ;
                break;
            case POSITION_11:
                photo1Url = this.photo11Url ;
                break;
            case POSITION_21:
                photo1Url = this.photo21Url ;
                break;
            default:
                photo1Url = this.photo1Url ;
                break;
        }
        return photo1Url ;
    }

    /**
     * 获取图片列表，以逗号分隔
     * @return
     */
    public String getPhotos(){
        // The order is 1, 11, 2, 21, 3, 4, 5, so photos 11 and 21 follow photo1 and photo2, and
        // null or empty URLs are skipped; with photo1Url "a", photo11Url "b" and photo3Url "c" the
        // builder holds "a,b,c,".
        StringBuilder sb = new StringBuilder() ;
        // Each appended URL gets a trailing comma, and the single trim at the end relies on the
        // last character being that comma.
        if (StringUtils.isNotEmpty(photo1Url)) {
            sb.append(photo1Url).append(",") ;
        }
        if (StringUtils.isNotEmpty(photo11Url)) {
            sb.append(photo11Url).append(",") ;
        }

        if (StringUtils.isNotEmpty(photo2Url)) {
            sb.append(photo2Url).append(",") ;
        }
        if (StringUtils.isNotEmpty(photo21Url)) {
            sb.append(photo21Url).append(",") ;
        }

        if (StringUtils.isNotEmpty(photo3Url)) {
            sb.append(photo3Url).append(",") ;
        }

        if (StringUtils.isNotEmpty(photo4Url)) {
            sb.append(photo4Url).append(",") ;
        }

        if (StringUtils.isNotEmpty(photo5Url)) {
            sb.append(photo5Url).append(",") ;
        }

        // Removes the trailing comma, giving "a,b,c"; when no URL is set nothing was appended and
        // an empty string comes back.
        if (sb.length() > 1) {
            sb.setLength(sb.length() - 1) ;
        }
        return sb.toString() ;
    }

    /**
     * 获取用户Id
     * @return
     */
    public long getUserId() {
        return userId;
    }

    /**
     * 获取用户类型
     * @return
     */
    public int getUserType() { return userType; }

    /**
     * Clears the server URL and local path of the chosen slot together; an unknown index hits the
     * empty default and changes nothing, unlike the getters, which fall back to photo1.
     */
    public void resetUrl(int type){
        switch (type) {
            case 0:
                photo1LocalUrl = null;
                photo1Url = null;
                break;
            case 1:
                photo2LocalUrl = null;
                photo2Url = null;
                break;
            case 2:
                photo3LocalUrl = null;
                photo3Url = null;
                break;
            case 3:
                photo4LocalUrl = null;
                photo4Url = null;
                break;
            case 4:
                photo5LocalUrl = null;
                photo5Url = null;
                break;
            // POSITION_11 and POSITION_21 clear only their own slots, and resetting index 0 or 1
            // does not touch slot 11 or slot 21.
            case POSITION_11:
                photo11LocalUrl = null;
                photo11Url = null;
                break;
            case POSITION_21:
                photo21LocalUrl = null;
                photo21Url = null;
                break;
            default:
                break;
        }
    }

    /**
     * 设置上传图片11的本地地址
     *
     * @param photoLocalUrl
     */
    public void setPhoto11LocalUrl(String photoLocalUrl) {
        this.photo11LocalUrl = photoLocalUrl;
    }

    /**
     * 设置上传图片11的服务器地址
     *
     * @param photoUrl
     */
    public void setPhoto11Url(String photoUrl) {
        this.photo11Url = photoUrl;
    }

    /**
     * 设置单独上传图片的本地地址
     *
     * @param photoLocalUrl
     */
    public void setPhoto1LocalUrl(String photoLocalUrl) {
        this.photo1LocalUrl = photoLocalUrl;
    }

    /**
     * 设置单独上传图片的服务器地址
     *
     * @param photoUrl
     */
    public void setPhoto1Url(String photoUrl) {
        this.photo1Url = photoUrl;
    }

    /**
     * 设置上传图片21的本地地址
     *
     * @param photoLocalUrl
     */
    public void setPhoto21LocalUrl(String photoLocalUrl) {
        this.photo21LocalUrl = photoLocalUrl;
    }

    /**
     * 设置上传图片21的服务器地址
     *
     * @param photoUrl
     */
    public void setPhoto21Url(String photoUrl) {
        this.photo21Url = photoUrl;
    }

    /**
     * 设置单独上传图片的本地地址
     *
     * @param photoLocalUrl
     */
    public void setPhoto2LocalUrl(String photoLocalUrl) {
        this.photo2LocalUrl = photoLocalUrl;
    }

    /**
     * 设置单独上传图片的服务器地址
     *
     * @param photoUrl
     */
    public void setPhoto2Url(String photoUrl) {
        this.photo2Url = photoUrl;
    }

    /**
     * 设置单独上传图片的本地地址
     *
     * @param photoLocalUrl
     */
    public void setPhoto3LocalUrl(String photoLocalUrl) {
        this.photo3LocalUrl = photoLocalUrl;
    }

    /**
     * 设置单独上传图片的服务器地址
     *
     * @param photoUrl
     */
    public void setPhoto3Url(String photoUrl) {
        this.photo3Url = photoUrl;
    }

    /**
     * 设置单独上传图片的本地地址
     *
     * @param photoLocalUrl
     */
    public void setPhoto4LocalUrl(String photoLocalUrl) {
        this.photo4LocalUrl = photoLocalUrl;
    }

    /**
     * 设置单独上传图片的服务器地址
     *
     * @param photoUrl
     */
    public void setPhoto4Url(String photoUrl) {
        this.photo4Url = photoUrl;
    }

    /**
     * 设置单独上传图片的本地地址
     *
     * @param photoLocalUrl
     */
    public void setPhoto5LocalUrl(String photoLocalUrl) {
        this.photo5LocalUrl = photoLocalUrl;
    }

    /**
     * 设置单独上传图片的服务器地址
     *
     * @param photoUrl
     */
    public void setPhoto5Url(String photoUrl) {
        this.photo5Url = photoUrl;
    }

    /**
     * Uses the same index mapping as getPhotoLocalUrl but has no photo1 fallback, so an unknown
     * index writes nothing and setPhotoLocalUrl(5, p) is silently lost.
     */
    public void setPhotoLocalUrl(int type , String photo1LocalUrl){

        switch (type) {
            case 0:
                this.photo1LocalUrl = photo1LocalUrl ;
                break;
            case 1:
                this.photo2LocalUrl = photo1LocalUrl ;
                break;
            case 2:
                this.photo3LocalUrl = photo1LocalUrl ;
                break;
            case 3:
                this.photo4LocalUrl = photo1LocalUrl ;
                break;
            case 4:
                this.photo5LocalUrl = photo1LocalUrl ;
                break;
            case POSITION_11:
                this.photo11LocalUrl = photo1LocalUrl ;
                break;
            case POSITION_21:
                this.photo21LocalUrl = photo1LocalUrl ;
                break;
            default:
                break;
        }
    }


    /**
     * 图片类型
     * @param photoType
     */
    public void setPhotoType(int photoType) {
        this.photoType = photoType;
    }

    /**
     * Writes the server URL through the same mapping; as with setPhotoLocalUrl, an index such as 5
     * stores nothing, and getPhotoUrl(5) then returns photo1Url.
     */
    public void setPhotoUrl(int type , String photo1Url){

        switch (type) {
            case 0:
                this.photo1Url = photo1Url ;
                break;
            case 1:
                this.photo2Url = photo1Url ;
                break;
            case 2:
                this.photo3Url = photo1Url ;
                break;
            case 3:
                this.photo4Url = photo1Url ;
                break;
            case 4:
                this.photo5Url = photo1Url ;
                break;
            case POSITION_11:
                this.photo11Url = photo1Url ;
                break;
            case POSITION_21:
                this.photo21Url = photo1Url ;
                break;
            default:
                break;
        }
    }


    /**
     * 设置用户Id
     * @param userId
     */
    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * 设置用户类型
     * @param userType
     */
    public void setUserType(int userType) {
        this.userType = userType;
    }

}
