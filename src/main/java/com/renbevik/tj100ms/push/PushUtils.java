/*
 * Static helpers for push setup: a blank-string test, the JPUSH_APPKEY manifest meta-data, the app
 * version name and the telephony device id. The lookups fall back to a value instead of throwing:
 * null, "Unknown" or the passed deviceId.
 */
package com.renbevik.tj100ms.push;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;

public class PushUtils {




	public static boolean isEmpty(String s) {
		if (null == s)
			return true;
		if (s.length() == 0)
			return true;
		// Whitespace-only strings such as "  " count as empty.
		if (s.trim().length() == 0)
			return true;
		return false;
	}

	public static String getAppKey(Context context) {
		Bundle metaData = null;
		String appKey = null;
		try {
			ApplicationInfo ai = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			if (null != ai)
				metaData = ai.metaData;
			if (null != metaData) {
				appKey = metaData.getString("JPUSH_APPKEY");
				// A key whose length is not exactly 24 is reported as null, the same as a missing
				// key.
				if ((null == appKey) || appKey.length() != 24) {
					appKey = null;
				}
			}
		} catch (PackageManager.NameNotFoundException e) {

		}
		return appKey;
	}

	public static String getVersionName(Context context) {
		String versionName = "Unknown";
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {

		}
		return versionName;
	}

	/**
	 * The deviceId argument is the fallback. It is returned unchanged when the TelephonyManager
	 * call throws, e.g. a SecurityException without phone-state permission.
	 */
	public static String getDeviceId(Context context, String deviceId) {

		try {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			deviceId = tm.getDeviceId();
		} catch (Exception e) {
			Log.e(PushUtils.class.getSimpleName(), e.getMessage());
		}
		return deviceId;
	}


	

}
