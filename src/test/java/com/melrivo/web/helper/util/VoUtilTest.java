/*
 * Checks VoUtil's conversions between JSON, maps, beans and query strings, and that its response
 * method writes a JSON result to the response of the request bound to the current thread.
 */
package com.melrivo.web.helper.util;

import static org.assertj.core.api.Assertions.assertThat;

import com.melrivo.web.helper.vo.SchedulerVO;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletContext;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;
import org.springframework.web.context.support.AnnotationConfigWebApplicationContext;

class VoUtilTest {

	@Test
	void convertsJsonMapsBeansAndQueryStrings() throws Exception {
		SchedulerVO vo = VoUtil.json2Obj("{\"schedulerIdx\":3,\"jobName\":\"a b\"}", SchedulerVO.class);
		assertThat(vo.getJobName()).isEqualTo("a b");
		assertThat(VoUtil.map2Obj(Map.of("schedulerIdx", 4), SchedulerVO.class).getSchedulerIdx()).isEqualTo(4);
		assertThat(VoUtil.copy(vo, SchedulerVO.class).getJobName()).isEqualTo("a b");
		// obj2Map turns values into strings and keeps null fields as entries with a null value.
		assertThat(VoUtil.obj2Map(vo)).containsEntry("schedulerIdx", "3").containsEntry("period", null);
		// Splitting on '&' makes the check ignore parameter order; the space comes out encoded as
		// '+'.
		assertThat(VoUtil.toUriParam(vo).split("&")).contains("schedulerIdx=3", "jobName=a+b");
		assertThat(VoUtil.obj2Map(Map.of("ok", true))).containsEntry("ok", "true");
	}

	@Test
	void writesAResponseWithTheGivenCodeToTheCurrentRequest() throws Exception {
		MockHttpServletResponse response = new MockHttpServletResponse();
		try (AnnotationConfigWebApplicationContext context = new AnnotationConfigWebApplicationContext()) {
			context.setServletContext(new MockServletContext());
			context.register(VoUtil.class);
			context.refresh();
			// The mock response bound to this thread here is where response writes its output, as
			// the final assertion shows.
			RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(new MockHttpServletRequest(), response));
			VoUtil.response("refused", "403");
		} finally {
			// Reset in finally so the thread-bound attributes don't carry over into later tests
			// run on this thread.
			RequestContextHolder.resetRequestAttributes();
		}
		assertThat(response.getContentAsString()).isEqualTo("{\"rtn\":null,\"code\":\"403\",\"msg\":\"refused\"}");
	}
}
