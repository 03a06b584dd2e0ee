/*
 * Callback receiving the list of point entities found by an address search.
 */
package com.belvaro.common.interfac;

import com.belvaro.common.entity.SelectPiontEntity;

import java.util.List;

public interface OnSearchFinishedListener {

    /**
     * 搜索地址结果
     */
    void onSearchResultFinished(List<SelectPiontEntity> addressList);
}
