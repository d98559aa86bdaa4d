/*
 * Common view of a user signed in through a social login provider.
 */
package com.melrivo.web.helper.sns.member;

public interface SocialUser {

	String getNickName();

	String getSocialName();

	String getName();
	String getId();
	String getEmail();
	
	String toString();
	
}
