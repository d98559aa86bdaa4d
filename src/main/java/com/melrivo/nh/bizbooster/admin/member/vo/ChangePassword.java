/*
 * Holds one password string, named as already encoded, with a getter and setter.
 */
package com.melrivo.nh.bizbooster.admin.member.vo;

/**
 * 사용자 패스워드 변경
 *
 */
public class ChangePassword {
	String encodedPassword;

	public String getEncodedPassword() {
		return encodedPassword;
	}

	public void setEncodedPassword(String encodedPassword) {
		this.encodedPassword = encodedPassword;
	}
	
}
