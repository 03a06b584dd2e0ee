/*
 * Holds a token-refresh response that Gson fills from snake_case JSON keys with a refresh token,
 * an access token and its expiry, readable through public fields or getters.
 */
package com.belvaro.common.entity;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

public class RefreshTokenResp extends BaseResp {
    /**
     * 刷新令牌
     */
    @SerializedName("refresh_token")
    public String refreshToken;
    /**
     * 访问令牌
     */
    @SerializedName("access_token")
    public String accessToken;
    /**
     * token的超时时间
     */
    @SerializedName("access_expire_time")
    public long accessExpireTIme;

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    /**
     * Yields zero when the JSON lacks access_expire_time, since Gson leaves a missing primitive at
     * its default.
     */
    public long getAccessExpireTIme() {
        return accessExpireTIme;
    }

}
