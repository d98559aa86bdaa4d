/*
 * UserDetailsService base that loads a member through the subclass's getMember. It rejects a
 * missing member, then an expired account, then expired credentials, then a locked account, in
 * that order. Any other member is wrapped in a user type chosen from the form of the id. The
 * subclass supplies the lookup and the status checks.
 */
package com.melrivo.web.helper.service;

import com.melrivo.web.helper.dao.MemberDaoHelper;
import com.melrivo.web.helper.exception.BizException;
import com.melrivo.web.helper.member.EmailUser;
import com.melrivo.web.helper.member.MUser;
import com.melrivo.web.helper.member.MemberVO;
import com.melrivo.web.helper.util.StringUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.authentication.AccountExpiredException;
import org.springframework.security.authentication.CredentialsExpiredException;
import org.springframework.security.authentication.LockedException;
import org.springframework.security.core.userdetails.User;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;

public abstract class MemberServiceHelper  implements UserDetailsService
{
  private final Logger logger = LoggerFactory.getLogger(MemberServiceHelper.class);  
  MemberDaoHelper memDao;
  
  @Override
  public UserDetails loadUserByUsername(String userId) throws UsernameNotFoundException {         
    MemberVO member = getMember(userId);
    if(member == null) {
      // A missing member raises BizException with code L001 instead of UsernameNotFoundException.
      throw new BizException("L001", "사용자가 존재 하지 않습니다.");
    }
    // The checks run in a fixed order, so a member that is both expired and locked is reported as
    // expired.
    if(isAccountExpired(member)) {
      throw new AccountExpiredException(userId);
    }
    if(isCredentialsExpired(member)) {
      throw new CredentialsExpiredException(userId);
    }
    if(isAccountLocked(member)) {
      throw new LockedException(userId);
    }
    
    User user = null;     
    // The choice rests on the id as typed, not on the stored member. An id that passes
    // StringUtil.isEmailPattern gets EmailUser, and any other id gets MUser.
    if(StringUtil.isEmailPattern(userId)) {
      user =  new EmailUser(member);
    } else {
      user = new MUser(member);
    }
    return user;
  }
  
  protected abstract MemberVO getMember(String userId);
  protected abstract boolean isAccountExpired(MemberVO member);
  protected abstract boolean isEnabled(MemberVO member);
  protected abstract boolean isCredentialsExpired(MemberVO member);
  protected abstract boolean isAccountLocked(MemberVO member);

}
