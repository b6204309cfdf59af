package com.renbevik.tj100ms.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Process;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renbevik.tj100ms.AppTestSupport;
import com.renbevik.tj100ms.R;
import com.renbevik.tj100ms.userprefs.UserInfoPrefs;
import com.renbevik.tj100ms.util.HttpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The main menu and its work, my information and settings tabs, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MainMenuJobsTest {

	@Test
	public void tabsSwitchFragmentsTitlesIconsAndColoursAndBackTwiceLeaves() {
		MainMenuActivity menu = menu(AppTestSupport.signIn(AppTestSupport.APPLICANT, "zhangsan"));
		int[] tabs = {R.id.linear_me, R.id.linear_con, R.id.linear_main, R.id.linear_msg, R.id.linear_setting};
		int[] titles = {R.string.main_person, R.string.main_contact, R.string.title_main, R.string.main_notice, R.string.main_setting};
		Class<?>[] fragments = {MyInformationFragment.class, ContactsFragment.class, WorkFragment.class,
				NoticeListFragment.class, SettingFragment.class};
		int[] icons = {R.id.img_me, R.id.img_con, R.id.img_main, R.id.img_msg, R.id.img_setting};
		int[] normal = {R.drawable.about_me, R.drawable.contacts, R.drawable.discover, R.drawable.chats, R.drawable.setting};
		int[] pressed = {R.drawable.about_me_press, R.drawable.contacts_press, R.drawable.discover_press,
				R.drawable.chats_press, R.drawable.setting_press};
		int[] texts = {R.id.tv_me, R.id.tv_con, 0, R.id.tv_msg, R.id.tv_setting};
		for (int i : new int[] {2, 0, 1, 3, 4, 2}) {
			menu.findViewById(tabs[i]).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(menu.getString(titles[i]), ((TextView) menu.findViewById(R.id.tv_title_main)).getText().toString());
			for (Fragment fragment : menu.getSupportFragmentManager().getFragments()) {
				assertEquals(fragments[i].isInstance(fragment), fragment.isVisible());
			}
			for (int j = 0; j < tabs.length; j++) {
				assertEquals(j == i, menu.findViewById(tabs[j]).isSelected());
				ImageView icon = (ImageView) menu.findViewById(icons[j]);
				assertEquals(j == i ? pressed[j] : normal[j], shadowOf(icon.getDrawable()).getCreatedFromResId());
				if (texts[j] != 0) {
					assertEquals(menu.getResources().getColor(j == i ? R.color.main_style : R.color.color_bottom_text),
							((TextView) menu.findViewById(texts[j])).getCurrentTextColor());
				}
			}
		}

		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		menu.dispatchKeyEvent(back);
		assertEquals(menu.getString(R.string.main_back), ShadowToast.getTextOfLatestToast());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		menu.dispatchKeyEvent(back);
		assertFalse(menu.isFinishing());
		menu.dispatchKeyEvent(back);
		assertTrue(menu.isFinishing());
	}

	@Test
	public void aRecreatedMenuShowsOnlyItsOneTab() {
		AppTestSupport.signIn(AppTestSupport.APPLICANT, "zhangsan");
		ActivityController<MainMenuActivity> controller = Robolectric.buildActivity(MainMenuActivity.class).setup();
		controller.get().findViewById(R.id.linear_msg).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		MainMenuActivity menu = controller.recreate().get(); // as after a rotation
		shadowOf(Looper.getMainLooper()).idle();
		int shown = 0;
		for (Fragment fragment : menu.getSupportFragmentManager().getFragments()) {
			shown += fragment.isVisible() ? 1 : 0;
		}
		assertEquals(1, shown);
	}

	@Test
	public void workTabShowsTheBannerAndOpensEachModule() {
		Context app = AppTestSupport.signIn(AppTestSupport.APPLICANT, "zhangsan");
		MainMenuActivity menu = menu(app);
		ImageView banner = (ImageView) menu.findViewById(R.id.img_main_title);
		assertEquals(R.drawable.img_title, shadowOf(banner.getDrawable()).getCreatedFromResId());
		int[] entries = {R.id.tv_work_scheule, R.id.tv_work_weekly_plan, R.id.tv_work_wages, R.id.tv_work_rota,
				R.id.tv_work_invigilate, R.id.tv_work_cloud_disk, R.id.tv_work_leave};
		Class<?>[] screens = {CurriculumScheduleListActivity.class, WeekPlanListActivity.class, WagesListActivity.class,
				OnDutyListActivity.class, InvigilationListActivity.class, CloudPlatListActivity.class, LeaveActivity.class};
		for (int i = 0; i < entries.length; i++) {
			menu.findViewById(entries[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		}
		menu.findViewById(R.id.linear_work_look_more).performClick();
		assertTrue(AppTestSupport.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
				.contains("该模块正在开发中，请保持关注！"));

		UserInfoPrefs.saveUserInfo(app, "1", "zhangsan", "images/banner_1.png", "123456", "0");
		ImageView served = (ImageView) menu(app).findViewById(R.id.img_main_title);
		AppTestSupport.waitUntil(() -> served.getScaleType() == ImageView.ScaleType.CENTER_CROP);
		assertTrue(served.getDrawable() instanceof BitmapDrawable);
	}

	@Test
	public void myInformationShowsTheUserAndStoresANewPhone() {
		MainMenuActivity menu = menu(AppTestSupport.signIn("3", "wangwu"));
		menu.findViewById(R.id.linear_me).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		TextView phone = (TextView) menu.findViewById(R.id.tv_mine_phone);
		AppTestSupport.waitUntil(() -> "13700137003".equals(phone.getText().toString()));
		assertEquals("王五", ((TextView) menu.findViewById(R.id.tv_mine_name)).getText().toString());
		assertEquals("wangwu", ((TextView) menu.findViewById(R.id.tv_mine_loginName)).getText().toString());
		assertFalse(menu.progressDialog.isShowing());

		EditText newPhone = (EditText) menu.findViewById(R.id.et_mine_newPhone);
		for (String number : new String[] {"13700137999", "13700137003"}) { // the second puts the seed back
			newPhone.setText(number);
			menu.findViewById(R.id.btn_mine_update).performClick();
			AppTestSupport.waitUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast())
					&& number.equals(phone.getText().toString()));
			ShadowToast.reset();
			assertEquals("", newPhone.getText().toString());
			assertFalse(menu.progressDialog.isShowing());
			MainMenuActivity again = menu(menu);
			again.findViewById(R.id.linear_me).performClick();
			AppTestSupport.waitUntil(() -> number.equals(((TextView) again.findViewById(R.id.tv_mine_phone)).getText().toString()));
		}
	}

	@Test
	public void settingsAboutClearCacheQuitAndLogout() throws Exception {
		Context app = AppTestSupport.signIn(AppTestSupport.APPLICANT, "zhangsan");
		MainMenuActivity menu = menu(app);
		menu.findViewById(R.id.linear_setting).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		menu.findViewById(R.id.linear_about).performClick();
		Activity about = AppTestSupport.nextScreen();
		assertTrue(about instanceof AboutActivity);
		String texts = AppTestSupport.visibleTexts(about.getWindow().getDecorView());
		assertTrue(texts, texts.contains("V1.0\n") && texts.contains("022-23456789\n"));
		about.findViewById(R.id.company).performClick();
		assertEquals("http://www.vendor.example", shadowOf(about).getNextStartedActivity().getDataString());

		File[] cached = {new File(app.getCacheDir(), "a"), new File(app.getExternalCacheDir(), "b"),
				new File(HttpUtil.uploadDir, "c.jpg"), new File(ApkDownloader.apkPath)};
		for (File file : cached) {
			file.getParentFile().mkdirs();
			new FileOutputStream(file).close();
		}
		menu.findViewById(R.id.linear_about2).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppTestSupport.waitUntil(() -> "清除成功!".equals(ShadowToast.getTextOfLatestToast()));
		for (File file : cached) {
			assertFalse(file.getPath(), file.exists());
		}
		assertTrue(new File(HttpUtil.uploadDir).isDirectory());

		// 1 退出程序: Robolectric records the kill instead of ending the run
		chooseFromLogoutMenu(menu, 1);
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		chooseFromLogoutMenu(menu, 0);
		assertEquals("", UserInfoPrefs.getUserId(app));
		assertTrue(AppTestSupport.nextScreen() instanceof LoginActivity);
		assertTrue(menu.isFinishing());
	}

	private static void chooseFromLogoutMenu(MainMenuActivity menu, int item) {
		menu.findViewById(R.id.tv_mine_logout).performClick();
		ListView items = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		items.performItemClick(null, item, item);
	}

	/** The main menu as the login opens it. */
	private static MainMenuActivity menu(Context context) {
		return (MainMenuActivity) AppTestSupport.start(new Intent(context, MainMenuActivity.class));
	}
}
