/*
 * Passes schedule lookups straight to the DAO that the subclass supplies, so
 * SchedulerHelper.register receives the DAO's list unchanged.
 */
package com.melrivo.web.helper.scheduler;

import com.melrivo.web.helper.dao.SchedulerDaoHelper;
import com.melrivo.web.helper.vo.SchedulerVO;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class SchedulerServiceHelper {

  private final Logger logger = LoggerFactory.getLogger(SchedulerServiceHelper.class);
  
  public abstract SchedulerDaoHelper getSchedulerDao();
  
  public List<SchedulerVO> selectScheduler() {
    return getSchedulerDao().selectScheduler();
  }

}
