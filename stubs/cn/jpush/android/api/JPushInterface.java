/*
 * Stand-in for the push service's Android client, which no registry serves. The push service
 * itself can't be had: this client keeps its state on the device and tells the app's receiver
 * of connection changes the way the service would; nothing is sent anywhere. Only the members
 * the app calls are here.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class JPushInterface {

	public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
	public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";

	public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
	public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
	public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
	public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
	public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
	public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

	private static final String TAG = "JPush";
	private static boolean debugMode;

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	public static void init(Context context) {
		log("init");
		connectionChanged(context, true);
	}

	public static void stopPush(Context context) {
		log("stopPush");
		connectionChanged(context, false);
	}

	public static void resumePush(Context context) {
		log("resumePush");
		connectionChanged(context, true);
	}

	/**
	 * The alias is taken at once: the callback gets 0 (success) with the alias.
	 */
	public static void setAlias(Context context, String alias, TagAliasCallback callback) {
		log("setAlias " + alias);
		if (callback != null) {
			callback.gotResult(0, alias, null);
		}
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	private static void connectionChanged(Context context, boolean connected) {
		Intent intent = new Intent(ACTION_CONNECTION_CHANGE);
		intent.setPackage(context.getPackageName());
		intent.putExtra(EXTRA_CONNECTION_CHANGE, connected);
		context.sendBroadcast(intent);
	}

	private static void log(String text) {
		if (debugMode) {
			Log.d(TAG, text);
		}
	}
}
