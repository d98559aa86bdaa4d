/*
 * Test helper that sends CRUD requests to a REST endpoint and logs each Response as JSON. init
 * must run first, because it builds the RestTemplate every request method uses. insert, update and
 * delete send the object as a JSON body through the synchronized rest method, while select encodes
 * it into the query string.
 */
package com.melrivo.web.helper.test;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.melrivo.web.helper.util.VoUtil;
import com.melrivo.web.helper.vo.Response;

import java.nio.charset.StandardCharsets;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public class AbstractCrud {

	private final Logger logger = LoggerFactory.getLogger(this.getClass());
	public RestTemplate restTemplate ;

	/**
	 * Sets a 2 s connect timeout and a 10 s read timeout, on a pooled client of 200 connections in
	 * total with at most 20 per route.
	 */
	public void init() {
		
		HttpComponentsClientHttpRequestFactory httpRequestFactory = new HttpComponentsClientHttpRequestFactory();
		httpRequestFactory.setConnectTimeout(2000);
		httpRequestFactory.setReadTimeout(10000);

		HttpClient httpClient = HttpClientBuilder.create().setMaxConnTotal(200).setMaxConnPerRoute(20).build();
		httpRequestFactory.setHttpClient(httpClient);

		restTemplate = new RestTemplate(httpRequestFactory);
		
        ObjectMapper objectMapper = new ObjectMapper();
        MappingJackson2HttpMessageConverter messageConverter = new MappingJackson2HttpMessageConverter();		
        messageConverter.setPrettyPrint(false);
        messageConverter.setObjectMapper(objectMapper);
		// The default Jackson converter is removed by class name and replaced by one using a fresh
		// ObjectMapper without pretty printing, so one Jackson converter remains.
		restTemplate.getMessageConverters().removeIf(m -> m.getClass().getName().equals(MappingJackson2HttpMessageConverter.class.getName()));
		restTemplate.getMessageConverters().add(messageConverter);

		// Index 0 makes String bodies go through this UTF-8 converter before any other converter
		// is tried.
		restTemplate.getMessageConverters().add(0, new StringHttpMessageConverter(StandardCharsets.UTF_8));        		
		
	}
	
	
	public <T> void insert(String url,T obj) throws  JsonProcessingException {
		// Inserts go out as PUT, and updates below go out as POST.
		ResponseEntity<Response> rtn = rest(url,obj,HttpMethod.PUT);		 
		log(rtn.getBody());
	}
	
	public <T> void update(String url,T obj) throws  JsonProcessingException {
		ResponseEntity<Response> rtn = rest(url,obj,HttpMethod.POST);		 
		log(rtn.getBody());
	}

	public <T> void delete(String url,T obj) throws  JsonProcessingException {
		ResponseEntity<Response> rtn = rest(url,obj,HttpMethod.DELETE);		 
		log(rtn.getBody());
	}
	
	public <T> void select(String url,T obj) throws  JsonProcessingException {
		// Parameters follow a '?', so url must not already carry a query string.
		String param = VoUtil.toUriParam(obj);
		Response rtn = restTemplate.getForObject(url + "?"+ param, Response.class);
		log(rtn);
	}
	
	/**
	 * Synchronized on this instance, so concurrent calls through one AbstractCrud go out one at a
	 * time.
	 */
	private synchronized <T> ResponseEntity<Response> rest(String url,T obj,HttpMethod method) {
		HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.APPLICATION_JSON);
		HttpEntity<T> entity = new HttpEntity<T>(obj,headers);
		ResponseEntity<Response> rtn = restTemplate.exchange(url, method, entity, Response.class);
		return rtn;
	}	
	
	public void log(Response arg) throws JsonProcessingException {
		String data = VoUtil.obj2Json(arg);
		logger.debug("/////////////////////////////////////////////////////////////////////////////////////////////////////////////////"); 
		// Puts a newline after every comma and opening brace, including those inside string
		// values, so the debug output shows roughly one field per line.
		logger.debug("result = {}",data.replace(",", ",\n").replace("{", "{\n"));
		logger.debug("/////////////////////////////////////////////////////////////////////////////////////////////////////////////////"); 
		
	}	

	
}
