/*
 * Wraps one shared EventBus instance behind static helpers that register subscribers, post plain
 * or sticky events, and start activities with a sticky EventMessage as their payload. Each helper
 * checks the shared bus for null, so after destory nulls it they all do nothing. The activity
 * helpers post the sticky event before starting the activity, so the new activity finds it when it
 * registers.
 */
package com.belvaro.common.eventbus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.belvaro.common.utils.logUtils.LogUtil;

import org.greenrobot.eventbus.EventBus;

/**
	事件交互管理中心
 */
public class EventbusManger {
	public static EventBus eventBus = EventBus.getDefault();
	
	public static void register(Object subscribe){
		// The isRegistered check skips a second register of the same object, which EventBus would
		// otherwise reject.
		if(eventBus != null&&!eventBus.isRegistered(subscribe)){
			eventBus.register(subscribe);
			LogUtil.d("EventbusManger register: " + subscribe.getClass().getName());
		}
	}
	
	public static void unRegister(Object subscribe){
		if(eventBus != null&&subscribe != null){
			eventBus.unregister(subscribe);
			// Clears every sticky event on the bus, not just this subscriber's, so a sticky
			// payload meant for an activity that has not yet registered is lost if another
			// subscriber unregisters first.
			eventBus.removeAllStickyEvents();
			LogUtil.d("EventbusManger unRegister: " + subscribe.getClass().getName());
		}
	}
	
	/**
	 * 取消事件执行，同 {@link EventBus#cancelEventDelivery(Object)}
	* @param event 
	*/
	public static void cancelEventDelivery(Object event){
		if(eventBus != null){
			eventBus.cancelEventDelivery(event);
		}
	}
	
	public static void destory(){
		if(eventBus != null){
			eventBus.removeAllStickyEvents();
		}
		eventBus = null;
	}
	
	public static void post(Object event){
		if(eventBus != null){
			eventBus.post(event);
		}
	}
	
	public static void postSticky(Object event){
		if(eventBus != null){
			eventBus.postSticky(event);
		}
	}
	
	/**
	 	启动Activity，并以粘性事件传递数据
	 	不用写Intent.putExtra().putExtra()...
	 */
	public static void startActivity(Context context,Intent intent,EventMessage event){
		if(event != null){
			LogUtil.printBigLog("EventbusManger startActivity 传递的数据是: " + event.toString());
			EventbusManger.postSticky(event);
		}
		context.startActivity(intent);
	}
	
	/**
	 * 事件传递夹带数据的启动Activity for result 
	 * @param event 目标activity 需以 sticky 方式订阅才能收到
	 */
	public static void startActivityForResult(Activity context,Intent intent, int requestCode,EventMessage event){
		if(event != null){
			LogUtil.printBigLog("EventbusManger startActivity 传递的数据是: " + event.toString());
			EventbusManger.postSticky(event);
		}
		context.startActivityForResult(intent, requestCode);
	}

}
