/*
 * Splits a stored address of the form city#detail into its halves and picks one display value;
 * blank input yields an empty string.
 */
package com.belvaro.common.utils.ui;

import com.belvaro.common.utils.stringUtils.StringUtils;

/**
 * 详细地址处理帮助累
 * 
 */
public class AddressUtils {
	
	public static String getCity(String address){
		String result = address;
	
		if(StringUtils.isNotBlank(address)){
			if(address.contains("#")){
				String parts[] = address.split("#");
				// Needs two pieces: "abc#" splits to just ["abc"], so the input comes back
				// unchanged.
				if(parts.length>1){
					result = parts[0];
				}
			}
			return result;
		}
		return "";
	}
	
	public static String getAddress(String address){
		String result = address;
	
		if(StringUtils.isNotBlank(address)){
			if(address.contains("#")){
				String parts[] = address.split("#");
				if(parts.length>1){
					result = parts[1];
				}
			}
			return result;
		}
		return "";
	}
	public static String buildAddress(String city, String address){
		// Prefers the detailed address, then the city.
		if(StringUtils.isNotBlank(address)){
			return address;
		}
		else if(StringUtils.isNotBlank(city)){
			return city;
		}
		return "";
		
	}

}
