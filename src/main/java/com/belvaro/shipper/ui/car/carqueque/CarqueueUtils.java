/*
 * Keeps the car-queue project id and transport user id as longs in the shared SPUtils store, so
 * activities in this package read the same values without passing them in intents.
 */
package com.belvaro.shipper.ui.car.carqueque;

import com.obnotia.engine.utils.util.SPUtils;

public class CarqueueUtils{
     public static void cacheCarqueueProjectId(long projectId){
        SPUtils.getInstance().put("carqueue_projectId",projectId);
    }

     public static void cacheCarqueueTransportUserId(long transportUserId){
        SPUtils.getInstance().put("carqueue_transportUserId",transportUserId);
    }

     public static long getCarqueueProjectId(){
        return SPUtils.getInstance().getLong("carqueue_projectId");
    }

     /**
      * Returns 0 when nothing has been cached.
      */
     public static long getCarqueueTransportUserId(){
        return SPUtils.getInstance().getLong("carqueue_transportUserId",0);
    }
}
