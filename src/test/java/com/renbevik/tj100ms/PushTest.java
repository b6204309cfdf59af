/*
 * Tests the app's push handling under Robolectric. Each push action is sent as a broadcast to the
 * app's own package, and the main looper is then run so the receivers act. The tests check their
 * effects through the broadcasts recorded by the app, the next started activity, the "tcp"
 * preferences and the lines logged under the "JPush" tag. The push-screen tests drive
 * MainActivity's buttons and message box, and TestActivity's title and content line.
 */
package com.renbevik.tj100ms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import cn.jpush.android.api.JPushInterface;

import com.renbevik.tj100ms.push.TestActivity;
import com.renbevik.tj100ms.ui.LoginActivity;
import com.renbevik.tj100ms.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The push service's part is played by broadcasting its actions to the app's receiver
 * (push/MyReceiver, as the manifest declares it).
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

	/**
	 * The action the receiver re-broadcasts a custom message under; lastBroadcast looks for it.
	 */
	private static final String FORWARDED = "com.renbevik.tj100ms.MESSAGE_RECEIVED_ACTION";

	/**
	 * Robolectric's application for the current test; the shadow lookups below read from it.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * One long run through every push action, in order, against a single login screen that is
	 * resumed, then paused.
	 */
	@Test
	public void receiverHandlesEachPushAction() {
		AppTestSupport.useServer();
		// setup() creates, starts and resumes the screen, so its receiver is registered before the
		// first push.
		ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
		// the login screen starts the push client, which reports its connection
		assertTrue(pushLog().contains("connected state change to true"));

		push(new Intent(JPushInterface.ACTION_REGISTRATION_ID)
				.putExtra(JPushInterface.EXTRA_REGISTRATION_ID, "reg-1"));
		// A registration id is an action the receiver knows, so nothing is logged as unhandled.
		assertFalse(pushLog().contains("Unhandled"));

		// a custom message goes on to the visible login screen's receiver
		Intent message = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
				.putExtra(JPushInterface.EXTRA_MESSAGE, "开会")
				.putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"2\"}");
		push(message);
		// The forwarded copy must carry the message and extras under the keys "message" and
		// "extras".
		Intent forwarded = lastBroadcast(FORWARDED);
		assertEquals("开会", forwarded.getStringExtra("message"));
		assertEquals("{\"type\":\"2\"}", forwarded.getStringExtra("extras"));
		// Proves the forwarded intent reaches the login screen's registered receiver, not just
		// that it was sent.
		assertTrue(shadowOf(app).getReceiversForIntent(forwarded).stream()
				.anyMatch(r -> r instanceof LoginActivity.MessageReceiver));
		// not while the login screen is hidden
		login.pause();
		// Counts the broadcasts so far, to compare after one more push.
		int sent = shadowOf(app).getBroadcastIntents().size();
		push(message);
		// Exactly one more means only the pushed intent itself: with the screen paused, nothing is
		// forwarded.
		assertEquals(sent + 1, shadowOf(app).getBroadcastIntents().size());

		// a notification keeps its type for the app
		push(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED)
				.putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7)
				.putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"3\"}"));
		// The "type" field of the extras JSON is stored as "noticeid" in the "tcp" preferences.
		assertEquals("3", app.getSharedPreferences("tcp", Context.MODE_PRIVATE).getString("noticeid", null));
		// one without the custom extra has no type, and the kept one stays
		push(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 8));
		// Still "3": a notification without extras does not overwrite the stored type.
		assertEquals("3", app.getSharedPreferences("tcp", Context.MODE_PRIVATE).getString("noticeid", null));

		// an opened notification shows the login screen (Robolectric lists no running tasks, so the app is not quit)
		push(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
				.putExtra(JPushInterface.EXTRA_ALERT, "新通知"));
		// Takes and removes the first activity start recorded since the test began, which is the
		// one the opened notification caused.
		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("新通知", opened.getStringExtra(JPushInterface.EXTRA_ALERT));
		// The start comes from a receiver, not from an activity, so it needs a new task.
		assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

		push(new Intent(JPushInterface.ACTION_RICHPUSH_CALLBACK)
				.putExtra(JPushInterface.EXTRA_EXTRA, "rich-1"));
		// A rich push callback is only logged, with its extra added to the line.
		assertTrue(pushLog().contains("RICH PUSH CALLBACK: rich-1"));
		login.destroy();
	}

	@Test
	public void pushScreenShowsItsSettingsAndStartsStopsAndResumesThePushClient() {
		// The permission and the device id let the screen read and show the IMEI line checked
		// below.
		shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		Activity screen = controller.get();
		String texts = AppTestSupport.visibleTexts(screen.getWindow().getDecorView());
		assertTrue(texts, texts.contains("IMEI: 860000000000001\nAppKey: AppKey异常\n"
				+ "PackageName: com.renbevik.tj100ms\nVersion: 1.0\n"));
		// Status 0 is the value the screen logs after it starts the push client.
		assertTrue(pushLog().contains("Jpush status: 0"));

		// Each button's effect is read from the last log line only, so the order of taps matters:
		// stop, resume, stop again, then init.
		screen.findViewById(R.id.stopPush).performClick();
		assertTrue(pushLog().endsWith("connected state change to false\n"));
		screen.findViewById(R.id.resumePush).performClick();
		assertTrue(pushLog().endsWith("connected state change to true\n"));
		screen.findViewById(R.id.stopPush).performClick();
		screen.findViewById(R.id.init).performClick();
		assertTrue(pushLog().endsWith("connected state change to true\n"));
		controller.pause();
	}

	@Test
	public void pushScreenShowsACustomMessageInItsBox() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		push(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
				.putExtra(JPushInterface.EXTRA_MESSAGE, "晚自习值班表已更新")
				.putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"3\"}"));
		EditText box = (EditText) controller.get().findViewById(R.id.msg_rec);
		// Each part appears as "label : value" on its own line, message first.
		assertEquals("message : 晚自习值班表已更新\nextras : {\"type\":\"3\"}\n", box.getText().toString());
		controller.pause();
	}

	@Test
	public void openedNotificationScreenShowsTitleAndContent() {
		Intent intent = new Intent(app, TestActivity.class)
				.putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "教务处")
				.putExtra(JPushInterface.EXTRA_ALERT, "明天停课");
		Activity screen = AppTestSupport.start(intent);
		// Title and content share one line, separated by two spaces.
		assertEquals("Title : 教务处  Content : 明天停课\n",
				AppTestSupport.visibleTexts(screen.getWindow().getDecorView()));
	}

	private void push(Intent intent) {
		// setPackage keeps the broadcast inside the app, so it reaches the receivers that the
		// manifest declares.
		app.sendBroadcast(intent.setPackage(app.getPackageName()));
		// Runs the main looper so onReceive and anything it posts are done before the caller
		// checks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Intent lastBroadcast(String action) {
		// Keeps overwriting, so the latest match is returned, or null if none was sent.
		Intent last = null;
		for (Intent intent : shadowOf(app).getBroadcastIntents()) {
			if (action.equals(intent.getAction())) {
				last = intent;
			}
		}
		return last;
	}

	/** What the app logged under the push service's tag, one line each. */
	private static String pushLog() {
		// Runs pending main-thread work first, so log lines from callbacks are included.
		shadowOf(Looper.getMainLooper()).idle();
		StringBuilder log = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JPush")) {
			log.append(item.msg).append('\n');
		}
		return log.toString();
	}
}
