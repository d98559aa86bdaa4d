/*
 * Member record read and written through the member DAO and wrapped by MUser and EmailUser for
 * Spring Security. It also carries remember-me state for TokenRepositoryHelper: seriesId finds the
 * member, token holds the current token value, and lastLoginDate supplies the token's last-used
 * time. Every setter returns this MemberVO, so a change can be built and passed in one expression,
 * as in getMemberDao().updateToken(member.setToken(tokenValue)).
 */
package com.melrivo.web.helper.member;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

@ApiModel(description="회원 정보 VO - 사용자")
public class MemberVO implements Serializable,IUser {

    private static final long serialVersionUID = -3716529516148442553L;

    String userIdx;
    String userId;
    String userName;
    String userPassword;
    String userEmail;
    String userStatus;
    String auth;
    /**
     * Remember-me token value; TokenRepositoryHelper writes it in updateToken and returns it from
     * getTokenForSeries.
     */
    String token;
    /**
     * Kept as text and parsed by DateUtil.StringToDate when a remember-me token is built, so it
     * must be in a form that method accepts.
     */
    String lastLoginDate;
    /**
     * Remember-me series, written through updateMemberSeriesId and looked up by
     * selectMemberSeriesId.
     */
    String seriesId;

    String updateDate;
    String insertDate;
    String delYn;

    /**
     * Short factory equal to new MemberVO(); all fields start null, so it suits chains such as
     * MemberVO.n().setUserId(id).
     */
    public static MemberVO n() {
        return new MemberVO();

    }

    public String getLastLoginDate() {
        return lastLoginDate;
    }

    public MemberVO setLastLoginDate(String lastLoginDate) {
        this.lastLoginDate = lastLoginDate;
        return this;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public MemberVO setSeriesId(String seriesId) {
        this.seriesId = seriesId;
        return this;
    }

    @Override
    public String getUserIdx() {
        return userIdx;
    }

    /**
     * The overrides narrow IUser's setter return type to MemberVO, so a chain can go on to
     * MemberVO-only setters such as setToken or setSeriesId.
     */
    @Override
    public MemberVO setUserIdx(String userIdx) {
        this.userIdx = userIdx;
        return this;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public MemberVO setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    @Override
    public String getUserName() {
        return userName;
    }

    @Override
    public MemberVO setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    @Override
    public String getUserPassword() {
        return userPassword;
    }

    @Override
    public MemberVO setUserPassword(String userPassword) {
        this.userPassword = userPassword;
        return this;
    }

    @Override
    public String getUserEmail() {
        return userEmail;
    }

    @Override
    public MemberVO setUserEmail(String userEmail) {
        this.userEmail = userEmail;
        return this;
    }

    @Override
    public String getUserStatus() {
        return userStatus;
    }

    @Override
    public MemberVO setUserStatus(String userStatus) {
        this.userStatus = userStatus;
        return this;
    }

    @Override
    public String getAuth() {
        return auth;
    }

    @Override
    public MemberVO setAuth(String auth) {
        this.auth = auth;
        return this;
    }

    /**
     * getToken and setToken are not part of IUser, so code holding only an IUser cannot reach the
     * token.
     */
    public String getToken() {
        return token;
    }

    public MemberVO setToken(String token) {
        this.token = token;
        return this;
    }

    @Override
    public String getUpdateDate() {
        return updateDate;
    }

    @Override
    public MemberVO setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
        return this;
    }

    @Override
    public String getInsertDate() {
        return insertDate;
    }

    @Override
    public MemberVO setInsertDate(String insertDate) {
        this.insertDate = insertDate;
        return this;
    }

    @Override
    public String getDelYn() {
        return delYn;
    }

    @Override
    public MemberVO setDelYn(String delYn) {
        this.delYn = delYn;
        return this;
    }

}
