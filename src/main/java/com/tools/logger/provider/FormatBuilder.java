/*
 * One piece of a formatted line; TemplateFormatter skips a null result.
 */
package com.tools.logger.provider;

public interface FormatBuilder {
    String build();
}
