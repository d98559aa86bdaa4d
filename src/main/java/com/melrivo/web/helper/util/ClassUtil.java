package com.melrivo.web.helper.util;

import java.lang.reflect.Field;

public class ClassUtil {

	/**
	 * The field's value on obj. An unreadable field throws IllegalArgumentException.
	 */
	public static Object field2Obj(Field field, Object obj) {
		try {
			field.setAccessible(true);
			return field.get(obj);
		} catch (IllegalAccessException | RuntimeException e) {
			throw new IllegalArgumentException(field.getName(), e);
		}
	}
}
