// Stand-in for the Parkingwang plate keyboard (not served by Maven Central): the keys shown for one cursor position.
package com.parkingwang.keyboard.engine;

import java.util.List;

public class KeyboardEntry {
    public final String presetNumber;
    public final int selectIndex;
    public final NumberType numberType;
    public final List<String> keys;
    public final boolean showOKKey;

    public KeyboardEntry(String presetNumber, int selectIndex, NumberType numberType, List<String> keys, boolean showOKKey) {
        this.presetNumber = presetNumber;
        this.selectIndex = selectIndex;
        this.numberType = numberType;
        this.keys = keys;
        this.showOKKey = showOKKey;
    }
}
