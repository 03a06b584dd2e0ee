/*
 * Time-based rollover rule: a new log file is wanted once the current file's creation time plus
 * keepTime lies before now.
 */
package com.belvaro.runtime.config;

import java.util.Date;

/**
 * 文件保存策略的一种:用于判断是否需要新建日志文件
 * 保持文件存活时间一段时间
 */
public class KeepAliveStrategy implements LogStrategy {
    public long keepTime;

    public KeepAliveStrategy(long keepTime) {
        this.keepTime = keepTime;
    }

    @Override
    public boolean checkAndUpdateConfigForNewFie(LogConfig oldConfig,final int writeSize, final Date now) {
        // All values are epoch milliseconds; with createTime 1000 and keepTime 500, a now of 1501
        // gives true and 1500 gives false.
        return oldConfig.getCreateTime() + keepTime < now.getTime();
    }

    public long getKeepTime(){
        return keepTime;
    }

}
