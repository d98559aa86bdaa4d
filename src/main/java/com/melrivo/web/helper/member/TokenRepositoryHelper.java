/*
 * Backs Spring Security's persistent remember-me tokens with member records. Each series is looked
 * up through the member DAO that a subclass supplies through getMemberDao. The token value is
 * stored on the member, and the member's last login date serves as the token's last-used time.
 */
package com.melrivo.web.helper.member;

import com.melrivo.web.helper.dao.MemberDaoHelper;
import com.melrivo.web.helper.exception.BizException;
import com.melrivo.web.helper.util.DateUtil;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.web.authentication.rememberme.PersistentRememberMeToken;
import org.springframework.security.web.authentication.rememberme.PersistentTokenRepository;

public abstract class TokenRepositoryHelper implements PersistentTokenRepository {

    private final Logger logger = LoggerFactory.getLogger(TokenRepositoryHelper.class);

    /**
     * Called by each lookup and update below, so subclasses must return a ready DAO.
     */
    public abstract MemberDaoHelper getMemberDao();

    @Override
    public void createNewToken(PersistentRememberMeToken token) {

    }

    /**
     * Stores the new token value on the member that holds the series; the last-used date is not
     * stored.
     */
    @Override
    public void updateToken(String series, String tokenValue, Date lastUsed) {
        // The series must match a member, because the result is used without a null check.
        MemberVO member = getMemberDao().selectMemberSeriesId(series);
        getMemberDao().updateToken(member.setToken(tokenValue));
    }

    @Override
    public PersistentRememberMeToken getTokenForSeries(String seriesId) {
        MemberVO member = getMemberDao().selectMemberSeriesId(seriesId);
        if (member == null) {
            // 알 수 없는 시리즈 아이디: 다시 로그인하도록 함
            logger.debug("seriesId ===> {}", seriesId);
            // An unknown series raises BizException with code LO010 instead of returning null.
            throw new BizException("LO010", "로그인이 필요합니다.");
        }
        Date date = DateUtil.StringToDate(member.getLastLoginDate());
        PersistentRememberMeToken token = new PersistentRememberMeToken(
                member.getUserId(),
                seriesId,
                member.getToken(),
                date);
        return token;
    }

    @Override
    public void removeUserTokens(String userId) {
        // Only the user id is set, so the DAO call gets a member that carries just that key.
        MemberVO member = new MemberVO().setUserId(userId);
        getMemberDao().updateMemberRemoveToken(member);
    }

}
