/*
 * Wraps another input stream and forwards every read, skip, mark, reset and close to it, changing
 * only available(), which reports a length supplied by the caller.
 */
package com.obnotia.network.download;

import java.io.IOException;
import java.io.InputStream;

public class ContentLengthInputStream extends InputStream {

  public final InputStream inputStream;
  public final int contentLength;

  /**
   * Closing this stream closes the wrapped one, so ownership of that stream passes to this object.
   */
  public ContentLengthInputStream(InputStream other, int contentLength) {
    inputStream = other;
    this.contentLength = contentLength;
  }

  @Override
  public int available() {
    // Returns the constructor's value on every call; it does not shrink as bytes are read.
    return contentLength;
  }

  @Override
  public void close() throws IOException {
    inputStream.close();
  }

  @Override
  public void mark(int readlimit) {
    inputStream.mark(readlimit);
  }

  @Override
  public boolean markSupported() {
    return inputStream.markSupported();
  }

  @Override
  public int read() throws IOException {
    return inputStream.read();
  }

  @Override
  public void reset() throws IOException {
    inputStream.reset();
  }

  @Override
  public long skip(long byteCount) throws IOException {
    return inputStream.skip(byteCount);
  }

  @Override
  public int read(byte[] buffer) throws IOException {
    return inputStream.read(buffer);
  }

  @Override
  public int read(byte[] buffer, int offset, int byteCount) throws IOException {
    return inputStream.read(buffer, offset, byteCount);
  }
}
