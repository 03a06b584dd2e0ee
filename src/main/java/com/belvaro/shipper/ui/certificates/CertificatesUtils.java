/*
 * Pulls a reason text out of a protocol description string.
 */
package com.belvaro.shipper.ui.certificates;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CertificatesUtils {
    public final static Pattern REASON_PATTERN   = Pattern.compile("(.*\\[原因[：:](.*)\\].*)");

    /**
     * 通过协议描述信息获取原因
     */
    public static String getReason(String description) {
        // A null description gives "" rather than a match attempt.
        if (description == null)
            return "";
        // matches() must cover the whole string, and group 2 is greedy, so "a[原因:late]b" gives
        // "late", and with a second "]" later in the string it would run to that last "]".
        Matcher matcher = REASON_PATTERN.matcher(description);
        if (matcher.matches()) {
            return matcher.group(2);
        }
        return "";
    }
}
