/*
 * Integer codes 1 through 11 that select a bill screen's mode, covering entry, display and
 * verification, some split by shipper or receiver role.
 */
package com.belvaro.shipper.ui.bill;

/**
 * Holds only static constants, and each value is distinct, so every code maps to exactly one mode.
 */
public class BillFunctionType {
	/**
	 * 输入模式 
	 */
	public static final int TYPE_PERFECT = 1;
	/**
	 * 展现模式
	 */
	public static final int TYPE_SHOW_PERFECT = 2;
	/**
	 * 核验模式
	 */
	public static final int TYPE_CHECK = 3;
	/**
	 * 核验展现模式
	 */
	public static final int TYPE_SHOW_CHECK = 4;
	
	/**
	 * 发货人可操作模式
	 */
	public static final int SEND_PERFECT = 5;
	/**
	 * 发货人展现模式
	 */
	public static final int SHOW_SEND_PERFECT = 6;
	
	/**
	 * 收货人可操作模式
	 */
	public static final int REVICE_PERFECT = 7;
	
	/**
	 * 收货人展现模式
	 */
	public static final int SHOW_REVICE_PERFECT = 8;
	
	/**
	 * 发货人可操作核验模式
	 */
	public static final int SEND_CHECK = 9;
	
    /**
     * 收货人可操作核验模式
     */
    public static final int REVICE_CHECK = 10;
    
    /**
     * 可操作核验展示模式
     */
    public static final int SHOW_CHECK = 11;
}
