/*
 * Closes a Closeable quietly, so callers can use it in finally blocks without their own null check
 * or try block.
 */
package com.belvaro.runtime.utils;

import java.io.Closeable;

/**
 * IO流工具
 */
public class IoUtils {

    /**
     * 关闭流，null与关闭异常均忽略
     */
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception e) {
            // ignored
        }
    }
}
