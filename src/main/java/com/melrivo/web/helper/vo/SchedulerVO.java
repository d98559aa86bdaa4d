/*
 * Holds one scheduler record: an int index, a text id, period, status, start and end times,
 * description, delYn, error message and job name. Each setter returns this, so a record can be
 * built or updated in one chained expression. Every time value is kept as plain text, with no
 * parsing or checks.
 */
package com.melrivo.web.helper.vo;

public class SchedulerVO {
	/**
	 * Defaults to 0 until setSchedulerIdx is called, and every text field defaults to null.
	 */
	int schedulerIdx;
	String schedulerId;
	String period;
	String status;
	String startTime;
	String endTime;
	String description;
	String delYn;
	String errMsg;
	String jobName;

	public String getJobName() {
		return jobName;
	}

	/**
	 * Returning this allows chains such as new
	 * SchedulerVO().setJobName(j).setStatus(s).setErrMsg(m).
	 */
	public SchedulerVO setJobName(String jobName) {
		this.jobName = jobName;
		return this;
	}

	public int getSchedulerIdx() {
		return schedulerIdx;
	}
	public SchedulerVO setSchedulerIdx(int schedulerIdx) {
		this.schedulerIdx = schedulerIdx;
		return this;
	}
	public String getSchedulerId() {
		return schedulerId;
	}
	public SchedulerVO setSchedulerId(String schedulerId) {
		this.schedulerId = schedulerId;
		return this;
	}
	public String getPeriod() {
		return period;
	}
	public SchedulerVO setPeriod(String period) {
		this.period = period;
		return this;
	}
	public String getStatus() {
		return status;
	}
	public SchedulerVO setStatus(String status) {
		this.status = status;
		return this;
	}
	public String getStartTime() {
		return startTime;
	}
	public SchedulerVO setStartTime(String startTime) {
		this.startTime = startTime;
		return this;
	}
	public String getEndTime() {
		return endTime;
	}
	public SchedulerVO setEndTime(String endTime) {
		this.endTime = endTime;
		return this;
	}
	public String getDescription() {
		return description;
	}
	public SchedulerVO setDescription(String description) {
		this.description = description;
		return this;
	}
	public String getDelYn() {
		return delYn;
	}
	public SchedulerVO setDelYn(String delYn) {
		this.delYn = delYn;
		return this;
	}
	public String getErrMsg() {
		return errMsg;
	}
	public SchedulerVO setErrMsg(String errMsg) {
		this.errMsg = errMsg;
		return this;
	}

}
