// Stand-in (stubs/): a local HTTPS server in place of Amazon S3 and Firebase Cloud Messaging, for the tests.
package com.melrivo.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.HexFormat;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for Amazon S3 and Firebase Cloud Messaging, which can't be had here: one HTTPS server on
 * 127.0.0.1:443 (stubs/hosts points their host names here, stubs/standin.p12 is its key). It keeps
 * S3 objects by bucket and key, path-style or virtual-host, answers the OAuth token request and keeps
 * each FCM message body it is sent.
 */
public class CloudStandIn {

	private static final String S3_HOST = "s3.amazonaws.com";
	private static CloudStandIn running;

	/** S3 objects by "bucket/key". */
	public final Map<String, byte[]> objects = new ConcurrentHashMap<>();
	/** The JSON bodies posted to /v1/projects/{project}/messages:send. */
	public final BlockingQueue<String> messages = new LinkedBlockingQueue<>();

	/** Starts the stand-in once per JVM and gives it back. */
	public static synchronized CloudStandIn start() throws Exception {
		if (running == null) {
			running = new CloudStandIn();
			running.listen();
		}
		return running;
	}

	private void listen() throws Exception {
		KeyStore keys = KeyStore.getInstance("PKCS12");
		char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
		try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore", "stubs/standin.p12"))) {
			keys.load(in, password);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keys, password);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.createContext("/", this::handle);
		server.start();
	}

	private void handle(HttpExchange exchange) throws IOException {
		try (exchange) {
			String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
			String path = exchange.getRequestURI().getPath();
			byte[] body = exchange.getRequestBody().readAllBytes();
			String method = exchange.getRequestMethod();
			if (host.startsWith("oauth2.")) {
				json(exchange, "{\"access_token\":\"stand-in-token\",\"expires_in\":3600,\"token_type\":\"Bearer\"}");
			} else if (host.startsWith("fcm.") && path.endsWith("/messages:send")) {
				messages.add(new String(body, StandardCharsets.UTF_8));
				json(exchange, "{\"name\":\"" + path.substring("/v1/".length(), path.length() - ":send".length()) + "/" + messages.size() + "\"}");
			} else if (host.endsWith(S3_HOST)) {
				String key = host.equals(S3_HOST) ? path.substring(1) : host.substring(0, host.length() - S3_HOST.length() - 1) + path;
				s3(exchange, method, key, body);
			} else {
				exchange.sendResponseHeaders(404, -1);
			}
		}
	}

	private void s3(HttpExchange exchange, String method, String key, byte[] body) throws IOException {
		if ("PUT".equals(method)) {
			objects.put(key, body);
			exchange.getResponseHeaders().add("ETag", etag(body));
			exchange.sendResponseHeaders(200, -1);
			return;
		}
		byte[] object = objects.get(key);
		if (object == null) {
			exchange.sendResponseHeaders(404, -1);
			return;
		}
		exchange.getResponseHeaders().add("ETag", etag(object));
		exchange.getResponseHeaders().add("Content-Type", "application/octet-stream");
		if ("HEAD".equals(method)) {
			exchange.getResponseHeaders().add("Content-Length", String.valueOf(object.length));
			exchange.sendResponseHeaders(200, -1);
		} else {
			exchange.sendResponseHeaders(200, object.length);
			exchange.getResponseBody().write(object);
		}
	}

	private static String etag(byte[] data) {
		try {
			return "\"" + HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(data)) + "\"";
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static void json(HttpExchange exchange, String json) throws IOException {
		byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(200, bytes.length);
		exchange.getResponseBody().write(bytes);
	}
}
