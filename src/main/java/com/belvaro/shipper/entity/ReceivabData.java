/*
 * Wraps a receivable history response: the entries under the JSON key list become
 * ReceivableHistoryBean objects, beside the BaseResp fields. The list is null when the key is
 * absent.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReceivabData extends BaseResp {
	@SerializedName("list")
	public List<ReceivableHistoryBean> historyBeens;

	public List<ReceivableHistoryBean> getHistoryBeens() {
		return historyBeens;
	}

	public void setHistoryBeens(List<ReceivableHistoryBean> historyBeens) {
		this.historyBeens = historyBeens;
	}
}
