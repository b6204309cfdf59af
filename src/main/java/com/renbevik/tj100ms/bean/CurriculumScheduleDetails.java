/*
 * Serializable holder that pairs a list of CurriculumScheduleDetail entries with a course number
 * string. Both fields start null and the setters store them by reference.
 */
package com.renbevik.tj100ms.bean;

import java.io.Serializable;
import java.util.List;

public class CurriculumScheduleDetails implements Serializable {

	private static final long serialVersionUID = -1138653083283052012L;
	private List<CurriculumScheduleDetail> arrs ;
	private String courseNum ;
	public List<CurriculumScheduleDetail> getArrs() {
		return arrs;
	}
	public void setArrs(List<CurriculumScheduleDetail> arrs) {
		this.arrs = arrs;
	}
	public String getCourseNum() {
		return courseNum;
	}
	public void setCourseNum(String courseNum) {
		this.courseNum = courseNum;
	}

}
