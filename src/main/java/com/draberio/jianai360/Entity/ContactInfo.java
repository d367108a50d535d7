/*
 * Holds four contact values, tel, qq, email and webchat, each paired with a boolean verified flag.
 * The constructor takes them as value-then-flag pairs in that order and sets every field.
 */
package com.draberio.jianai360.Entity;

public class ContactInfo {
	public String tel;
	public boolean tel_verified;
	public String qq;
	public boolean qq_verified;
	public String email;
	public boolean email_verified;
	public String webchat;
	public boolean webchat_verified;

	public ContactInfo(String tel, boolean tel_verified, String qq,
			boolean qq_verified, String email, boolean email_verified,
			String webchat, boolean webchat_verified) {
		this.tel = tel;
		this.tel_verified = tel_verified;
		this.qq = qq;
		this.qq_verified = qq_verified;
		this.email = email;
		this.email_verified = email_verified;
		this.webchat = webchat;
		this.webchat_verified = webchat_verified;
	}
}
