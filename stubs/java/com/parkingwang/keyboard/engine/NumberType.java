// Stand-in for the Parkingwang plate keyboard (not served by Maven Central): kind of plate; a new-energy plate has 8 characters, others 7.
package com.parkingwang.keyboard.engine;

public enum NumberType {
    /**
     * The library has more plate kinds.
     */
    AUTO_DETECT, CIVIL, NEW_ENERGY;

    public int length() {
        return this == NEW_ENERGY ? 8 : 7;
    }
}
