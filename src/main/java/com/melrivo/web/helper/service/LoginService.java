/*
 * Gathers login helpers built on Spring Security. snsList turns the configured OAuth2 client
 * registrations into name and URL pairs for sign-in links, and userInfo builds a SocialUser from
 * the current security context's principal. login2 authenticates an id and password through the
 * AuthenticationManager a subclass supplies. For remember-me, getResponseData returns the shared
 * headerName with a token, and removeCookie expires the cookie of that same name. The OAuth2,
 * security-context and registration beans come from the abstract getters.
 */
package com.melrivo.web.helper.service;

import com.melrivo.web.helper.exception.BizException;
import com.melrivo.web.helper.sns.member.MakeSnsUser;
import com.melrivo.web.helper.sns.member.SocialUser;
import com.melrivo.web.helper.vo.SnsVO;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.ResolvableType;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.authentication.BadCredentialsException;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.oauth2.client.OAuth2AuthorizedClient;
import org.springframework.security.oauth2.client.OAuth2AuthorizedClientService;
import org.springframework.security.oauth2.client.authentication.OAuth2AuthenticationToken;
import org.springframework.security.oauth2.client.registration.ClientRegistration;
import org.springframework.security.oauth2.client.registration.ClientRegistrationRepository;
import org.springframework.security.web.context.SecurityContextRepository;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.util.UriComponentsBuilder;

/** 
 * 일반 로그인 및 소셜 로그인 처리
 */
@SuppressWarnings("rawtypes")
public abstract class LoginService {
	private final Logger logger = LoggerFactory.getLogger(LoginService.class);
	
	
	/**
	 * Each social sign-in link is this prefix, a slash and the registration id.
	 */
	static String authorizationRequestBaseUri = "/oauth2/authorization";
	
	String remebermeKey;
	
	/**
	 * Serves both as the header name given to clients and as the cookie name that removeCookie
	 * searches for.
	 */
	String headerName = "AUTOLOGIN";
	
	AbMemberService memberService;
	
	/*login 관련*/
	public abstract OAuth2AuthorizedClientService getAuthorizedClientService();
	public abstract SecurityContextRepository getRepository();
	public abstract AuthenticationManager getAuthenticationManager();
	public abstract ClientRegistrationRepository getClientRegistrationRepository();
	
	/**
	 *	resources 부분의 security 설정을 참고한다.
	 */
	@SuppressWarnings("unchecked")
	public List<SnsVO> snsList(){
		
		Iterable<ClientRegistration> clientRegistrations = null;
		
		// Views the registration repository as an Iterable to learn its element type, since the
		// repository interface itself only looks registrations up by id.
		ResolvableType type = ResolvableType.forInstance(getClientRegistrationRepository()).as(Iterable.class);
		
		// The repository is cast and iterated only when its resolved generic element type is
		// ClientRegistration.
		if (type != ResolvableType.NONE && ClientRegistration.class.isAssignableFrom(type.resolveGenerics()[0])) {
			clientRegistrations = (Iterable<ClientRegistration>) getClientRegistrationRepository();
		}
		
		List<SnsVO> snsList = new ArrayList<>();
		clientRegistrations.forEach(c->{
			SnsVO sns = new SnsVO();
			sns.setSocialName(c.getClientName());
			// A registration id of abc gives the URL /oauth2/authorization/abc.
			sns.setUrl(authorizationRequestBaseUri + "/" + c.getRegistrationId());
			snsList.add(sns);
		});
		
		return snsList;
	}
	
	/** spring security resources 설정 참고  */
	public SocialUser userInfo(OAuth2AuthenticationToken authentication,String token) throws Exception {
		//사용자 정보수집
		MakeSnsUser maker = new MakeSnsUser(SecurityContextHolder.getContext().getAuthentication().getPrincipal() ,authentication.getAuthorizedClientRegistrationId());
		// The user comes from the current security context's principal and the registration id of
		// the passed token; the token string argument is not read.
		SocialUser user = maker.getUser();
		
		OAuth2AuthenticationToken otoken= ((OAuth2AuthenticationToken) SecurityContextHolder.getContext().getAuthentication());
		return user;
	}
	
	@SuppressWarnings("unused")
	private Map getUserAttribute(OAuth2AuthorizedClient client, String clientId, String uri) {
		HttpHeaders headers = new HttpHeaders();
		RestTemplate restTemplate = new RestTemplate();

		// Sends the client's access token as a bearer header and returns the JSON body of the GET
		// as a Map.
		headers.add("Authorization", "Bearer " + client.getAccessToken().getTokenValue() );
		HttpEntity<HttpHeaders> entity = new HttpEntity<>(headers);

		// The request URL comes from siteUrlCustoom, which adds a field list only for facebook.
		ResponseEntity<Map> response = restTemplate.exchange(siteUrlCustoom(clientId, uri), HttpMethod.GET, entity,Map.class);
		return response.getBody();
	}
	
	//로그인 토큰 생성
	public Authentication login2(String userId , String password) throws IOException, ServletException {
		Authentication auth = null;
		try{
			Authentication usernamePasswordAuthenticationToken = new UsernamePasswordAuthenticationToken(userId, password);
			// Only BadCredentialsException is turned into a BizException (400-LO007); other
			// authentication failures propagate unchanged.
			auth = getAuthenticationManager().authenticate(usernamePasswordAuthenticationToken);
		}catch(BadCredentialsException e) {
			throw new BizException("400-LO007", "ID나 암호가 올바르지 않습니다.");
		}
	
		return auth;
	}
	
	/**
	 * 사이트에 url 에 대한 읽어올 정보 필터링
	 * @param site site name
	 * @param baseUrl base url
	 * @return
	 */
	protected String siteUrlCustoom(String site , String baseUrl) {
		// fromHttpUrl accepts only an http or https URL and throws IllegalArgumentException
		// otherwise.
		UriComponentsBuilder uriBuilder = UriComponentsBuilder.fromHttpUrl(baseUrl);
		if(site.equals("facebook"))uriBuilder.queryParam("fields","name,email,picture,locale");
		return uriBuilder.toUriString();
	}
	
	/**
	 * 자동 로그인 핸들러에서 사용할 response 데이터
	 * @param token remeberme cookie value
	 * @return headerName, token
	 */
	public Map<String, String> getResponseData(String token){
		// Each call builds a new map with exactly the keys headerName and token.
		Map<String, String> map = new HashMap<String, String>();
		map.put("headerName", headerName);
		map.put("token", token);
		return map;
	}
	
	/**
	 * remeberme 로 부터 쿠키를 조회하여 삭제
	 * @param request 자동 로그인 쿠키 삭제를 위한 request
	 * @param response 자동 로그인 쿠키 삭제를 위한 response
	 */
	public void removeCookie(HttpServletRequest request,HttpServletResponse response) {
		// getCookies gives null when the request carries no cookies, and getCookie returns null
		// then, so nothing is written.
		Cookie cookie = getCookie(request.getCookies());
		if (cookie == null) return;
        // A max age of zero in the response asks the browser to discard the cookie.
        cookie.setMaxAge(0) ;
        response.addCookie(cookie);
	}
	private Cookie getCookie(Cookie[] cookies) {
		 if (cookies == null) return null;
		 for (Cookie cookie : cookies) {
			 // Returns the first cookie whose name equals headerName, or null when none matches.
			 if( headerName.equals(cookie.getName()) )return cookie;
	     }
		 return null;
	}
}
