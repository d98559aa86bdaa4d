/*
 * Plain holder for one member suspension record, with String fields for ids, a code, a number,
 * begin and end dates, a reason, audit dates and a delete flag. MemberDao.selectMbrStop uses it as
 * both the query parameter and the result type. Renaming a property can therefore break the mapped
 * statement that reads or fills it.
 */
package com.melrivo.nh.bizbooster.admin.member.vo;

/**
 * 사용자 활동 제한ID
 *
 */
public class MbrStopVO {
	String mbrStopId;
	String mbrId;
	String mngrId;
	String mbrStopCodeId;
	String mbrStopNmbr;
	/**
	 * The dates are kept as strings, so their format is whatever the mapped statement produces or
	 * expects; nothing here parses or checks them.
	 */
	String mbrStopBgnngDate;
	String mbrStopTrmmtDate;
	String mbrStopRsn;
	String regDate;
	String modDate;
	String delYn;
	
	public String getMbrStopId() {
		return mbrStopId;
	}
	public void setMbrStopId(String mbrStopId) {
		this.mbrStopId = mbrStopId;
	}
	public String getMbrId() {
		return mbrId;
	}
	public void setMbrId(String mbrId) {
		this.mbrId = mbrId;
	}
	public String getMngrId() {
		return mngrId;
	}
	public void setMngrId(String mngrId) {
		this.mngrId = mngrId;
	}
	public String getMbrStopCodeId() {
		return mbrStopCodeId;
	}
	public void setMbrStopCodeId(String mbrStopCodeId) {
		this.mbrStopCodeId = mbrStopCodeId;
	}
	public String getMbrStopNmbr() {
		return mbrStopNmbr;
	}
	public void setMbrStopNmbr(String mbrStopNmbr) {
		this.mbrStopNmbr = mbrStopNmbr;
	}
	public String getMbrStopBgnngDate() {
		return mbrStopBgnngDate;
	}
	public void setMbrStopBgnngDate(String mbrStopBgnngDate) {
		this.mbrStopBgnngDate = mbrStopBgnngDate;
	}
	public String getMbrStopTrmmtDate() {
		return mbrStopTrmmtDate;
	}
	public void setMbrStopTrmmtDate(String mbrStopTrmmtDate) {
		this.mbrStopTrmmtDate = mbrStopTrmmtDate;
	}
	public String getMbrStopRsn() {
		return mbrStopRsn;
	}
	public void setMbrStopRsn(String mbrStopRsn) {
		this.mbrStopRsn = mbrStopRsn;
	}
	public String getRegDate() {
		return regDate;
	}
	public void setRegDate(String regDate) {
		this.regDate = regDate;
	}
	public String getModDate() {
		return modDate;
	}
	public void setModDate(String modDate) {
		this.modDate = modDate;
	}
	public String getDelYn() {
		return delYn;
	}
	public void setDelYn(String delYn) {
		this.delYn = delYn;
	}
	
	

}
