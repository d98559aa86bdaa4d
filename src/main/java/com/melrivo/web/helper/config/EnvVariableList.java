package com.melrivo.web.helper.config;

import java.util.Map;
import java.util.Properties;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Configuration;

/**
 * Logs every environment variable and then every system property at debug level when the servlet
 * context starts. The arrow width tells the two apart: "--->" for environment, "-->" for
 * properties.
 */
@Configuration
public class EnvVariableList  implements ServletContextListener {
  private static final Logger logger = LoggerFactory.getLogger(EnvVariableList.class);
  @Override
  public void contextInitialized(ServletContextEvent sce) {
      Map<String,String> env = System.getenv();
      env.forEach((k,v)->{
        logger.debug(k + " ---> " +v);
      });
      
      Properties properties = System.getProperties();
      properties.forEach((k,v)->{
        logger.debug(k + " --> " +v);
      });
   }
  @Override
  public void contextDestroyed(ServletContextEvent sce) {
  }
}
