package com.melrivo.web.helper.member;

/**
 * Base of a user that carries a login token.
 */
public abstract class SnsUser {

    public abstract String getToken();

    public abstract SnsUser setToken(String token);
}
