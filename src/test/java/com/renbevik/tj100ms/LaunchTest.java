/*
 * Checks the launcher path: the splash screen leads to the guide on a first launch and to the
 * login screen on a later launch. It runs against the in-process campus server.
 */
package com.renbevik.tj100ms;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.renbevik.tj100ms.ui.GuideActivity;
import com.renbevik.tj100ms.ui.LoginActivity;
import com.renbevik.tj100ms.ui.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void firstLaunchShowsTheSplashThenTheGuideAndLaterLaunchesTheLogin() {
		// Points the app at the in-process server before any screen starts.
		AppTestSupport.useServer();
		Activity splash = AppTestSupport.start(AppTestSupport.launcher());
		assertTrue(splash instanceof WelcomeActivity);
		// Moves the main looper two seconds ahead so the splash's delayed step runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(AppTestSupport.nextScreen() instanceof GuideActivity);
		// The splash finishes itself once it has started the next screen.
		assertTrue(splash.isFinishing());

		// The second launch in the same test sees the state the first launch left behind, so it
		// goes to the login screen instead of the guide.
		AppTestSupport.start(AppTestSupport.launcher());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(AppTestSupport.nextScreen() instanceof LoginActivity);
	}
}
