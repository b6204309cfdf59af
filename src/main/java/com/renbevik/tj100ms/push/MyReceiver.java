/*
 * Handles JPush broadcasts by action. Custom messages are re-broadcast inside the app while the
 * login or main screen is up. For an arrived notification, its custom extra is parsed into a
 * Propel and the type is saved in the "tcp" preferences under "noticeid". Opening a notification
 * relaunches LoginActivity with the push extras, and other actions are only logged.
 */
package com.renbevik.tj100ms.push;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.renbevik.tj100ms.bean.Propel;
import com.renbevik.tj100ms.common.JsonParser;
import com.renbevik.tj100ms.ui.CompusApplication;
import com.renbevik.tj100ms.ui.LoginActivity;
import com.renbevik.tj100ms.ui.MainActivity;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
	/**
	 * Assigned and committed within a single onReceive call, so it carries nothing between
	 * broadcasts.
	 */
	private SharedPreferences.Editor prefsEditor;
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();

		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			Log.d("JPush",
					"[MyReceiver] 接收到推送下来的自定义消息: "
							+ bundle.getString(JPushInterface.EXTRA_MESSAGE));
			handleCustomMessage(context, bundle);
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			Log.d("JPush",
					"[MyReceiver] 接收到推送下来的通知的ID: "
							+ bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID));
			Type listType = new PropelListType().getType();
			// The extra holds one JSON object. Wrapping it in brackets, {...} becoming [{...}],
			// lets it parse as a one-element Propel list using the type from PropelListType.
			String json = "[" + bundle.getString("cn.jpush.android.EXTRA")
					+ "]";

			List<Propel> mPropels = JsonParser.fromJson(Propel.class, json, listType);
			Propel mPropel = mPropels.get(0);
			// a notification without the custom extra has no type to keep
			if (mPropel == null) {
				return;
			}
			Log.e("mPropel.getType()", mPropel.getType());
			SharedPreferences tcpPrefs = context.getSharedPreferences("tcp",
					Context.MODE_PRIVATE);
			prefsEditor = tcpPrefs.edit();

			// commit writes synchronously, so the value is stored before onReceive returns.
			prefsEditor.putString("noticeid", mPropel.getType());
			prefsEditor.commit();

		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			Log.d("JPush", "[MyReceiver] 用户点击打开了通知");
			String packageName = "com.renbevik.tj100ms";
			boolean isAppRunning = false;
			ActivityManager am = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);
			// Looks at up to 100 running tasks. The app counts as running only when one task has
			// both its top and its base activity in this package.
			List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(100);
			for (ActivityManager.RunningTaskInfo info : list) {
				if (info.topActivity.getPackageName().equals(packageName)
						&& info.baseActivity.getPackageName()
								.equals(packageName)) {
					isAppRunning = true;
					break;
				}
			}
			Log.e("isAppRunning", String.valueOf(isAppRunning));
			Intent i = new Intent(context, LoginActivity.class);
			i.putExtras(bundle);
			// NEW_TASK is required to start an activity from a receiver context, and CLEAR_TOP
			// removes activities above an existing LoginActivity in that task.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(i);
			// exitApp is called after the launch, and only when a task of the app was found.
			if (isAppRunning) {
				CompusApplication.instance.exitApp();
			}
		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
			Log.d("JPush", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: "
					+ bundle.getString(JPushInterface.EXTRA_EXTRA));
		} else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
			boolean connected = intent.getBooleanExtra(
					JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			Log.w("JPush", "[MyReceiver]" + intent.getAction()
					+ " connected state change to " + connected);
		} else {
			Log.d("JPush", "[MyReceiver] Unhandled intent - "
					+ intent.getAction());
		}
	}

	// 登录页可见或推送页在前台时转发自定义消息
	private void handleCustomMessage(Context context, Bundle bundle) {
		if (LoginActivity.isVisible || MainActivity.isForeground) {
			String title = bundle.getString(JPushInterface.EXTRA_MESSAGE);
			String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);

			Intent msgIntent = new Intent(
					"com.renbevik.tj100ms.MESSAGE_RECEIVED_ACTION");
			msgIntent.putExtra("message", title);
			// The extra is attached only if it parses as a non-empty JSON object. Unparsable text
			// is skipped, but the message is still broadcast.
			if (!PushUtils.isEmpty(extra)) {
				try {
					JSONObject extraObject = new JSONObject(extra);
					if (extraObject != null && extraObject.length() > 0) {
						msgIntent.putExtra("extras", extra);
					}
				} catch (JSONException e) {
					// ignore
				}
			}
			context.sendBroadcast(msgIntent);
		}
	}


}
