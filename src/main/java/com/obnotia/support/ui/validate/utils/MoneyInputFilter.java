/*
 * Filters typing into a money field. Only digits and a single dot get through, and only a set
 * number of digits may follow an existing dot. A lone leading dot is refused, and so is anything
 * but a dot after a lone zero. An edit whose resulting number passes Integer.MAX_VALUE is undone.
 * Returning null accepts the input, an empty string drops it, and the replaced slice of dest keeps
 * the old text.
 */
package com.obnotia.support.ui.validate.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 金钱输入框过滤器,在EditText中加入该Filter可以实现输入金额的过程中利用正则表达式过滤非法字符并限制输入的金额
 */
public class MoneyInputFilter implements InputFilter {
	
	//过滤规则
	public Pattern pattern=Pattern.compile("([0-9]|\\.)*");
	public static final String DOT = ".";
	public static final String ZERO = "0";
	//最大数字限制
	public static final int MAX_AMOUNT = Integer.MAX_VALUE;
	/**小数点后的位数*/
	public static int decimalDigits = 2;
	/**本过滤器使用的小数点后的位数*/
	private final int digits;
	
	/**
	 * Clamps the request to 0..2, so 5 becomes 2 and -1 becomes 0. It also overwrites the static
	 * decimalDigits shared by every instance.
	 */
	public MoneyInputFilter(int decimalDigits){
		//最多的小数点为两位
		MoneyInputFilter.decimalDigits = Math.max(0, Math.min(decimalDigits, 2));
		this.digits = MoneyInputFilter.decimalDigits;
	}
	
	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		String sourceStr = source.toString();
    	String destStr = dest.toString();
    	//空字符直接返回
    	if (TextUtils.isEmpty(sourceStr)){  
    		return "";  
    	}    
    	Matcher matcher=pattern.matcher(source);
    	//已经存在小数点的情况下，只能输入数字
    	if(destStr.contains(DOT)){    		
    		//只能输入数字，小数点只能输入一次
    		if(!matcher.matches() ){
    			return "";    			
    		}else{
    			//小数点后只能接数字，如果已经有小数点，小数点的位置是 .indexOf + 1
    			if(sourceStr.contains(DOT)){
    				return "";
    			}
    			// Example: dest "1.25" has its dot at 1. Typing at the end gives dend 4, and
    			// 4-1=3>2, so the old text is kept.
    			if(dend - destStr.indexOf(DOT) > digits){
    				return dest.subSequence(dstart, dend);
    			}
    		}
    		
    	}else{
    		//未输入小数点的情况，可以输入小数点和数字
    		if(!matcher.matches() ){    			
    			return "";
    		}else{
    			//小数点只能输入一次
    			if(sourceStr.indexOf(DOT) != sourceStr.lastIndexOf(DOT)){
    				return "";
    			}
    			//起始为.不可输入 
    			if(DOT.equals(source.toString()) && TextUtils.isEmpty(destStr)){
    				return "";
    			}
    			//0后只能接.
    			if(!DOT.equals(source.toString()) && ZERO.equals(destStr)){
    				return "";
    			}
    		}
    	} 
    	
    	double sumText = Double.parseDouble(ZERO + destStr.substring(0, dstart) + sourceStr + destStr.substring(dend)); 
	    if(sumText > MAX_AMOUNT ){
	    		    	
	    	return dest.subSequence(dstart, dend); 
	    }
	    
	    return null; 
	}

}
