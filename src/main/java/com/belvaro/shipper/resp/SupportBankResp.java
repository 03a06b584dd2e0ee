/*
 * Gson response body for the supported-bank lookup: the base response fields plus a list of bank
 * entries, each filled into the nested SupportBank type by its @SerializedName keys.
 */
package com.belvaro.shipper.resp;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SupportBankResp extends BaseResp {

    /**
     * 支持的银行列表
     */
    @SerializedName("list")
    public List<SupportBank> list;

    public static class SupportBank {
        /**
         * 银行ID
         */
        @SerializedName("id")
        public int id;
        /**
         * 银行名称
         */
        @SerializedName("bankName")
        public String bankName;
        /**
         * 创建时间
         */
        @SerializedName("createTime")
        public long createTime;
        /**
         * 最后一次修改时间
         */
        @SerializedName("lastUpdateTime")
        public long lastUpdateTime;
        /**
         * 状态
         */
        @SerializedName("status")
        public int status;

        /**
         * Page number carried on each bank entry; a primitive int, so it reads 0 when the key is
         * absent.
         */
        @SerializedName("page")
        public int page;
    }

}
