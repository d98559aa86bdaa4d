/*
 * Support for logins through form credentials and OAuth2 client registrations. It lists the
 * configured social providers, each with a name and an authorization URL. It authenticates an id
 * and password through the subclass's AuthenticationManager and builds a social user from the
 * current security context. It also returns and removes the auto-login value whose name is
 * headerName. Subclasses supply the Spring beans through the abstract getters.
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

public abstract class LoginServiceHelper {
  private final Logger logger = LoggerFactory.getLogger(LoginServiceHelper.class);
  /**
   * Matches Spring Security's default OAuth2 authorization request path; each provider's URL is
   * this path, a slash and the registration id.
   */
  static String authorizationRequestBaseUri = "/oauth2/authorization";
  
  String remebermeKey;
  /**
   * Used both as the cookie name that getCookie looks for and as the headerName value returned by
   * getResponseData.
   */
  String headerName = "AUTOLOGIN";
  MemberServiceHelper memberService;

  public abstract OAuth2AuthorizedClientService getAuthorizedClientService();
  public abstract SecurityContextRepository getRepository();
  public abstract AuthenticationManager getAuthenticationManager();
  public abstract ClientRegistrationRepository getClientRegistrationRepository();
  
  public List<SnsVO> snsList(){
    Iterable<ClientRegistration> clientRegistrations = null;

    // ClientRegistrationRepository is not itself iterable. This checks whether the concrete
    // repository implements Iterable of ClientRegistration, as the in-memory one does, before
    // casting.
    ResolvableType type = ResolvableType.forInstance(getClientRegistrationRepository()).as(Iterable.class);
    if (type != ResolvableType.NONE && 
        ClientRegistration.class.isAssignableFrom(type.resolveGenerics()[0])) {
      clientRegistrations = (Iterable<ClientRegistration>) getClientRegistrationRepository();   
    }

    List<SnsVO> snsList = new ArrayList<>();
    clientRegistrations.forEach(registration -> {      
      SnsVO sns = new SnsVO();
      sns.setSocialName(registration.getClientName());
      // For example, registration id "abc" gives the URL "/oauth2/authorization/abc".
      sns.setUrl(authorizationRequestBaseUri + "/" + registration.getRegistrationId());
      snsList.add(sns);      
    });

    return snsList;
  }

  public SocialUser userInfo(OAuth2AuthenticationToken authentication, String token) throws Exception {
    // The principal is read from the security context, not from the argument; only the
    // registration id comes from the argument.
    MakeSnsUser maker = new MakeSnsUser(SecurityContextHolder.getContext().getAuthentication().getPrincipal(), authentication.getAuthorizedClientRegistrationId());
    SocialUser user = maker.getUser();            
    OAuth2AuthenticationToken otoken = (OAuth2AuthenticationToken) SecurityContextHolder.getContext().getAuthentication();            

    return user;
  }

  /**
   * Calls the provider's user-info URI with the client's access token as a Bearer header and
   * returns the JSON body as a Map. siteUrlCustoom may add query fields first.
   */
  private Map getUserAttribute(OAuth2AuthorizedClient client, String clientId, String uri) {
    HttpHeaders headers = new HttpHeaders();
    RestTemplate restTemplate = new RestTemplate();

    headers.add("Authorization", "Bearer " + client.getAccessToken().getTokenValue());
    HttpEntity<HttpHeaders> entity = new HttpEntity<>(headers);
    ResponseEntity<Map> response = restTemplate
        .exchange(siteUrlCustoom(clientId, uri), HttpMethod.GET, entity, Map.class);        
    return response.getBody();
  }  

  /**
   * Bad credentials become BizException code 400-LO007, while other authentication failures, such
   * as a locked or expired account, propagate unchanged. The result is returned but not put into
   * the SecurityContext here.
   */
  public Authentication login2(String userId, String password) throws IOException, ServletException {
    Authentication auth = null;   

    try {
      UsernamePasswordAuthenticationToken token = new UsernamePasswordAuthenticationToken(userId, password);
      auth = getAuthenticationManager().authenticate(token);

    } catch(BadCredentialsException ex) {
      throw new BizException("400-LO007", "ID나 암호가 올바르지 않습니다.");
    } 

    return auth;
  }

  /*
   * Facebook userBaseUri 에 파라메터를 추가해야하는 방식 커스터마이징
   */
  protected String siteUrlCustoom(String site, String baseUrl) {
    // fromHttpUrl throws IllegalArgumentException for a URL that is not http or https.
    UriComponentsBuilder uriBuilder = UriComponentsBuilder.fromHttpUrl(baseUrl);
    // The fields query parameter is added only for this one registration id; a base ending in /me
    // becomes /me?fields=name,email,picture,locale.
    if(site.equals("facebook")) {
      uriBuilder.queryParam("fields", "name,email,picture,locale");
    }
    
    return uriBuilder.toUriString();
  }
  
  /**
   * Returns the header name and the token together so that the caller can send both back to the
   * client.
   */
  public Map<String,String> getResponseData(String token){
    Map<String, String> map = new HashMap<>();        
    
    map.put("headerName", headerName);
    map.put("token", token);
    
    return map;
  }
  
  public void removeCookie(
      HttpServletRequest request, HttpServletResponse response) {
    
    // getCookies returns null when the request has no cookies, and getCookie treats that as no
    // match.
    Cookie cookie = getCookie(request.getCookies());
    if(cookie == null) {
      return;
    }
    // A max-age of 0 tells the browser to delete the cookie when it is sent back in the response.
    cookie.setMaxAge(0);
    response.addCookie(cookie);
  }

  private Cookie getCookie(Cookie[] cookies) {
    if(cookies == null) {
      return null;
    }
    for(Cookie cookie : cookies){
      // The first cookie with a matching name is returned; any later cookie with the same name is
      // left alone.
      if(headerName.equals(cookie.getName())){
        return cookie;
      }
    }
    return null;
  }  

}
