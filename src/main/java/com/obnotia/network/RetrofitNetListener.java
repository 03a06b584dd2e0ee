/*
 * Read once per Retrofit build to choose the custom HTTPS verifier and socket factory.
 */
package com.obnotia.network;

public interface RetrofitNetListener {
  public boolean ignoreHttps();
}
