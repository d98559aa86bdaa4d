/*
 * Maps member and suspension reads and writes onto MyBatis statements in the member namespace,
 * through the injected SqlSessionTemplate. Each method passes its argument to one named statement
 * and returns either the selected object or the affected-row count. Only updateMember checks its
 * input first.
 */
package com.melrivo.nh.bizbooster.admin.member.dao;

import com.melrivo.nh.bizbooster.admin.member.vo.MbrStopVO;
import com.melrivo.nh.bizbooster.admin.member.vo.MemberVO;
import com.melrivo.web.helper.exception.BizException;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.mybatis.spring.SqlSessionTemplate;
import org.springframework.stereotype.Repository;

/**
 * 사용자 가입정보 및 로그인 관련 사용자 정보 
 *
 */
@Repository
public class MemberDao {
	/**
	 * Injected by bean name, so a bean called sqlSession must exist in the context.
	 */
	@Resource(name = "sqlSession")
	private SqlSessionTemplate sqlSession;
	
	/**
	 * selectOne returns null when no row matches and throws when more than one does.
	 */
	public MemberVO selectMember(MemberVO data){
		return sqlSession.selectOne("member.selectMember",data);
	}
	
	public int insertMember(MemberVO data) {
		return sqlSession.insert("member.insertMember", data);
	}
	
	public int updateMember(MemberVO data) {
		// Rejects the update when every identifying field is null or empty, for example a VO
		// holding only a new password; any one non-empty value among email, nickname, snsId, join
		// code id or mbrId lets it through.
		if(StringUtils.isEmpty(data.getMbrEmail()) && StringUtils.isEmpty(data.getMbrNickname()) && StringUtils.isEmpty(data.getSnsId()) && StringUtils.isEmpty(data.getMbrJoinCodeId()) && StringUtils.isEmpty(data.getMbrId()) ) {
			throw new BizException("사용자 고유키가 필요합니다.");
		}
		return sqlSession.update("member.updateMember",data);
	}
	
	public int updateMemberChangePassword(MemberVO data) {
		return sqlSession.update("member.updateMemberChangePassword",data);
	}
	
	public int updateMemberSeriesId(MemberVO data) {
		return sqlSession.update("member.updateMemberSeriseId",data);
	}
	
	public int updateMemberRemoveToken(MemberVO data) {
		return sqlSession.update("member.updateMemberRemoveToken",data);
	}
	
	public int updateToken(MemberVO data) {
		return sqlSession.update("member.updateToken",data);
	}
	
	public MbrStopVO selectMbrStop(MbrStopVO data){
		return sqlSession.selectOne("member.selectMbrStop", data);
	}
	
	/**
	 * Takes a bare code string as the parameter and returns null when nothing matches.
	 */
	public String selectNickname(String code){
		return sqlSession.selectOne("member.selectNickname", code);
	}

	
	public int updateMemberNickname(MemberVO member) {
		return sqlSession.update("member.updateMemberNickname",member);
	}
	
}
