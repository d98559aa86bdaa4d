package com.melrivo.web.helper.sns.member;

public class NaverUser extends SnsMember {
	public NaverUser() {
		super("naver", null, null, null);
	}
}
