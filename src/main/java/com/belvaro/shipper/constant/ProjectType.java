/*
 * Holds integer project type codes and two string markers for the 土石方 type, plus a check for code
 * 0 (PROJECT_TYPE_NOR).
 */
package com.belvaro.shipper.constant;

public class ProjectType {
    public final static int PROJECT_TYPE_NOR = 0;
    public final static int PROJECT_TYPE_CAR = 1;
    public final static int PROJECT_TYPE_TSF = 2;
    /**
     * 土石方的标识
     */
    public final static String PROJECT_TSF_MODE_TYPE = "156";

    public final static String PROJECT_TSF = "土石方";

    /**
     * Only 0 returns true; 1, 2 and any other value return false.
     */
    public static boolean isNorProject(int project) {
        if (project == PROJECT_TYPE_NOR) {
            return true;
        } else {
            return false;
        }
    }
}
