/*
 * Handles city strings for CityChoosenButton widgets. getCity and getAddress split a "city#detail"
 * string. setCityText parses a hyphen-separated province-city-district string, strips trailing
 * markers and administrative suffixes, and writes both the button text and its county fields. save
 * and restore keep the button text in a Bundle under a key chosen by the caller, and
 * initFunctionButton connects the button's extra action to a click listener that ignores repeated
 * taps.
 */
package com.belvaro.common.utils.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.views.cityview.CityChoosenButton;

public class CityStringUtil {
    
    /**
     * Null is returned as null. Unlike AddressUtils.getCity, a lone first part is also taken, so
     * "abc#" gives "abc", while "#" splits to an empty array and stays "#".
     */
    public static String getCity(String text){
        String result = text;
        if (text != null) {
            // 取第一项为 城市信息，第二项为详细地址
            if (text.contains("#")) {
                String[]  str2 = text.split("#");
                if (str2.length > 0) {
                    result = str2[0];
                }
            }
        }
        return result;
        
    }
    
    /**
     * Needs a second part; "abc#" has none and comes back unchanged.
     */
    public static String getAddress(String text){
        String result = text;
        if (result != null) {
            // 取第一项为 城市信息，第二项为详细地址
            if (result.contains("#")) {
                String[]  str2 = result.split("#");
                if (str2.length > 1) {
                    result = str2[1];
                }
            }
        }
        return result;
        
    }

    /**
     * Clears the shown text and all three county fields.
     */
    public static void clean(CityChoosenButton choosenButton) {
        choosenButton.setText("");
        choosenButton.setCounty(null, null, null);

    }

    /**
     * 把值恢复到保存在bundle中的城市选择按钮
     */
    public static void restore(Bundle bundle, String key, CityChoosenButton choosenButton) {
        // Pairs with save: the button is set up again from the text that save stored under the
        // same key.
        choosenButton.initCity(bundle.getString(key));
    }

    /**
     * 将选择按钮中的值保存的bundle中
     */
    public static void save(Bundle bundle, String key, CityChoosenButton choosenButton) {
        bundle.putString(key, choosenButton.getText().toString());
    }

    /**
     * 设置 选择城市 按钮的值
     */
    public static void setCityText(CityChoosenButton choosenButton, String text) {
        String[] data = null;
        // Null text leaves the button untouched.
        if (null != text) {
            data = text.split("-");
            if (data.length >= 2) {
                String province = data[0];
                String city = data[1];
                String district = null; 
                if (data.length > 2) {
                    district = data[2];
                }
                // For "A-A-B", province and city become "A" and "B", and district is cleared.
                if(province.equals(city) && data.length > 2){
                	//省市两个一样不显示
                	province = data[1];
                	city = data[2];
                	district = null;
                }

                // A trailing "%" is removed before the suffix checks, so "X省%" reduces to "X".
                if (province.endsWith("%")) {
                    province = province.substring(0, province.length() - 1);
                }
                if (province.endsWith("省") || province.endsWith("市")) {
                    province = province.substring(0, province.length() - 1);
                }
                if (city.endsWith("%")) {
                    city = city.substring(0, city.length() - 1);
                }
                if (city.endsWith("市") || city.endsWith("旗") || city.endsWith("县")) {
                    city = city.substring(0, city.length() - 1);
                }
                // "地区" is a two-character suffix, so two characters are cut.
                if(city.endsWith("地区")){
                    city = city.substring(0, city.length()-2); 
                }
                if (district != null){
                    if(district.endsWith("%")){
                        district = district.substring(0, district.length()-1);
                    }
                    if(district.endsWith("市") || district.endsWith("旗") || district.endsWith("县")) {
                        district = district.substring(0, district.length() - 1);
                    }
                    if(district.endsWith("地区")){
                        district = district.substring(0, district.length()-2);
                    }
                }

                // The button text uses the stripped names, so "X省-Y市-Z县" shows "X-Y-Z" and sets
                // county X, Y and Z.
                if (StringUtils.isEmpty(district)) {
                    choosenButton.setText(province + "-" + city);
                } else {
                    choosenButton.setText(province + "-" + city + "-" + district);
                }
                choosenButton.setCounty(province, city, district);
            } else if (data.length == 1) {
                String province = text;
                String city = null;
                String district = null;

                if (text.endsWith("%")) {
                    province = text.substring(0, text.length() - 1);
                } else {
                    province = text;
                }
                if (province.endsWith("省") || province.endsWith("市")) {
                    province = province.substring(0, province.length() - 1);
                }

                // With a single part the button shows the raw text, including any "%" or suffix,
                // while setCounty receives the stripped province and a null city and district.
                choosenButton.setText(text);
                choosenButton.setCounty(province, city, district);
            }
        }
    }

    public static void initFunctionButton(final CityChoosenButton choosenButton, String text,
                                          final View.OnClickListener clickListener) {

        Button button = choosenButton.getFunctionButton();
        choosenButton.setFunctionLayoutVisibility(true);
        button.setText(text);

        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 重复点击判定
                if (RepeatClickUtils.check()) {
                    return;
                }
                if (null != clickListener) {
                    clickListener.onClick(v);
                }

                // The choosing view is hidden after the listener runs, and also when no listener
                // was given.
                choosenButton.hiddenChoosenView();
            }
        });
    }
}
