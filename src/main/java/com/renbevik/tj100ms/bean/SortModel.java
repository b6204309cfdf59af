/*
 * Mutable contact entry for the address-book list. ContactsFragment sets all three fields, and
 * SortModelComparator orders entries by sortLetters and then by the pinyin of name.
 */
package com.renbevik.tj100ms.bean;

import java.io.Serializable;

/**
 * 通讯录中的一个联系人：姓名、电话和排序用的首字母
 */
public class SortModel implements Serializable {

	private static final long serialVersionUID = 1L;
	private String name;
	private String phone;
	/**
	 * One upper-case letter A–Z or "#"; the comparator calls equals on it, so it must not be null.
	 */
	private String sortLetters;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}
}
