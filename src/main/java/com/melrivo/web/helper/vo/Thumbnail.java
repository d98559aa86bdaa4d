/*
 * Pairs two FileInfoVO records, held in src and thumb, each through a plain getter and setter.
 */
package com.melrivo.web.helper.vo;

public class Thumbnail {
	FileInfoVO src;
	FileInfoVO thumb;

	public FileInfoVO getSrc() {
		return src;
	}

	public void setSrc(FileInfoVO src) {
		this.src = src;
	}

	public FileInfoVO getThumb() {
		return thumb;
	}

	public void setThumb(FileInfoVO thumb) {
		this.thumb = thumb;
	}

}
