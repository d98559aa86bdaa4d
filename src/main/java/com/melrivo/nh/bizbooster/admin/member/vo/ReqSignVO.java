/*
 * Sign-up request body checked by Bean Validation: the password, nickname and email are all
 * required, and the password and email must also match their patterns.
 */
package com.melrivo.nh.bizbooster.admin.member.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.Pattern;

/**
 * 회원 가입 VO
 *
 */

@ApiModel(description = "회원 가입 VO")
public class ReqSignVO {

	/**
	 * Same rule as ChangePassword2.password: 10 or more characters drawn from ASCII letters,
	 * digits and the listed symbols.
	 */
	@ApiModelProperty(notes = "필수 : 패스워드 - 일반 가입시 필수")
	@NotEmpty(message = "패스워드가 필요합니다.")
	@Pattern(regexp = "^[a-zA-Z0-9\\^\\[\\]\\$\\(\\)\\|\\*\\+\\?\\{\\}\\-~`!@#%&_+=<>,.:;'\"]{10,}$", message = "password는 문자, 숫자 조합, 10자 이상입니다.")
	private String mbrPswrd;
	
	@ApiModelProperty(notes = "별명")
	@NotEmpty(message = "닉네임이 필요합니다.")
	private String mbrNickname;
	
	@ApiModelProperty(notes = "필수 : 사용자 EMAL")
	@NotEmpty(message = "Email이 필요합니다.")
	@Pattern(regexp = "^[_a-z0-9-]+(\\.[_a-z0-9-]+)*@(?:\\w+\\.)+\\w+$", message = "이메일 형식으로 들어와야 합니다.")
	private String mbrEmail;
	
	public String getMbrPswrd() {
		return mbrPswrd;
	}

	public void setMbrPswrd(String mbrPswrd) {
		this.mbrPswrd = mbrPswrd;
	}

	public String getMbrNickname() {
		return mbrNickname;
	}

	public void setMbrNickname(String mbrNickname) {
		this.mbrNickname = mbrNickname;
	}

	public String getMbrEmail() {
		return mbrEmail;
	}

	public void setMbrEmail(String mbrEmail) {
		this.mbrEmail = mbrEmail;
	}
	
}
