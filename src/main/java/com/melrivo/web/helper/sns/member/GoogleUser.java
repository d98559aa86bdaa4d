package com.melrivo.web.helper.sns.member;

public class GoogleUser extends SnsMember {
	public GoogleUser(String id, String name, String email) {
		super("google", id, name, email);
	}
}
