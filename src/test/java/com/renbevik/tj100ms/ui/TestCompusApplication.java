package com.renbevik.tj100ms.ui;

import android.os.Environment;

import org.robolectric.shadows.ShadowEnvironment;

/**
 * The app as Robolectric runs it in tests (it picks this class by its name): on a device whose
 * SD card is mounted, so the app's storage folder is a writable one.
 */
public class TestCompusApplication extends CompusApplication {

	@Override
	public void onCreate() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		super.onCreate();
	}
}
