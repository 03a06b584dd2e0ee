package com.obnotia.network.interfaces;

/**
 * 服务器根地址
 */
public interface IGetHttpBaseUrl {

    /**
     * 服务器根地址
     */
    String getBaseUrl();

}
