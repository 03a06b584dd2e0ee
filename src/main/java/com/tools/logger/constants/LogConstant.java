/*
 * Shared string constants for the logger: level names, console names, the "default" key for the
 * default printer and group, and a tag default that installation replaces from configuration.
 */
package com.tools.logger.constants;

public class LogConstant {
    public static String rootPath ;
    /**
     * Not final: LoggerManager.install overwrites it with the config's default tag, falling back
     * to "logger".
     */
    public static String DEFAULT_TAG_VALUE = "logger";

    public static final String TAG = "logger";

    public static final String DEFAULT_LOGGER = "default";
    public static final String DEFAULT_GROUP = "default";

    public static final String INFO = "info";
    public static final String DEBUG = "debug";
    public static final String ERROR = "error";
    public static final String ASSERT = "assert";
    public static final String VERBOSE = "verbose";
    public static final String WARN = "warn";

    public static final String CONSOLE = "CONSOLE";
    public static final String CONSOLE_ERROR = "CONSOLE_ERROR";

}
