/*
 * Spring service created only under the dev or prod profile, holding an injected
 * AuthenticationManager and a lazily resolved SecurityContextRepository; it declares no methods of
 * its own.
 */
package com.melrivo.nh.bizbooster.admin.member.service;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.context.annotation.Profile;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.web.context.SecurityContextRepository;
import org.springframework.stereotype.Service;

/**
 * 사용자 로그인 제공
 *
 */
@Profile({"dev","prod"})
@Service
public class LoginService {
	private final Logger logger = LoggerFactory.getLogger(LoginService.class);
	
	@Autowired
	AuthenticationManager authenticationManager;
	
	// @Lazy injects a proxy, so the repository bean is resolved on first use rather than at
	// startup.
	@Autowired
	@Lazy
	SecurityContextRepository repository;

	
}
