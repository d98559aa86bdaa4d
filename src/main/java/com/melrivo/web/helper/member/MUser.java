/*
 * Spring Security user keyed by the member's user id, where EmailUser uses the email. The IUser
 * constructor grants only ROLE_USER and keeps the member.
 */
package com.melrivo.web.helper.member;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.userdetails.User;

public class MUser extends User {

    private static final long serialVersionUID = 88415145400528772L;
    private MemberVO member;

    public MUser(String userId, String userPassword,
            Collection<? extends GrantedAuthority> authorities) {
        super(userId, userPassword, authorities);
    }

    public MUser(IUser user) {
        super(user.getUserId(), user.getUserPassword(), makeGrantedAuthority("ROLE_USER"));
        // Only a MemberVO is accepted here; other IUser types throw ClassCastException.
        this.member = (MemberVO) user;
    }
    
    
    /**
     * Public, so other code can build authority lists: ("ROLE_USER", "ROLE_ADMIN") gives two
     * authorities in that order.
     */
    public static List<GrantedAuthority> makeGrantedAuthority(String... roles){
        List<GrantedAuthority> list = new ArrayList<>();
        for(String role : roles) {
            list.add(new SimpleGrantedAuthority(role));
        }
        return list;
    }
    
}
