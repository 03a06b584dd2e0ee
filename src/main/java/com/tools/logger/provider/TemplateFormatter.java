/*
 * Turns a #-keyword template into a reusable list of FormatBuilder pieces and renders one log line
 * from it. initFormat parses the template once into keyword wrappers from keywordMap, interleaved
 * with literal HolderSpace pieces. For each message, buildTimePart and the build* setters fill the
 * wrappers, and format joins the pieces. The wrappers are shared and only their inner builders
 * change, so new values swap in without reparsing.
 */
package com.tools.logger.provider;

import com.tools.logger.utils.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * 可以手动构建的模式有#C-类别、#L-日志内容、#T-TAG、#K-线程、prefix、suffix
 */
public final class TemplateFormatter {

    public static final String MODE_KEYWORD_START = "#";

    public static final String MODE_YEAR = "y"; //年-####
    public static final String MODE_MONTH = "M"; //月-##
    public static final String MODE_DAY = "d"; //日-##
    public static final String MODE_HOUR = "H"; //时-##
    public static final String MODE_MINUTE = "m"; //分-##
    public static final String MODE_SECOND = "s"; //秒-##
    public static final String MODE_MILLISECOND = "S"; //毫秒-###
    public static final String MODE_PREFIX = "prefix"; //自定义前缀内容
    public static final String MODE_SUFFIX = "suffix"; //自定义后缀内容
    public static final String MODE_THREAD = "K";
    public static final String MODE_CATEGORY = "C";
    public static final String MODE_TAG = "T";
    public static final String MODE_CONTENT = "L";

    /**
     * Set only when initFormat accepts a template. It stays true if a later call is rejected, and
     * that leaves the previous list in place.
     */
    public boolean isInitFinished = false;

    /**
     * One wrapper per keyword, created in the constructor. A keyword that appears twice in a
     * template adds the same wrapper twice, so both places print the same value.
     */
    public final HashMap<String, FormatBuilderWrapper> keywordMap = new HashMap<String, FormatBuilderWrapper>();
    /**
     * Render order, filled by initFormat and read by format. Wrappers with no inner builder yield
     * null and are skipped.
     */
    public ArrayList<FormatBuilder> formatBuilderArrayList = new ArrayList<>();

    /**
     * Adds the literal text that follows the keyword in one template part, if there is any. For
     * part "y-" and dest "y", 2 > 1, so "-" is added; for part "L" nothing is added.
     */
    private void buildHolderSpace(String content, String dest) {
        if (content.length() > dest.length()) {
            content = content.substring(dest.length());
            formatBuilderArrayList.add(new HolderSpace(content));
        }
    }

    /**
     * The cast yields null for keywords absent from the template, because only initFormat installs
     * a TimeSpace, so those are skipped.
     */
    private void buildTimeSpace(String dest, Date time) {
        TimeSpace timeBuilder = (TimeSpace) keywordMap.get(dest).getFormatBuilder();
        if (timeBuilder != null) {
            timeBuilder.setTime(time);
        }
    }

    public TemplateFormatter() {
        keywordMap.put("y", new FormatBuilderWrapper());
        keywordMap.put("M", new FormatBuilderWrapper());
        keywordMap.put("d", new FormatBuilderWrapper());
        keywordMap.put("H", new FormatBuilderWrapper());
        keywordMap.put("m", new FormatBuilderWrapper());
        keywordMap.put("s", new FormatBuilderWrapper());
        keywordMap.put("S", new FormatBuilderWrapper());

        keywordMap.put("prefix", new FormatBuilderWrapper());
        keywordMap.put("suffix", new FormatBuilderWrapper());

        keywordMap.put("K", new FormatBuilderWrapper());
        keywordMap.put("C", new FormatBuilderWrapper());
        keywordMap.put("T", new FormatBuilderWrapper());
        keywordMap.put("L", new FormatBuilderWrapper());
    }


    /* -------------common methods---------------*/

    /**
     * 行为：(由用户手动创建格式)
     */
    public TemplateFormatter buildCategory(String category) {
        // When StringUtils.isStringNotEmpty rejects the input, nothing changes and the previous
        // call's value stays in the wrapper. The other build* setters below behave the same way.
        if (StringUtils.isStringNotEmpty(category)) {
            keywordMap.get("C").setFormatBuilder(new HolderSpace(category));
        }
        return this;
    }

    /**
     * 行为：(由用户手动创建格式)
     */
    public TemplateFormatter buildLog(String logContent) {
        if (StringUtils.isStringNotEmpty(logContent)) {
            keywordMap.get("L").setFormatBuilder(new HolderSpace(logContent));
        }
        return this;
    }

    /**
     * 行为：(由用户手动创建格式)
     */
    public TemplateFormatter buildPrefix(String prefix) {
        if (StringUtils.isStringNotEmpty(prefix)) {
            keywordMap.get("prefix").setFormatBuilder(new HolderSpace(prefix));
        }
        return this;
    }

    /**
     * 行为：(由用户手动创建格式)
     */
    public TemplateFormatter buildSuffix(String suffix) {
        if (StringUtils.isStringNotEmpty(suffix)) {
            keywordMap.get("suffix").setFormatBuilder(new HolderSpace(suffix));
        }
        return this;
    }

    /**
     * 行为：(由用户手动创建格式)
     */
    public TemplateFormatter buildTag(String tag) {
        if (StringUtils.isStringNotEmpty(tag)) {
            keywordMap.get("T").setFormatBuilder(new HolderSpace(tag));
        }
        return this;
    }

    /**
     * 行为：(由用户手动创建格式)
     */
    public TemplateFormatter buildThreadId(String threadId) {
        if (StringUtils.isStringNotEmpty(threadId)) {
            keywordMap.get("K").setFormatBuilder(new HolderSpace(threadId));
        }
        return this;
    }

    /**
     * All seven time fields share one Date built from epoch milliseconds, so one line's fields
     * come from a single instant. It must run after initFormat, which creates the TimeSpace
     * objects it fills.
     */
    public TemplateFormatter buildTimePart(long logTime) {
        Date date = new Date(logTime);
        buildTimeSpace("y", date);
        buildTimeSpace("M", date);
        buildTimeSpace("d", date);
        buildTimeSpace("H", date);
        buildTimeSpace("m", date);
        buildTimeSpace("s", date);
        buildTimeSpace("S", date);
        return this;
    }

    /**
     * Joins each piece's output in template order and drops null outputs, such as an unset prefix.
     * Before a successful initFormat it returns an empty string.
     */
    public String format() {
        if (isInitFinished) {
            StringBuilder stringBuilder = new StringBuilder();
            for (FormatBuilder formatBuilder : formatBuilderArrayList) {
                String content = formatBuilder.build();
                if (content != null) {
                    stringBuilder.append(content);
                }
            }
            return stringBuilder.toString();
        }
        return "";
    }

    /* -------------init---------------*/

    /**
     * 功能：创建格式化器
     */
    public void initFormat(String content) {
        if (StringUtils.isStringEmpty(content)) {
            return;
        }
        // Templates that do not start with # or are shorter than two characters are ignored. As a
        // result, no template can have literal text before its first keyword.
        if (content.startsWith(MODE_KEYWORD_START)) {
            if (content.length() >= 2) {

                // Clearing makes a second call replace the earlier template instead of appending
                // to it.
                formatBuilderArrayList.clear();
                // For "#T-#L" the split gives "", "T-" and "L". The leading empty part is skipped
                // below, and String.split drops trailing empty parts.
                String[] parts = content.split(MODE_KEYWORD_START);
                if (parts != null && parts.length > 0) {
                    for (String part : parts) {
                        // Each part is matched by its leading characters in a fixed order. prefix
                        // and suffix are tested before the single letters so that "suffix" is not
                        // taken as the seconds keyword "s". A part that matches no keyword is
                        // dropped along with its text. Matching is case-sensitive, so "M" is month
                        // and "m" is minute.
                        if (!"".equals(part)) {
                            // 1、自定义内容
                            if (part.startsWith(MODE_PREFIX)) {
                                formatBuilderArrayList.add(keywordMap.get("prefix"));
                                buildHolderSpace(part, MODE_PREFIX);
                            } else if (part.startsWith(MODE_SUFFIX)) {
                                formatBuilderArrayList.add(keywordMap.get("suffix"));
                                buildHolderSpace(part, MODE_SUFFIX);
                                // 2、文本格式内容
                            } else if (part.startsWith(MODE_CONTENT)) {
                                formatBuilderArrayList.add(keywordMap.get("L"));
                                buildHolderSpace(part, MODE_CONTENT);
                            } else if (part.startsWith(MODE_THREAD)) {
                                formatBuilderArrayList.add(keywordMap.get("K"));
                                buildHolderSpace(part, MODE_THREAD);
                            } else if (part.startsWith(MODE_CATEGORY)) {
                                formatBuilderArrayList.add(keywordMap.get("C"));
                                buildHolderSpace(part, MODE_CATEGORY);
                            } else if (part.startsWith(MODE_TAG)) {
                                formatBuilderArrayList.add(keywordMap.get("T"));
                                buildHolderSpace(part, MODE_TAG);
                                // 3、时间格式内容
                            } else if (part.startsWith(MODE_YEAR)) {
                                // Each time keyword gets a fresh TimeSpace with its
                                // SimpleDateFormat pattern, replacing one from an earlier parse.
                                // buildTimePart must therefore run again after reparsing.
                                FormatBuilderWrapper builderWrapper = keywordMap.get("y");
                                builderWrapper.setFormatBuilder(new TimeSpace("yyyy"));
                                formatBuilderArrayList.add(builderWrapper);
                                buildHolderSpace(part, MODE_YEAR);
                            } else if (part.startsWith(MODE_MONTH)) {
                                FormatBuilderWrapper builderWrapper = keywordMap.get("M");
                                builderWrapper.setFormatBuilder(new TimeSpace("MM"));
                                formatBuilderArrayList.add(builderWrapper);
                                buildHolderSpace(part, MODE_MONTH);
                            } else if (part.startsWith(MODE_DAY)) {
                                FormatBuilderWrapper builderWrapper = keywordMap.get("d");
                                builderWrapper.setFormatBuilder(new TimeSpace("dd"));
                                formatBuilderArrayList.add(builderWrapper);
                                buildHolderSpace(part, MODE_DAY);
                            } else if (part.startsWith(MODE_HOUR)) {
                                FormatBuilderWrapper builderWrapper = keywordMap.get("H");
                                builderWrapper.setFormatBuilder(new TimeSpace("HH"));
                                formatBuilderArrayList.add(builderWrapper);
                                buildHolderSpace(part, MODE_HOUR);
                            } else if (part.startsWith(MODE_MINUTE)) {
                                FormatBuilderWrapper builderWrapper = keywordMap.get("m");
                                builderWrapper.setFormatBuilder(new TimeSpace("mm"));
                                formatBuilderArrayList.add(builderWrapper);
                                buildHolderSpace(part, MODE_MINUTE);
                            } else if (part.startsWith(MODE_SECOND)) {
                                FormatBuilderWrapper builderWrapper = keywordMap.get("s");
                                builderWrapper.setFormatBuilder(new TimeSpace("ss"));
                                formatBuilderArrayList.add(builderWrapper);
                                buildHolderSpace(part, MODE_SECOND);
                            } else if (part.startsWith(MODE_MILLISECOND)) {
                                FormatBuilderWrapper builderWrapper = keywordMap.get("S");
                                builderWrapper.setFormatBuilder(new TimeSpace("SSS"));
                                formatBuilderArrayList.add(builderWrapper);
                                buildHolderSpace(part, MODE_MILLISECOND);
                            }
                        }
                    }
                }

                // Reached for any accepted template, even one in which no part matched a keyword;
                // format then returns an empty string.
                isInitFinished = true;
            }

        }
    }

}
