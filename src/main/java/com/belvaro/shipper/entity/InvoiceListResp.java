/*
 * Carries a list of InvoiceEntity records plus a boolean flag, both mapped by Gson, inside a
 * BaseResp.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InvoiceListResp extends BaseResp{
	@SerializedName("hasNewInvoiceApply")
	public boolean hasNewInvoiceApply;
	/**
	 * The JSON key is list while the field is invoiceEntityList, so the Java name can change but
	 * the annotation value must stay list. The getter returns null when the key is absent.
	 */
	@SerializedName("list")
	public List<InvoiceEntity> invoiceEntityList;

	public List<InvoiceEntity> getInvoiceEntityList() {
		return invoiceEntityList;
	}

	public boolean isHasNewInvoiceApply() {
		return hasNewInvoiceApply;
	}

	public void setHasNewInvoiceApply(boolean hasNewInvoiceApply) {
		this.hasNewInvoiceApply = hasNewInvoiceApply;
	}

	public void setInvoiceEntityList(List<InvoiceEntity> invoiceEntityList) {
		this.invoiceEntityList = invoiceEntityList;
	}
}
