/*
 * Serializable holder of a single type string, readable only through getType.
 */
package com.renbevik.tj100ms.bean;

import java.io.Serializable;

/**
 * 推送附加信息中的类型
 */
public class Propel implements Serializable {

	private static final long serialVersionUID = 1L;
	private String type;

	public String getType() {
		return type;
	}
}
