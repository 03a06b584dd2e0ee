/*
 * Sends log messages to logcat under static on/off switches, and also appends them to a rotating
 * text file. Each message gets a caller suffix, and its tag falls back to the calling class's
 * simple name. i, w and e also write to the file when E-mode is on; f uses the separate file
 * switch. All file writes go through logToFile, which adds a month-day time stamp and renames the
 * current file into numbered siblings once it passes fileSizeLimit. Every setting lives in public
 * static fields shared by all callers. Until init or setLogFileName runs, logFilePath is the
 * root-level "/fkh_app_log.txt".
 */
package com.belvaro.common.utils;

import android.app.Application;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class FkhLogUtils
{
	/**
	 * Gates logcat output for v, d and p outright; i, w, e and f also reach logcat while this is
	 * false if their file switch is on.
	 */
	public static boolean logCatEnabled = true;
	/**
	 * When true, i, w and e also append "[tag]message suffix" to logFilePath.
	 */
	public static boolean logEModeEnabled = false;
	/**
	 * File switch for f; isLogOpen also reads it, but i, w and e ignore it.
	 */
	public static boolean fileLogEnabled = true;
	/**
	 * Rotated copies are named logFilePath plus a suffix from 0 to fileCountLimit-1; with 10 that
	 * is "...txt0" to "...txt9".
	 */
	public static short fileCountLimit = 10; 		//文件个数限制
	/**
	 * Checked in logToFile before each append, so a file can grow past 1048576 bytes by the size
	 * of one message.
	 */
	public static long fileSizeLimit = 1024 * 1024;// 单个文件大小限制
	public static String logFilePath = "/fkh_app_log.txt";


    public static String getLogSufix()
    {
        StackTraceElement stackTraceElement = getStackTraceElement();
        // Produces text such as " @onCreate:MainActivity.java(42)" from the frame chosen by
        // getStackTraceElement.
        return String.format(" @%s:%s(%d)", stackTraceElement.getMethodName(), stackTraceElement.getFileName(),
                stackTraceElement.getLineNumber());
    }


    /** Get the stack trace element that represent the caller
     * @return */
    public static StackTraceElement getStackTraceElement()
    {
        // The fixed index 5 only lands on the application caller when the chain is caller -> log
        // method -> getLogSufix or generateClsTag -> this method. Calling it from another depth,
        // such as directly, names a different frame.
        return Thread.currentThread().getStackTrace()[5];
    }

	public static String generateClsTag(String tag){
		StackTraceElement stackTraceElement = getStackTraceElement();
		String callName = stackTraceElement.getClassName();
        // Keeps the text after the last dot, so "com.app.MainActivity" becomes "MainActivity".
        // With no dot, lastIndexOf gives -1 and the whole name is kept. The stack lookup runs even
        // when a tag is supplied.
        callName = callName.substring(callName.lastIndexOf(".")+1);
        return TextUtils.isEmpty(tag) ? callName : tag;
	}
	/**
	 * 当Log_Switch == true的时候才进行log
	 * 
	 * @param msg
	 */
	public static void v(String msg)
	{
		// v and d only ever write to logcat; they never touch the file.
		if (logCatEnabled)
		{
			Log.v(generateClsTag(""), msg+getLogSufix());
		}
	}
	public static void v(String tag, String msg)
	{
		if (logCatEnabled)
		{
			Log.v(generateClsTag(tag), msg+getLogSufix());
		}
	}

	public static void d(String msg)
	{
		if (logCatEnabled)
		{
			Log.d(generateClsTag(""), msg+getLogSufix());
		}
	}
	public static void d(String tag, String msg)
	{
		if (logCatEnabled)
		{
			Log.d(generateClsTag(tag), msg+getLogSufix());
		}
	}

	public static void i(String msg)
	{
		// The message reaches logcat when either switch is on, so enabling only E-mode still
		// prints to logcat.
		if(logCatEnabled || logEModeEnabled)
		{
			String clsTag = generateClsTag("");
			msg = msg+getLogSufix();
			Log.i(clsTag, msg);
			if(logEModeEnabled){
				String logStr = "["+clsTag+"]"+msg;
				// Encoded with the platform default charset before being handed to the byte-based
				// writer.
				byte[] injectData = logStr.getBytes();
				logToFile(logFilePath,injectData,injectData.length,true);
			}
		}
	}
	public static void i(String tag, String msg)
	{
		if(logCatEnabled || logEModeEnabled)
		{
			String clsTag = generateClsTag(tag);
			msg = msg+getLogSufix();
			Log.i(clsTag, msg);
			if(logEModeEnabled){
				String logStr = "["+clsTag+"]"+msg;
				byte[] injectData = logStr.getBytes();
				logToFile(logFilePath,injectData,injectData.length,true);
			}
		}
	}

	public static void w(String msg)
	{
		if(logCatEnabled || logEModeEnabled)
		{ 
			String clsTag = generateClsTag("");
			msg = msg+getLogSufix();
			Log.w(clsTag, msg);
			if(logEModeEnabled){
				String logStr = "["+clsTag+"]"+msg;
				byte[] injectData = logStr.getBytes();
				logToFile(logFilePath,injectData,injectData.length,true);
			}
		}
	}
	public static void w(String tag, String msg)
	{
		if(logCatEnabled || logEModeEnabled)
		{
			String clsTag = generateClsTag(tag);
			msg = msg+getLogSufix();
			Log.w(clsTag, msg);
			if(logEModeEnabled){
				String logStr = "["+clsTag+"]"+msg;
				byte[] injectData = logStr.getBytes();
				logToFile(logFilePath,injectData,injectData.length,true);
			}
		}
	}

	public static void e(String msg)
	{
		if(logCatEnabled || logEModeEnabled)
		{
			String clsTag = generateClsTag("");
			msg = msg+getLogSufix();
			Log.e(clsTag, msg);
			if(logEModeEnabled){
				String logStr = "["+clsTag+"]"+msg;
				byte[] injectData = logStr.getBytes();
				logToFile(logFilePath,injectData,injectData.length,true);
			}
		}
	}
	public static void e(String tag, String msg)
	{
		if(logCatEnabled || logEModeEnabled)
		{
			String clsTag = generateClsTag(tag);
			msg = msg+getLogSufix();
			Log.e(clsTag, msg);
			if(logEModeEnabled){
				String logStr = "["+clsTag+"]"+msg;
				byte[] injectData = logStr.getBytes();
				logToFile(logFilePath,injectData,injectData.length,true);
			}
		}
	}

	public static void setLogCat(boolean enabled)
	{
		logCatEnabled = enabled;
	}
	public static void setLogEMode(boolean enable)
	{
		logEModeEnabled = enable;
	}
	public static void setLogFile(boolean enable)
	{
		fileLogEnabled = enable;
	}
	public static void setLogFileName(String fullName)
	{
		// Empty names, and any name containing the text "null" (for example one built from a null
		// directory string), fall back to the external storage root.
		if(!TextUtils.isEmpty(fullName) && !fullName.contains("null"))
		{
			logFilePath = fullName;
		}
		else
		{
			logFilePath = Environment.getExternalStorageDirectory().getAbsolutePath()+ "/fkh_app_log.txt";
		}
	}
	public static boolean isLogOpen(){
		// True if any of the three switches is on, including the file switch that only f uses.
		return (logCatEnabled||fileLogEnabled||logEModeEnabled);
	}
	/**
	 * 超过单个文件大小限制时轮转日志文件后追加写入
	 */
	public static boolean logToFile(String filePath,byte[] logData,int length,boolean injectDate){
		try {
			// Locks on the path String object itself, so only callers passing the same instance,
			// such as logFilePath, are serialised against each other.
			synchronized (filePath) {
				File file = new File(filePath);
				if (!file.exists()) {
					file.createNewFile();
				} else if (file.length() > fileSizeLimit)
				{
					// Rotation with fileCountLimit 10: if "...txt9" is absent, the full file is
					// renamed to the first free name from "...txt0" upward. Otherwise each
					// existing "...txt1" to "...txt9" is renamed one number down, and the full
					// file takes "...txt9".
					File tagFil = new File(filePath + (fileCountLimit - 1));
					if (tagFil.exists() == false) {
						int i = 0;
						while (i < fileCountLimit) {
							File tempFil = new File(filePath + i);
							if (tempFil.exists() == false) {
								file.renameTo(tempFil);
								break;
							}
							i++;
						}
					} else {
						int i = 1;
						while (i < fileCountLimit) {
							File tempFil = new File(filePath + i);
							if (tempFil.exists() == true) {
								File tempTagFil = new File(filePath + (i - 1));
								tempFil.renameTo(tempTagFil);
							}
							i++;
						}
						file.renameTo(tagFil);
					}
					// The File object still points at the original path after renameTo, so this
					// creates a fresh empty file there.
					file.createNewFile();
				}
				FileOutputStream fout = new FileOutputStream(file, true);
				if(injectDate){
					Calendar calendar = new GregorianCalendar();
					// Calendar.MONTH counts from 0, hence the +1. The stamp has no year, e.g.
					// "03-05 14:07:09 ".
					fout.write(String.format("%02d-%02d %02d:%02d:%02d ",
							calendar.get(Calendar.MONTH)+1,
							calendar.get(Calendar.DATE),
							calendar.get(Calendar.HOUR_OF_DAY),
							calendar.get(Calendar.MINUTE),
							calendar.get(Calendar.SECOND))
							.getBytes());
				}
				/**
				 * 将要log的数据写入到文件中。
				 */
				fout.write(logData, 0, length);
				// A line break is added only when the message does not already end in '\n'. With
				// length 0, this index throws, and the catch returns false after the time stamp
				// has been written.
				if (logData[length - 1] != '\n')
					fout.write("\r\n".getBytes());
				fout.close();
			}

			return true;
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
	}
	public static boolean logToFileNoSizeLimit(String filePath, byte[] logData, int length,boolean injectDate)
	{
		try
		{
			// Rejecting empty data up front keeps the final-byte check below from indexing -1.
			if(length<1)
				return false;
			synchronized (filePath) {
				File file = new File(filePath);
				if (!file.exists()) {
					file.createNewFile();
				}
				FileOutputStream fout = new FileOutputStream(file, true);
				if(injectDate)
				{
					Calendar calendar = new GregorianCalendar();
					fout.write(String.format("%02d-%02d %02d:%02d:%02d ",
							calendar.get(Calendar.MONTH)+1,
							calendar.get(Calendar.DATE),
							calendar.get(Calendar.HOUR_OF_DAY),
							calendar.get(Calendar.MINUTE),
							calendar.get(Calendar.SECOND))
							.getBytes());
				}
				/**
				 * 将要log的数据写入到文件中。
				 */
				fout.write(logData, 0, length);
				if (logData[length - 1] != '\n')
					fout.write("\r\n".getBytes());
				fout.close();
			}
			return true;
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			return false;
		}
	}

	public static void f(String msg)
	{
		// f mirrors i but logs at debug level and is gated by fileLogEnabled instead of E-mode.
		if(logCatEnabled || fileLogEnabled)
		{
			String clsTag = generateClsTag("");
			msg = msg+(getLogSufix());
			Log.d(clsTag, msg);
			if(fileLogEnabled){
				String logStr = "["+clsTag+"]"+msg;
				byte[] injectData = logStr.getBytes();
				logToFile(logFilePath,injectData,injectData.length,true);
			}
		}
	}
	public static void f(String tag, String msg)
	{
		if(logCatEnabled || fileLogEnabled)
		{
			String clsTag = generateClsTag(tag);
			msg = msg+(getLogSufix());
			Log.d(clsTag, msg);
			if(fileLogEnabled){
				String logStr = "["+clsTag+"]"+msg;
				byte[] injectData = logStr.getBytes();
				logToFile(logFilePath,injectData,injectData.length,true);
			}
		}
	}

	/**
	 * Always prepends the time stamp and applies size rotation to the current logFilePath.
	 */
	public static void logToFile(String msg){
		logToFile(logFilePath,msg);
	}
	public static void logToFileNoSizeLimit(String filePath,String msg,boolean injectDate){
		byte[] data = msg.getBytes();
		logToFileNoSizeLimit(filePath,data,data.length,injectDate);
	}
	public static void logToFile(String filePath,String msg){
		byte[] data = msg.getBytes();
		logToFile(filePath,data,data.length,true);
	}
	public static void logToFile(String filePath,String msg,boolean injectData){
		byte[] data = msg.getBytes();
		logToFile(filePath,data,data.length,injectData);
	}

	public static void p(String msg){
		// Goes to standard output instead of logcat, still gated by the logcat switch.
		if(logCatEnabled){
			msg = msg+(getLogSufix());
			System.out.println(msg);
		}
	}

	/**
	 * Although this is an instance method, it changes the shared static limits. Sizes of 100 KB
	 * (102400) or less and counts of zero or less are ignored, so (50*1024, 5) keeps 1 MB and sets
	 * 5 files.
	 */
	public void setLogFileSizeNum(long fileSize,short fileCount)
	{
		if(fileSize>100*1024)
			fileSizeLimit = fileSize;
		if(fileCount>0)
			fileCountLimit = fileCount;
	}

    public static String getTimeStamp()
    {
        Calendar calendar = new GregorianCalendar();
        // Unlike the file stamp, this includes the four-digit year and ends with a space.
        return String.format("%04d-%02d-%02d %02d:%02d:%02d ",
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH)+1,
                calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                calendar.get(Calendar.SECOND));
    }
    /**
     * Moves the log file into the app's external Documents directory; the built path has a doubled
     * slash before the file name.
     */
    public static void init(Application mainApplication)
    {
        //存放在User-Document用户看得见
        setLogFileName(mainApplication.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath()+"//fkh_app_log.txt");
    }
}
