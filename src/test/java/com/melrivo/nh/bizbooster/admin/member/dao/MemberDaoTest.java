package com.melrivo.nh.bizbooster.admin.member.dao;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.melrivo.nh.bizbooster.admin.member.vo.MbrStopVO;
import com.melrivo.nh.bizbooster.admin.member.vo.MemberVO;
import com.melrivo.web.helper.TestDb;
import com.melrivo.web.helper.exception.BizException;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

class MemberDaoTest {

	static AnnotationConfigApplicationContext context;
	static MemberDao dao;

	@BeforeAll
	static void start() {
		context = new AnnotationConfigApplicationContext(TestDb.class, MemberDao.class);
		dao = context.getBean(MemberDao.class);
		TestDb.jdbc().update("DELETE FROM mbr");
		TestDb.jdbc().update("DELETE FROM mbr_stop");
	}

	@AfterAll
	static void stop() {
		context.close();
	}

	private MemberVO select(String mbrId) {
		return dao.selectMember(MemberVO.n().setId(mbrId));
	}

	@Test
	void storesAndChangesAMember() {
		MemberVO member = MemberVO.n().setEmail("kim@melrivo.com").setNickname("kim").setJoinCodeId("EMAIL");
		member.setMbrPswrd("encoded");
		assertThat(dao.insertMember(member)).isEqualTo(1);
		String id = member.getMbrId();
		assertThat(id).isNotEmpty();
		assertThat(select(id).getMbrEmail()).isEqualTo("kim@melrivo.com");
		assertThat(select("")).isNull();

		MemberVO byEmail = MemberVO.n().setEmail("kim@melrivo.com");
		byEmail.setMbrMobile("010-1234-5678");
		assertThat(dao.updateMember(byEmail)).isEqualTo(1);
		assertThat(select(id).getMbrMobile()).isEqualTo("010-1234-5678");

		MemberVO change = MemberVO.n().setId(id);
		change.setMbrPswrd("changed");
		dao.updateMemberChangePassword(change);
		change.setMbrSeriesId("series-1");
		dao.updateMemberSeriesId(change);
		change.setToken("push-token");
		dao.updateToken(change);
		MemberVO stored = select(id);
		assertThat(stored.getMbrPswrd()).isEqualTo("changed");
		assertThat(stored.getMbrSeriesId()).isEqualTo("series-1");
		assertThat(stored.getMbrLastLogin()).isNotNull();
		assertThat(stored.getToken()).isEqualTo("push-token");

		dao.updateMemberRemoveToken(MemberVO.n().setId(id));
		assertThat(select(id).getToken()).isNull();
		assertThat(select(id).getMbrSeriesId()).isNull();

		dao.updateMemberNickname(MemberVO.n().setId(id).setNickname("lee"));
		assertThat(dao.selectNickname(id)).isEqualTo("lee");
		assertThat(dao.selectNickname("nobody")).isNull();
	}

	@Test
	void anUpdateWithoutAnyKeyIsRefused() {
		MemberVO noKey = new MemberVO();
		noKey.setMbrMobile("010");
		assertThatThrownBy(() -> dao.updateMember(noKey)).isInstanceOf(BizException.class).hasMessage("사용자 고유키가 필요합니다.");
	}

	@Test
	void findsOnlyTheStopInForce() {
		TestDb.jdbc().update("INSERT INTO mbr_stop (mbrStopId, mbrId, mbrStopRsn, mbrStopBgnngDate, mbrStopTrmmtDate) VALUES "
				+ "('s1', 'm1', 'spam', NOW() - INTERVAL 1 DAY, NOW() + INTERVAL 1 DAY), "
				+ "('s2', 'm2', 'old', NOW() - INTERVAL 9 DAY, NOW() - INTERVAL 1 DAY)");
		MbrStopVO query = new MbrStopVO();
		query.setMbrId("m1");
		assertThat(dao.selectMbrStop(query).getMbrStopRsn()).isEqualTo("spam");
		query.setMbrId("m2");
		assertThat(dao.selectMbrStop(query)).isNull();
	}
}
