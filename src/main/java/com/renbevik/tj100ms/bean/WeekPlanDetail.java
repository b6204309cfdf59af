/*
 * Serializable holder for one plan entry: a weekday, a half-day slot and the content text, all
 * plain strings. It has only the implicit no-argument constructor, so every field stays null until
 * its setter is called.
 */
package com.renbevik.tj100ms.bean;

import java.io.Serializable;

public class WeekPlanDetail implements Serializable {

    private static final long serialVersionUID = -8600890155977578189L;
    private String weekday;
    private String halfday;
    private String content;

    public String getWeekday() {
        return weekday;
    }

    public void setWeekday(String weekday) {
        this.weekday = weekday;
    }

    public String getHalfday() {
        return halfday;
    }

    public void setHalfday(String halfday) {
        this.halfday = halfday;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
