/*
 * Immutable download task read by DownFileFetch; a null filePath ends the fetch at once, and a
 * null fileSHA fails verification.
 */
package com.belvaro.common.down.multidown;

/**
 * 下载任务信息: 地址、保存目录、文件名和文件的SHA-1校验值
 */
public class DownFileInfoBean {
	public final String url;
	public final String filePath;
	public final String fileName;
	public final String fileSHA;

	public DownFileInfoBean(String url, String filePath, String fileName, String fileSHA) {
		this.url = url;
		this.filePath = filePath;
		this.fileName = fileName;
		this.fileSHA = fileSHA;
	}
}
