package com.melrivo.web.helper.config;

import static org.assertj.core.api.Assertions.assertThat;

import com.melrivo.web.helper.vo.SchedulerVO;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.servlet.ServletContextEvent;
import javax.servlet.http.HttpServletRequest;

import org.junit.jupiter.api.Test;
import org.slf4j.LoggerFactory;
import org.springframework.context.support.GenericXmlApplicationContext;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockServletContext;

import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.read.ListAppender;

public class ParameterAdviceTest {

	public static class Handler {
		public String list(HttpServletRequest request, Map<String, String> params, SchedulerVO vo) {
			return "ok";
		}
	}

	public static List<String> logged(Class<?> type, Runnable action) {
		ListAppender<ILoggingEvent> appender = new ListAppender<>();
		appender.start();
		Logger logger = (Logger) LoggerFactory.getLogger(type);
		logger.addAppender(appender);
		try {
			action.run();
		} finally {
			logger.detachAppender(appender);
		}
		return appender.list.stream().map(ILoggingEvent::getFormattedMessage).collect(Collectors.toList());
	}

	@Test
	void beforeAdviceLogsPathArgsMapsAndVoFields() {
		try (GenericXmlApplicationContext context = new GenericXmlApplicationContext("parameter-advice.xml")) {
			Handler handler = context.getBean(Handler.class);
			MockHttpServletRequest request = new MockHttpServletRequest("GET", "/member/list");
			request.setServletPath("/member/list");
			Map<String, String> params = new LinkedHashMap<>();
			params.put("page", "2");
			params.put("sort", null);
			SchedulerVO vo = new SchedulerVO().setSchedulerId("s1");
			List<String> lines = logged(ParameterAdvice.class, () -> handler.list(request, params, vo));
			assertThat(lines).contains("*********  /member/list  *********", "1:" + List.of(request, params, vo),
					"{\"page\": \"2\" ,\"sort\": null ,}", "3:list");
			assertThat(lines).anyMatch(line -> line.startsWith("{\"schedulerIdx\":\"0\" ,\"schedulerId\":\"s1\" ,\"period\":null ,"));
		}
	}

	@Test
	void environmentAndSystemPropertiesAreLoggedWhenTheContextStarts() {
		System.setProperty("cloud.secretKey", "s3cr3t");
		List<String> lines = logged(EnvVariableList.class,
				() -> new EnvVariableList().contextInitialized(new ServletContextEvent(new MockServletContext())));
		System.clearProperty("cloud.secretKey");
		assertThat(lines).contains("PATH ---> " + System.getenv("PATH"), "java.version --> " + System.getProperty("java.version"));
		assertThat(lines).noneMatch(line -> line.contains("s3cr3t"));
	}
}
