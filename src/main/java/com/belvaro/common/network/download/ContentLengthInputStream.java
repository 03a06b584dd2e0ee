/*
 * Decorates another stream so that available() reports the length fixed at construction, while
 * every read, skip, mark, reset and close goes straight to the wrapped stream. NetResourceHelper
 * uses it to carry a response's content length alongside the body.
 */
package com.belvaro.common.network.download;

import java.io.IOException;
import java.io.InputStream;

/**
 * Wraps a stream and reports a fixed content length from {@link #available()}.
 */
public class ContentLengthInputStream extends InputStream {

	public final InputStream is;
	public final int length;

	public ContentLengthInputStream (InputStream is, int length) {
		this.is = is;
		this.length = length;
	}

	@Override
	public int available () {
		// This value stays constant as bytes are consumed, and it is -1 when the stream was built
		// from an unknown HTTP content length.
		return length;
	}

	@Override
	public void close () throws IOException {
		is.close();
	}

	@Override
	public void mark (int readlimit) {
		is.mark(readlimit);
	}

	@Override
	public boolean markSupported () {
		return is.markSupported();
	}

	@Override
	public int read () throws IOException {
		return is.read();
	}

	@Override
	public void reset () throws IOException {
		is.reset();
	}

	@Override
	public long skip (long byteCount) throws IOException {
		return is.skip(byteCount);
	}

	@Override
	public int read (byte[] buffer) throws IOException {
		return is.read(buffer);
	}

	@Override
	public int read (byte[] buffer, int byteOffset, int byteCount) throws IOException {
		return is.read(buffer, byteOffset, byteCount);
	}
}
