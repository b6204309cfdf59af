package com.renbevik.tj100ms;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Starts the app under Robolectric (its host here) as Android does from the launcher, with the
 * server setting pointed at the campus server stand-in, lets the splash's timer run and prints
 * the screen that is up with its visible texts. Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		System.out.println("server: " + AppTestSupport.useServer());
		Activity splash = AppTestSupport.start(AppTestSupport.launcher());
		print(splash);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		print(AppTestSupport.nextScreen());
	}

	private static void print(Activity screen) {
		System.out.println("== " + screen.getClass().getSimpleName());
		System.out.print(AppTestSupport.visibleTexts(screen.getWindow().getDecorView()));
	}
}
