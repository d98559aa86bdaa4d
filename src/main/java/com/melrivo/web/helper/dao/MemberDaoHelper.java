/*
 * Reads and updates member records through MyBatis mapped statements in the "member" namespace,
 * using a session the subclass supplies. The single-row selects return null when nothing matches
 * and throw if several rows match. The update and insert methods return the affected-row count.
 */
package com.melrivo.web.helper.dao;

import com.melrivo.web.helper.member.MemberVO;

import org.mybatis.spring.SqlSessionTemplate;

public abstract class MemberDaoHelper {
    protected abstract SqlSessionTemplate getSqlSession();
    public MemberVO selectMember(MemberVO data) {
        return getSqlSession().selectOne("member.selectMember", data);
    }
    public MemberVO selectMemberSeriesId(String data) {
        return getSqlSession().selectOne("member.selectMemberSeriesId", data);
    }
    public int insertMember(MemberVO data) {
        return getSqlSession().insert("member.insertMember", data);
    }
    public int updateMember(MemberVO data) {
        return getSqlSession().update("member.updateMember", data);
    }
    public int updateMemberChangePassword(MemberVO data) {
        return getSqlSession().update("member.updateMemberChangePassword", data);
    }
    public int updateMemberSeriesId(MemberVO data) {
        // The statement id is spelled "updateMemberSeriseId" and must match the mapper's id
        // exactly.
        return getSqlSession().update("member.updateMemberSeriseId", data);
    }
    public int updateMemberRemoveToken(MemberVO data) {
        return getSqlSession().update("member.updateMemberRemoveToken", data);
    }
    public int updateToken(MemberVO data) {
        return getSqlSession().update("member.updateToken", data);
    }
    /**
     * Returns the single column the statement selects for the given code, or null if no row
     * matches.
     */
    public String selectNickname(String code) {
        return getSqlSession().selectOne("member.selectNickname", code);
    }
}
