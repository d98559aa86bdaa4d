package com.melrivo.web.helper.config;

import java.util.Map;
import java.util.Properties;
import java.util.regex.Pattern;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Configuration;

/**
 * Logs every environment variable and then every system property at debug level when the servlet
 * context starts. The arrow width tells the two apart: "--->" for environment, "-->" for
 * properties. A value whose name reads as a key, secret, password, token or credential is written
 * as "****".
 */
@Configuration
public class EnvVariableList  implements ServletContextListener {
  private static final Logger logger = LoggerFactory.getLogger(EnvVariableList.class);
  private static final Pattern SECRET = Pattern.compile("(?i)key|secret|passw|token|credential");
  @Override
  public void contextInitialized(ServletContextEvent sce) {
      Map<String,String> env = System.getenv();
      env.forEach((k,v)->{
        logger.debug(k + " ---> " + shown(k, v));
      });
      
      Properties properties = System.getProperties();
      properties.forEach((k,v)->{
        logger.debug(k + " --> " + shown(k, v));
      });
   }
  /** The value, or "****" when its name reads as a secret. */
  private static Object shown(Object name, Object value) {
      return SECRET.matcher(name.toString()).find() ? "****" : value;
  }
  @Override
  public void contextDestroyed(ServletContextEvent sce) {
  }
}
