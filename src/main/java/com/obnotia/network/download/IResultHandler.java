/*
 * Callback that receives a status code and a body stream, and may throw IOException while reading
 * it.
 */
package com.obnotia.network.download;

import java.io.IOException;
import java.io.InputStream;

public interface IResultHandler {

	void handleResult(int statusCode, InputStream inputStream) throws IOException;
}
