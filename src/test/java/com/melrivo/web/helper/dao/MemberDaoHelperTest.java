package com.melrivo.web.helper.dao;

import static org.assertj.core.api.Assertions.assertThat;

import com.melrivo.web.helper.TestDb;
import com.melrivo.web.helper.member.MemberVO;

import org.junit.jupiter.api.Test;

class MemberDaoHelperTest {

	@Test
	void bothLibraryMemberDaosRunTheLibraryMapper() throws Exception {
		TestDb.jdbc().update("DELETE FROM member");
		MemberDao dao = TestDb.memberDao();
		MemberDaoHelper helper = TestDb.memberDaoHelper();
		MemberVO member = MemberVO.n().setUserId("kim").setUserName("Kim").setUserPassword("p1").setUserEmail("kim@melrivo.com");
		assertThat(dao.insertMember(member)).isEqualTo(1);
		assertThat(member.getUserIdx()).isNotNull();
		assertThat(helper.selectMember(MemberVO.n().setUserEmail("kim@melrivo.com")).getUserId()).isEqualTo("kim");

		dao.updateMember(MemberVO.n().setUserId("kim").setUserName("Kim Minsu"));
		helper.updateMemberChangePassword(MemberVO.n().setUserId("kim").setUserPassword("p2"));
		helper.updateMemberSeriesId(MemberVO.n().setUserId("kim").setSeriesId("series-1"));
		dao.updateToken(MemberVO.n().setUserId("kim").setToken("token-1"));
		MemberVO bySeries = dao.selectMemberSeriesId("series-1");
		assertThat(bySeries.getUserPassword()).isEqualTo("p2");
		assertThat(bySeries.getToken()).isEqualTo("token-1");
		assertThat(bySeries.getLastLoginDate()).isNotNull();
		assertThat(helper.selectNickname("kim")).isEqualTo("Kim Minsu");

		helper.updateMemberRemoveToken(MemberVO.n().setUserId("kim"));
		assertThat(helper.selectMemberSeriesId("series-1")).isNull();
		assertThat(dao.selectMember(MemberVO.n().setUserId("kim")).getToken()).isNull();
	}
}
