/*
 * Holds a member's join code and status code as plain strings, with a getter and setter for each.
 */
package com.melrivo.nh.bizbooster.admin.member;

public class MemberInfo {
	String mbrJoinCode;
	String mbrSttsCode;

	public String getMbrJoinCode() {
		return mbrJoinCode;
	}
	public void setMbrJoinCode(String mbrJoinCode) {
		this.mbrJoinCode = mbrJoinCode;
	}
	public String getMbrSttsCode() {
		return mbrSttsCode;
	}
	public void setMbrSttsCode(String mbrSttsCode) {
		this.mbrSttsCode = mbrSttsCode;
	}

}
