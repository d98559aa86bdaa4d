/*
 * Wraps a single uploaded multipart file behind a plain getter and setter.
 */
package com.melrivo.web.helper.vo;

import org.springframework.web.multipart.MultipartFile;

public class FileUploadVO {
	MultipartFile file;

	public MultipartFile getFile() {
		return file;
	}

	public void setFile(MultipartFile file) {
		this.file = file;
	}
}
