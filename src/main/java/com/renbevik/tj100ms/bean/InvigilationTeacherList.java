/*
 * Read-only pair of exam room and teacher name strings; ApiClient.invigilationTeacherLists holds a
 * shared list of them.
 */
package com.renbevik.tj100ms.bean;

import java.io.Serializable;

/**
 * 监考教师：考场和教师姓名
 */
public class InvigilationTeacherList implements Serializable {

	private static final long serialVersionUID = 1L;
	private String roomName;
	private String teacherName;

	public String getRoomName() {
		return roomName;
	}

	public String getTeacherName() {
		return teacherName;
	}
}
