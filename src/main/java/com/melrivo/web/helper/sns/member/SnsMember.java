package com.melrivo.web.helper.sns.member;

/**
 * The fields every provider's user shares; the subclass names the provider.
 */
public abstract class SnsMember implements SocialUser {
	String socialName;
	String id;
	String name;
	String email;

	protected SnsMember(String socialName, String id, String name, String email) {
		this.socialName = socialName;
		this.id = id;
		this.name = name;
		this.email = email;
	}

	@Override
	public String getNickName() {
		return name;
	}
	@Override
	public String getSocialName() {
		return socialName;
	}
	@Override
	public String getName() {
		return name;
	}
	@Override
	public String getId() {
		return id;
	}
	@Override
	public String getEmail() {
		return email;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	@Override
	public String toString() {
		return socialName + "[id=" + id + ", name=" + name + ", email=" + email + "]";
	}
}
