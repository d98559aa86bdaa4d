/*
 * Configures a DAO-backed authentication provider that loads members through the injected
 * UserDetailsService. It checks a password by AES-decrypting the stored value and comparing the
 * result to the submitted text. It accepts only the exact UsernamePasswordAuthenticationToken
 * class.
 */
package com.melrivo.web.helper.security;

import com.melrivo.web.helper.util.AES256Cipher;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.authentication.dao.DaoAuthenticationProvider;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.stereotype.Component;

/**
 * spring 시큐리티에서 인증 처리를 위한 클래스
 *
 */
@Component
public class UserAuthenticationProvider extends DaoAuthenticationProvider {
	
	@Autowired UserDetailsService memberSerivce;

	@Override
    protected void doAfterPropertiesSet() {
		// Runs from afterPropertiesSet after field injection, so the autowired service exists when
		// it is set here.
		setUserDetailsService(memberSerivce);
		setPasswordEncoder(new AesPasswordEncoder());
    }
	
	@SuppressWarnings("rawtypes")
	@Override
	public boolean supports(Class authentication) {
		// equals rather than isAssignableFrom, so subclasses of the token are not handled by this
		// provider.
		return authentication.equals(UsernamePasswordAuthenticationToken.class);
	}
	
	class AesPasswordEncoder implements PasswordEncoder{

		@Override
		public String encode(CharSequence rawPassword) {
			try {
				return AES256Cipher.AesEncode((String) rawPassword);
			} catch (Exception e) {
				e.printStackTrace();
				// A failed encryption yields null rather than an exception.
				return null;
			}
		}

	    @Override
	    public boolean matches(CharSequence rawPassword, String encodedPassword) {
	    	String decodePassword = null;
			try {
				
				decodePassword = AES256Cipher.AesDecode(encodedPassword);
			} catch (Exception e) {
				e.printStackTrace();
			}
	        // A failed decryption leaves decodePassword null, which counts as a mismatch.
	        // String.equals is true only for another String, so a raw password passed as a
	        // non-String CharSequence never matches.
	        return decodePassword != null && decodePassword.equals(rawPassword);
	    }			
	}
}
