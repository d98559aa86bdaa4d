/*
 * Starts the library as an application would, with one component scan of com.melrivo inside a web
 * context, and drives logins through the resulting AuthenticationManager. Before the context
 * starts, four members are stored that share one AES-encoded password and differ only in status.
 * The App configuration supplies a MemberServiceHelper that maps those statuses to Spring
 * Security's account checks. The tests then check which beans the scan found, successful logins by
 * id and by email, each kind of refusal, and UserAuthFilter handling a POST to /member/appLogin
 * while passing other requests down the chain.
 */
package com.melrivo.web.helper.security;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.melrivo.nh.bizbooster.admin.member.dao.MemberDao;
import com.melrivo.nh.bizbooster.admin.member.service.LoginService;
import com.melrivo.web.helper.TestDb;
import com.melrivo.web.helper.config.EnvVariableList;
import com.melrivo.web.helper.config.SchedulerConfigHelper;
import com.melrivo.web.helper.dao.MemberDaoHelper;
import com.melrivo.web.helper.exception.BizException;
import com.melrivo.web.helper.member.EmailUser;
import com.melrivo.web.helper.member.MUser;
import com.melrivo.web.helper.member.MemberVO;
import com.melrivo.web.helper.service.MemberServiceHelper;
import com.melrivo.web.helper.util.AES256Cipher;
import com.melrivo.web.helper.util.FileUtil;
import com.melrivo.web.helper.util.StringUtil;
import com.melrivo.web.helper.util.UserUtil;
import com.melrivo.web.helper.util.VoUtil;

import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.ComponentScan.Filter;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.FilterType;
import org.springframework.core.env.MapPropertySource;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletContext;
import org.springframework.security.authentication.AccountExpiredException;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.authentication.BadCredentialsException;
import org.springframework.security.authentication.CredentialsExpiredException;
import org.springframework.security.authentication.InternalAuthenticationServiceException;
import org.springframework.security.authentication.LockedException;
import org.springframework.security.authentication.ProviderManager;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.web.context.support.AnnotationConfigWebApplicationContext;

/** The library as an application's web context holds it: one scan of com.melrivo. */
class LoginTest {

	/** What the application supplies beside the scan (TestDb gives the `sqlSession`). */
	@Configuration
	@ComponentScan(basePackages = "com.melrivo", excludeFilters = @Filter(type = FilterType.REGEX, pattern = ".*Test(\\$.*)?"))
	static class App {
		/**
		 * getMember picks the lookup column by whether the login name matches an email pattern. A
		 * plain id queries by userId, and an email-shaped name queries by userEmail with the same
		 * DAO.
		 */
		@Bean
		MemberServiceHelper memberService() throws Exception {
			MemberDaoHelper dao = TestDb.memberDaoHelper();
			return new MemberServiceHelper() {
				@Override
				protected MemberVO getMember(String userId) {
					return dao.selectMember(StringUtil.isEmailPattern(userId) ? MemberVO.n().setUserEmail(userId) : MemberVO.n().setUserId(userId));
				}
				@Override
				protected boolean isAccountExpired(MemberVO member) {
					// Status strings map to the checks: EXPIRED, PW_EXPIRED and LOCKED. A null
					// status, as on the first seeded row, passes all three.
					return "EXPIRED".equals(member.getUserStatus());
				}
				@Override
				protected boolean isEnabled(MemberVO member) {
					// Every member counts as enabled, so no test here reaches a disabled-account
					// refusal.
					return true;
				}
				@Override
				protected boolean isCredentialsExpired(MemberVO member) {
					return "PW_EXPIRED".equals(member.getUserStatus());
				}
				@Override
				protected boolean isAccountLocked(MemberVO member) {
					return "LOCKED".equals(member.getUserStatus());
				}
			};
		}

		/**
		 * The parameter type makes the context resolve the scanned UserAuthenticationProvider by
		 * type, so exactly one such bean must exist for refresh to succeed.
		 */
		@Bean
		AuthenticationManager authenticationManager(UserAuthenticationProvider provider) {
			return new ProviderManager(provider);
		}
	}

	/**
	 * Shared by all tests: built once in start and closed once in stop.
	 */
	static AnnotationConfigWebApplicationContext context;
	static AuthenticationManager manager;

	@BeforeAll
	static void start() throws Exception {
		// Leaves only the four rows below. They all get the same encoded password, so only
		// userStatus separates the login outcomes.
		TestDb.jdbc().update("DELETE FROM member");
		String password = AES256Cipher.AesEncode("secret-1");
		for (String[] row : new String[][] {{"kim", "kim@melrivo.com", null}, {"old", "old@melrivo.com", "EXPIRED"},
				{"pw", "pw@melrivo.com", "PW_EXPIRED"}, {"lock", "lock@melrivo.com", "LOCKED"}}) {
			TestDb.jdbc().update("INSERT INTO member (userId, userEmail, userStatus, userPassword) VALUES (?, ?, ?, ?)", row[0], row[1], row[2], password);
		}
		context = new AnnotationConfigWebApplicationContext();
		context.setServletContext(new MockServletContext());
		// Placed first among the property sources before refresh, so the dev profile is active;
		// oneScanLoadsTheAnnotatedClasses reads it back through UserUtil.profile().
		context.getEnvironment().getPropertySources().addFirst(new MapPropertySource("app", Map.of("spring.profiles.active", "dev")));
		context.register(App.class);
		context.refresh();
		manager = context.getBean(AuthenticationManager.class);
	}

	@AfterAll
	static void stop() {
		context.close();
	}

	@AfterEach
	void clear() {
		// Clears the thread-bound security context so that an authentication left by the filter
		// test does not carry into the next test.
		SecurityContextHolder.clearContext();
	}

	private Authentication login(String name, String password) {
		return manager.authenticate(new UsernamePasswordAuthenticationToken(name, password));
	}

	@Test
	void oneScanLoadsTheAnnotatedClasses() {
		// Each listed type must yield exactly one bean name. None would mean the scan missed it,
		// and two would mean it was registered twice.
		for (Class<?> type : new Class<?>[] {UserAuthenticationProvider.class, FileUtil.class, UserUtil.class, VoUtil.class,
				EnvVariableList.class, SchedulerConfigHelper.class, MemberDao.class, LoginService.class}) {
			assertThat(context.getBeanNamesForType(type)).as(type.getName()).hasSize(1);
		}
		assertThat(UserUtil.profile()).isEqualTo("dev");
	}

	@Test
	void aStoredAesPasswordLogsIn() {
		// By id the principal is an MUser; by email the same member yields an EmailUser, so the
		// principal type reflects which name form was used.
		Authentication byId = login("kim", "secret-1");
		assertThat(byId.getPrincipal()).isInstanceOf(MUser.class);
		assertThat(byId.getName()).isEqualTo("kim");
		assertThat(login("kim@melrivo.com", "secret-1").getPrincipal()).isInstanceOf(EmailUser.class);
	}

	@Test
	void wrongPasswordsUnknownAndBarredMembersAreRefused() {
		// A known member with a wrong password surfaces directly as BadCredentialsException.
		// Unknown names, the empty string included, arrive with a BizException cause carrying code
		// L001.
		assertThatThrownBy(() -> login("kim", "secret-2")).isInstanceOf(BadCredentialsException.class);
		for (String unknown : new String[] {"nobody", ""}) {
			assertThatThrownBy(() -> login(unknown, "secret-1")).hasCauseInstanceOf(BizException.class)
					.extracting(e -> ((BizException) e.getCause()).getCode()).isEqualTo("L001");
		}
		// Status refusals come wrapped in InternalAuthenticationServiceException, with the
		// matching Spring Security exception as the cause.
		assertThatThrownBy(() -> login("old", "secret-1")).isInstanceOf(InternalAuthenticationServiceException.class)
				.hasCauseInstanceOf(AccountExpiredException.class);
		assertThatThrownBy(() -> login("pw", "secret-1")).hasCauseInstanceOf(CredentialsExpiredException.class);
		assertThatThrownBy(() -> login("lock", "secret-1")).hasCauseInstanceOf(LockedException.class);
	}

	@Test
	void appLoginPostIsAuthenticatedByTheFilterAndOtherRequestsPassOver() throws Exception {
		// The filter is built by hand on the same manager, outside the context.
		UserAuthFilter filter = new UserAuthFilter(manager);
		MockHttpServletRequest post = new MockHttpServletRequest("POST", "/member/appLogin");
		post.setServletPath("/member/appLogin");
		post.addParameter("username", "kim");
		post.addParameter("password", "secret-1");
		MockFilterChain chain = new MockFilterChain();
		filter.doFilter(post, new MockHttpServletResponse(), chain);
		// A null chain request means the filter handled the login itself and did not continue the
		// chain; the authentication it produced is left in SecurityContextHolder.
		assertThat(chain.getRequest()).isNull();
		assertThat(SecurityContextHolder.getContext().getAuthentication().getName()).isEqualTo("kim");

		SecurityContextHolder.clearContext();
		for (MockHttpServletRequest other : new MockHttpServletRequest[] {new MockHttpServletRequest("GET", "/member/appLogin"),
				new MockHttpServletRequest("POST", "/member/insert")}) {
			// MockHttpServletRequest leaves the servlet path empty, so it is copied from the URI.
			// A GET to the login path and a POST elsewhere must both reach the chain unchanged.
			other.setServletPath(other.getRequestURI());
			chain = new MockFilterChain();
			filter.doFilter(other, new MockHttpServletResponse(), chain);
			assertThat(chain.getRequest()).isSameAs(other);
		}
		// Neither passed-over request authenticated anyone.
		assertThat(SecurityContextHolder.getContext().getAuthentication()).isNull();
	}
}
