package com.melrivo.web.helper.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.melrivo.web.helper.vo.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Every method but setResponse is static, so callers use the class directly. A shared static
 * ObjectMapper is used, and it is not reconfigured after creation.
 */
@Component
public class VoUtil {
	private static ObjectMapper mapper = new ObjectMapper();

	public static <T>T map2Obj(Map<?, ?> data, Class<T> clazz) {
		return mapper.convertValue(data, clazz);
	}

	public static <T>T json2Obj(String json, Class<T> clazz) throws Exception {
		return mapper.readValue(json,clazz);
	}

	public static String obj2Json (Object obj) throws JsonProcessingException {
		return mapper.writeValueAsString(obj);
	}

	/**
	 * Returns null if the target class cannot be created or accessed. The stack trace is printed
	 * and nothing is thrown. The target needs an accessible no-argument constructor.
	 */
	public static <T> T copy(Object o, Class<T> vo) {
		T v = null;
		try {
			v = vo.newInstance();
			BeanUtils.copyProperties(o, v);
		}catch (InstantiationException ie) {
			ie.printStackTrace();
		} catch (IllegalAccessException iae) {
			iae.printStackTrace();
		}
		return v;
	}

	static HttpServletResponse response;
	@Autowired
	public void setResponse(HttpServletResponse response) {
		VoUtil.response = response;
	}
	/**
	 * Overrides the "400" that fail sets with the given code. It writes to the response that Spring
	 * sets through setResponse, which stands for the current request's response.
	 */
	public static void response(String msg, String code) throws JsonProcessingException, IOException {
		Response<Object> rtn = Response.fail(msg);
		rtn.setCode(code);
		response.getOutputStream().write(mapper.writeValueAsString(rtn).getBytes());
	}
	public static void response(Response<Object> rtn, String code) throws JsonProcessingException, IOException {
		rtn.setCode(code);
		response.getOutputStream().write(mapper.writeValueAsString(rtn).getBytes());
	}

	/**
	 * Form-encodes as UTF-8, so a field name "a b" with page 2 gives pairs like name=a+b and
	 * page=2. Their order follows HashMap iteration and is not fixed.
	 */
	public static String toUriParam(Object obj){
		List<NameValuePair> list = mapToList(obj2Map(obj));
		return URLEncodedUtils.format(list, "UTF-8");
	}

	/**
	 * Values are written as their text (a nested object as its map's text). Null values stay null.
	 */
	public static Map<String, String> obj2Map(Object data) {
		Map<String, ?> map = mapper.convertValue(data, Map.class);
		Map<String, String> stringMap = new HashMap<>();
		map.forEach((key, value) -> {
			stringMap.put(key, value == null ? null : value.toString());
		});
		return stringMap;
	}

	public static List<NameValuePair> mapToList(Map<String, String> data){
		List<NameValuePair> nvpList = new ArrayList<>(data.size());
		for (Map.Entry<String, String> entry : data.entrySet()){
			nvpList.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
		}
		return nvpList;
	}

}
