/*
 * Sends push notifications through Firebase Cloud Messaging. A subclass supplies the classpath
 * location of a service-account key file and a database URL. After construction, init turns that
 * file into credentials and initializes a FirebaseApp held in a static field shared by every
 * instance. makeMessage builds a Message addressed to one device token, carrying both a
 * notification and matching data entries. send submits it asynchronously and logs the outcome, so
 * init must have run before send is called.
 */
package com.melrivo.web.helper.config;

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

public abstract class PushServerHelper {
    Logger logger = LoggerFactory.getLogger(this.getClass());
  protected abstract String getAuthKeyFile();
  protected abstract String getDatabaseUrl();
  /**
   * Static, so it is overwritten by each init. initializeApp uses the default app name, which can
   * be registered only once per JVM.
   */
  private static FirebaseApp app;
  public PushServerHelper() throws IOException {
  }

  @PostConstruct
  public void init () throws IOException {
    ClassPathResource resource = new ClassPathResource(getAuthKeyFile());
    FirebaseOptions options;
    // try-with-resources closes the key-file stream as soon as the credentials are read.
    try (InputStream serviceAccount = resource.getInputStream()) {
      options = new FirebaseOptions.Builder()
          .setCredentials(GoogleCredentials.fromStream(serviceAccount))
          .setDatabaseUrl(getDatabaseUrl())
          .build();
    }

    app = FirebaseApp.initializeApp(options);
  }
  public void send(Message message) {
    // A direct executor runs the callback on whichever thread completes the future, so no extra
    // thread pool is created.
    ListeningExecutorService firebaseAppExecutor = MoreExecutors.newDirectExecutorService();
    ApiFuture<String> apiFuture = FirebaseMessaging.getInstance(app).sendAsync(message);
    ApiFutures.addCallback(apiFuture, new ApiFutureCallback(){
      @Override
      public void onFailure(Throwable t) {
        logger.debug("실패했습니다.", t);
      }

      @Override
      public void onSuccess(Object result) {
        logger.debug("성공했습니다.");
      }
    }, firebaseAppExecutor);
  }
  public Message makeMessage(String userToken, String title, String body) {
    Message.Builder messageBuilder = Message.builder().setToken(userToken);
    Notification noti = new Notification(title, body);
    messageBuilder.setNotification(noti);
    // Title and body are copied into the data payload under the keys "title" and "body", as well
    // as into the notification.
    messageBuilder.putData("title", title);
    messageBuilder.putData("body", body);
    messageBuilder.setToken(userToken);
    return messageBuilder.build();
  }
}
