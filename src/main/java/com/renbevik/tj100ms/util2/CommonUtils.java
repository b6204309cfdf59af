/*
 * Small static helpers for formatting the current time, testing strings and lists for emptiness,
 * reading the screen width and passing reason text through. None of them keeps state, so they can
 * be called in any order.
 */
package com.renbevik.tj100ms.util2;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 常用工具方法
 */
public class CommonUtils {

	/**
	 * 当前时间，如 2016-05-20 14:30
	 */
	public static String getCurrentTime() {
		// A new formatter is built on each call, so callers on different threads share no
		// SimpleDateFormat.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
	}

	/**
	 * 列表的刷新时间（当前时间）
	 */
	public static String getRefreshTime() {
		return getCurrentTime();
	}

	public static boolean isEmpty(String text) {
		// Null and "" both count as empty; a string of spaces does not.
		return text == null || text.length() == 0;
	}

	public static boolean isEmpty(List<?> list) {
		return list == null || list.isEmpty();
	}

	/**
	 * 屏幕宽度（像素）
	 */
	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * 请假事由显示用：服务器返回的已是原文，原样返回
	 */
	public static String formatText(String text) {
		// The same reference comes back, so null stays null.
		return text;
	}
}
