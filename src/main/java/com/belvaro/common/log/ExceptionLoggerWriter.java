/*
 * A FileLoggerWriter whose shouldCreateNewFile answers true for every engine name.
 */
package com.belvaro.common.log;

import com.tools.logger.writer.file.FileLoggerWriter;

public class ExceptionLoggerWriter extends FileLoggerWriter {

	@Override
	public boolean shouldCreateNewFile(String engineName) {
		return true;
	}
	
}
