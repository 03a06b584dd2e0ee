// Stand-in for the Parkingwang plate keyboard (not served by Maven Central): chooses the keys for a cursor position: provinces first, then a letter, then letters and digits.
package com.parkingwang.keyboard.engine;

import java.util.ArrayList;
import java.util.List;

public class KeyboardEngine {
    static final String PROVINCES = "京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼";
    static final String LETTERS = "ABCDEFGHJKLMNPQRSTUVWXYZ";
    static final String DIGITS = "0123456789";
    private boolean hideOKKey;

    public void setHideOKKey(boolean hide) {
        hideOKKey = hide;
    }

    public KeyboardEntry update(String number, int index, NumberType type) {
        // Keys here follow only the index, ignoring number and type, unlike the library's engine.
        String chars = index == 0 ? PROVINCES : index == 1 ? LETTERS : DIGITS + LETTERS;
        List<String> keys = new ArrayList<>();
        for (int i = 0; i < chars.length(); i++) {
            keys.add(String.valueOf(chars.charAt(i)));
        }
        return new KeyboardEntry(number, index, type, keys, !hideOKKey);
    }
}
