/*
 * Member record shared by the security principal in MUser, the DAO and the API models, with Bean
 * Validation and Swagger annotations on its fields. Most fields are strings. The accumulated
 * level, grit, experience, cash and point fields are primitives, so they default to 0 instead of
 * null. Besides plain getters and setters, it has setters that return this and a static n()
 * factory, so a lookup key can be built in one expression such as
 * MemberVO.n().setSnsId(id).setJoinCodeId(code).
 */
package com.melrivo.nh.bizbooster.admin.member.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.Pattern;

/**
 * 회원 정보 VO - 사용자
 *
 */
@ApiModel(description = "회원 정보 VO - 사용자")
public class MemberVO implements Serializable {

	/**
	 * Also serves as the Spring Security username in MUser and as one of the keys updateMember
	 * accepts.
	 */
	@ApiModelProperty(notes = "인덱스 - 서버에서 자동생성")
	private String mbrId;

	@ApiModelProperty(notes = "필수 : 패스워드 - 일반 가입시 필수")
	@Pattern(regexp = "^.*(?=^.{8,15}$)(?=.*\\d)(?=.*[a-zA-Z])(?=.*).*$", message = "이메일 형식으로 들어와야 합니다.")
	private String mbrPswrd;

	@ApiModelProperty(notes = "SNS ID")
	private String snsId;

	@ApiModelProperty(notes = "외부인증토큰")
	private String snsAuthToken;

	@ApiModelProperty(notes = "내부인증토큰")
	private String mbrAuthToken;
	
	/**
	 * As a primitive this reads 0, not null, on a freshly built VO, and so do the other
	 * accumulated counters.
	 */
	@ApiModelProperty(notes = "누적 레벨")
	int mbrAccLv;
	
	@ApiModelProperty(notes = "누적 그릿")
	long mbrAccGrit;
	
	@ApiModelProperty(notes = "누적 회원 경험치")
	long mbrAccExp;

	@ApiModelProperty(notes = "마지막 로그인 시간")
	private String mbrLastLogin;
	
	@ApiModelProperty(notes = "별명")
	private String mbrNickname;
	
	@ApiModelProperty(notes = "필수 : 사용자 EMAL")
	@NotEmpty(message = "Email이 필요합니다.")
	@Pattern(regexp = "^[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,6}$", message = "이메일 형식으로 들어와야 합니다.")
	private String mbrEmail;
	
	@ApiModelProperty(notes = "전화번호")
	private String mbrMobile;

	@ApiModelProperty(notes = "누적캐시UCD")
	private long mbrAccUcdCash;
	
	@ApiModelProperty(notes = "누적포인트 UCD")
	private long mbrAccUcdPoint;
	
	@ApiModelProperty(notes = "가입일")
	private String mbrJoinDate;
	
	@ApiModelProperty(notes = "탈퇴일")
	private String mbrWthdrDate;
	
	@ApiModelProperty(notes = "탈퇴여부")
	private String mbrWthdrYn;

	@ApiModelProperty(notes = "가입유형코드")
	private String mbrJoinCodeId;
	
	@ApiModelProperty(notes = "회원상태 코드")
	private String mbrSttsCodeId;

	@ApiModelProperty(notes = "remember-me")
	private String mbrSeriesId;

	@ApiModelProperty(notes = "사용자 Profile image url")
	String profileUrl;

	/**
	 * The fields from here down carry no Swagger notes or validation rules.
	 */
	long mbrProfileId;

	String delYn;
	
	String mktgAgreeYn;

	String pushYn;

	String token;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getProfileUrl() {
		return profileUrl;
	}

	public void setProfileUrl(String profileUrl) {
		this.profileUrl = profileUrl;
	}

	public long getMbrProfileId() {
		return mbrProfileId;
	}

	public void setMbrProfileId(long mbrProfileId) {
		this.mbrProfileId = mbrProfileId;
	}

	public String getDelYn() {
		return delYn;
	}

	public void setDelYn(String delYn) {
		this.delYn = delYn;
	}

	public String getMbrId() {
		return mbrId;
	}

	public void setMbrId(String mbrId) {
		this.mbrId = mbrId;
	}

	public String getMbrPswrd() {
		return mbrPswrd;
	}

	public void setMbrPswrd(String mbrPswrd) {
		this.mbrPswrd = mbrPswrd;
	}

	public String getSnsId() {
		return snsId;
	}

	/**
	 * Returns this so the call can chain, as in MemberVO.n().setSnsId(id).
	 */
	public MemberVO setSnsId(String snsId) {
		this.snsId = snsId;
		return this;
	}

	public String getSnsAuthToken() {
		return snsAuthToken;
	}

	public void setSnsAuthToken(String snsAuthToken) {
		this.snsAuthToken = snsAuthToken;
	}

	public String getMbrAuthToken() {
		return mbrAuthToken;
	}

	public void setMbrAuthToken(String mbrAuthToken) {
		this.mbrAuthToken = mbrAuthToken;
	}

	public String getMbrLastLogin() {
		return mbrLastLogin;
	}

	public void setMbrLastLogin(String mbrLastLogin) {
		this.mbrLastLogin = mbrLastLogin;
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

	public String getMbrMobile() {
		return mbrMobile;
	}

	public void setMbrMobile(String mbrMobile) {
		this.mbrMobile = mbrMobile;
	}

	public String getMbrJoinDate() {
		return mbrJoinDate;
	}

	public void setMbrJoinDate(String mbrJoinDate) {
		this.mbrJoinDate = mbrJoinDate;
	}

	public String getMbrWthdrDate() {
		return mbrWthdrDate;
	}

	public void setMbrWthdrDate(String mbrWthdrDate) {
		this.mbrWthdrDate = mbrWthdrDate;
	}

	public String getMbrWthdrYn() {
		return mbrWthdrYn;
	}

	public void setMbrWthdrYn(String mbrWthdrYn) {
		this.mbrWthdrYn = mbrWthdrYn;
	}

	public String getMbrJoinCodeId() {
		return mbrJoinCodeId;
	}

	public MemberVO setMbrJoinCodeId(String mbrJoinCodeId) {
		this.mbrJoinCodeId = mbrJoinCodeId;
		return this;
	}

	public String getMbrSttsCodeId() {
		return mbrSttsCodeId;
	}

	public void setMbrSttsCodeId(String mbrSttsCodeId) {
		this.mbrSttsCodeId = mbrSttsCodeId;
	}

	public String getMbrSeriesId() {
		return mbrSeriesId;
	}

	public void setMbrSeriesId(String mbrSeriesId) {
		this.mbrSeriesId = mbrSeriesId;
	}

	public String getMktgAgreeYn() {
		return mktgAgreeYn;
	}

	public void setMktgAgreeYn(String mktgAgreeYn) {
		this.mktgAgreeYn = mktgAgreeYn;
	}

	public String getPushYn() {
		return pushYn;
	}

	public void setPushYn(String pushYn) {
		this.pushYn = pushYn;
	}

	/**
	 * setEmail, setNickname, setId, setJoinCodeId and setSttsCodeId write the same fields as their
	 * setMbr counterparts but return this; either name changes the same value.
	 */
	public MemberVO setEmail(String email) {
		this.mbrEmail = email;
		return this;
	}

	public MemberVO setNickname(String nickname) {
		this.mbrNickname = nickname;
		return this;
	}

	/**
	 * Writes mbrId, not snsId.
	 */
	public MemberVO setId(String id) {
		this.mbrId = id;
		return this;
	}

	public MemberVO setJoinCodeId(String joinCodeId) {
		this.mbrJoinCodeId = joinCodeId;
		return this;
	}

	public MemberVO setSttsCodeId(String sttsCodeId) {
		this.mbrSttsCodeId = sttsCodeId;
		return this;
	}

	/**
	 * Short factory for a fresh, empty VO, the usual start of a chained build.
	 */
	public static MemberVO n() {
		return new MemberVO();
	}


	public int getMbrAccLv() {
		return mbrAccLv;
	}

	public void setMbrAccLv(int mbrAccLv) {
		this.mbrAccLv = mbrAccLv;
	}

	public long getMbrAccGrit() {
		return mbrAccGrit;
	}

	public void setMbrAccGrit(long mbrAccGrit) {
		this.mbrAccGrit = mbrAccGrit;
	}

	public long getMbrAccExp() {
		return mbrAccExp;
	}

	public void setMbrAccExp(long mbrAccExp) {
		this.mbrAccExp = mbrAccExp;
	}

	public long getMbrAccUcdCash() {
		return mbrAccUcdCash;
	}

	public void setMbrAccUcdCash(long mbrAccUcdCash) {
		this.mbrAccUcdCash = mbrAccUcdCash;
	}

	public long getMbrAccUcdPoint() {
		return mbrAccUcdPoint;
	}

	public void setMbrAccUcdPoint(long mbrAccUcdPoint) {
		this.mbrAccUcdPoint = mbrAccUcdPoint;
	}

}
