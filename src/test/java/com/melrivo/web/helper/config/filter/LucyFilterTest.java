package com.melrivo.web.helper.config.filter;

import static org.assertj.core.api.Assertions.assertThat;

import javax.servlet.http.HttpServletRequest;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

class LucyFilterTest {

	@Test
	void parametersComeOutEscaped() throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest("POST", "/board/save");
		request.addParameter("title", "<script>alert('x')</script>");
		request.addParameter("tags", "a&b", "plain");
		MockFilterChain chain = new MockFilterChain();
		new LucyFilter().doFilter(request, new MockHttpServletResponse(), chain);

		HttpServletRequest passed = (HttpServletRequest) chain.getRequest();
		assertThat(passed.getParameter("title")).isEqualTo("&lt;script&gt;alert(&#39;x&#39;)&lt;/script&gt;");
		assertThat(passed.getParameterValues("tags")).containsExactly("a&amp;b", "plain");
		assertThat(passed.getParameterMap().get("title")[0]).startsWith("&lt;script&gt;");
		assertThat(passed.getParameter("missing")).isNull();
	}
}
