/*
 * Delivers the list of product codes under the productcodes key. The list is null when the key is
 * absent, and the getter hands out the stored reference itself.
 */
package com.belvaro.shipper.resp;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.shipper.entity.ProductCode;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductCodeResp extends BaseResp{
    @SerializedName("productcodes")
    public List<ProductCode> productcodes;

    public List<ProductCode> getProductcodes() {
        return productcodes;
    }

    public void setProductcodes(List<ProductCode> productcodes) {
        this.productcodes = productcodes;
    }
}
