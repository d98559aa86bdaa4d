/*
 * Holds a fixed array of URL patterns, some using the Ant-style ** wildcard that matches any
 * deeper path, and exposes it as a List.
 */
package com.melrivo.web.helper.security;

import java.util.Arrays;
import java.util.List;

/**
* 
* @FileName : PermitAllList.java 
* @설명 :  Matcher 무시 하는 url 배열
*/
public class PermitAllList {
	static String[] url = {"/doit/getDoitHotSrch","/doit/getDoitList","/doit/getDoitCtgry","/doit/getDoitDetail",
		"/swagger-ui.html", "/main", "/login/**", "/common/version", "/member/insert", "/member/findPassword/**", "/member/appLogin",
		"/member/snsUrl", "/member/login_success", "/noti/token", "/login/changePassword", "/member/changePasswordx",
		"/member/dupEmail", "/member/dupNickname", "/mypage/terms", "/mypage/private", "/member/fail", "/member/login_fail",
		"/member/appLogin2", "/mypage/exfire-cmp"};
	
	/**
	 * Arrays.asList wraps the shared static array, so the list is fixed-size and any set on it
	 * changes the array for every later caller.
	 */
	public static List<String> getUrl(){
		return Arrays.asList(url);
	}		
}
