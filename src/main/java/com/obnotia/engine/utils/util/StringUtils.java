package com.obnotia.engine.utils.util;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class StringUtils {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    /** 与 common 的 StringUtils.join 相同。 */
    public static String join(String separator, List<String> list) {
        return com.belvaro.common.utils.stringUtils.StringUtils.join(separator, list);
    }

    /** path 已是 http(s) 地址或前缀为空时原样返回，否则拼上前缀（与 common 的 StringUtils.fullUrl 相同）。 */
    public static String fullUrl(String baseUrl, String urlPath) {
        return com.belvaro.common.utils.stringUtils.StringUtils.fullUrl(baseUrl, urlPath);
    }

    /** 按分隔符拆成可修改的列表，空串项丢弃；输入为空时返回空列表。 */
    public static List<String> splitString2List(String text, String separator) {
        List<String> list = new ArrayList<>();
        if (isEmpty(text)) return list;
        for (String item : text.split(java.util.regex.Pattern.quote(separator))) {
            if (!item.isEmpty()) list.add(item);
        }
        return list;
    }

    public static String list2SplitString(List<String> list, String separator) {
        StringBuilder sb = new StringBuilder();
        if (list != null) {
            for (String item : list) {
                if (sb.length() > 0) sb.append(separator);
                sb.append(item);
            }
        }
        return sb.toString();
    }

    /** 去重并保持原有顺序。 */
    public static List<String> duplicateRemov(List<String> list) {
        return new ArrayList<>(new LinkedHashSet<>(list));
    }

    /** 依次收集字符串，按分隔符拼接（用于拼 JS 调用参数）。 */
    public static class StringArrayBuilder {
        private final List<String> items = new ArrayList<>();

        public StringArrayBuilder addString(String s) {
            items.add(s);
            return this;
        }

        public String build(String separator) {
            return list2SplitString(items, separator);
        }
    }
}
