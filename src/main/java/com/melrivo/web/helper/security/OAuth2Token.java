/*
 * Subclass of Spring Security's OAuth2AuthenticationToken that adds no behaviour. Its constructor
 * hands the OAuth2 user, its authorities and the client registration id to the parent unchanged.
 */
package com.melrivo.web.helper.security;

import java.util.Collection;

import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.oauth2.client.authentication.OAuth2AuthenticationToken;
import org.springframework.security.oauth2.core.user.OAuth2User;

public class OAuth2Token extends OAuth2AuthenticationToken {

	private static final long serialVersionUID = 181043277817463542L;

	public OAuth2Token(OAuth2User principal, Collection<? extends GrantedAuthority> authorities,
			String authorizedClientRegistrationId) {
		super(principal, authorities, authorizedClientRegistrationId);		
	}

}
