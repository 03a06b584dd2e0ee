package com.belvaro.common.data;

/**
 * 常量
 */
public class Constants {
	/** 地图web端api授权key */
	public final static String MAP_WEB_API_KEY = "MAP_WEB_API_KEY";

}
