package com.renbevik.tj100ms;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.renbevik.tj100ms.common.ApiClient;
import com.renbevik.tj100ms.userprefs.UserInfoPrefs;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import server.CampusServer;

/**
 * What the tests share: the campus server stand-in, started once in-process with the app's
 * server setting pointed at it; a signed-in user; waiting for the app's worker threads and
 * callbacks; the next screen the app starts; a screen's visible texts.
 */
public final class AppTestSupport {

	/** Seeded users of the stand-in: id 1 may apply for leave, id 2 may also audit. */
	public static final String APPLICANT = "1", AUDITOR = "2";

	private static CampusServer server;

	private AppTestSupport() {
	}

	/** Starts the stand-in once and points the app's server setting at it. */
	public static synchronized String useServer() {
		if (server == null) {
			try {
				server = CampusServer.start(0);
			} catch (java.io.IOException e) {
				throw new AssertionError(e);
			}
		}
		System.setProperty("tj100ms.server", server.baseUrl());
		ApiClient.serverUrl = server.baseUrl();
		return server.baseUrl();
	}

	/** Uses the stand-in, signed in as one of its seeded users (what a login saves). */
	public static Context signIn(String userId, String userName) {
		useServer();
		Context context = RuntimeEnvironment.getApplication();
		UserInfoPrefs.saveUserInfo(context, userId, userName, "", "123456", "0");
		return context;
	}

	/** Runs the main looper until the condition holds: worker threads and HTTP replies land there. */
	public static void waitUntil(Callable<Boolean> condition) {
		try {
			for (int i = 0; i < 400; i++) {
				shadowOf(Looper.getMainLooper()).idle();
				if (condition.call()) {
					return;
				}
				Thread.sleep(25);
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		fail("timed out waiting");
	}

	/** The intent the launcher starts the app with. */
	public static Intent launcher() {
		Context context = RuntimeEnvironment.getApplication();
		return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
	}

	/** Waits for the next screen the app starts, and creates it as Android would. */
	public static Activity nextScreen() {
		final Intent[] next = new Intent[1];
		waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		return start(next[0]);
	}

	/** Creates, starts and resumes the screen an intent names. */
	@SuppressWarnings("unchecked")
	public static Activity start(Intent intent) {
		try {
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Taps a list's load-more footer, as at the end of its rows; returns the footer's spinner. */
	public static View loadMore(ListView list) {
		View footer = list.getAdapter().getView(list.getCount() - 1, null, list);
		footer.performClick();
		return footer.findViewById(R.id.xlistview_footer_progressbar);
	}

	/** The texts a person sees on a view tree, one per line. */
	public static String visibleTexts(View view) {
		StringBuilder texts = new StringBuilder();
		collect(view, texts);
		return texts.toString();
	}

	private static void collect(View view, StringBuilder texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
