/*
 * Describes one file field of a form: its content as a byte array or as a File with a stream
 * opened on it, the file name, the request parameter name and a content type. The content type
 * defaults to application/octet-stream, and a null argument to either constructor keeps that
 * default.
 */
package com.belvaro.common.utils.upload;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * 封装了一个表单文件域的信息
 */
public class FormFile {
	/* 上传文件的数据 */
	public byte[] data;
	public InputStream inStream;
	public File file;

	/* 文件名称 */
	public String filname;
	/* 请求参数名称 */
	public String parameterName;
	/** content-type */
	public String contentType = "application/octet-stream";

	/**
	 * Byte-array form; file and inStream stay null here.
	 */
	public FormFile(String filname, byte[] data, String parameterName, String contentType) {
		this.data = data;
		this.filname = filname;
		this.parameterName = parameterName;
		if (contentType != null)
			this.contentType = contentType;
	}

	public String getContentType() {
		return contentType;
	}

	public byte[] getData() {
		return data;
	}

	public File getFile() {
		return file;
	}

	/**
	 * Returns the name of file, not the filname field, so it depends on the File-based
	 * constructor.
	 */
	public String getFilname() {
		return file.getName();
	}

	public InputStream getInStream() {
		return inStream;
	}

	public String getParameterName() {
		return parameterName;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public void setFilname(String filname) {
		this.filname = filname;
	}

	public void setParameterName(String parameterName) {
		this.parameterName = parameterName;
	}

	/**
	 * Opens a FileInputStream right away. If the file is missing, the stack trace is printed,
	 * inStream stays null, and the object is still built.
	 */
	public FormFile(File file, String parameterName, String contentType) {
		this.parameterName = parameterName;
		this.file = file;

		this.filname = file.getName();
		try {
			this.inStream = new FileInputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		if (contentType != null)
			this.contentType = contentType;
	}
}
