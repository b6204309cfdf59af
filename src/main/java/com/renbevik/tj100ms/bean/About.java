/*
 * Serializable holder of one contact phone string; ApiClient keeps a shared list.
 */
package com.renbevik.tj100ms.bean;

import java.io.Serializable;

/**
 * 关于：联系电话
 */
public class About implements Serializable {

	private static final long serialVersionUID = 1L;
	private String contactPhone;
}
