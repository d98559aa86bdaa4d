/*
 * Starts a local JDK HttpServer that records each request's method, URI and body and answers with
 * a fixed JSON success, then runs AbstractCrud's insert, update, delete and select against it. The
 * assertions fix the HTTP method each call uses: the first three send the VO as a JSON body, and
 * select sends it as a query string. Each response must also be logged as a 'result = ' line.
 */
package com.melrivo.web.helper.test;

import static com.melrivo.web.helper.config.ParameterAdviceTest.logged;
import static org.assertj.core.api.Assertions.assertThat;

import com.melrivo.web.helper.vo.SchedulerVO;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class AbstractCrudTest {

	@Test
	void eachCallReachesTheEndpointWithItsMethodAndLogsTheResponse() throws Exception {
		List<String> received = new ArrayList<>();
		// Port 0 lets the system choose a free port, which is read back below through getAddress.
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/", exchange -> {
			received.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
					+ new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			byte[] body = "{\"code\":\"200\",\"msg\":\"Success\"}".getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().add("Content-Type", "application/json");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		try {
			String url = "http://localhost:" + server.getAddress().getPort() + "/scheduler";
			SchedulerVO vo = new SchedulerVO().setSchedulerIdx(7).setSchedulerId("s1");
			AbstractCrud crud = new AbstractCrud();
			crud.init();
			// logged captures what AbstractCrud logs while the calls run. Checked exceptions are
			// wrapped because the lambda cannot throw them.
			List<String> lines = logged(AbstractCrud.class, () -> {
				try {
					crud.insert(url, vo);
					crud.update(url, vo);
					crud.delete(url, vo);
					crud.select(url, new SchedulerVO().setSchedulerIdx(7).setDescription("a b"));
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			});
			String json = "{\"schedulerIdx\":7,\"schedulerId\":\"s1\",";
			assertThat(received).hasSize(4);
			assertThat(received.get(0)).startsWith("PUT /scheduler " + json);
			assertThat(received.get(1)).startsWith("POST /scheduler " + json);
			assertThat(received.get(2)).startsWith("DELETE /scheduler " + json);
			// select puts the fields in the query string, encoding the space in 'a b' as '+', and
			// sends an empty body, hence the trailing space.
			assertThat(received.get(3)).startsWith("GET /scheduler?").contains("schedulerIdx=7", "description=a+b").endsWith(" ");
			// The logged JSON is pretty-printed, so code and msg appear on separate lines.
			assertThat(lines).filteredOn(line -> line.startsWith("result = ")).hasSize(4)
					.allMatch(line -> line.contains("\"code\":\"200\",\n\"msg\":\"Success\""));
		} finally {
			// Called in finally so the port is freed even when an assertion fails.
			server.stop(0);
		}
	}
}
