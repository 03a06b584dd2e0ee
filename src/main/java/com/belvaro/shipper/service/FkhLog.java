/*
 * Thin subclass that forwards ad click logging to FkhBasicLog unchanged.
 */
package com.belvaro.shipper.service;

public class FkhLog extends FkhBasicLog{

    public static void logAdClick(FkhApplication app, String adLocationId,String adid) {
        FkhBasicLog.logAdClick(app, adLocationId,adid);
    }

}
