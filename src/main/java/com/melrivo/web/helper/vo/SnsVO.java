package com.melrivo.web.helper.vo;

/**
 * A social login choice: its name and the URL that starts its authorization.
 */
public class SnsVO {
	String socialName;
	String url;

	public String getSocialName() {
		return socialName;
	}
	public void setSocialName(String socialName) {
		this.socialName = socialName;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
}
