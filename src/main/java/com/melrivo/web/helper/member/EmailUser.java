/*
 * Spring Security user whose username is the member's email rather than the user id. The IUser
 * constructor grants only ROLE_USER and keeps the member object.
 */
package com.melrivo.web.helper.member;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.userdetails.User;

public class EmailUser extends User {

    private static final long serialVersionUID = 88415145400528772L;
    private MemberVO member;

    public EmailUser(String userEmail, String userPassword,
            Collection<? extends GrantedAuthority> authorities) {
        super(userEmail, userPassword, authorities);
    }

    public EmailUser(IUser user) {
        super(user.getUserEmail(), user.getUserPassword(), makeGrantedAuthority("ROLE_USER"));
        // The cast needs a MemberVO; any other IUser, such as LocalUserVO, throws
        // ClassCastException here.
        this.member = (MemberVO) user;
    }
    
    
    /**
     * Turns each role into one authority, in argument order; no arguments give an empty list.
     */
    private static List<GrantedAuthority> makeGrantedAuthority(String... roles){
        List<GrantedAuthority> list = new ArrayList<>();
        for(String role : roles) {
            list.add(new SimpleGrantedAuthority(role));
        }
        return list;
    }
    
}
