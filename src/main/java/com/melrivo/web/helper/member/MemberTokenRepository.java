/*
 * Backs Spring Security's persistent remember-me tokens with member rows, read and written through
 * the DAO a subclass supplies. Lookups go by series id. getTokenForSeries rebuilds a token from
 * the member's user id, stored token and last login date, and updateToken rewrites the stored
 * token of the member found by that series. removeUserTokens clears the token by user id, and
 * createNewToken stores nothing.
 */
package com.melrivo.web.helper.member;

import com.melrivo.web.helper.dao.MemberDao;
import com.melrivo.web.helper.exception.BizException;
import com.melrivo.web.helper.util.DateUtil;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.web.authentication.rememberme.PersistentRememberMeToken;
import org.springframework.security.web.authentication.rememberme.PersistentTokenRepository;

/**
 * 
 * 스프링 시큐리티 자동 로그인(RememberMe)을 위한 토큰 처리
 *
 */
public abstract class MemberTokenRepository implements PersistentTokenRepository {
	private final Logger logger = LoggerFactory.getLogger(MemberTokenRepository.class);
	
	public abstract MemberDao getMemberDao();

	/**
	 * 자동 로그인 토큰을 최초로 생성
	 */
	@Override
	public void createNewToken(PersistentRememberMeToken token) {
	}

	/**
	 * 자동 로그인 토큰 변경
	 */
	@Override
	public void updateToken(String series, String tokenValue, Date lastUsed) {
		MemberVO member = getMemberDao().selectMemberSeriesId(series);
		// setToken returns the member itself, so the update receives the row found by series
		// carrying the new token value; lastUsed is not written.
		getMemberDao().updateToken(member.setToken(tokenValue));
	}

	/**
	 * 자동 로그인 조회
	 */
	@Override
	public PersistentRememberMeToken getTokenForSeries(String seriesId) {
		MemberVO member = getMemberDao().selectMemberSeriesId(seriesId);
		
		if(member == null) {
			logger.debug("seriesId ===> {}", seriesId );
			// An unknown series raises a BizException with code LO010 instead of returning null,
			// so the caller gets a login-required error.
			throw new BizException("LO010","로그인이 필요합니다.");
		}
		
		// The token's last-used date is the member's last login date string parsed by DateUtil.
		Date date = DateUtil.StringToDate(member.getLastLoginDate());
		PersistentRememberMeToken token = new PersistentRememberMeToken(member.getUserId(), seriesId, member.getToken(),date);
		return token;
	}

	/**
	 * 자동 로그인 토큰 삭제
	 */
	@Override
	public void removeUserTokens(String userId) {
		MemberVO member = new MemberVO().setUserId(userId);
		getMemberDao().updateMemberRemoveToken(member);
	}

}
