package com.melrivo.web.helper.config.filter;

import static org.assertj.core.api.Assertions.assertThat;

import com.melrivo.web.helper.exception.BizException;
import com.melrivo.web.helper.util.VoUtil;
import com.melrivo.web.helper.vo.Response;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.security.access.AccessDeniedException;

class ExceptionHandlerFilterTest {

	private Response<?> run(RuntimeException thrown) throws Exception {
		HttpServlet servlet = new HttpServlet() {
			@Override
			protected void service(HttpServletRequest req, HttpServletResponse resp) {
				throw thrown;
			}
		};
		MockHttpServletResponse response = new MockHttpServletResponse();
		new MockFilterChain(servlet, new ExceptionHandlerFilter()).doFilter(new MockHttpServletRequest("GET", "/x"), response);
		return VoUtil.json2Obj(response.getContentAsString(), Response.class);
	}

	@Test
	void exceptionsDownTheChainBecomeACodeAndMessageBody() throws Exception {
		Response<?> biz = run(new BizException("L001", "no user"));
		assertThat(biz.getCode()).isEqualTo("400");
		assertThat(biz.getMsg()).isEqualTo("no user");
		Response<?> denied = run(new AccessDeniedException("denied"));
		assertThat(denied.getCode()).isEqualTo("401");
		assertThat(denied.getMsg()).isEqualTo("denied");
		Response<?> other = run(new IllegalStateException("boom"));
		assertThat(other.getCode()).isEqualTo("500");
		assertThat(other.getMsg()).isEqualTo("boom");
	}
}
