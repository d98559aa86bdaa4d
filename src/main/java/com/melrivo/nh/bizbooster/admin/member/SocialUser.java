/*
 * Declares what a social-login user exposes: nickname, provider name, name, id and email.
 */
package com.melrivo.nh.bizbooster.admin.member;

/**
 * 소셜로그인 사용자 매핑 정보
 *
 */
public interface SocialUser {
	public String getNickName(); 
    public String getSocialName();
    public String getName();
    public String getId();
    public String getEmail();
    public String toString();
}
