/*
 * Holds one Calendar and one "yyyy-MM-dd HH:mm" formatter as public static fields, shared by every
 * caller of the leave time pickers.
 */
package com.renbevik.tj100ms.widget;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 请假时间选择共用的日历和格式（如 2016-05-20 14:30）
 */
public class DateUtil {

	/**
	 * Set once when the class loads and not final, so any change a caller makes is seen by every
	 * other caller.
	 */
	public static Calendar calendar = Calendar.getInstance();
	public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
}
