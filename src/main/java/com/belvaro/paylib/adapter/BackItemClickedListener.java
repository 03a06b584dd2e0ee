/*
 * Callback through which PayBankListEntityAdapter reports the tapped card entity.
 */
package com.belvaro.paylib.adapter;

import com.belvaro.paylib.entity.BasicBankEntity;

public interface BackItemClickedListener {
    void onBackItemClicked(BasicBankEntity bankEntity);
}
