/*
 * Accessors for the account fields that member objects share, all held as strings, dates included.
 * Each setter returns IUser, so an implementation can narrow the return type to its own class and
 * keep chaining.
 */
package com.melrivo.web.helper.member;

public interface IUser {

    String getAuth();

    IUser setAuth(String auth);

    String getUserIdx();

    IUser setUserIdx(String userIdx);

    String getUserId();

    IUser setUserId(String userId);

    String getUserName();

    IUser setUserName(String userName);

    String getUserPassword();

    IUser setUserPassword(String userPassword);

    String getUserEmail();

    IUser setUserEmail(String userEmail);

    String getUserStatus();

    IUser setUserStatus(String userStatus);

    String getUpdateDate();

    IUser setUpdateDate(String updateDate);

    String getInsertDate();

    IUser setInsertDate(String insertDate);

    String getDelYn();

    IUser setDelYn(String delYn);

}
