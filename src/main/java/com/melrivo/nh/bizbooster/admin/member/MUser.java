/*
 * Extends the Spring Security User so the authenticated principal also carries the member record
 * it was built from, which getMember hands back to callers.
 */
package com.melrivo.nh.bizbooster.admin.member;

import com.melrivo.nh.bizbooster.admin.member.vo.MemberVO;

import java.util.Collection;

import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.userdetails.User;

/**
 * spring security user class define 
 * 멤버 정보 추가
 *
 */
public class MUser extends User {
	private static final long serialVersionUID = 88415145400528772L;

	private MemberVO member;

	/**
	 * Leaves member null, so getMember returns null for principals built this way.
	 */
	public MUser(String username, String password, Collection<? extends GrantedAuthority> authorities) {
		super(username, password, authorities);
	}
	
	/**
	 * Takes the username from mbrId and the password from mbrPswrd, so vo must not be null.
	 */
	public MUser(MemberVO vo, Collection<? extends GrantedAuthority> authorities) {
		super(vo.getMbrId(), vo.getMbrPswrd(), authorities);
		this.member = vo;
	}

	public MemberVO getMember() {
		return this.member;
	}

}
