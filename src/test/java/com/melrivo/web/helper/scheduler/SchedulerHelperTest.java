/*
 * Checks that SchedulerHelper.register reads the scheduler table and puts each available row's job
 * onto the Spring task pool from SchedulerConfigHelper. Three rows are seeded, then a DAO, a
 * service and the helper are wired through anonymous overrides so that each hands the next the
 * same session and pool. The test asserts the single error reported and that CountJob fires twice
 * on a thread of that pool.
 */
package com.melrivo.web.helper.scheduler;

import static org.assertj.core.api.Assertions.assertThat;

import com.melrivo.web.helper.TestDb;
import com.melrivo.web.helper.config.SchedulerConfigHelper;
import com.melrivo.web.helper.dao.SchedulerDaoHelper;
import com.melrivo.web.helper.vo.SchedulerVO;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.mybatis.spring.SqlSessionTemplate;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.scheduling.concurrent.ThreadPoolTaskScheduler;

class SchedulerHelperTest {

	/**
	 * Counts two runs of CountJob. A six-field '* * * * * *' cron period fires every second, so
	 * two counts arrive well inside the five-second await.
	 */
	static final CountDownLatch RUNS = new CountDownLatch(2);
	/**
	 * Written on the pool thread and read by the test thread, hence volatile; it holds the name of
	 * the last thread that ran CountJob.
	 */
	static volatile String thread;

	/**
	 * Its class name is stored as the jobName of the 'count' row. Each run records its thread and
	 * counts down RUNS.
	 */
	public static class CountJob implements Runnable {
		@Override
		public void run() {
			thread = Thread.currentThread().getName();
			RUNS.countDown();
		}
	}

	@Test
	void registersTheAvailableJobsFromTheTableOnThePool() throws Exception {
		SqlSessionTemplate session = TestDb.session("helper");
		// Empties the table first so that only the three rows below reach register.
		TestDb.jdbc().update("DELETE FROM scheduler");
		// Three cases: 'count' is RUN with a real job class, 'nojob' is RUN with a NULL job name,
		// and 'stopped' is STOP with a class name that does not exist.
		TestDb.jdbc().update("INSERT INTO scheduler (schedulerId, period, status, jobName) VALUES "
				+ "('count', '* * * * * *', 'RUN', ?), ('nojob', '* * * * * *', 'RUN', NULL), "
				+ "('stopped', '* * * * * *', 'STOP', 'no.such.Job')", CountJob.class.getName());
		List<String> errors = new ArrayList<>();
		try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(SchedulerConfigHelper.class)) {
			ThreadPoolTaskScheduler pool = context.getBean(ThreadPoolTaskScheduler.class);
			SchedulerDaoHelper dao = new SchedulerDaoHelper() {
				@Override
				protected SqlSessionTemplate getSqlSession() {
					return session;
				}
			};
			SchedulerServiceHelper service = new SchedulerServiceHelper() {
				@Override
				public SchedulerDaoHelper getSchedulerDao() {
					return dao;
				}
			};
			new SchedulerHelper() {
				@Override
				protected SchedulerServiceHelper getSchedulerService() {
					return service;
				}
				@Override
				protected ThreadPoolTaskScheduler getThreadPoolTaskScheduler() {
					return pool;
				}
				// Only RUN rows count as available, so 'stopped' is set aside before its missing
				// class matters. That is why errors holds just the 'nojob' entry.
				@Override
				protected boolean isAvailable(SchedulerVO vo) {
					return "RUN".equals(vo.getStatus());
				}
				@Override
				protected void error(String message, SchedulerVO vo) {
					errors.add(vo.getSchedulerId() + ": " + message);
				}
			}.register();

			assertThat(errors).containsExactly("nojob: 해당 job이 없습니다.");
			assertThat(RUNS.await(5, TimeUnit.SECONDS)).isTrue();
			// The thread-name prefix comes from the pool in SchedulerConfigHelper, so this shows
			// the job ran on that pool and not on the test thread.
			assertThat(thread).startsWith("my-scheduled-task-pool-");
		}
	}
}
