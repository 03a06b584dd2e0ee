// Stand-in for the Parkingwang plate keyboard (not served by Maven Central): hears the plate change and complete.
package com.parkingwang.keyboard;

public interface OnInputChangedListener {
    void onChanged(String number, boolean isCompleted);

    void onCompleted(String number, boolean isAutoCompleted);
}
