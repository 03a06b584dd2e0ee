/*
 * Request body for an invoice upload. The constructor takes the invoice as a string, named
 * base64Str, and saveBillsTime is set separately. toMap converts the object through GsonUtils into
 * the Map<String, Object> form that the upload services' map-body overloads accept.
 */
package com.belvaro.shipper.upload;

import com.obnotia.engine.utils.util.GsonUtils;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class UploadInvoiceEntity {
	@SerializedName("invoice")
	public String invoice;
	@SerializedName("saveBillsTime")
	public String saveBillsTime;
	
	
	
    public UploadInvoiceEntity(String base64Str) {
		this.invoice = base64Str;
	}
    public String getInvoice() {
        return invoice;
    }
    public String getSaveBillsTime() {
        return saveBillsTime;
    }
    public void setInvoice(String invoice) {
        this.invoice = invoice;
    }
    public void setSaveBillsTime(String saveBillsTime) {
        this.saveBillsTime = saveBillsTime;
    }
    public Map<String, Object> toMap(){
		return GsonUtils.object2Map(this);
	}
    
}
