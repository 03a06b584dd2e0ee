/*
 * Request body for IAuthenticationService.vehicleOwnerAuth, made of the fields inherited from
 * RegisterCarBaseEntity plus an identity number, a name and two picture strings. Fields are public
 * with plain getters and setters. Gson writes them under their @SerializedName keys and by default
 * leaves null ones out, and Serializable lets the whole request pass through Java serialization.
 */
package com.belvaro.authenticator.domain;

import com.belvaro.authenticator.entity.license.RegisterCarBaseEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AuthOwnerReq extends RegisterCarBaseEntity implements Serializable {
    /**
     * A Long, matching AuthDriverReq but not AuthCacheInfo, where the same key is text.
     */
    @SerializedName("sijiId")
    public Long sijiId//                        司机ID
            ;
    @SerializedName("idCardNo")
    public String idCardNo//                    身份证号码
            ;
    @SerializedName("idCardPicture")
    public String idCardPicture//               身份证
            ;
    @SerializedName("driverName")
    public String driverName//                  司机姓名
            ;
    /**
     * Held as a string like the other pictures; the class does not check its content.
     */
    @SerializedName("faceImg")
    public String faceImg//       人脸识别图像
            ;

    public String getDriverName() {
        return driverName;
    }

    public String getFaceImg() {
        return faceImg;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public String getIdCardPicture() {
        return idCardPicture;
    }

    public Long getSijiId() {
        return sijiId;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setFaceImg(String faceImg) {
        this.faceImg = faceImg;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public void setIdCardPicture(String idCardPicture) {
        this.idCardPicture = idCardPicture;
    }

    public void setSijiId(Long sijiId) {
        this.sijiId = sijiId;
    }
}
