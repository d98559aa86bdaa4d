package com.melrivo.web.helper.util;

import java.util.regex.Pattern;

public class StringUtil {

	private static final Pattern EMAIL = Pattern.compile("^[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,}$");

	public static boolean isEmailPattern(String value) {
		return value != null && EMAIL.matcher(value).matches();
	}

	/**
	 * The text after the last dot, or "" when there is none.
	 */
	public static String getFileExt(String filename) {
		int dot = filename.lastIndexOf('.');
		return dot < 0 ? "" : filename.substring(dot + 1);
	}
}
