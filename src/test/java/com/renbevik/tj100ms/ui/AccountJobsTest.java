/*
 * Drives the account screens through Robolectric: start-up effects, the guide pager and its dots,
 * the login form and sign-in, the forgotten-password dialog, the update dialog's download and
 * cancel, and a server that cannot be reached. Most tests go through login(), which starts
 * LoginActivity and then waits for the UpdateDialog its version check raises, so later taps land
 * on a settled screen. Replies do not arrive at once, so results are awaited with
 * AppTestSupport.waitUntil on toasts, dialogs or stored prefs. ApiClient.serverUrl is static; the
 * one test that changes it puts it back in a finally block.
 */
package com.renbevik.tj100ms.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renbevik.tj100ms.AppTestSupport;
import com.renbevik.tj100ms.R;
import com.renbevik.tj100ms.common.ApiClient;
import com.renbevik.tj100ms.userprefs.UserInfoPrefs;
import com.renbevik.tj100ms.util.HttpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;

/**
 * Start, guide, log in, forgotten password and update, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

	@Test
	public void startInitialisesPushImageLoaderAndCacheFolders() {
		// Nothing is launched here: the application Robolectric creates for the test has already
		// started, so only its effects are checked, the push init seen through ShadowLog's per-tag
		// log lines with the exact message init.
		assertTrue(ShadowLog.getLogsForTag("JPush").stream().anyMatch(l -> l.msg.equals("init")));
		assertTrue(ImageLoader.getInstance().isInited());
		// Each HttpUtil folder must exist as a directory, not only as a path string.
		assertTrue(new File(HttpUtil.storageDir).isDirectory());
		assertTrue(new File(HttpUtil.picDir).isDirectory());
		assertTrue(new File(HttpUtil.uploadDir).isDirectory());
	}

	@Test
	public void guideDotsFollowThePagesAndTheLastPageEntersTheLogin() {
		Activity guide = AppTestSupport.start(new Intent(RuntimeEnvironment.getApplication(), GuideActivity.class));
		ViewPager pager = (ViewPager) guide.findViewById(R.id.vp_guide);
		LinearLayout dots = (LinearLayout) guide.findViewById(R.id.linear_guide);
		View enter = guide.findViewById(R.id.btn_guide);

		// The current page's dot is disabled and the others enabled, so page 1 leaves dot 1 off
		// and dot 0 on; the enter button stays hidden until the last page.
		pager.setCurrentItem(1); // a swipe
		assertFalse(dots.getChildAt(1).isEnabled());
		assertTrue(dots.getChildAt(0).isEnabled());
		assertEquals(View.GONE, enter.getVisibility());

		// A dot is itself a control: tapping dot 2 moves the pager to page 2, which is the page
		// where the enter button shows.
		dots.getChildAt(2).performClick();
		assertEquals(2, pager.getCurrentItem());
		assertFalse(dots.getChildAt(2).isEnabled());
		assertTrue(dots.getChildAt(1).isEnabled());
		assertEquals(View.VISIBLE, enter.getVisibility());

		// Going back hides the button again, so its visibility follows the page both ways.
		dots.getChildAt(0).performClick();
		assertEquals(0, pager.getCurrentItem());
		assertEquals(View.GONE, enter.getVisibility());

		// The enter button is only pressed on the last page, where it is visible; the guide then
		// finishes so it is not left behind the login.
		pager.setCurrentItem(2);
		enter.performClick();
		assertTrue(AppTestSupport.nextScreen() instanceof LoginActivity);
		assertTrue(guide.isFinishing());
	}

	@Test
	public void loginChecksTheFormThenSignsInAndOpensTheMainMenu() {
		LoginActivity login = login();
		Context app = login.getApplicationContext();
		EditText name = (EditText) login.findViewById(R.id.et_name);
		EditText pwd = (EditText) login.findViewById(R.id.et_pwd);
		View button = login.findViewById(R.id.btn_login);

		// The form checks the name before the password, and a blank field only toasts without
		// sending anything.
		button.performClick();
		assertEquals("用户名不能为空！", ShadowToast.getTextOfLatestToast());
		name.setText("zhangsan");
		button.performClick();
		assertEquals("密码不能为空！", ShadowToast.getTextOfLatestToast());
		pwd.setText("wrong");
		button.performClick();
		AppTestSupport.waitUntil(() -> "用户名或密码输入错误，请重新输入！".equals(ShadowToast.getTextOfLatestToast()));
		// The stored user id stays empty after a refused sign-in, so nothing of the user was
		// saved.
		assertEquals("", UserInfoPrefs.getUserId(app));
		// The same refusal text is expected again next, so the old toast is cleared; without the
		// reset, waitUntil would pass at once on the previous toast.
		ShadowToast.reset();
		pwd.setText("123456#7"); // sent whole, so wrong too
		button.performClick();
		AppTestSupport.waitUntil(() -> "用户名或密码输入错误，请重新输入！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("", UserInfoPrefs.getUserId(app));

		pwd.setText("123456");
		button.performClick();
		// A good sign-in stores the server's user id and picture path, sets the push alias to the
		// user name, opens the main menu and finishes the login screen.
		AppTestSupport.waitUntil(() -> "登录成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("1", UserInfoPrefs.getUserId(app));
		assertEquals("images/banner_1.png", UserInfoPrefs.getUserImage(app));
		assertTrue(ShadowLog.getLogsForTag("JPush").stream().anyMatch(l -> l.msg.equals("setAlias zhangsan")));
		assertTrue(AppTestSupport.nextScreen() instanceof MainMenuActivity);
		assertTrue(login.isFinishing());

		// A fresh login screen shows the last name that signed in.
		assertEquals("zhangsan", ((EditText) login().findViewById(R.id.et_name)).getText().toString());
	}

	@Test
	public void forgottenPasswordShowsItsDialog() {
		LoginActivity login = login();
		login.findViewById(R.id.tv_forget_pwd).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertTrue(AppTestSupport.visibleTexts(dialog.getWindow().getDecorView()).contains("忘记密码请联系管理员！"));
	}

	@Test
	public void updateDownloadsThePackageOrIsCancelled() throws Exception {
		// The update dialog's title text holds the release notes the server sends.
		UpdateDialog dialog = updateDialog(login());
		assertEquals("1. 云盘支持上传文件\n2. 修正请假列表刷新问题", dialog.titleText.getText().toString());
		File apk = new File(HttpUtil.storageDir, "android_shop.apk");
		// The package file is deleted first so the length check below measures only this download.
		apk.delete();
		ShadowToast.reset();
		dialog.confirmButton.performClick();
		// A second tap during the download must not start another; the single toast counted below
		// proves only one download finished.
		dialog.confirmButton.performClick(); // tapped again while it downloads
		AppTestSupport.waitUntil(() -> "下载完成现在安装！！".equals(ShadowToast.getTextOfLatestToast()));
		// The half-second pause and the immediate waitUntil give a duplicate download the chance
		// to report before the toasts are counted.
		Thread.sleep(500);
		AppTestSupport.waitUntil(() -> true);
		assertEquals(1, ShadowToast.shownToastCount()); // one download
		// The saved file holds all 4096 bytes the server sends.
		assertEquals(4096, apk.length());
		// The bar and the label are checked separately: the bar ends at 99 while the label reads
		// 100%.
		assertEquals(99, dialog.progressBar.getProgress());
		assertEquals("下载:100%", dialog.progressText.getText().toString());
		assertFalse(dialog.isShowing());

		// A new login screen raises a new dialog, and cancel closes it without a download.
		dialog = updateDialog(login());
		dialog.cancelButton.performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void anUnreachableServerIsReported() throws Exception {
		// Port 0 lets the system choose a free port, and closing the socket at once leaves nothing
		// listening there, so connections to it are refused.
		ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		closed.close();
		AppTestSupport.signIn(AppTestSupport.APPLICANT, "zhangsan");
		ApiClient.serverUrl = "http://127.0.0.1:" + closed.getLocalPort() + "/wisdomcampus_app/";
		try {
			LoginActivity login = (LoginActivity) AppTestSupport.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
			// The version check fails first and says so, before any sign-in is tried.
			AppTestSupport.waitUntil(() -> "最前版本获取失败！".equals(ShadowToast.getTextOfLatestToast()));
			((EditText) login.findViewById(R.id.et_pwd)).setText("123456");
			login.findViewById(R.id.btn_login).performClick();
			// The sign-in request fails too and shows its own error toast.
			AppTestSupport.waitUntil(() -> "系统错误！".equals(ShadowToast.getTextOfLatestToast()));

			// a fragment's report shows through the main menu
			MainMenuActivity menu = (MainMenuActivity) AppTestSupport.start(new Intent(login, MainMenuActivity.class));
			// The linear_me tab's load fails, and its toast is shown through the menu, which also
			// closes its progress dialog.
			menu.findViewById(R.id.linear_me).performClick();
			AppTestSupport.waitUntil(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
			assertFalse(menu.progressDialog.isShowing());
		} finally {
			// serverUrl is static, so the test server is restored even when an assertion fails.
			AppTestSupport.useServer();
		}
	}

	/** The login screen as the splash opens it, once its version check has been answered. */
	private static LoginActivity login() {
		// An earlier test may have pointed serverUrl elsewhere, so the test server is set first.
		AppTestSupport.useServer();
		LoginActivity login = (LoginActivity) AppTestSupport.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
		updateDialog(login);
		return login;
	}

	/**
	 * Waits for an UpdateDialog whose context wraps this very login screen; comparing the wrapped
	 * base context keeps a dialog left from an earlier screen from matching.
	 */
	private static UpdateDialog updateDialog(LoginActivity login) {
		AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog
				&& ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext() == login);
		return (UpdateDialog) ShadowDialog.getLatestDialog();
	}
}
