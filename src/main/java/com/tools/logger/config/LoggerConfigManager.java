/*
 * Turns the config XML into nested LoggerParameter maps and passes them, with the interceptor, to
 * LoggerManager.install. parse makes one pass over pull-parser events. It tracks the open config
 * or logger map, which receives param values, and the open group list, which receives item text.
 * The root always holds the three section maps, even if the XML lacks a section. Malformed XML
 * reaches callers as IOException.
 */
package com.tools.logger.config;

import android.util.Xml;

import com.tools.logger.Interceptor.LoggerInterceptor;
import com.tools.logger.constants.LogConstant;
import com.tools.logger.core.LoggerManager;
import com.tools.logger.parma.LoggerParameter;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Reads a logger config XML and installs it through LoggerManager. Format:
 * <pre>
 * &lt;logger-config&gt;
 *   &lt;config&gt;&lt;param name="config.logger.default" value="console"/&gt;&lt;/config&gt;
 *   &lt;loggers&gt;
 *     &lt;logger name="console"&gt;
 *       &lt;param name="logger.handler" value="com.tools.logger.writer.DefaultLoggerPrinter"/&gt;
 *       &lt;param name="logger.file.maxsize" value="1048576" type="long"/&gt;
 *     &lt;/logger&gt;
 *   &lt;/loggers&gt;
 *   &lt;groups&gt;&lt;group name="default"&gt;&lt;item&gt;console&lt;/item&gt;&lt;/group&gt;&lt;/groups&gt;
 * &lt;/logger-config&gt;
 * </pre>
 * A param's type is "int", "long" or "boolean"; without one the value is text.
 */
public class LoggerConfigManager {

    public static void install(InputStream inputStream, String rootPath, LoggerInterceptor interceptor) throws IOException {
        // rootPath is stored before LoggerManager.install runs, so it is already set during
        // installation.
        LogConstant.rootPath = rootPath;
        LoggerManager.install(parse(inputStream), interceptor);
    }

    public static LoggerParameter parse(InputStream inputStream) throws IOException {
        LoggerParameter root = new LoggerParameter();
        LoggerParameter config = new LoggerParameter();
        LoggerParameter loggers = new LoggerParameter();
        LoggerParameter groups = new LoggerParameter();
        root.setParameter(LoggerParameter.TYPE_CONFIG, config);
        root.setParameter(LoggerParameter.TYPE_LOGGERS, loggers);
        root.setParameter(LoggerParameter.TYPE_GROUPS, groups);
        try {
            XmlPullParser parser = Xml.newPullParser();
            // The input is decoded as UTF-8.
            parser.setInput(inputStream, "utf-8");
            // Map that param elements write into; it is null outside config and logger, so params
            // anywhere else are ignored.
            LoggerParameter current = null;
            // List that item elements add to; it is null outside a named group.
            ArrayList<String> group = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    String tag = parser.getName();
                    String name = parser.getAttributeValue(null, "name");
                    if ("config".equals(tag)) {
                        current = config;
                    } else if ("logger".equals(tag) && name != null) {
                        current = new LoggerParameter();
                        loggers.setParameter(name, current);
                    } else if ("group".equals(tag) && name != null) {
                        group = new ArrayList<>();
                        groups.setParameter(name, group);
                    } else if ("item".equals(tag) && group != null) {
                        // nextText consumes the text and the closing tag, so the END_TAG branch
                        // never sees item; for example ' console ' is stored as 'console'.
                        group.add(parser.nextText().trim());
                    } else if ("param".equals(tag) && current != null && name != null) {
                        // A param without a value attribute stores null.
                        current.setParameter(name, typed(parser.getAttributeValue(null, "value"), parser.getAttributeValue(null, "type")));
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    String tag = parser.getName();
                    // Closing config or logger stops collecting params until the next such element
                    // opens.
                    if ("config".equals(tag) || "logger".equals(tag)) current = null;
                    else if ("group".equals(tag)) group = null;
                }
            }
        } catch (XmlPullParserException e) {
            // Parser errors become IOException with the original as cause, so callers handle one
            // exception type.
            throw new IOException("bad logger config: " + e.getMessage(), e);
        }
        return root;
    }

    /**
     * Unknown or absent types keep the raw string untrimmed: ' 42 ' with type int becomes 42, but
     * without a type it stays ' 42 '. Boolean gives true only for 'true' in any case. A
     * non-numeric int or long value throws NumberFormatException out of parse.
     */
    private static Object typed(String value, String type) {
        if (value == null) return null;
        if ("int".equals(type)) return Integer.valueOf(value.trim());
        if ("long".equals(type)) return Long.valueOf(value.trim());
        if ("boolean".equals(type)) return Boolean.valueOf(value.trim());
        return value;
    }
}
