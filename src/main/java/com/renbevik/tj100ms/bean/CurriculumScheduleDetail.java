/*
 * Serializable, read-only record of one timetable slot: lesson, weekday and class, all as strings;
 * ApiClient keeps a shared instance.
 */
package com.renbevik.tj100ms.bean;

import java.io.Serializable;

/**
 * 课程表的一节课：节次、星期和班级
 */
public class CurriculumScheduleDetail implements Serializable {

	private static final long serialVersionUID = 1L;
	private String lesson;
	private String week;
	private String classSet;

	public String getLesson() {
		return lesson;
	}

	public String getWeek() {
		return week;
	}

	public String getClassSet() {
		return classSet;
	}
}
