/*
 * Runs LoginServiceHelper and LoginService side by side with the same fake AuthenticationManager
 * and an in-memory set of two OAuth client registrations, and expects identical results from both.
 * The tests map provider attribute maps to SocialUser through both MakeSnsUser classes and
 * UserUtil, check that UserUtil.memberVO is held per thread, list registrations, authenticate with
 * login2, and build or remove the AUTOLOGIN cookie. signIn puts tokens into the thread's security
 * context and UserUtil reads them back, so each test clears that context afterwards.
 */
package com.melrivo.web.helper.service;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.melrivo.web.helper.exception.BizException;
import com.melrivo.web.helper.member.MemberVO;
import com.melrivo.web.helper.sns.member.SocialUser;
import com.melrivo.web.helper.util.UserUtil;
import com.melrivo.web.helper.vo.SnsVO;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import javax.servlet.http.Cookie;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.security.authentication.AnonymousAuthenticationToken;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.authentication.BadCredentialsException;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.config.oauth2.client.CommonOAuth2Provider;
import org.springframework.security.core.authority.AuthorityUtils;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.oauth2.client.OAuth2AuthorizedClientService;
import org.springframework.security.oauth2.client.authentication.OAuth2AuthenticationToken;
import org.springframework.security.oauth2.client.registration.ClientRegistrationRepository;
import org.springframework.security.oauth2.client.registration.InMemoryClientRegistrationRepository;
import org.springframework.security.oauth2.core.user.DefaultOAuth2User;
import org.springframework.security.web.context.SecurityContextRepository;

class LoginServiceTest {

	/**
	 * Only google and facebook are registered, so snsList yields exactly these two entries.
	 */
	static final ClientRegistrationRepository REGISTRATIONS = new InMemoryClientRegistrationRepository(
			CommonOAuth2Provider.GOOGLE.getBuilder("google").clientId("id").clientSecret("secret").build(),
			CommonOAuth2Provider.FACEBOOK.getBuilder("facebook").clientId("id").clientSecret("secret").build());

	/** Accepts kim / secret-1 only. */
	static final AuthenticationManager MANAGER = auth -> {
		if ("kim".equals(auth.getName()) && "secret-1".equals(auth.getCredentials())) {
			return new UsernamePasswordAuthenticationToken("kim", null, AuthorityUtils.createAuthorityList("ROLE_USER"));
		}
		throw new BadCredentialsException("bad");
	};

	final LoginServiceHelper helper = new LoginServiceHelper() {
		@Override
		public OAuth2AuthorizedClientService getAuthorizedClientService() {
			return null;
		}
		@Override
		public SecurityContextRepository getRepository() {
			return null;
		}
		@Override
		public AuthenticationManager getAuthenticationManager() {
			return MANAGER;
		}
		@Override
		public ClientRegistrationRepository getClientRegistrationRepository() {
			return REGISTRATIONS;
		}
	};

	/**
	 * The same overrides as helper, so any difference in results would come from the two classes
	 * themselves.
	 */
	final LoginService service = new LoginService() {
		@Override
		public OAuth2AuthorizedClientService getAuthorizedClientService() {
			return null;
		}
		@Override
		public SecurityContextRepository getRepository() {
			return null;
		}
		@Override
		public AuthenticationManager getAuthenticationManager() {
			return MANAGER;
		}
		@Override
		public ClientRegistrationRepository getClientRegistrationRepository() {
			return REGISTRATIONS;
		}
	};

	@AfterEach
	void clear() {
		SecurityContextHolder.clearContext();
	}

	private OAuth2AuthenticationToken signIn(String registrationId, Map<String, Object> attributes, String nameKey) {
		// nameKey names the attribute used as the principal name. DefaultOAuth2User requires that
		// key to be present in attributes, which is why naver uses 'response' and the others use
		// 'id'.
		DefaultOAuth2User user = new DefaultOAuth2User(AuthorityUtils.createAuthorityList("ROLE_USER"), attributes, nameKey);
		OAuth2AuthenticationToken token = new OAuth2AuthenticationToken(user, user.getAuthorities(), registrationId);
		// Also placed in the thread's context so that UserUtil.getSnsUser finds the same token.
		SecurityContextHolder.getContext().setAuthentication(token);
		return token;
	}

	private String describe(SocialUser u) {
		// Joins the four fields with '|'. A null SocialUser yields null, which is what the github
		// row expects.
		return u == null ? null : u.getSocialName() + "|" + u.getId() + "|" + u.getName() + "|" + u.getEmail();
	}

	@Test
	void providerAttributesMapToTheirUserInBothMakersAndTheSecurityContext() throws Exception {
		// Each row holds the registration id, attributes, name key and expected description. naver
		// nests its fields under 'response'; kakao keeps a numeric id and a nickname under
		// 'properties' with no email; github is mapped to no user.
		Object[][] cases = {
			{"naver", Map.of("response", Map.of("id", "n1", "name", "Kim", "email", "kim@naver.com")), "response", "naver|n1|Kim|kim@naver.com"},
			{"kakao", Map.of("id", 12345, "properties", Map.of("nickname", "kimmy")), "id", "kakao|12345|kimmy|null"},
			{"facebook", Map.of("id", "f1", "name", "Kim", "email", "kim@fb.com"), "id", "facebook|f1|Kim|kim@fb.com"},
			{"google", Map.of("id", "g1", "name", "Kim", "email", "kim@gmail.com"), "id", "google|g1|Kim|kim@gmail.com"},
			{"github", Map.of("id", "x"), "id", null}};
		for (Object[] c : cases) {
			@SuppressWarnings("unchecked")
			OAuth2AuthenticationToken token = signIn((String) c[0], (Map<String, Object>) c[1], (String) c[2]);
			Object principal = token.getPrincipal();
			assertThat(describe(new com.melrivo.web.helper.sns.member.MakeSnsUser(principal, (String) c[0]).getUser())).isEqualTo(c[3]);
			assertThat(describe(new com.melrivo.nh.bizbooster.admin.member.MakeSnsUser(principal, (String) c[0]).getUser())).isEqualTo(c[3]);
			assertThat(describe(helper.userInfo(token, "t"))).isEqualTo(c[3]);
			assertThat(describe(service.userInfo(token, "t"))).isEqualTo(c[3]);
			assertThat(describe(UserUtil.getSnsUser())).isEqualTo(c[3]);
			// isSnsUser and isLogin hold for every OAuth token, even github's, which maps to no
			// user.
			assertThat(UserUtil.isSnsUser()).isTrue();
			assertThat(UserUtil.isLogin()).isTrue();
		}
		// A username-password token is logged in but not SNS; an anonymous token and an empty
		// context both count as not logged in.
		SecurityContextHolder.getContext().setAuthentication(new UsernamePasswordAuthenticationToken("kim", null, List.of()));
		assertThat(UserUtil.isSnsUser()).isFalse();
		SecurityContextHolder.getContext().setAuthentication(new AnonymousAuthenticationToken("k", "anonymousUser", AuthorityUtils.createAuthorityList("ROLE_ANONYMOUS")));
		assertThat(UserUtil.isLogin()).isFalse();
		SecurityContextHolder.clearContext();
		assertThat(UserUtil.isLogin()).isFalse();
	}

	@Test
	void eachRequestThreadReadsTheMemberItSet() throws Exception {
		UserUtil.memberVO.set(MemberVO.n().setUserId("kim"));
		// Another thread sets its own value, yet the test thread still reads its first one, so
		// memberVO keeps a separate value per thread.
		CompletableFuture.runAsync(() -> UserUtil.memberVO.set(MemberVO.n().setUserId("lee"))).get();
		assertThat(UserUtil.getUserId()).isEqualTo("kim");
		// Removes this thread's value so that later tests on the same thread start without it.
		UserUtil.memberVO.remove();
	}

	@Test
	void snsListNamesEachRegistrationAndFacebookGetsItsFields() {
		for (List<SnsVO> list : List.of(helper.snsList(), service.snsList())) {
			assertThat(list).extracting(SnsVO::getSocialName, SnsVO::getUrl).containsExactlyInAnyOrder(
					org.assertj.core.groups.Tuple.tuple("Google", "/oauth2/authorization/google"),
					org.assertj.core.groups.Tuple.tuple("Facebook", "/oauth2/authorization/facebook"));
		}
		// Facebook's user-info URL gets a fields query added, while other registrations keep their
		// URL unchanged.
		assertThat(helper.siteUrlCustoom("facebook", "https://graph.facebook.com/me"))
				.isEqualTo("https://graph.facebook.com/me?fields=name,email,picture,locale");
		assertThat(service.siteUrlCustoom("google", "https://www.googleapis.com/oauth2/v3/userinfo"))
				.isEqualTo("https://www.googleapis.com/oauth2/v3/userinfo");
	}

	@Test
	void login2AuthenticatesThroughTheManager() throws Exception {
		assertThat(helper.login2("kim", "secret-1").getName()).isEqualTo("kim");
		assertThat(service.login2("kim", "secret-1").isAuthenticated()).isTrue();
		// A rejected password is rethrown as a BizException with code 400-LO007 rather than as the
		// manager's BadCredentialsException.
		assertThatThrownBy(() -> helper.login2("kim", "kim")).isInstanceOf(BizException.class).extracting("code").isEqualTo("400-LO007");
		assertThatThrownBy(() -> service.login2("kim", "kim")).isInstanceOf(BizException.class).extracting("code").isEqualTo("400-LO007");
	}

	@Test
	void autoLoginHeaderAndCookieRemoval() {
		assertThat(helper.getResponseData("tok")).containsExactlyInAnyOrderEntriesOf(Map.of("headerName", "AUTOLOGIN", "token", "tok"));
		assertThat(service.getResponseData("tok")).containsExactlyInAnyOrderEntriesOf(Map.of("headerName", "AUTOLOGIN", "token", "tok"));
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.setCookies(new Cookie("JSESSIONID", "s"), new Cookie("AUTOLOGIN", "tok"));
		MockHttpServletResponse helperResponse = new MockHttpServletResponse();
		MockHttpServletResponse serviceResponse = new MockHttpServletResponse();
		helper.removeCookie(request, helperResponse);
		service.removeCookie(request, serviceResponse);
		for (MockHttpServletResponse response : List.of(helperResponse, serviceResponse)) {
			// Only the AUTOLOGIN cookie is answered, and with max age 0, which tells the client to
			// drop it; JSESSIONID is left alone.
			assertThat(response.getCookies()).hasSize(1);
			assertThat(response.getCookie("AUTOLOGIN").getMaxAge()).isZero();
		}
		MockHttpServletResponse none = new MockHttpServletResponse();
		// Without an AUTOLOGIN cookie on the request nothing is added, even after both calls write
		// to the same response.
		helper.removeCookie(new MockHttpServletRequest(), none);
		service.removeCookie(new MockHttpServletRequest(), none);
		assertThat(none.getCookies()).isEmpty();
	}
}
