/*
 * Read-only subject entry with an id and a name as strings; ApiClient keeps a shared list and one
 * selected entry.
 */
package com.renbevik.tj100ms.bean;

import java.io.Serializable;

/**
 * 监考科目
 */
public class InvigilationDisciplineList implements Serializable {

	private static final long serialVersionUID = 1L;
	private String disciplineId;
	private String disciplineName;

	public String getDisciplineId() {
		return disciplineId;
	}

	public String getDisciplineName() {
		return disciplineName;
	}
}
