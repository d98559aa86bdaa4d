package com.melrivo.web.helper.util;

import com.melrivo.web.helper.exception.BizException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

	public static String getCurrentDate(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}

	/**
	 * Parses the yyyy-MM-dd HH:mm:ss form the VOs hold.
	 */
	public static Date StringToDate(String date) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date);
		} catch (ParseException e) {
			throw new BizException("날짜 형식이 올바르지 않습니다.", e);
		}
	}
}
