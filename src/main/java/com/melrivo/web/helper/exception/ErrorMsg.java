/*
 * Holds an error message and code; each setter returns the same object, so calls chain, as in new
 * ErrorMsg("bad").setCode("E1").
 */
package com.melrivo.web.helper.exception;

import java.util.List;
import java.util.stream.Collectors;

public class ErrorMsg{
	String msg;
	String code;
	
	public ErrorMsg() {
	
	}
	
	public ErrorMsg(String msg) {
		this.msg = msg;
	}
	
	public ErrorMsg(List<String> msg) {
		// Joins with no separator, so ["a", "b"] becomes "ab"; a null list throws
		// NullPointerException.
		this.msg=msg.stream().collect(Collectors.joining());
	}
	
	
	public String getMsg() {
		return msg;
	}
	public ErrorMsg setMsg(String msg) {
		this.msg = msg;
		return this;
	}
	
	public String getCode() {
		return code;
	}
	
	public ErrorMsg setCode(String code) {
		this.code = code;
		return this;
	}
	
	
	
	
	
}
