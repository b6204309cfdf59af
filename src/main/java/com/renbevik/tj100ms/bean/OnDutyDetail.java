/*
 * Read-only pair of a date and a content string for one duty-roster row, kept in
 * ApiClient.onDutyDetails.
 */
package com.renbevik.tj100ms.bean;

import java.io.Serializable;

/**
 * 值班表的一行：日期和内容
 */
public class OnDutyDetail implements Serializable {

	private static final long serialVersionUID = 1L;
	private String date;
	private String content;

	public String getDate() {
		return date;
	}

	public String getContent() {
		return content;
	}
}
