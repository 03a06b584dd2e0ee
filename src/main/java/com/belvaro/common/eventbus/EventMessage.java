/*
 * Carries one event's payload across the event bus as a plain mutable object: a msgType string
 * that receivers can branch on, fixed numbered slots for strings, ints, longs, booleans and
 * doubles, two generic object slots typed T and V, and an optional Intent. Every field is public
 * and also has a getter and setter, so callers may fill it either way. A message is built through
 * a constructor or a getEventMessage factory, filled with setters, then posted, and toString
 * renders every slot for logging.
 */
package com.belvaro.common.eventbus;

import android.content.Intent;

/**
 *
 * 事件传递消息
 *
 */
public class EventMessage <T,V>{
	/**
	 * Left null by the no-argument constructor and the no-argument factory, so receivers comparing
	 * message types must allow for null.
	 */
	public String msgType;  //消息类型
	/**
	 * Unset slots keep Java defaults: null for strings and object slots, 0 for numbers and false
	 * for booleans, so a receiver cannot tell an unset int from a sent 0.
	 */
	public String stringParameter1;
	public String stringParameter2;
	public String stringParameter3;
	public String stringParameter4;
	public String stringParameter5;
	
	public int intParameter1;
	public int intParameter2;
	public int intParameter3;
	
	public long longParameter1;
	public long longParameter2;
	public long longParameter3;
	
	public boolean booleanParameter1;
	public boolean booleanParameter2;
	public boolean booleanParameter3;
	
	public double doubleParameter1;
	public double doubleParameter2;
	public double doubleParameter3;
	
	/**
	 * T and V are independent, so one slot can hold, say, a list while the other holds a String;
	 * the receiver must cast back to the types that were sent.
	 */
	public T objectData1;	//任意对象数据
	public V objectData2;   //任意对象数据

	/*随消息携带的Intent*/
	public Intent intent;
	
	public EventMessage() {
		super();
	}
	
	
	public EventMessage(String msgType) {
		super();
		this.msgType = msgType;
	}

    /**
     * Returns the raw type, so assigning it to a parameterized variable compiles with an unchecked
     * warning rather than a type check.
     */
    public static EventMessage getEventMessage()
    {
        return new EventMessage<>();
    }

    /**
     * Same result as the one-argument constructor, but the type is set through setMsgType and the
     * raw type is returned.
     */
    public static EventMessage getEventMessage(String msgType)
    {
        EventMessage message = new EventMessage<>();
        message.setMsgType(msgType);
        return message;
    }

	public double getDoubleParameter1() {
		return doubleParameter1;
	}

	public double getDoubleParameter2() {
		return doubleParameter2;
	}

	public double getDoubleParameter3() {
		return doubleParameter3;
	}

	public int getIntParameter1() {
		return intParameter1;
	}

	public int getIntParameter2() {
		return intParameter2;
	}

	public int getIntParameter3() {
		return intParameter3;
	}

	/***得到随消息携带的Intent***/
	public Intent getIntent() {
		return intent;
	}

	public long getLongParameter1() {
		return longParameter1;
	}

	public long getLongParameter2() {
		return longParameter2;
	}

	public long getLongParameter3() {
		return longParameter3;
	}

	public String getMsgType() {
		return msgType;
	}

	public T getObjectData1() {
		return objectData1;
	}

	public V getObjectData2() {
		return objectData2;
	}

	public String getStringParameter1() {
		return stringParameter1;
	}

	public String getStringParameter2() {
		return stringParameter2;
	}

	public String getStringParameter3() {
		return stringParameter3;
	}

	public String getStringParameter4() {
		return stringParameter4;
	}

	public String getStringParameter5() {
		return stringParameter5;
	}


	public boolean isBooleanParameter1() {
		return booleanParameter1;
	}

	public boolean isBooleanParameter2() {
		return booleanParameter2;
	}

	public boolean isBooleanParameter3() {
		return booleanParameter3;
	}

	public void setBooleanParameter1(boolean booleanParameter1) {
		this.booleanParameter1 = booleanParameter1;
	}

	public void setBooleanParameter2(boolean booleanParameter2) {
		this.booleanParameter2 = booleanParameter2;
	}

	public void setBooleanParameter3(boolean booleanParameter3) {
		this.booleanParameter3 = booleanParameter3;
	}

	public void setDoubleParameter1(double doubleParameter1) {
		this.doubleParameter1 = doubleParameter1;
	}

	public void setDoubleParameter2(double doubleParameter2) {
		this.doubleParameter2 = doubleParameter2;
	}

	public void setDoubleParameter3(double doubleParameter3) {
		this.doubleParameter3 = doubleParameter3;
	}

	public void setIntParameter1(int intParameter1) {
		this.intParameter1 = intParameter1;
	}

	public void setIntParameter2(int intParameter2) {
		this.intParameter2 = intParameter2;
	}

	public void setIntParameter3(int intParameter3) {
		this.intParameter3 = intParameter3;
	}

	public void setIntent(Intent intent) {
		this.intent = intent;
	}


	public void setLongParameter1(long longParameter1) {
		this.longParameter1 = longParameter1;
	}

	public void setLongParameter2(long longParameter2) {
		this.longParameter2 = longParameter2;
	}

	public void setLongParameter3(long longParameter3) {
		this.longParameter3 = longParameter3;
	}

	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}


	public void setObjectData1(T objectData1) {
		this.objectData1 = objectData1;
	}

	public void setObjectData2(V objectData2) {
		this.objectData2 = objectData2;
	}

	public void setStringParameter1(String stringParameter1) {
		this.stringParameter1 = stringParameter1;
	}

	public void setStringParameter2(String stringParameter2) {
		this.stringParameter2 = stringParameter2;
	}

	public void setStringParameter3(String stringParameter3) {
		this.stringParameter3 = stringParameter3;
	}

	public void setStringParameter4(String stringParameter4) {
		this.stringParameter4 = stringParameter4;
	}

	public void setStringParameter5(String stringParameter5) {
		this.stringParameter5 = stringParameter5;
	}

	@Override
    public String toString() {
        // String slots are wrapped in single quotes, so an empty string shows as '' and null as
        // 'null'; msgType is printed unquoted, and the object slots and Intent use their own
        // toString, printing null when unset.
        return "EventMessage{" +
                "objectData1=" + objectData1 +
                ", objectData2=" + objectData2 +
                ", intent=" + intent +
                ", msgType=" + msgType +
                ", stringParameter1='" + stringParameter1 + '\'' +
                ", stringParameter2='" + stringParameter2 + '\'' +
                ", stringParameter3='" + stringParameter3 + '\'' +
                ", stringParameter4='" + stringParameter4 + '\'' +
                ", stringParameter5='" + stringParameter5 + '\'' +
                ", intParameter1=" + intParameter1 +
                ", intParameter2=" + intParameter2 +
                ", intParameter3=" + intParameter3 +
                ", longParameter1=" + longParameter1 +
                ", longParameter2=" + longParameter2 +
                ", longParameter3=" + longParameter3 +
                ", booleanParameter1=" + booleanParameter1 +
                ", booleanParameter2=" + booleanParameter2 +
                ", booleanParameter3=" + booleanParameter3 +
                ", doubleParameter1=" + doubleParameter1 +
                ", doubleParameter2=" + doubleParameter2 +
                ", doubleParameter3=" + doubleParameter3 +
                '}';
    }

	/**
	 * Builds and returns a new message; the instance it is called on is neither read nor changed.
	 * Both object arguments are typed T, and the result is the raw type.
	 */
	public EventMessage getEventMessage(String msgType, T objectData1, T objectData2) {
		EventMessage message = new EventMessage<>();
		message.setMsgType(msgType);
		message.setObjectData1(objectData1);
		message.setObjectData2(objectData2);
		return message;
	}
}
