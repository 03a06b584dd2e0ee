/*
 * Builds Android SpannableStrings whose pieces carry foreground color spans. The buildColorText
 * overloads resolve one color (resource id, color string or int) and span the whole text. The
 * PartAppender path joins the non-empty parts, then walks the same list again with a running
 * offset so each part colors only its own range. The PartBuilderr path does the same for a fixed
 * prefix, content and suffix triple. Colors come from overridable getters that default to black,
 * so callers subclass or use the buildPartAppender factories to choose them.
 */
package com.belvaro.common.utils.stringUtils;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ColorRes;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.belvaro.common.utils.ResourceUtil;

import java.util.Arrays;
import java.util.List;

public class SpannableStringUtil {

    /**
     * 用颜色资源给整个字符串着色
     *
     * @param context
     * @param resId
     * @param content
     * @return
     */
    public static CharSequence buildColorText(Context context, int resId, String content) {
        // Turns the resource id into a color int through ResourceUtil, then uses the int overload.
        return buildColorText(ResourceUtil.getColor(context, resId), content);
    }

    public static CharSequence buildColorText(String colorString, String content) {
        // The color string is turned into an int by ResourceUtil.parseColor before spanning.
        return buildColorText(ResourceUtil.parseColor(colorString), content);
    }

    public static CharSequence buildColorText(int color, String content) {
        // Null or empty content returns an empty CharSequence with no span instead of a
        // SpannableString.
        CharSequence text = "";
        if (content != null && !"".equals(content)) {
            SpannableString ss = new SpannableString(content);
            // With INCLUSIVE_INCLUSIVE, text inserted later at either end of the span also takes
            // this color.
            ss.setSpan(new ForegroundColorSpan(color), 0, content.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            text = ss;
        }
        return text;
    }

    public static SpannableString buildSpannableString(PartAppender... partAppenders) {
        return buildSpannableString(Arrays.asList(partAppenders));
    }

    /**
     * Works in two passes: first the text is built, then the spans are set. Both passes skip the
     * same empty parts, so each part's offsets match its text. For parts "ab", null and "cde" the
     * text is "abcde", with spans [0,2) and [2,5).
     */
    public static SpannableString buildSpannableString(List<PartAppender> partAppenders) {
        StringBuilder sb = new StringBuilder();
        for (PartAppender partAppender : partAppenders) {
            if (!partAppender.isEmpty()) {
                sb.append(partAppender.getContent());
            }
        }
        SpannableString result = new SpannableString(sb.toString());
        int offset = 0;

        for (PartAppender partAppender : partAppenders) {
            if (!partAppender.isEmpty()) {
                // The range is [offset, offset + length), and the next part starts where this one
                // ends.
                partAppender.buildContentPart(result, offset, offset + partAppender.length());
                offset = offset + partAppender.length();
            }
        }
        return result;
    }

    public static PartAppender buildPartAppender(final Context context, final String content, final @ColorRes int colorRes) {
        // The resource color is looked up each time getColor is called, which happens during
        // buildContentPart, not when the appender is created.
        return new PartAppender(content) {
            @Override
            public int getColor() {
                return ResourceUtil.getColor(context, colorRes);
            }
        };
    }

    public static PartAppender buildPartAppender(final String content, final int color) {
        return new PartAppender(content) {
            @Override
            public int getColor() {
                return color;
            }
        };
    }

    public static class PartAppender {
        public String content;

        public PartAppender(String content) {
            super();
            this.content = content;
        }

        /**
         * Subclasses can override this to set other spans on the part's range; the base version
         * only sets the color from getColor.
         */
        public void buildContentPart(SpannableString spannableString, int start, int end) {
            spannableString.setSpan(new ForegroundColorSpan(getColor()), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }

        public final String getContent() {
            return content;
        }

        /**
         * isEmpty and length both treat null as empty, so a null part adds no text and no span.
         */
        public boolean isEmpty() {
            return (content == null || "".equals(content));
        }

        public int length() {
            return content == null ? 0 : content.length();
        }

        public int getColor() {
            return Color.BLACK;
        }
    }



    /**
     * 创建模版字符串
     *
     * @param prefix  前缀
     * @param content 中间内容 后面内容 加上前缀和后缀 总和作为字符总长度句柄
     * @param suffix  后缀
     * @return
     */
    public static SpannableString buildSpannableString(String prefix, String content, String suffix, PartBuilderr partBuilderr) {
        // The three flags are computed once and used by both the text pass and the span pass, so
        // the offsets line up. For prefix "x", null content and suffix "yz" the text is "xyz",
        // with prefix [0,1) and suffix [1,3).
        boolean isPrefix = prefix != null && !"".equals(prefix);
        boolean isContent = content != null && !"".equals(content);
        boolean isSuffix = suffix != null && !"".equals(suffix);
        StringBuilder sb = new StringBuilder();
        if (isPrefix) {
            sb.append(prefix);
        }
        if (isContent) {
            sb.append(content);
        }
        if (isSuffix) {
            sb.append(suffix);
        }
        SpannableString result = new SpannableString(sb.toString());
        // With a null partBuilderr the joined text is returned with no spans.
        if (partBuilderr != null) {
            int offset = 0;
            if (isPrefix) {
                partBuilderr.buildPrefixPart(result, offset, offset + prefix.length());
                offset += prefix.length();
            }
            if (isContent) {
                partBuilderr.buildContentPart(result, offset, offset + content.length());
                offset += content.length();
            }
            if (isSuffix) {
                partBuilderr.buildSuffixPart(result, offset, offset + suffix.length());
            }
        }
        return result;
    }

    /**
     * Colors each of the three segments through its own getter, and every getter defaults to
     * black.
     */
    public static class PartBuilderr {
        /**
         * 作用字符内容的下标起始位置
         *
         * @param spannableString
         * @param start
         * @param end
         */
        public void buildPrefixPart(SpannableString spannableString, int start, int end) {
            spannableString.setSpan(new ForegroundColorSpan(getPrefixPartColor()), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }

        public void buildContentPart(SpannableString spannableString, int start, int end) {
            spannableString.setSpan(new ForegroundColorSpan(getContentPartColor()), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }

        public void buildSuffixPart(SpannableString spannableString, int start, int end) {
            spannableString.setSpan(new ForegroundColorSpan(getSuffixPartColor()), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }

        public int getPrefixPartColor() {
            return Color.BLACK;
        }

        public int getContentPartColor() {
            return Color.BLACK;
        }

        public int getSuffixPartColor() {
            return Color.BLACK;
        }
    }

    /**
     * 分别设置textview字符串内部的颜色
     *
     * @param context
     * @param spannableString
     * @param colorId
     * @param start
     * @param length
     */
    public static void setFontColor(Context context, SpannableString spannableString, int colorId, int start, int length) {
        // The span ends at start + length, so start and length must stay inside the string or
        // setSpan throws.
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorId)),
                start,
                start + length, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }

}
