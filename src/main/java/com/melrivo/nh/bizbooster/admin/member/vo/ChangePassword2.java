/*
 * Request body for a password change, checked by Bean Validation: it needs both a password and a
 * series value.
 */
package com.melrivo.nh.bizbooster.admin.member.vo;

import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.Pattern;

/**
 * 사용자  패스워드 변경
 *
 */
public class ChangePassword2 {
	
	/**
	 * The pattern accepts 10 or more characters drawn from ASCII letters, digits and the listed
	 * symbols, so a space or a non-ASCII letter fails it.
	 */
	@ApiModelProperty(notes = "필수 : 패스워드 - 일반 가입시 필수")
	@NotEmpty(message = "패스워드가 필요합니다.")
	@Pattern(regexp = "^[a-zA-Z0-9\\^\\[\\]\\$\\(\\)\\|\\*\\+\\?\\{\\}\\-~`!@#%&_+=<>,.:;'\"]{10,}$", message = "password는 문자, 숫자 조합, 10자 이상입니다.")
	String password;
	
	@ApiModelProperty(notes = "필수 : Series")
	@NotEmpty(message = "Series 값이 필요합니다.")
	String series;

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getSeries() {
		return series;
	}

	public void setSeries(String series) {
		this.series = series;
	}
	
}
