/*
 * Recognises and splits platform QR strings of the form prefix@type@content. isMatchFkhEncrypt
 * only tests the trimmed text against the shared pattern. getValue runs the same pattern and
 * copies the two groups into a QrUnit, whose isAvailable tells the caller whether both parts were
 * found.
 */
package com.belvaro.common.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 平台加密二维码："BELVARO@类型@加密内容"
 */
public class QrUnitUtil {
    /**
     * Group 1 takes word characters only, so the type can never contain '@'; group 2 is greedy and
     * keeps any further '@' inside the content.
     */
    private static final Pattern FKH_ENCRYPT_PATTERN = Pattern.compile("^BELVARO@(\\w+)@(.+)$");

    public static boolean isMatchFkhEncrypt(String content) {
        return content != null && FKH_ENCRYPT_PATTERN.matcher(content.trim()).matches();
    }

    public static QrUnit getValue(String content) {
        // A null or non-matching input still returns a unit with both fields null, so callers
        // check isAvailable rather than testing for null.
        QrUnit unit = new QrUnit();
        if (content != null) {
            Matcher matcher = FKH_ENCRYPT_PATTERN.matcher(content.trim());
            if (matcher.matches()) {
                unit.type = matcher.group(1);
                unit.value = matcher.group(2);
            }
        }
        return unit;
    }

    public static class QrUnit {
        private String type;
        private String value;

        public String getType() {
            return type;
        }

        public String getValue() {
            return value;
        }

        public boolean isAvailable() {
            return type != null && type.length() > 0 && value != null && value.length() > 0;
        }

        @Override
        public String toString() {
            return "QrUnit{type=" + type + ", value=" + value + "}";
        }
    }
}
