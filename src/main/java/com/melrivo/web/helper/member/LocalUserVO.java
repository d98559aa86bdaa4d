/*
 * Fixed local account in which every field except token starts with a preset value. A new instance
 * therefore reads as an undeleted user (delYn "N") with an id, name and email before any setter is
 * called. Setters return LocalUserVO, so chained calls keep this type. It is not a MemberVO, so
 * the EmailUser and MUser constructors, which cast to MemberVO, cannot take it.
 */
package com.melrivo.web.helper.member;

public class LocalUserVO extends SnsUser implements IUser{

    String userIdx="1";
    String userId="LOCALUSER";
    String userName="홍길동";
    /**
     * Password and status start as empty strings, not null, so null checks on these fields pass.
     */
    String userPassword="";
    String userEmail="TEST@TEST.COM";
    String userStatus="";
    String auth="";
    /**
     * token has no default and stays null until setToken is called.
     */
    String token;
    /**
     * Dates are plain text in year-month-day hour:minute:second form, not parsed values.
     */
    String updateDate="2020-02-02 12:12:12";
    String insertDate="2020-02-02 12:12:12";
    String delYn="N";
    
    /**
     * getToken and setToken override members inherited from SnsUser, since IUser declares no token
     * accessors.
     */
    @Override
    public String getToken() {
        return token;
    }

    @Override
    public String getUserIdx() {
        return userIdx;
    }
    @Override
    public LocalUserVO setUserIdx(String userIdx) {
        this.userIdx = userIdx;
        return this;
    }
    @Override
    public String getUserId() {
        return userId;
    }
    @Override
    public LocalUserVO setUserId(String userId) {
        this.userId = userId;
        return this;
    }
    @Override
    public String getUserName() {
        return userName;
    }
    @Override
    public LocalUserVO setUserName(String userName) {
        this.userName = userName;
        return this;
    }
    @Override
    public String getUserPassword() {
        return userPassword;
    }
    @Override
    public LocalUserVO setUserPassword(String userPassword) {
        this.userPassword = userPassword;
        return this;
    }
    @Override
    public String getUserEmail() {
        return userEmail;
    }
    @Override
    public LocalUserVO setUserEmail(String userEmail) {
        this.userEmail = userEmail;
        return this;
    }
    @Override
    public String getUserStatus() {
        return userStatus;
    }
    @Override
    public LocalUserVO setUserStatus(String userStatus) {
        this.userStatus = userStatus;
        return this;
    }
    @Override
    public String getAuth() {
        return auth;
    }
    @Override
    public LocalUserVO setAuth(String auth) {
        this.auth = auth;
        return this;
    }
    @Override
    public String getUpdateDate() {
        return updateDate;
    }
    @Override
    public LocalUserVO setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
        return this;
    }
    @Override
    public String getInsertDate() {
        return insertDate;
    }
    @Override
    public LocalUserVO setInsertDate(String insertDate) {
        this.insertDate = insertDate;
        return this;
    }
    @Override
    public String getDelYn() {
        return delYn;
    }
    @Override
    public LocalUserVO setDelYn(String delYn) {
        this.delYn = delYn;
        return this;
    }

    /**
     * Returns this instance so it chains with the other setters.
     */
    @Override
    public LocalUserVO setToken(String token) {
        this.token=token;
        return this;
    }
    

   
}
