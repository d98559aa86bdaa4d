/*
 * Restricts username/password form login to POST requests on /member/appLogin. The standard filter
 * still extracts the credentials and hands them to the AuthenticationManager.
 */
package com.melrivo.web.helper.security;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.web.authentication.UsernamePasswordAuthenticationFilter;
import org.springframework.security.web.util.matcher.AntPathRequestMatcher;
import org.springframework.security.web.util.matcher.RequestMatcher;

public class UserAuthFilter extends UsernamePasswordAuthenticationFilter{

	private RequestMatcher requiresAuthenticationRequestMatcher;
	
	public UserAuthFilter() {
		// The no-argument form passes a null manager, so setAuthenticationManager must be called
		// again before the filter handles a login.
		this(null);
	}
	
	public UserAuthFilter(AuthenticationManager authenticationManager){
		this.requiresAuthenticationRequestMatcher = new AntPathRequestMatcher("/member/appLogin", "POST");
		setAuthenticationManager(authenticationManager);
    }
	
	@Override
	protected boolean requiresAuthentication(HttpServletRequest request, HttpServletResponse response) {
		// Replaces the superclass matcher with the one built in the constructor; any other path or
		// method is not authenticated by this filter.
		return this.requiresAuthenticationRequestMatcher.matches(request); 
    }

}
