/*
 * Holds the path suffix joined to the shared H5 prefix for transport pages.
 */
package com.obnotia.support.ui.web.h5;

/**
 * 地址后缀
 */
public class FkhAppH5Constance {

    public static final String TRANSPORT_POOL = "/mobileh5/fkh-transport";
}
