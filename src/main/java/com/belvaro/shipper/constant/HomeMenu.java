/*
 * Maps integer home-menu ids to constants. getHomeMenu returns the first constant whose id
 * matches, or MENU_ID_UNKNOWN when none does.
 */
package com.belvaro.shipper.constant;

public enum HomeMenu {
    MENU_ID_USER(-1), MENU_ID_MESSAGE(0),
    MENU_ID_CAR_MONITOR(1), MENU_ID_ACTION(2), MENU_ID_FUNCTION(3), MENU_ID_SOCIAL(4),
    MENU_ID_SETTING(5), MENU_ID_UNKNOWN(-1000);
    public int id;

    HomeMenu(int id) {
        this.id = id;
    }

    /**
     * Linear scan in declaration order; for example, 3 gives MENU_ID_FUNCTION and 9 gives
     * MENU_ID_UNKNOWN.
     */
    public static HomeMenu getHomeMenu(int id) {
        for (HomeMenu menu : HomeMenu.values()) {
            if (id == menu.id) {
                return menu;
            }
        }
        return HomeMenu.MENU_ID_UNKNOWN;
    }

    public int getId() {
        return id;
    }
}
