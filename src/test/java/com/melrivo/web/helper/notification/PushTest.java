package com.melrivo.web.helper.notification;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.firebase.FirebaseApp;
import com.melrivo.stubs.CloudStandIn;
import com.melrivo.web.helper.config.PushServerHelper;

import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class PushTest {

	/** A service account with a new RSA key, written where the classpath finds it. */
	private static String serviceAccount() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(2048);
		String pem = "-----BEGIN PRIVATE KEY-----\n" + Base64.getMimeEncoder().encodeToString(generator.generateKeyPair().getPrivate().getEncoded())
				+ "\n-----END PRIVATE KEY-----\n";
		Map<String, String> account = Map.of("type", "service_account", "project_id", "webhelper", "private_key_id", "k1",
				"private_key", pem, "client_email", "push@webhelper.iam.gserviceaccount.com", "client_id", "1",
				"token_uri", "https://oauth2.googleapis.com/token");
		Files.writeString(Path.of(PushTest.class.getResource("/").toURI()).resolve("push-account.json"), new ObjectMapper().writeValueAsString(account));
		return "push-account.json";
	}

	private static void assertDelivered(CloudStandIn fcm, String token) throws Exception {
		String body = fcm.messages.poll(20, TimeUnit.SECONDS);
		assertThat(body).isNotNull();
		JsonNode message = new ObjectMapper().readTree(body).get("message");
		assertThat(message.get("token").asText()).isEqualTo(token);
		assertThat(message.at("/notification/title").asText()).isEqualTo("Order");
		assertThat(message.at("/notification/body").asText()).isEqualTo("Shipped");
		assertThat(message.at("/data/title").asText()).isEqualTo("Order");
		assertThat(message.at("/data/body").asText()).isEqualTo("Shipped");
	}

	@Test
	void bothPushServersDeliverTokenNotificationAndData() throws Exception {
		CloudStandIn fcm = CloudStandIn.start();
		String accountFile = serviceAccount();
		PushServerHelper helper = new PushServerHelper() {
			@Override
			protected String getAuthKeyFile() {
				return accountFile;
			}
			@Override
			protected String getDatabaseUrl() {
				return "https://webhelper.firebaseio.com";
			}
		};
		helper.init();
		helper.send(helper.makeMessage("device-1", "Order", "Shipped"));
		assertDelivered(fcm, "device-1");
		FirebaseApp.getInstance().delete();

		PushServer server = new PushServer(accountFile);
		server.init();
		server.send(server.makeMessage("device-2", "Order", "Shipped"));
		assertDelivered(fcm, "device-2");
		FirebaseApp.getInstance().delete();
	}
}
