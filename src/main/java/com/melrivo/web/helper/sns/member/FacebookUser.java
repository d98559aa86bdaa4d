package com.melrivo.web.helper.sns.member;

public class FacebookUser extends SnsMember {
	public FacebookUser(String id, String name, String email) {
		super("facebook", id, name, email);
	}
}
