/*
 * Supplies the TaskScheduler that Spring uses to run scheduled tasks. configureTasks hands the
 * registrar the pool from getThreadPool, which is also exposed as a bean. The field caches the
 * pool, so repeated calls return the same initialized instance. On a 4-processor machine the pool
 * has 8 threads.
 */
package com.melrivo.web.helper.config;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.annotation.SchedulingConfigurer;
import org.springframework.scheduling.concurrent.ThreadPoolTaskScheduler;
import org.springframework.scheduling.config.ScheduledTaskRegistrar;

@Configuration
public class SchedulerConfigHelper implements SchedulingConfigurer {
  private static final Logger logger = LoggerFactory.getLogger(SchedulerConfigHelper.class);
  ThreadPoolTaskScheduler threadPoolTaskScheduler;
  @Override
  public void configureTasks(ScheduledTaskRegistrar scheduledTaskRegistrar) {
    scheduledTaskRegistrar.setTaskScheduler(getThreadPool());
  }

  @Bean
  protected ThreadPoolTaskScheduler getThreadPool() {
    if (threadPoolTaskScheduler == null) {
      threadPoolTaskScheduler = new ThreadPoolTaskScheduler();
      threadPoolTaskScheduler.setPoolSize(Runtime.getRuntime().availableProcessors() * 2); // 프로세서 수의 두 배 크기로 스레드 풀 설정
      threadPoolTaskScheduler.setThreadNamePrefix("my-scheduled-task-pool-"); // 스레드 이름의 접두사 설정
      // initialize creates the underlying executor; it is needed because the scheduler is built
      // here by hand before being handed to the registrar.
      threadPoolTaskScheduler.initialize();
    }
    return threadPoolTaskScheduler;
  }
}
