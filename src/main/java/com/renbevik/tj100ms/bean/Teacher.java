/*
 * Empty serializable type with no state beyond a fixed serialization version.
 */
package com.renbevik.tj100ms.bean;

import java.io.Serializable;

public class Teacher implements Serializable {
	private static final long serialVersionUID = 592545868316082749L;
}
