/*
 * Carries one timetable record: ids and names for the curriculum, teacher, grade, class and
 * discipline, two schedule fields, two weekly lesson counts, and forty-five lesson slots in five
 * day groups of nine. Every field is an untyped Object with a plain getter and setter, so the bean
 * converts nothing and callers must cast what they read. equals and hashCode use teacherId alone.
 */
package com.renbevik.tj100ms.bean;

import java.io.Serializable;

public class HighSchoolCurriculumBean implements Serializable{
	/**
	 * Fixed serialization version. Changing it makes beans serialized earlier unreadable by this
	 * class.
	 */
	private static final long serialVersionUID = -4170139230847770269L;
	/**
	 * Each field starts as its own empty array, not null, so getters never return null unless a
	 * setter stored null. An array is Serializable (a plain Object is not), so a bean serializes
	 * whenever its set values do.
	 */
	private Object highSchoolCurriculumId = new Object[0];/** 课表ID */
	/**
	 * teacherId is the only field that equals and hashCode read, so setting it changes how the
	 * bean behaves in sets and maps.
	 */
	private Object teacherId = new Object[0];/** 老师ID */
	/**
	 * gradeId and gradeName, like classId and className, are separate fields. Setting one leaves
	 * its partner untouched.
	 */
	private Object gradeId = new Object[0];/** 年级ID */
	private Object gradeName = new Object[0];/** 年级名称 */
	/**
	 * teacherName takes no part in equality. Two beans with the same teacherId but different names
	 * are still equal.
	 */
	private Object teacherName = new Object[0];/** 老师姓名*/
	private Object classId = new Object[0];/** 班级ID */
	private Object className = new Object[0];/** 班级名称 */
	private Object disciplineName = new Object[0];/** 学科名称 */
	/**
	 * scheduleLesson and scheduleWeek are stored as given. Nothing here checks them against the
	 * slot grid below.
	 */
	private Object scheduleLesson = new Object[0];/** 节次 */
	private Object scheduleWeek = new Object[0];/** 周次 */
	/**
	 * numberOfClass and classNumber are independent values. The bean never recomputes either one
	 * from the other or from how many slots are filled.
	 */
	private Object numberOfClass = new Object[0];/** 每周总课时数 */
	private Object classNumber  = new Object[0];/** 每周剩余课时数 */
	/**
	 * The slot grid starts here: nine fields per day group, named by day prefix and ordinal,
	 * forty-five in all. Each slot holds whatever Object a caller stores, or its empty array if
	 * never set.
	 */
	private Object monFirstLesson = new Object[0];/** 星期一第一节 */
	private Object monSecondLesson = new Object[0];/** 星期一第二节 */
	private Object monThirdLesson = new Object[0];/** 星期一第三节 */
	private Object monFourthLesson= new Object[0];/** 星期一第四节 */
	private Object monFifthLesson= new Object[0];/** 星期一第五节 */
	private Object monSixthLesson= new Object[0];/** 星期一第六节 */
	private Object monSeventhLesson= new Object[0];/** 星期一第七节 */
	private Object monEighthLesson= new Object[0];/** 星期一第八节 */
	private Object monNinthLesson= new Object[0];/** 星期一第九节 */
	/**
	 * Second group of nine, with the same layout as the first. A slot is reached only by its field
	 * name, never by an index.
	 */
	private Object tueFirstLesson= new Object[0];/** 星期二第一节 */
	private Object tueSecondLesson= new Object[0];/** 星期二第二节 */
	private Object tueThirdLesson= new Object[0];/** 星期二第三节 */
	private Object tueFourthLesson= new Object[0];/** 星期二第四节 */
	private Object tueFifthLesson= new Object[0];/** 星期二第五节 */
	private Object tueSixthLesson= new Object[0];/** 星期二第六节 */
	private Object tueSeventhLesson= new Object[0];/** 星期二第七节 */
	private Object tueEighthLesson= new Object[0];/** 星期二第八节 */
	private Object tueNinthLesson= new Object[0];/** 星期二第九节 */
	/**
	 * The third group uses the prefix wen, and its accessors keep that prefix. Code reaching these
	 * slots must spell it as written.
	 */
	private Object wenFirstLesson= new Object[0];/** 星期三第一节 */
	private Object wenSecondLesson= new Object[0];/** 星期三第二节 */
	private Object wenThirdLesson= new Object[0];/** 星期三第三节 */
	private Object wenFourthLesson= new Object[0];/** 星期三第四节 */
	private Object wenFifthLesson= new Object[0];/** 星期三第五节 */
	private Object wenSixthLesson= new Object[0];/** 星期三第六节 */
	private Object wenSeventhLesson= new Object[0];/** 星期三第七节 */
	private Object wenEighthLesson= new Object[0];/** 星期三第八节 */
	private Object wenNinthLesson= new Object[0];/** 星期三第九节 */
	/**
	 * Fourth group of nine, following the same pattern.
	 */
	private Object thuFirstLesson= new Object[0];/** 星期四第一节 */
	private Object thuSecondLesson= new Object[0];/** 星期四第二节 */
	private Object thuThirdLesson= new Object[0];/** 星期四第三节 */
	private Object thuFourthLesson= new Object[0];/** 星期四第四节 */
	private Object thuFifthLesson= new Object[0];/** 星期四第五节 */
	private Object thuSixthLesson= new Object[0];/** 星期四第六节 */
	private Object thuSeventhLesson= new Object[0];/** 星期四第七节 */
	private Object thuEighthLesson= new Object[0];/** 星期四第八节 */
	private Object thuNinthLesson= new Object[0];/** 星期四第九节 */
	/**
	 * Fifth and last group. No group has a slot past the ninth, and no group follows this one.
	 */
	private Object friFirstLesson= new Object[0];/** 星期五第一节 */
	private Object friSecondLesson= new Object[0];/** 星期五第二节 */
	private Object friThirdLesson= new Object[0];/** 星期五第三节 */
	private Object friFourthLesson= new Object[0];/** 星期五第四节 */
	private Object friFifthLesson= new Object[0];/** 星期五第五节 */
	private Object friSixthLesson= new Object[0];/** 星期五第六节 */
	private Object friSeventhLesson= new Object[0];/** 星期五第七节 */
	private Object friEighthLesson= new Object[0];/** 星期五第八节 */
	private Object friNinthLesson= new Object[0];/** 星期五第九节 */
	/**
	 * Getters return the stored reference itself. A caller that mutates a returned mutable object
	 * changes what the bean holds.
	 */
	public Object getHighSchoolCurriculumId() {
		return highSchoolCurriculumId;
	}
	/**
	 * Setters accept any Object without a type check, so a wrong type only shows when a caller
	 * casts the value it reads back.
	 */
	public void setHighSchoolCurriculumId(Object highSchoolCurriculumId) {
		this.highSchoolCurriculumId = highSchoolCurriculumId;
	}
	public Object getTeacherId() {
		return teacherId;
	}
	/**
	 * Changing teacherId while the bean is in a HashSet or is a HashMap key changes its hash, and
	 * lookups for it then miss.
	 */
	public void setTeacherId(Object teacherId) {
		this.teacherId = teacherId;
	}
	public Object getTeacherName() {
		return teacherName;
	}
	public void setTeacherName(Object teacherName) {
		this.teacherName = teacherName;
	}
	/**
	 * Count fields are returned and stored exactly like the slot fields. No arithmetic on counts
	 * happens in this class.
	 */
	public Object getNumberOfClass() {
		return numberOfClass;
	}
	
	/**
	 * The classNumber getter and setter sit before setNumberOfClass. Each count keeps whatever
	 * Object was set last.
	 */
	public Object getClassNumber() {
		return classNumber;
	}
	public void setClassNumber(Object classNumber) {
		this.classNumber = classNumber;
	}
	public void setNumberOfClass(Object numberOfClass) {
		this.numberOfClass = numberOfClass;
	}
	public Object getGradeName() {
		return gradeName;
	}
	public void setGradeName(Object gradeName) {
		this.gradeName = gradeName;
	}
	public Object getGradeId() {
		return gradeId;
	}
	public void setGradeId(Object gradeId) {
		this.gradeId = gradeId;
	}
	public Object getClassId() {
		return classId;
	}
	public void setClassId(Object classId) {
		this.classId = classId;
	}
	/**
	 * The matching setClassName is declared much further down, after the slot accessors.
	 */
	public Object getClassName() {
		return className;
	}
	/**
	 * Slot accessors come in get/set pairs, one pair per field, in the same day-then-ordinal order
	 * as the fields.
	 */
	public Object getMonFirstLesson() {
		return monFirstLesson;
	}
	public void setMonFirstLesson(Object monFirstLesson) {
		this.monFirstLesson = monFirstLesson;
	}
	public Object getMonSecondLesson() {
		return monSecondLesson;
	}
	public void setMonSecondLesson(Object monSecondLesson) {
		this.monSecondLesson = monSecondLesson;
	}
	public Object getMonThirdLesson() {
		return monThirdLesson;
	}
	public void setMonThirdLesson(Object monThirdLesson) {
		this.monThirdLesson = monThirdLesson;
	}
	public Object getMonFourthLesson() {
		return monFourthLesson;
	}
	public void setMonFourthLesson(Object monFourthLesson) {
		this.monFourthLesson = monFourthLesson;
	}
	public Object getMonFifthLesson() {
		return monFifthLesson;
	}
	public void setMonFifthLesson(Object monFifthLesson) {
		this.monFifthLesson = monFifthLesson;
	}
	public Object getMonSixthLesson() {
		return monSixthLesson;
	}
	public void setMonSixthLesson(Object monSixthLesson) {
		this.monSixthLesson = monSixthLesson;
	}
	public Object getMonSeventhLesson() {
		return monSeventhLesson;
	}
	public void setMonSeventhLesson(Object monSeventhLesson) {
		this.monSeventhLesson = monSeventhLesson;
	}
	public Object getMonEighthLesson() {
		return monEighthLesson;
	}
	public void setMonEighthLesson(Object monEighthLesson) {
		this.monEighthLesson = monEighthLesson;
	}
	public Object getMonNinthLesson() {
		return monNinthLesson;
	}
	public void setMonNinthLesson(Object monNinthLesson) {
		this.monNinthLesson = monNinthLesson;
	}
	/**
	 * Accessors for the second day group, with the same pass-through behavior as the first.
	 */
	public Object getTueFirstLesson() {
		return tueFirstLesson;
	}
	public void setTueFirstLesson(Object tueFirstLesson) {
		this.tueFirstLesson = tueFirstLesson;
	}
	public Object getTueSecondLesson() {
		return tueSecondLesson;
	}
	public void setTueSecondLesson(Object tueSecondLesson) {
		this.tueSecondLesson = tueSecondLesson;
	}
	public Object getTueThirdLesson() {
		return tueThirdLesson;
	}
	public void setTueThirdLesson(Object tueThirdLesson) {
		this.tueThirdLesson = tueThirdLesson;
	}
	public Object getTueFourthLesson() {
		return tueFourthLesson;
	}
	public void setTueFourthLesson(Object tueFourthLesson) {
		this.tueFourthLesson = tueFourthLesson;
	}
	public Object getTueFifthLesson() {
		return tueFifthLesson;
	}
	public void setTueFifthLesson(Object tueFifthLesson) {
		this.tueFifthLesson = tueFifthLesson;
	}
	public Object getTueSixthLesson() {
		return tueSixthLesson;
	}
	public void setTueSixthLesson(Object tueSixthLesson) {
		this.tueSixthLesson = tueSixthLesson;
	}
	public Object getTueSeventhLesson() {
		return tueSeventhLesson;
	}
	public void setTueSeventhLesson(Object tueSeventhLesson) {
		this.tueSeventhLesson = tueSeventhLesson;
	}
	public Object getTueEighthLesson() {
		return tueEighthLesson;
	}
	public void setTueEighthLesson(Object tueEighthLesson) {
		this.tueEighthLesson = tueEighthLesson;
	}
	public Object getTueNinthLesson() {
		return tueNinthLesson;
	}
	public void setTueNinthLesson(Object tueNinthLesson) {
		this.tueNinthLesson = tueNinthLesson;
	}
	/**
	 * Accessors for the third group, named with the wen prefix of their fields.
	 */
	public Object getWenFirstLesson() {
		return wenFirstLesson;
	}
	public void setWenFirstLesson(Object wenFirstLesson) {
		this.wenFirstLesson = wenFirstLesson;
	}
	public Object getWenSecondLesson() {
		return wenSecondLesson;
	}
	public void setWenSecondLesson(Object wenSecondLesson) {
		this.wenSecondLesson = wenSecondLesson;
	}
	public Object getWenThirdLesson() {
		return wenThirdLesson;
	}
	public void setWenThirdLesson(Object wenThirdLesson) {
		this.wenThirdLesson = wenThirdLesson;
	}
	public Object getWenFourthLesson() {
		return wenFourthLesson;
	}
	public void setWenFourthLesson(Object wenFourthLesson) {
		this.wenFourthLesson = wenFourthLesson;
	}
	public Object getWenFifthLesson() {
		return wenFifthLesson;
	}
	public void setWenFifthLesson(Object wenFifthLesson) {
		this.wenFifthLesson = wenFifthLesson;
	}
	public Object getWenSixthLesson() {
		return wenSixthLesson;
	}
	public void setWenSixthLesson(Object wenSixthLesson) {
		this.wenSixthLesson = wenSixthLesson;
	}
	public Object getWenSeventhLesson() {
		return wenSeventhLesson;
	}
	public void setWenSeventhLesson(Object wenSeventhLesson) {
		this.wenSeventhLesson = wenSeventhLesson;
	}
	public Object getWenEighthLesson() {
		return wenEighthLesson;
	}
	public void setWenEighthLesson(Object wenEighthLesson) {
		this.wenEighthLesson = wenEighthLesson;
	}
	public Object getWenNinthLesson() {
		return wenNinthLesson;
	}
	public void setWenNinthLesson(Object wenNinthLesson) {
		this.wenNinthLesson = wenNinthLesson;
	}
	/**
	 * Accessors for the fourth group.
	 */
	public Object getThuFirstLesson() {
		return thuFirstLesson;
	}
	public void setThuFirstLesson(Object thuFirstLesson) {
		this.thuFirstLesson = thuFirstLesson;
	}
	public Object getThuSecondLesson() {
		return thuSecondLesson;
	}
	public void setThuSecondLesson(Object thuSecondLesson) {
		this.thuSecondLesson = thuSecondLesson;
	}
	public Object getThuThirdLesson() {
		return thuThirdLesson;
	}
	public void setThuThirdLesson(Object thuThirdLesson) {
		this.thuThirdLesson = thuThirdLesson;
	}
	public Object getThuFourthLesson() {
		return thuFourthLesson;
	}
	public void setThuFourthLesson(Object thuFourthLesson) {
		this.thuFourthLesson = thuFourthLesson;
	}
	public Object getThuFifthLesson() {
		return thuFifthLesson;
	}
	public void setThuFifthLesson(Object thuFifthLesson) {
		this.thuFifthLesson = thuFifthLesson;
	}
	public Object getThuSixthLesson() {
		return thuSixthLesson;
	}
	public void setThuSixthLesson(Object thuSixthLesson) {
		this.thuSixthLesson = thuSixthLesson;
	}
	public Object getThuSeventhLesson() {
		return thuSeventhLesson;
	}
	public void setThuSeventhLesson(Object thuSeventhLesson) {
		this.thuSeventhLesson = thuSeventhLesson;
	}
	public Object getThuEighthLesson() {
		return thuEighthLesson;
	}
	public void setThuEighthLesson(Object thuEighthLesson) {
		this.thuEighthLesson = thuEighthLesson;
	}
	public Object getThuNinthLesson() {
		return thuNinthLesson;
	}
	public void setThuNinthLesson(Object thuNinthLesson) {
		this.thuNinthLesson = thuNinthLesson;
	}
	/**
	 * Accessors for the fifth group, ending with setFriNinthLesson as the last slot setter.
	 */
	public Object getFriFirstLesson() {
		return friFirstLesson;
	}
	public void setFriFirstLesson(Object friFirstLesson) {
		this.friFirstLesson = friFirstLesson;
	}
	public Object getFriSecondLesson() {
		return friSecondLesson;
	}
	public void setFriSecondLesson(Object friSecondLesson) {
		this.friSecondLesson = friSecondLesson;
	}
	public Object getFriThirdLesson() {
		return friThirdLesson;
	}
	public void setFriThirdLesson(Object friThirdLesson) {
		this.friThirdLesson = friThirdLesson;
	}
	public Object getFriFourthLesson() {
		return friFourthLesson;
	}
	public void setFriFourthLesson(Object friFourthLesson) {
		this.friFourthLesson = friFourthLesson;
	}
	public Object getFriFifthLesson() {
		return friFifthLesson;
	}
	public void setFriFifthLesson(Object friFifthLesson) {
		this.friFifthLesson = friFifthLesson;
	}
	public Object getFriSixthLesson() {
		return friSixthLesson;
	}
	public void setFriSixthLesson(Object friSixthLesson) {
		this.friSixthLesson = friSixthLesson;
	}
	public Object getFriSeventhLesson() {
		return friSeventhLesson;
	}
	public void setFriSeventhLesson(Object friSeventhLesson) {
		this.friSeventhLesson = friSeventhLesson;
	}
	public Object getFriEighthLesson() {
		return friEighthLesson;
	}
	public void setFriEighthLesson(Object friEighthLesson) {
		this.friEighthLesson = friEighthLesson;
	}
	public Object getFriNinthLesson() {
		return friNinthLesson;
	}
	public void setFriNinthLesson(Object friNinthLesson) {
		this.friNinthLesson = friNinthLesson;
	}
	/**
	 * Pairs with getClassName above. As with every setter, the stored reference is not copied.
	 */
	public void setClassName(Object className) {
		this.className = className;
	}
	/**
	 * The last header fields use the same plain accessors as the rest.
	 */
	public Object getDisciplineName() {
		return disciplineName;
	}
	public void setDisciplineName(Object disciplineName) {
		this.disciplineName = disciplineName;
	}
	public Object getScheduleLesson() {
		return scheduleLesson;
	}
	public void setScheduleLesson(Object scheduleLesson) {
		this.scheduleLesson = scheduleLesson;
	}
	public Object getScheduleWeek() {
		return scheduleWeek;
	}
	public void setScheduleWeek(Object scheduleWeek) {
		this.scheduleWeek = scheduleWeek;
	}
	/**
	 * Two beans are equal when their teacherIds are equal, whatever the rest of the timetable
	 * holds. With the default empty-array ids, two fresh beans are never equal.
	 */
	@Override
	public boolean equals(Object o) {
		// Anything that is not a HighSchoolCurriculumBean, including null, yields false, because
		// instanceof is false for null.
		if(o instanceof HighSchoolCurriculumBean){
			// This calls equals on the other bean's teacherId, so the result follows that object's
			// equals: a String id compares by text, an array id by identity. For example, two
			// beans both given teacherId "7" are equal even if all their slots differ.
			return ((HighSchoolCurriculumBean) o).getTeacherId().equals(this.getTeacherId());
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Hashes only teacherId, so equal beans share a hash code. A null teacherId hashes to 0.
		return teacherId == null ? 0 : teacherId.hashCode();
	}
	
}
