/*
 * Maps each member read and write onto a named MyBatis statement in the member namespace. Each
 * call runs through the SqlSessionTemplate that a subclass supplies via getSqlSession. Selects
 * return the one mapped row, or null when none matches. Insert and update calls return the count
 * of affected rows.
 */
package com.melrivo.web.helper.dao;

import com.melrivo.web.helper.member.MemberVO;

import org.mybatis.spring.SqlSessionTemplate;

public abstract class MemberDao {
	/**
	 * Subclasses supply the session, and every method fetches it anew on each call, so it must be
	 * ready before the first query.
	 */
	protected abstract SqlSessionTemplate getSqlSession();
	//1.select
	public MemberVO selectMember(MemberVO data) {
		return getSqlSession().selectOne("member.selectMember", data);
	}
	
	public MemberVO selectMemberSeriesId(String data) {
		return getSqlSession().selectOne("member.selectMemberSeriesId", data );
	}
	
	
	//2.insert
	public int insertMember(MemberVO data) {
		return getSqlSession().insert("member.insertMember", data);
	}
	
	//3.update
	public int updateMember(MemberVO data) {
		return getSqlSession().update("member.updateMember", data);
	}
	
	public int updateMemberChangePassword(MemberVO data) {
		return getSqlSession().update("member.updateMemberChangePassword", data);
	}
	
	public int updateMemberSeriesId(MemberVO data) {
		return getSqlSession().update("member.updateMemberSeriseId", data);
	}
	
	public int updateMemberRemoveToken(MemberVO data) {
		return getSqlSession().update("member.updateMemberRemoveToken", data);
	}
	
	public int updateToken(MemberVO data) {
		return getSqlSession().update("member.updateToken", data);
	}

	public String selectNickname(String code) {
		return getSqlSession().selectOne("member.selectNickname", code);
	}
}
