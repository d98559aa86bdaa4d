package com.melrivo.web.helper.exception;

/**
 * Business error with an optional code; unchecked, so it passes through any call chain.
 */
public class BizException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	String code;

	public BizException(String msg) {
		super(msg);
	}

	public BizException(String code, String msg) {
		super(msg);
		this.code = code;
	}

	public BizException(String msg, Throwable cause) {
		super(msg, cause);
	}

	public String getCode() {
		return code;
	}
}
