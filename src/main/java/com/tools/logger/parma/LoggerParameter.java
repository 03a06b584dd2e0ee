/*
 * A string-keyed store of configuration values that can nest: the top level holds config, groups
 * and loggers sections. The constants give key names and fallback values. Reads are generic and
 * unchecked, so the type the caller assigns to decides the cast, and a mismatch surfaces as a
 * ClassCastException in the caller. The two-argument read stores its default when a key is
 * missing, and this is how install fills absent sections.
 */
package com.tools.logger.parma;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class LoggerParameter {

    public final HashMap<String, Object> mParameterCache = new HashMap<>();

    //格式：#y#M#d#H#m#s#S#prefix#suffix#K#C#T#L
    public static final String LOGGER_CONTENT_FORMAT_DEFAULT =
            "#y-#M-#d #H:#m:#s-#S | #C-#T #K | #L";

    public static final String LOGGER_CATEGORY_DEFAULT = "all";

    public static final int CONNECT_TIMEOUT_DEFAULT = 1000;
    public static String CONNECT_HOST_DEFAULT = "127.0.0.1";

    public static int CONNECT_PORT_DEFAULT = 8899;
    /**
     * 5 × 1024 × 1024 = 5,242,880.
     */
    public static final long LOGGER_MAXSIZE_DEFAULT = 1024 * 1024 * 5;

    public static final String DIRECTORY_DEFAULT = "logs";
    public static final boolean DIRECTORY_SEPARATE_DEFAULT = true;

    public static final String ENCODE_DEFAULT = "utf-8";

    /* ---------------------- connect ----------------------*/
    public static final String CONNECT_HOST = "server.host";
    public static final String CONNECT_PORT = "server.port";
    public static final String CONNECT_TIMEOUT = "server.c_timeout";

    /* ---------------------- params ----------------------*/
    public static final String TYPE_CONFIG = "config";
    public static final String TYPE_GROUPS = "groups";
    public static final String TYPE_LOGGERS = "loggers";

    /* ---------------------- config ----------------------*/
    public static final String DIRECTORY = "config.directory";
    public static final String DIRECTORY_SEPARATE = "config.separate";

    public static final String DEFAULT_TAG = "config.tag.default";
    public static final String DEFAULT_LOGGER = "config.logger.default";
    public static final String DEFAULT_GROUP = "config.group.default";

    /* ---------------------- logger ----------------------*/
    public static final String CATEGORY_DEFAULT = "category";

    public static final String LOGGER_HANDLER = "logger.handler";
    public static final String LOGGER_MAXSIZE = "logger.file.maxsize";
    public static final String LOGGER_LOCATION = "logger.file.location";
    public static final String LOGGER_NAME_FORMAT = "logger.file.name.format";
    public static final String LOGGER_NAME_PREFIX = "logger.file.name.prefix";
    public static final String LOGGER_NAME_SUFFIX = "logger.file.name.suffix";

    public static final String LOGGER_CATEGORY = "logger.category";
    public static final String LOGGER_CONTENT_ENCODE = "logger.content.encode";
    public static final String LOGGER_CONTENT_FORMAT = "logger.content.format";
    public static final String LOGGER_CONTENT_APPEND = "logger.content.append";

    /**
     * Copies every entry of the argument in, replacing existing values under the same keys.
     */
    public void append(LoggerParameter loggerParameter) {
        mParameterCache.putAll(loggerParameter.mParameterCache);
    }

    /**
     * Returns the map's live entry view, not a copy, so later changes to this parameter show
     * through it.
     */
    public Set<Map.Entry<String, Object>> getCacheSet() {
        return mParameterCache.entrySet();
    }

    /**
     * Plain read with no default and no write-back; a missing key returns null.
     */
    @SuppressWarnings("unchecked")
    public <T> T getParameter(String key) {
        return getParameter(key, null, false);
    }

    public void setParameter(String key, Object data) {
        mParameterCache.put(key, data);
    }

    /**
     * Unlike the one-argument read, a non-null default is stored in the map when the key is
     * missing.
     */
    @SuppressWarnings("unchecked")
    public <T> T getParameter(String type, T defaultValue) {
        return getParameter(type, defaultValue, true);
    }

    @SuppressWarnings("unchecked")
    public <T> T getParameter(String key, T defaultValue, boolean autoWrite) {
        Object value = mParameterCache.get(key);
        if (value == null) {
            if (autoWrite) {
                if (defaultValue != null) {
                    mParameterCache.put(key, defaultValue);
                }
            }
            return defaultValue;
        }
        return (T) value;
    }

}
