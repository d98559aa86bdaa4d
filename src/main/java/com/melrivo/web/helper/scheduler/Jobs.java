/*
 * Wraps a cron expression string in a Spring CronTrigger and returns it as a plain Trigger.
 */
package com.melrivo.web.helper.scheduler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.Trigger;
import org.springframework.scheduling.support.CronTrigger;

public class Jobs {
  private final Logger logger = LoggerFactory.getLogger(Jobs.class);  

  public Trigger getTrigger(final String expression){      	
    CronTrigger trigger = new CronTrigger(expression);
    return trigger;
  } 
}
