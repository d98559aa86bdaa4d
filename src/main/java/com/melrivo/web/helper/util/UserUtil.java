/*
 * Static access to the current user and login state. Spring injects the active profile once,
 * through the component's setter, into a static field that isLogin reads. The member VO is kept
 * per thread, and the SNS helpers read the Spring Security context to build a SocialUser through
 * MakeSnsUser.
 */
package com.melrivo.web.helper.util;

import com.melrivo.web.helper.exception.BizException;
import com.melrivo.web.helper.member.MemberVO;
import com.melrivo.web.helper.sns.member.MakeSnsUser;
import com.melrivo.web.helper.sns.member.SocialUser;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.oauth2.client.authentication.OAuth2AuthenticationToken;
import org.springframework.security.oauth2.core.user.DefaultOAuth2User;
import org.springframework.stereotype.Component;

@Component
public class UserUtil {

	/**
	 * Null until Spring creates this component and calls setProfile.
	 */
	private static String profile;
	/**
	 * Held per thread, so each request reads the member it set. getUserId and getUserEmail throw
	 * NullPointerException until it is set on the current thread.
	 */
	public static final ThreadLocal<MemberVO> memberVO = new ThreadLocal<>();

	@Value("${spring.profiles.active}")
	public void setProfile(String profile) {
		UserUtil.profile = profile;
	}

	public static String getUserId(){
		return memberVO.get().getUserId();
	}

	public static  String getUserEmail(){
		return memberVO.get().getUserEmail();
	}
	
	public static String profile() {
		return profile;
	}

	/**
	 * Returns a new, empty MemberVO on each call, not the one in memberVO.
	 */
	public static MemberVO getMember(){
		MemberVO memberDetailUser = new MemberVO();
		return memberDetailUser;
	}

	public static boolean isLogin() {
		// Under the local profile every request counts as logged in. Otherwise a missing
		// authentication, a missing principal or the anonymous principal string means not logged
		// in.
		if("local".equals(profile)) return true;
		if(SecurityContextHolder.getContext().getAuthentication() == null)  return false;
		if(SecurityContextHolder.getContext().getAuthentication().getPrincipal() == null)  return false;
		if("anonymousUser".equals(SecurityContextHolder.getContext().getAuthentication().getPrincipal()))  return false;
		return true;
	}
	
	
	public static SocialUser getSnsUser() {
		
		Object principal = SecurityContextHolder.getContext().getAuthentication().getPrincipal();
		// These casts sit outside the try, so a non-OAuth2 login fails with ClassCastException,
		// not BizException. The registration id picks the provider branch in MakeSnsUser.
		OAuth2AuthenticationToken oauthToken = (OAuth2AuthenticationToken) SecurityContextHolder.getContext().getAuthentication();
		DefaultOAuth2User user = ((DefaultOAuth2User)principal);
		try {
			MakeSnsUser maker = new MakeSnsUser(user,oauthToken.getAuthorizedClientRegistrationId() );
			return maker.getUser();
		} catch (Exception e) {
			throw new BizException("사용자 오류" , e);
		}
	}
	
	public static boolean isSnsUser() {
		// Needs an Authentication in the context, because it is read without a null check.
		if (SecurityContextHolder.getContext().getAuthentication().getPrincipal() instanceof DefaultOAuth2User) {
			return true;
		}else {
			return false;
		}
	}
	
}
