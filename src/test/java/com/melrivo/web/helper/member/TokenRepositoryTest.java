package com.melrivo.web.helper.member;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.melrivo.web.helper.TestDb;
import com.melrivo.web.helper.dao.MemberDao;
import com.melrivo.web.helper.dao.MemberDaoHelper;
import com.melrivo.web.helper.exception.BizException;

import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.security.web.authentication.rememberme.PersistentRememberMeToken;
import org.springframework.security.web.authentication.rememberme.PersistentTokenRepository;

class TokenRepositoryTest {

	@Test
	void bothRepositoriesReadAndRemoveTheStoredTokens() throws Exception {
		MemberDao dao = TestDb.memberDao();
		MemberDaoHelper helperDao = TestDb.memberDaoHelper();
		MemberTokenRepository memberRepository = new MemberTokenRepository() {
			@Override
			public MemberDao getMemberDao() {
				return dao;
			}
		};
		TokenRepositoryHelper helperRepository = new TokenRepositoryHelper() {
			@Override
			public MemberDaoHelper getMemberDao() {
				return helperDao;
			}
		};
		TestDb.jdbc().update("DELETE FROM member");
		for (PersistentTokenRepository repository : List.of(memberRepository, helperRepository)) {
			dao.insertMember(MemberVO.n().setUserId("kim").setUserPassword("p"));
			dao.updateMemberSeriesId(MemberVO.n().setUserId("kim").setSeriesId("series-1"));
			dao.updateToken(MemberVO.n().setUserId("kim").setToken("token-1"));

			PersistentRememberMeToken token = repository.getTokenForSeries("series-1");
			assertThat(token.getUsername()).isEqualTo("kim");
			assertThat(token.getSeries()).isEqualTo("series-1");
			assertThat(token.getTokenValue()).isEqualTo("token-1");
			assertThat(token.getDate()).isCloseTo(new Date(), 60_000);
			repository.updateToken("series-1", "token-2", new Date());
			assertThat(repository.getTokenForSeries("series-1").getTokenValue()).isEqualTo("token-2");

			assertThatThrownBy(() -> repository.getTokenForSeries("unknown")).isInstanceOf(BizException.class)
					.extracting("code").isEqualTo("LO010");
			repository.removeUserTokens("kim");
			assertThat(dao.selectMember(MemberVO.n().setUserId("kim")).getToken()).isNull();
			TestDb.jdbc().update("DELETE FROM member");
		}
	}
}
