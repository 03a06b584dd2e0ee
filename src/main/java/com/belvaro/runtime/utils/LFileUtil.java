/*
 * File helpers for the logger: a deletion that swallows errors, and an append of one line per
 * call.
 */
package com.belvaro.runtime.utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;

public class LFileUtil {
	/**
	 * @param file 文件
	 */
	public static void deleteFile(File file) {
		try{
			if (file != null && file.exists()) {
				// The boolean returned by delete is discarded.
				file.delete();
			}
		}catch (Throwable e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Appends content plus CRLF in the platform default charset, opening and closing the file on
	 * each call. Returns true only after flush succeeds, and closes the writer either way.
	 */
	public static boolean writeLog(File file,String content) {
		boolean flag = false;
		FileWriter writer = null;
		try {
			writer = new FileWriter(file, true);
			writer.write(content);
			writer.write("\r\n");
			writer.flush();
			flag = true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			IoUtils.close(writer);
		}
		return flag;
	}
}
