/*
 * Reports a throwable to the Bugly crash SDK as a caught exception, then writes its stack trace to
 * standard error and, as text, to Logger under the exception_log tag. An Exception thrown by
 * either step is caught and dropped, so collecting does not disturb the caller.
 */
package com.belvaro.common.exception;

import android.content.Context;

import com.belvaro.common.utils.fileUtils.StreamUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.tools.logger.Logger;

import java.io.PrintWriter;
import java.io.StringWriter;

// 异常收集，将对应的异常上报出去
public class ExceptionCollecter {

	public static void collect(Context context, String type, String exception) {
        // Only the type string becomes the message, and the stack trace recorded is the one
        // captured here inside collect.
        RuntimeException e = new RuntimeException(type);
        try {
            CrashReport.postCatchedException(e, Thread.currentThread()); // bugly统计sdk
        } catch (Exception ce) {
            // 防止crash的catch
        }
	    
	    printException(e);
	}

    public static void printException(Throwable t)
    {
        StringWriter sWriter = null;
        PrintWriter pWriter = null;
        try {
            // A null throwable produces no output at all.
            if(t != null) {
                t.printStackTrace();
                sWriter = new StringWriter(100);
                pWriter = new PrintWriter(sWriter);
                t.printStackTrace(pWriter);
                String content = sWriter.toString();
                Logger.postLog("exception_log", content);
            }
        }catch (Exception e){
            // 打印异常失败时忽略
        }
        finally {
            StreamUtil.close(sWriter);
            StreamUtil.close(pWriter);
        }
    }

    public static void collect(Throwable e) {
        try {
            CrashReport.postCatchedException(e, Thread.currentThread()); // bugly统计sdk
        } catch (Exception ce) {
            // 防止crash的catch
        }

        printException(e);
    }
}
