package com.melrivo.web.helper.sns.member;

public class KakaoUser extends SnsMember {
	public KakaoUser(String id, String nickname, String email) {
		super("kakao", id, nickname, email);
	}
}
