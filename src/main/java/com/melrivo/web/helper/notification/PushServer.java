/*
 * Sends Firebase Cloud Messaging notifications. The constructor stores a classpath path to the
 * service-account key, and init runs after construction to build the Firebase app from that key.
 * send then pushes messages built by makeMessage through that app. The app lives in a static
 * field, so all instances share the one initialized last, and send works only after init has run.
 */
package com.melrivo.web.helper.notification;

import com.google.api.core.ApiFuture;
import com.google.api.core.ApiFutureCallback;
import com.google.api.core.ApiFutures;
import com.google.auth.oauth2.GoogleCredentials;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.Message;
import com.google.firebase.messaging.Notification;

import java.io.IOException;
import java.io.InputStream;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.io.ClassPathResource;

public class PushServer {

    Logger logger = LoggerFactory.getLogger(getClass());
    private String authKeyFile;
    private static FirebaseApp app;

    public PushServer(String authKeyFile) throws IOException {
        this.authKeyFile = authKeyFile;
    }

    @PostConstruct
    public void init() throws IOException {
        ClassPathResource resource = new ClassPathResource(authKeyFile);
        FirebaseOptions options;
        // try-with-resources closes the key stream even if reading the credentials fails.
        try (InputStream serviceAccount = resource.getInputStream()) {
            options = new FirebaseOptions.Builder()
                    .setCredentials(GoogleCredentials.fromStream(serviceAccount))
                    .setDatabaseUrl("https://your-project-id.firebaseio.com")
                    .build();
        }

        // initializeApp without a name creates the default Firebase app.
        app = FirebaseApp.initializeApp(options);

    }

    public void send(Message message) {
        // A direct executor runs the callback on whichever thread completes the future, so no
        // thread pool is created or left running.
        ListeningExecutorService firebaseAppExecutor = MoreExecutors.newDirectExecutorService();
        // sendAsync returns at once, so send does not wait, and the outcome reaches only the debug
        // log.
        ApiFuture<String> apiFuture = FirebaseMessaging.getInstance(app).sendAsync(message);
        ApiFutures.addCallback(
                apiFuture,
                new ApiFutureCallback<String>() {

                    @Override
                    public void onFailure(Throwable t) {
                        logger.debug("fail........", t);
                    }

                    @Override
                    public void onSuccess(String result) {
                        logger.debug("success......");
                    }
                },
                firebaseAppExecutor);
    }

    public Message makeMessage(String userToken, String title, String body) {
        Message.Builder messageBuilder = Message.builder().setToken(userToken);
        Notification noti = new Notification(title, body);
        messageBuilder.setNotification(noti);
        // Title and body go both into the visible notification and into the data map under the
        // keys "title" and "body".
        messageBuilder.putData("title", title);
        messageBuilder.putData("body", body);
        messageBuilder.setToken(userToken);
        return messageBuilder.build();
    }

}
