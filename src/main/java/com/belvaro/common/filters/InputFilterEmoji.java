/*
 * An InputFilter that walks the inserted text by code point and removes those isEmoji accepts. It
 * returns null when nothing was removed, so the edit is kept as typed.
 */
package com.belvaro.common.filters;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 输入过滤器：去掉输入内容中的表情符号(emoji)及其修饰字符
 */
public class InputFilterEmoji implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // builder stays null until the first emoji is found. A built result is a plain String, so
        // any spans in the source are lost.
        StringBuilder builder = null;
        int i = start;
        while (i < end) {
            // Reading whole code points keeps both halves of a surrogate pair together, e.g.
            // U+1F600 takes two chars and is skipped as one.
            int codePoint = Character.codePointAt(source, i);
            int count = Character.charCount(codePoint);
            if (isEmoji(codePoint)) {
                if (builder == null) {
                    // Seeded with everything before the first emoji, e.g. "ab😀c" starts as "ab"
                    // and ends as "abc".
                    builder = new StringBuilder(source.subSequence(start, i));
                }
            } else if (builder != null) {
                // Math.min stops a pair split at end from copying past the edited range.
                builder.append(source, i, Math.min(i + count, end));
            }
            i += count;
        }
        // null表示保留原输入
        return builder == null ? null : builder.toString();
    }

    public static boolean isEmoji(int codePoint) {
        return (codePoint >= 0x1F000 && codePoint <= 0x1FAFF)   // 表情、符号与图形
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)  // 杂项符号、装饰符号
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)  // 箭头与几何符号
                || (codePoint >= 0xFE00 && codePoint <= 0xFE0F)  // 变体选择符
                || codePoint == 0x200D || codePoint == 0x20E3    // 连接符、组合键帽
                || (codePoint >= 0xE0020 && codePoint <= 0xE007F);
    }
}
