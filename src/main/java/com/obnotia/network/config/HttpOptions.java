/*
 * Gathers HTTP client settings, namely cache file and size, base URL, timeouts and OkHttp
 * interceptors, through a Builder whose setters each return the same Builder so calls can be
 * chained.
 */
package com.obnotia.network.config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

public class HttpOptions {

    public static class Builder {
        /**
         * Interceptors keep the order in which they were added, and adding the same one twice
         * keeps both entries.
         */
        public List<Interceptor> mInterceptors = new ArrayList<>();
        public File cacheFile;
        public String baseUrl;
        public int connectTimeout;
        public long cacheSize;
        public int readTimeout;
        public int writeTimeout;


        public HttpOptions build() {
            return new HttpOptions();
        }

        public Builder setCacheFile(File file) {
            cacheFile = file;
            return this;
        }

        /**
         * The int parameter is widened into the long field, so the largest size this setter
         * accepts is 2147483647.
         */
        public Builder setCacheSize(int size) {
            cacheSize = size;
            return this;
        }

        @Deprecated
        public Builder setConnectTimeout(int timeout) {
            connectTimeout = timeout;
            return this;
        }

        @Deprecated
        public Builder setConnectTimeout(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder setInterceptor(Interceptor interceptor) {
            mInterceptors.add(interceptor);
            return this;
        }

        /**
         * Appends rather than replaces; passing a null list throws NullPointerException from
         * addAll.
         */
        public Builder setInterceptors(List<Interceptor> interceptors) {
            mInterceptors.addAll(interceptors);
            return this;
        }

        public Builder setReadTimeout(int timeout) {
            readTimeout = timeout;
            return this;
        }

        public Builder setWriteTimeout(int timeout) {
            writeTimeout = timeout;
            return this;
        }
    }
}
