/*
 * Size-based rollover rule: a new log file is wanted once the bytes already written plus the next
 * write would exceed maxBytesLimit.
 */
package com.belvaro.runtime.config;

import java.util.Date;

/**
 * 文件保存策略的一种:用于判断是否需要新建日志文件
 * 文件最大大小
 */
public class MaxFileStrategy implements LogStrategy {
    public long maxBytesLimit;

    public MaxFileStrategy(long maxBytesLimit) {
        this.maxBytesLimit = maxBytesLimit;
    }

    public long getMaxBytesLimit() {
        return maxBytesLimit;
    }

    @Override
    public boolean checkAndUpdateConfigForNewFie(LogConfig oldConfig,
                                                 final int writeSize, final Date now) {
        // Two extra bytes are counted; with a limit of 100 and 90 written, an 8-byte write sums to
        // 100 and does not roll over, while a 9-byte write sums to 101 and does.
        return oldConfig.getWriteBytes() + writeSize + 2 > maxBytesLimit;
    }

}
