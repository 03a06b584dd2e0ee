package com.belvaro.common.interfac;

import com.belvaro.common.entity.SelectPiontEntity;

/**
 * 地图选点回调
 */
public interface OnMapPointSelectedListener {

    /**
     * 当用户在地图选点时, 回调坐标和地址信息
     * @param address   地址
     */
    public void onMapPointSelected(SelectPiontEntity address);
}
