/*
 * Holds one nickname string with a getter and setter.
 */
package com.melrivo.nh.bizbooster.admin.member.vo;

/**
 * 회원 닉네임 VO
 *
 */
public class NicknameVO {
	String nickname;

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	
}
