/*
 * Validation helpers that throw BizException. key checks an object's annotated fields by
 * reflection, and isEmpty rejects an empty collection.
 */
package com.melrivo.web.helper.util;

import com.melrivo.web.helper.exception.BizException;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collection;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

public class Assert {

	/*
	 * Object 의 필드에 @NotNull 이 정의되어있는경우
	 */
	public static void key(String msg,Object obj) {
		// Only fields declared on the runtime class are checked, not inherited ones. Null values
		// pass, because no instanceof test matches them.
		Field[] field = obj.getClass().getDeclaredFields();
		Arrays.asList(field).stream().anyMatch(x ->{
			try {
				boolean notnull = x.isAnnotationPresent(NotNull.class);
				boolean notempty = x.isAnnotationPresent(NotEmpty.class);
				Object o = ClassUtil.field2Obj(x, obj);
				if(notnull && o instanceof Long) {
					Long l = (Long) o;
					// BizException escapes the lambda, so it is unchecked. The first failing field
					// ends the scan, and its name is appended in brackets, as in msg[userId].
					if(l == 0) throw new BizException(msg+"["+x.getName()+"]");
				}
				if(notnull && o instanceof Integer) {
					Integer l = (Integer) o;
					if(l == 0) throw new BizException(msg+"["+x.getName()+"]");
				}
				if(notempty && o instanceof String) {
					String s = (String) o;
					if(s.isEmpty()) throw new BizException(msg+"["+x.getName()+"]");
				}
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
			// keep going so every field gets checked
			return false;
		});
	}
	
	public static void isEmpty(Collection<?> container) {
		if(container.isEmpty()) {
			throw new BizException("값이 없습니다.");
		}
	}
}
