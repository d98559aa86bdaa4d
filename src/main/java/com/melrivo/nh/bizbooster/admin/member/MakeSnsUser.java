/*
 * Turns an OAuth2 login principal into a provider-specific social user by reading that provider's
 * attribute layout. The constructor casts the principal to DefaultOAuth2User and stores the
 * provider name. getUser then switches on that name and copies the id, name, email or nickname out
 * of the attribute map into a new user object.
 */
package com.melrivo.nh.bizbooster.admin.member;

import java.util.Map;

import org.springframework.security.oauth2.core.user.DefaultOAuth2User;

import com.melrivo.web.helper.sns.member.FacebookUser;
import com.melrivo.web.helper.sns.member.GoogleUser;
import com.melrivo.web.helper.sns.member.KakaoUser;
import com.melrivo.web.helper.sns.member.NaverUser;

/**
 * 소셜로그인으로 부터 각각의 소셜사 마다 정해진 정보를 추출
 *
 */
@SuppressWarnings("unchecked")
public class MakeSnsUser {

    DefaultOAuth2User principal;

    String snsName;

    /**
     * Throws ClassCastException here if the principal is not a DefaultOAuth2User, before getUser
     * is ever called.
     */
    public MakeSnsUser(Object principal, String snsName) throws Exception {
        this.snsName = snsName;
        this.principal = (DefaultOAuth2User) principal;
        if( "naver".equals(snsName) ){
        	
        }
    }

    public com.melrivo.web.helper.sns.member.SocialUser getUser() throws Exception{
    	Map<String,Object> mapUser = null;
        // A null snsName makes this switch throw NullPointerException; a name matching no case
        // falls through to return null.
        switch(snsName) {
	        case "naver":
	        	mapUser = principal.getAttributes();
	            // Naver nests the profile under a "response" map; if that key is missing, userInfo
	            // is null and the next read throws.
	            Map<String,Object> userInfo = (Map<String,Object>) mapUser.get("response");
	            NaverUser naverUser = new NaverUser();
	            naverUser.setEmail((String) userInfo.get("email"));
	            naverUser.setId((String) userInfo.get("id"));
	            naverUser.setName((String) userInfo.get("name"));
	            return naverUser;
	        case "kakao":
	        	mapUser = principal.getAttributes();
	        	// Kakao's id is read as an Integer and turned into its decimal text, so 12345
	        	// becomes "12345"; the nickname comes from the nested "properties" map, and null
	        	// is passed as the third argument.
	        	Integer userId = (Integer) mapUser.get("id");
	        	Map userProperties = (Map) mapUser.get("properties");
	        	KakaoUser kakaoUser = new KakaoUser(userId.intValue()+"", (String) userProperties.get("nickname"), null);
	            return kakaoUser;
	        case "facebook":
	        	mapUser = principal.getAttributes();
	        	// Facebook and Google expose id, name and email as top-level attributes, so no
	        	// nested map is read.
	        	FacebookUser facebookUser = new FacebookUser((String) mapUser.get("id"), (String) mapUser.get("name"), (String) mapUser.get("email"));
	            return facebookUser;
	        case "google":
	        	mapUser = principal.getAttributes();
	        	GoogleUser googleUser = new GoogleUser((String) mapUser.get("id"), (String) mapUser.get("name"), (String) mapUser.get("email"));
	            return googleUser;
        }
        return null;
    }
}
