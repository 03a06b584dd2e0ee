/*
 * A background thread that deletes old files from the configured log directory. It then records
 * the check time, clears the check flag and saves the config.
 */
package com.belvaro.runtime.handler;

import com.belvaro.runtime.config.LogConfig;
import com.belvaro.runtime.utils.LFileUtil;

import java.io.File;
import java.io.FileFilter;
import java.util.Date;

public class LogCleanThread extends Thread implements FileFilter{
	public LogConfig config;
	public Date checkDate;

	public LogCleanThread(Date checkDate, LogConfig conf) {
		super();
		this.checkDate = checkDate;
		this.config = conf;
	}

	@Override
	public boolean accept(File pathname) {
		// Keeps only plain files modified before the cutoff: checkDate 10000 ms with a max save
		// time of 3000 removes files last modified before 7000.
		return (pathname.isFile() && pathname.lastModified() < checkDate.getTime() - this.config.getMaxSaveTimes());
	}

	@Override
	public void run() {
		File file = new File(this.config.getLogDir()) ;

		File[] files = file.listFiles(this) ;

		// listFiles returns null when the directory is missing or cannot be read, so nothing is
		// deleted.
		if(files != null){
			for (File f : files) {
				LFileUtil.deleteFile(f);
			}
		}
		// Runs even when no file was deleted, so the check is still recorded.
		this.config.setLastCheckDate(checkDate.getTime());
		this.config.setCheckFlag(false);
		this.config.saveLogConfigToFile();
	}

}
