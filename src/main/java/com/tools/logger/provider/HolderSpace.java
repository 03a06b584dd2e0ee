/*
 * Fixed text piece returned unchanged by build, used for literal separators and per-message
 * values.
 */
package com.tools.logger.provider;

public class HolderSpace implements FormatBuilder {

    public String buildContent;

    public HolderSpace(String content) {
        buildContent = content;
    }

    @Override
    public String build() {
        return buildContent;
    }
}
