/*
 * Registers scheduled jobs from stored schedule rows. register asks the service helper for every
 * row and skips rows the subclass rejects through isAvailable. For each remaining row it loads the
 * class named in that row by reflection, creates an instance, casts it to Runnable and schedules
 * it on the subclass's ThreadPoolTaskScheduler. The trigger is a cron trigger built from the row's
 * period. A row with no job name, or whose class cannot be loaded, is passed to error and skipped,
 * and later rows are still registered.
 */
package com.melrivo.web.helper.scheduler;

import com.melrivo.web.helper.vo.SchedulerVO;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.concurrent.ThreadPoolTaskScheduler;
import org.springframework.scheduling.support.CronTrigger;

/**
* 
* @설명 :  웹 스케줄러
*/
public abstract class SchedulerHelper {

  private final Logger logger = LoggerFactory.getLogger(SchedulerHelper.class);
  
  protected abstract SchedulerServiceHelper getSchedulerService();
  
  protected abstract ThreadPoolTaskScheduler getThreadPoolTaskScheduler();
  
  protected abstract boolean isAvailable(SchedulerVO vo);
  
  protected abstract void error(String message, SchedulerVO vo);
  
  public void register() throws ClassNotFoundException, InstantiationException, IllegalAccessException {    
    List<SchedulerVO> schedules = getSchedulerService().selectScheduler();  
    
    for(SchedulerVO vo : schedules){
      if(isAvailable(vo) == false) continue;
      
      Runnable runnable = null;
      if(vo.getJobName() == null){
        logger.debug("해당 job이 없습니다.");
        error("해당 job이 없습니다.", vo);
        continue;
      }      
      Class<?> clazz = null;
      // The ClassNotFoundException is swallowed here so that the null check below can report it
      // through error instead of leaving register.
      try { clazz = Class.forName(vo.getJobName()); } catch (ClassNotFoundException e) { /* reported below as not found */ }
      
      if(clazz == null){
        logger.debug("해당 job을 찾을수 없습니다.");
        error("해당 job을 찾을수 없습니다.", vo);
        continue;
      }      
      
      // The class needs an accessible no-argument constructor and must implement Runnable.
      // Otherwise newInstance or the cast throws out of register, and no later rows are
      // registered.
      runnable = (Runnable)clazz.newInstance();        
      // getPeriod must hold a valid cron expression, because the CronTrigger constructor throws
      // IllegalArgumentException when it cannot parse it.
      getThreadPoolTaskScheduler().schedule(runnable, new CronTrigger(vo.getPeriod()));                  
      logger.debug("잡이 등록 되었습니다. ID = {}, 기간 ={}, 설명={}", vo.getSchedulerId(), vo.getPeriod(), vo.getDescription());      
    }    
  } 
}
