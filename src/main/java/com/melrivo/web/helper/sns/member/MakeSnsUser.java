/*
 * Turns the OAuth2 principal of a social login into a SocialUser. The constructor stores the
 * principal and the provider registration name, and getUser reads that provider's attribute layout
 * to build a NaverUser, KakaoUser, FacebookUser or GoogleUser.
 */
package com.melrivo.web.helper.sns.member;

import java.util.Map;

import org.springframework.security.oauth2.core.user.DefaultOAuth2User;

public class MakeSnsUser {

	DefaultOAuth2User principal ;
	String snsName;
	
	/**
	 * The cast here means a principal that is not a DefaultOAuth2User fails with
	 * ClassCastException at construction, before getUser runs.
	 */
	public MakeSnsUser(Object principal,String snsName) throws Exception {
		this.snsName = snsName;
		this.principal = (DefaultOAuth2User) principal;
	}
		
	public SocialUser getUser() throws Exception {
		Map<String, Object> mapUser =null;
		// A provider name matching no case returns null at the end; a null snsName throws
		// NullPointerException at the switch.
		switch (snsName) {
		
		case "naver":
			mapUser = principal.getAttributes();
			Map<String, Object> userInfo = (Map<String, Object>) mapUser.get("response");
			NaverUser naverUser = new NaverUser();
			naverUser.setEmail((String) userInfo.get("email"));
			naverUser.setId((String) userInfo.get("id"));
			naverUser.setName((String) userInfo.get("name"));
			return naverUser;
		case "kakao":
			mapUser = principal.getAttributes();
			Integer userId = (Integer) mapUser.get("id");
			Map userProperties = (Map) mapUser.get("properties");
			KakaoUser kakaoUser = new KakaoUser(userId.intValue()+"", (String) userProperties.get("nickname"),null);
			return kakaoUser;
			
		case "facebook":
			mapUser = principal.getAttributes();
			FacebookUser facebookUser = new FacebookUser( (String) mapUser.get("id"),(String) mapUser.get("name"),(String) mapUser.get("email") );
			return facebookUser;
		case "google":
			mapUser = principal.getAttributes();
			GoogleUser googleUser = new GoogleUser( (String) mapUser.get("id"),(String) mapUser.get("name"),(String) mapUser.get("email") );
			return googleUser;
		}//switch
		
		return null;
	}
	
}
