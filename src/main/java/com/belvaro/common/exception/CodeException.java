/*
 * An unchecked exception that carries an integer code beside the usual message and cause; each
 * constructor requires the code, and setExceptionCode can replace it after construction.
 */
package com.belvaro.common.exception;

public class CodeException extends RuntimeException {

	public int exceptionCode;

	public CodeException(int exceptionCode){
		super();
        this.exceptionCode = exceptionCode;
	}
	
	public CodeException(int exceptionCode, String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
        this.exceptionCode = exceptionCode;
	}

	public CodeException(int exceptionCode, Throwable throwable) {
		super(throwable);
        this.exceptionCode = exceptionCode;
	}
	
	public CodeException(int exceptionCode, String detailMessage) {
		super(detailMessage);
        this.exceptionCode = exceptionCode;
	}

	public int getExceptionCode() {
		return exceptionCode;
	}

	public void setExceptionCode(int exceptionCode) {
		this.exceptionCode = exceptionCode;
	}
}
