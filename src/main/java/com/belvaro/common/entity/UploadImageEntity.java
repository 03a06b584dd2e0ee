/*
 * Carries one image's local path and server URL, together with a free-form key/value map that Gson
 * writes under the JSON key "hashMap". cleanUrl clears only the two URLs, while reset also empties
 * the map.
 */
package com.belvaro.common.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 图片上传实体
 * 
 */
public class UploadImageEntity implements Serializable
{

	public static final long serialVersionUID = -4207205385680265244L;

	@SerializedName("localUrl")
	public String localUrl;

	@SerializedName("serverUrl")
	public String serverUrl;

	/**
	 * Created along with the object, so get and put work on a fresh instance without a null check.
	 */
	@SerializedName("hashMap")
	public HashMap<String, Object> values = new HashMap<String, Object>();

	public void cleanUrl()
	{
		localUrl = null ;
		serverUrl = null ;
	}
	
	public Object get(String key)
	{
		// Returns null both for a missing key and for a key stored with a null value.
		return values.get(key);
	}

	/**
	 * 获取图片本地地址
	 * 
	 * @return
	 */
	public String getLocalUrl()
	{
		return localUrl;
	}

	/**
	 * 获取服务器地址
	 * 
	 * @return
	 */
	public String getServerUrl()
	{
		return serverUrl;
	}

	/**
	 * 添加值，如果put的值一样会覆盖
	 * 
	 * @param key
	 * @param value
	 */
	public void put(String key , Object value)
	{
		values.put(key, value);
	}

	public void reset()
	{
		cleanUrl();
		values.clear();
	}

	/**
	 * 设置图片本地地址
	 * 
	 * @param localUrl
	 */
	public void setLocalUrl(String localUrl)
	{
		this.localUrl = localUrl;
	}

	/**
	 * 设置服务器地址
	 * 
	 * @param serverUrl
	 */
	public void setServerUrl(String serverUrl)
	{
		this.serverUrl = serverUrl;
	}

}
