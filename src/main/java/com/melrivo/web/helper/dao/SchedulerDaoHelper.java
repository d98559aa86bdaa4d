/*
 * Loads every row from the "scheduler.selectScheduler" statement, which takes no parameter, using
 * the session a subclass supplies.
 */
package com.melrivo.web.helper.dao;

import com.melrivo.web.helper.vo.SchedulerVO;

import java.util.List;

import org.mybatis.spring.SqlSessionTemplate;

public abstract class SchedulerDaoHelper {
    protected abstract SqlSessionTemplate getSqlSession();
    public List<SchedulerVO> selectScheduler() {
        return getSqlSession().selectList("scheduler.selectScheduler");
    }
}
