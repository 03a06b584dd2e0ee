/*
 * Receives an HTTP status and a body stream; NetResourceHelper passes -1 and null when an I/O
 * failure occurs.
 */
package com.belvaro.common.network.download;

import java.io.IOException;
import java.io.InputStream;

public interface IResultHandler {
	void handleResult(int statusCode, InputStream inputStream) throws IOException;
}
