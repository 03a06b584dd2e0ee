/*
 * Looks up EnumEntity key/value pairs in a list and returns the first match in list order. A miss
 * falls back: find and findByKey return a new entity with key "未知" and value -1. findKey returns
 * the given default or "", and findValue returns the given default or -1. A null value or key
 * returns the fallback before the list is scanned.
 */
package com.belvaro.common.utils;

import com.belvaro.common.entity.EnumEntity;

import java.util.List;

/**
 * 
 * 枚举工具类
 */
public class EnumUtils {

	 public static EnumEntity find(Integer value,List<EnumEntity> enumEntitys) {
	        if (value == null) {
	            // A null value gets the same placeholder as a miss, so callers cannot tell the two
	            // apart.
	            return new EnumEntity("未知", -1);
	        }
	        if(CollectionUtil.isNotEmpty(enumEntitys)){
	        	for (EnumEntity enumEntity : enumEntitys) {
	    			if(value == enumEntity.getValue()){
	    				return enumEntity;
	    			}
	    		}
	        }
	        return new EnumEntity("未知", -1);
	    }
	 
	 public static EnumEntity findByKey(String key,List<EnumEntity> enumEntitys) {
		 if(CollectionUtil.isNotEmpty(enumEntitys)){
	        	for (EnumEntity enumEntity : enumEntitys) {
	    			if(key.equals(enumEntity.getKey())){
	    				return enumEntity;
	    			}
	    		}
	        }
	        return new EnumEntity("未知", -1);
	    }
	 
	 
	 public static String findKey(Integer value,String def,List<EnumEntity> enumEntitys) {
	        if (value == null) {
	            // A null value returns "" even when a different default was passed.
	            return "";
	        }
	        if(CollectionUtil.isNotEmpty(enumEntitys)){
	        	for (EnumEntity enumEntity : enumEntitys) {
	    			if(value == enumEntity.getValue()){
	    				return enumEntity.getKey();
	    			}
	    		}
	        }
	        return def;
	    }
	 public static String findKey(Integer value,List<EnumEntity> enumEntitys) {
		 return findKey(value, "", enumEntitys);
	 }
	 
	 public static Integer findValue(String key,Integer def,List<EnumEntity> enumEntitys) {
	        if (key == null) {
	            return def;
	        }
	        if(CollectionUtil.isNotEmpty(enumEntitys)){
	        	for (EnumEntity enumEntity : enumEntitys) {
	    			if(key.equals(enumEntity.getKey())){
	    				return enumEntity.getValue();
	    			}
	    		}
	        }
	        return def;
	    }
	 
	 public static Integer findValue(String key,List<EnumEntity> enumEntitys) {
		 return findValue(key, -1, enumEntitys);
	 }
	 
}
