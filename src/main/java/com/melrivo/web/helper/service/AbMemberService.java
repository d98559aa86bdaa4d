package com.melrivo.web.helper.service;

import com.melrivo.web.helper.dao.MemberDao;
import com.melrivo.web.helper.exception.BizException;
import com.melrivo.web.helper.member.MUser;
import com.melrivo.web.helper.member.MemberVO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;

/**
 * 로그인 및 member 에 대한 서비스 처리 부분
 * 
 *
 */
public abstract class AbMemberService implements UserDetailsService {
	private final Logger logger = LoggerFactory.getLogger(AbMemberService.class);
	
	MemberDao memDao;

	
	/** 인증된 사용자 정보 리턴 */
	@Override
	public UserDetails loadUserByUsername(String userId) throws UsernameNotFoundException {
		MemberVO member = getMember(userId);
		if(member == null) {
			throw new BizException("L001", "사용자가 존재 하지 않습니다.");
		}
		
		if(isAccountExpired()) {
			throw new BizException("L002", "탈퇴한 사용자 입니다.");
		}
		
		if(isCredentialsExpired()) {
			throw new BizException("L003", "비밀번호가 잠겼습니다.");
		}
		
		if(isAccountLocked()) {
			throw new BizException("L004" , "정지된 사용자 입니다.");
		}
		
		MUser user = new MUser(member);
		return user;
	}
	
	/** 서비스에서 사용하는 회원 정보 */
	public abstract MemberVO getMember(String userId);
	
	/** 탈퇴한 사용자 알람을 위한 플래그 */
	public abstract boolean isAccountExpired();
	
	/** 사용유무, 미사용 일경우 추가 가능 */
	public abstract boolean isEnabled();
	
	/** 비밀번호 잠긴 사용자 알람을 위한 플래그 */
	public abstract boolean isCredentialsExpired();
	
	/** 정지된 사용자 알람을 위한 플래그 */
	public abstract boolean isAccountLocked();

}
