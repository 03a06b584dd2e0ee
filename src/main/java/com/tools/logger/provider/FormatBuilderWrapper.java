/*
 * A replaceable slot for a FormatBuilder. build delegates to the current inner builder and returns
 * null while none is set, so a template keeps the slot while its content changes per message.
 */
package com.tools.logger.provider;

public class FormatBuilderWrapper implements FormatBuilder {

    public FormatBuilder mFormatBuilder = null;

    @Override
    public String build() {
        if (mFormatBuilder != null) {
            return mFormatBuilder.build();
        }
        return null;
    }

    public FormatBuilder getFormatBuilder() {
        return mFormatBuilder;
    }

    public void setFormatBuilder(FormatBuilder formatBuilder) {
        mFormatBuilder = formatBuilder;
    }

    public FormatBuilderWrapper(FormatBuilder formatBuilder) {
        mFormatBuilder = formatBuilder;
    }

    public FormatBuilderWrapper() {
    }
}
