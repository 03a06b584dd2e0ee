/*
 * Logger.postLog passes only the message text to intercept, without the category or tag.
 */
package com.tools.logger.Interceptor;

/**
 * Sees every log line before it is dispatched. Returning true lets the line through, false drops it.
 */
public interface LoggerInterceptor {
    boolean intercept(String logMessage);
}
