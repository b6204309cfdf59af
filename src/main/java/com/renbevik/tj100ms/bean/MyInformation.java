/*
 * Mutable contact record with phone, real name and login name. ContactsFragment fills it through
 * Gson, which matches JSON keys to these field names, so "realName" and "phone" in the reply must
 * keep these exact spellings.
 */
package com.renbevik.tj100ms.bean;

import java.io.Serializable;

/**
 * 个人信息（联系人列表也用它）：电话、姓名、登录名
 */
public class MyInformation implements Serializable {

	private static final long serialVersionUID = 1L;
	private String phone;
	private String realName;
	private String loginName;

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}
}
