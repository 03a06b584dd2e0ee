/*
 * Turns accelerometer readings into shake events for an activity. start registers this object for
 * the default accelerometer, and stop unregisters it. Each reading that arrives at least
 * MIN_SHAKE_INTERVAL ms after the last accepted one is compared with the previous x/y/z values.
 * When the change per unit of time reaches SHAKE_THRESHOLD, the listener is called, but only while
 * the activity is not finishing.
 */
package com.belvaro.common.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.support.v4.app.FragmentActivity;

/**
 * 手机摇一摇
 * 
 */

public class OnShakeHelper implements SensorEventListener
{    
    //速度阈值，当摇晃速度达到这值后产生震动。数值越小，用户摇晃幅度越小。  
    public static final int SHAKE_THRESHOLD   = 1000;    
    //两次检测的时间间隔  
    public static final int MIN_SHAKE_INTERVAL = 70;    
    //传感器管理器  
    public SensorManager  sensorManager;  

    // 上次检测时间    
    public long  lastShakeTime;  
    public float lastX;    
    public float lastY;    
    public float lastZ;  
    public boolean listening=false;
    public FragmentActivity  activity;
    public OnShakeFinishListener listener;
    public interface OnShakeFinishListener{
    	public void onShakeFinish();
    }
    
    public OnShakeHelper(FragmentActivity  activity,OnShakeFinishListener listener) {    
        //获取传感器管理器的实例  
    	this.activity = activity;
    	this.listener = listener;
        sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);   
    }    
    
    @Override
    public void onSensorChanged(SensorEvent event) {          
        long currentTime = System.currentTimeMillis();   
        // lastShakeTime starts at 0, so the first event sees an interval of roughly the whole
        // epoch. Its speed is then near zero, and it only seeds lastX/Y/Z.
        long timeInterval = currentTime - lastShakeTime;    
        //两次检测的时间间隔  
        if (timeInterval < MIN_SHAKE_INTERVAL) {    
            return;    
        }
        //当前的时间赋值给lastShakeTime  
        lastShakeTime = currentTime;    
        //获取三个方向上的值  
        float x = event.values[0];    
        float y = event.values[1];    
        float z = event.values[2];  
        float deviationX = x - lastX;    
        float deviationY = y - lastY;    
        float deviationZ = z - lastZ;   
        lastX = x;    
        lastY = y;  
        lastZ = z;    
        // The speed is the length of the change vector divided by the elapsed milliseconds, scaled
        // by 10000. For example, a change of magnitude 10 over 100 ms gives 10/100*10000 = 1000,
        // which just meets the threshold.
        double vel = Math.sqrt(deviationX * deviationX + deviationY * deviationY    
                + deviationZ * deviationZ) / timeInterval * 10000;    
        if (vel >= SHAKE_THRESHOLD) {    
        	if(activity!=null&&!activity.isFinishing()&&listener!=null)
        	listener.onShakeFinish();
        }    
    }    
    public void start() {    
        //注册加速度传感器监听    
    	if(!listening){
    		if(sensorManager!=null){
	        	sensorManager.registerListener(this,  
	                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),    
	                SensorManager.SENSOR_DELAY_NORMAL);
	        	listening = true;
    		}
    	}
    }    
    
    public void stop() {
    	if(sensorManager!=null){
    		// stop unregisters even when not listening, so it can be called any number of times.
    		listening = false;
    		sensorManager.unregisterListener(this);
    	}
    }    
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {    
    }    
}
