/*
 * Decides from a config, the pending write size and the current time whether a new log file should
 * start.
 */
package com.belvaro.runtime.config;

import java.util.Date;

public interface LogStrategy {
   boolean checkAndUpdateConfigForNewFie(final LogConfig oldConfig, final int writeSize, final Date now);
}
