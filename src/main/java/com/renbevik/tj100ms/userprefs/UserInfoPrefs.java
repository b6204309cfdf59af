/*
 * Reads and writes the signed-in user's details and the first-entry flag in one private
 * SharedPreferences store named "userInfo". Every method opens the store again through getPrefs,
 * so no instance or cache is kept. Writes use commit(), so each value is on disk before the call
 * returns.
 */
package com.renbevik.tj100ms.userprefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存登录用户的信息和是否第一次进入
 */
public class UserInfoPrefs {

	private static final String PREFS_NAME = "userInfo";

	/**
	 * MODE_PRIVATE limits the store to this app; every getter and setter goes through here, so all
	 * of them share one file.
	 */
	private static SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * 是否第一次进入，从未设置时为-1
	 */
	public static int getIsFirst(Context context) {
		// The -1 default lets callers tell "never set" apart from any value that setIsFirst has
		// stored.
		return getPrefs(context).getInt("isFirst", -1);
	}

	public static void setIsFirst(Context context, int isFirst) {
		// commit() writes at once and blocks; the boolean it returns is ignored.
		getPrefs(context).edit().putInt("isFirst", isFirst).commit();
	}

	/**
	 * 存储用户的信息（退出登录时全部存为空字符串）
	 */
	public static void saveUserInfo(Context context, String userId, String userName,
			String image, String password, String noticeQty) {
		// All five keys go into one editor and one commit, so they are stored together; null
		// arguments are passed on as they are.
		getPrefs(context).edit()
				.putString("userId", userId)
				.putString("userName", userName)
				.putString("image", image)
				.putString("password", password)
				.putString("noticeQty", noticeQty)
				.commit();
	}

	public static String getUserId(Context context) {
		// An empty string stands both for "never saved" and for "signed out", since logout saves
		// empty strings.
		return getPrefs(context).getString("userId", "");
	}

	public static String getUserName(Context context) {
		return getPrefs(context).getString("userName", "");
	}

	/**
	 * 工作页顶部图片，相对服务器地址的路径
	 */
	public static String getUserImage(Context context) {
		return getPrefs(context).getString("image", "");
	}
}
