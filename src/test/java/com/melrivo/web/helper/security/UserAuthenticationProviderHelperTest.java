/*
 * Drives UserAuthenticationProviderHelper with an AbMemberService whose status checks take no
 * argument, so each check reads the status cached by the preceding getMember call. Four members
 * named after their status share one password. The test expects success for OK,
 * BadCredentialsException for a wrong password, and a BizException cause with codes L001 to L004
 * for an unknown id and the three barred statuses.
 */
package com.melrivo.web.helper.security;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.melrivo.web.helper.TestDb;
import com.melrivo.web.helper.dao.MemberDao;
import com.melrivo.web.helper.exception.BizException;
import com.melrivo.web.helper.member.MUser;
import com.melrivo.web.helper.member.MemberVO;
import com.melrivo.web.helper.service.AbMemberService;
import com.melrivo.web.helper.util.AES256Cipher;

import org.junit.jupiter.api.Test;
import org.springframework.security.authentication.BadCredentialsException;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.userdetails.UserDetailsService;

class UserAuthenticationProviderHelperTest {

	@Test
	void abMemberServiceLogsInAndRefusesWithItsCodes() throws Exception {
		MemberDao dao = TestDb.memberDao();
		TestDb.jdbc().update("DELETE FROM member");
		String password = AES256Cipher.AesEncode("secret-1");
		for (String status : new String[] {"OK", "EXPIRED", "PW_EXPIRED", "LOCKED"}) {
			dao.insertMember(MemberVO.n().setUserId(status).setUserStatus(status).setUserPassword(password));
		}
		AbMemberService service = new AbMemberService() {
			// Holds the status from the last lookup. The checks are correct only if getMember runs
			// first for the same user, and only one user at a time, since the field is shared.
			String status;
			@Override
			public MemberVO getMember(String userId) {
				MemberVO member = dao.selectMember(MemberVO.n().setUserId(userId));
				// An unknown id leaves status null, so every check returns false; that refusal is
				// the one that carries code L001.
				status = member == null ? null : member.getUserStatus();
				return member;
			}
			@Override
			public boolean isAccountExpired() {
				return "EXPIRED".equals(status);
			}
			@Override
			public boolean isEnabled() {
				return true;
			}
			@Override
			public boolean isCredentialsExpired() {
				return "PW_EXPIRED".equals(status);
			}
			@Override
			public boolean isAccountLocked() {
				return "LOCKED".equals(status);
			}
		};
		UserAuthenticationProviderHelper provider = new UserAuthenticationProviderHelper() {
			@Override
			public UserDetailsService getUserDeatilService() {
				return service;
			}
		};
		// Called directly because no container is present to run the initialization callback.
		provider.afterPropertiesSet();

		assertThat(provider.authenticate(new UsernamePasswordAuthenticationToken("OK", "secret-1")).getPrincipal()).isInstanceOf(MUser.class);
		assertThatThrownBy(() -> provider.authenticate(new UsernamePasswordAuthenticationToken("OK", "secret-2")))
				.isInstanceOf(BadCredentialsException.class);
		// Each row pairs a login id with the code expected on the BizException cause.
		String[][] refused = {{"nobody", "L001"}, {"EXPIRED", "L002"}, {"PW_EXPIRED", "L003"}, {"LOCKED", "L004"}};
		for (String[] row : refused) {
			assertThatThrownBy(() -> provider.authenticate(new UsernamePasswordAuthenticationToken(row[0], "secret-1")))
					.extracting(e -> ((BizException) e.getCause()).getCode()).isEqualTo(row[1]);
		}
	}
}
