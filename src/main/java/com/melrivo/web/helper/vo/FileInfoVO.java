/*
 * Carries one file's metadata record: indexes, names, path, size, URLs and two free text fields.
 * Most setters return this so calls can be chained, and n() gives a fresh instance to start such a
 * chain. setThumbnailYn and setAccessibleUrl return void, so they end a chain. setAccessibleUrl
 * also writes originalUrl, so the two URLs share state and the order in which they are set
 * matters.
 */
package com.melrivo.web.helper.vo;

import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

public class FileInfoVO {

	/**
	 * When the bean is validated, fileIdx must be at least 1. A fresh instance holds 0, so it
	 * fails until setFileIdx gives a positive value.
	 */
	@NotNull(message = "파일 키가 없습니다.")
	@Min(value = 1, message = "파일 키가 없습니다.")
	long fileIdx;
	String part;
	String fileType;
	String filename;
	String extName;
	String fullpathFilename;
	String changedFilename;
	String delYn;
	String updateDate;
	String insertDate;
	String path;
	/**
	 * These long index and size fields default to 0 when never set, so an unset reference reads as
	 * 0 rather than null.
	 */
	long thumbnailFileIdx;
	long fileSize;
	long originFileIdx;
	String info1;
	String info2;
	String accessibleUrl;
	String thumbnailYn;
	String originalUrl;

	public String getOriginalUrl() {
		return originalUrl;
	}

	public FileInfoVO setOriginalUrl(String originalUrl) {
		this.originalUrl = originalUrl;
		return this;
	}

	public String getThumbnailYn() {
		return thumbnailYn;
	}

	public void setThumbnailYn(String thumbnailYn) {
		this.thumbnailYn = thumbnailYn;
	}

	public String getAccessibleUrl() {
		return accessibleUrl;
	}

	/**
	 * Also copies the value into originalUrl. setAccessibleUrl("a") then setOriginalUrl("b")
	 * leaves a and b, while the reverse order leaves a in both.
	 */
	public void setAccessibleUrl(String accessibleUrl) {
		this.accessibleUrl = accessibleUrl;
		this.originalUrl = accessibleUrl;
	}

	public long getOriginFileIdx() {
		return originFileIdx;
	}

	public FileInfoVO setOriginFileIdx(long originFileIdx) {
		this.originFileIdx = originFileIdx;
		return this;
	}

	public String getInfo1() {
		return info1;
	}

	public FileInfoVO setInfo1(String info1) {
		this.info1 = info1;
		return this;
	}

	public String getInfo2() {
		return info2;
	}

	public FileInfoVO setInfo2(String info2) {
		this.info2 = info2;
		return this;
	}

	/**
	 * Static factory equal to new FileInfoVO() that lets a chain start in one expression, as in
	 * n().setFileIdx(3).setPath(p).
	 */
	public static FileInfoVO n() {
		return new FileInfoVO();
	}

	public long getThumbnailFileIdx() {
		return thumbnailFileIdx;
	}

	public FileInfoVO setThumbnailFileIdx(long thumbnailFileIdx) {
		this.thumbnailFileIdx = thumbnailFileIdx;
		return this;
	}

	public String getPath() {
		return path;
	}

	public FileInfoVO setPath(String path) {
		this.path = path;
		return this;
	}

	public long getFileSize() {
		return fileSize;
	}

	public FileInfoVO setFileSize(long fileSize) {
		this.fileSize = fileSize;
		return this;
	}

	public long getFileIdx() {
		return fileIdx;
	}

	public FileInfoVO setFileIdx(long fileIdx) {
		this.fileIdx = fileIdx;
		return this;
	}

	public String getPart() {
		return part;
	}

	public FileInfoVO setPart(String part) {
		this.part = part;
		return this;
	}

	public String getFileType() {
		return fileType;
	}

	public FileInfoVO setFileType(String fileType) {
		this.fileType = fileType;
		return this;
	}

	public String getFilename() {
		return filename;
	}

	public FileInfoVO setFilename(String filename) {
		this.filename = filename;
		return this;
	}

	public String getExtName() {
		return extName;
	}

	public FileInfoVO setExtName(String extName) {
		this.extName = extName;
		return this;
	}

	public String getFullpathFilename() {
		return fullpathFilename;
	}

	public FileInfoVO setFullpathFilename(String fullpathFilename) {
		this.fullpathFilename = fullpathFilename;
		return this;
	}

	public String getChangedFilename() {
		return changedFilename;
	}

	public FileInfoVO setChangedFilename(String changedFilename) {
		this.changedFilename = changedFilename;
		return this;
	}

	public String getDelYn() {
		return delYn;
	}

	public FileInfoVO setDelYn(String delYn) {
		this.delYn = delYn;
		return this;
	}

	public String getUpdateDate() {
		return updateDate;
	}

	public FileInfoVO setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
		return this;
	}

	public String getInsertDate() {
		return insertDate;
	}

	public FileInfoVO setInsertDate(String insertDate) {
		this.insertDate = insertDate;
		return this;
	}

}
