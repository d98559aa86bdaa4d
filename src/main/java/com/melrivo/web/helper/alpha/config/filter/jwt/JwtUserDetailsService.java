package com.melrivo.web.helper.alpha.config.filter.jwt;

import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;

/**
 * <pre>
 * JWT 인증용 UserDetailsService (사용자를 조회하지 않고 null 을 반환)
 * </pre>
 */

public class JwtUserDetailsService implements UserDetailsService {

  /**
   * Returns null for every username and never throws UsernameNotFoundException, so callers receive
   * no user details.
   */
  @Override
  public UserDetails loadUserByUsername(String username) throws UsernameNotFoundException {

    return null;
  }
}
