/*
 * Envelope holding a result payload rtn with a string code and message. successInstance sets code
 * "200" and msg "Success". Both fail factories set code "400" and leave rtn null for the caller to
 * fill.
 */
package com.melrivo.web.helper.vo;

import java.util.List;

public class Response<T> {
	T rtn;
	String code;
	String msg;

	public T getRtn() {
		return rtn;
	}

	public void setRtn(T rtn) {
		this.rtn = rtn;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public static <R> Response<R> successInstance(){
		Response<R> rtn = new Response<>();
		rtn.setCode("200");
		rtn.setMsg("Success");
		return rtn;
	}

	public static <R> Response<R> fail(String msg){
		Response<R> rtn = new Response<>();
		rtn.setCode("400");
		rtn.setMsg(msg);
		return rtn;
	}
	/**
	 * The message is the List toString form, so errors a and b become "[a, b]". A null list throws
	 * NullPointerException.
	 */
	public static <R> Response<R> fail(List<String> errors){
		Response<R> rtn = new Response<>();
		rtn.setCode("400");
		rtn.setMsg(errors.toString());
		return rtn;
	}
}
