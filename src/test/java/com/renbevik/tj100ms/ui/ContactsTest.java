/*
 * Covers the contact list on the main menu's tab, which loads it from the server into the static
 * ApiClient.contacts, and in ContactsActivity, which shows the list already held there, plus
 * sorting, search and the phone number checks. rows renders each adapter row and prefixes its
 * letter header when shown, so strings such as SEEDED encode both order and grouping. touch and
 * tap drive the side bar and the list, and screenOf fills the contacts directly without the
 * server. The static list is cleared or replaced before each use so one test's contacts do not
 * reach another.
 */
package com.renbevik.tj100ms.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renbevik.tj100ms.AppTestSupport;
import com.renbevik.tj100ms.R;
import com.renbevik.tj100ms.bean.MyInformation;
import com.renbevik.tj100ms.common.ApiClient;
import com.renbevik.tj100ms.common.SideBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 通讯录：主界面的通讯录标签（从服务器加载）和 ContactsActivity（用已加载的 ApiClient.contacts）
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

	/** The stand-in's contacts of user 1, by pinyin: one letter each, so each row has its header. */
	static final String SEEDED = "C 陈静|H 黄磊|L 李四|M 门卫室|O 欧阳华|W 王五|X 校长办公室|Z 张三|";

	@Test
	public void contactsTabLoadsFromTheServerThenJumpsFiltersAndDials() {
		MainMenuActivity menu = openContactsTab(AppTestSupport.APPLICANT);
		ListView list = menu.findViewById(R.id.country_lvcountry);
		assertEquals(SEEDED, rows(list));
		assertEquals(8, ApiClient.contacts.size());
		assertEquals("8", ((TextView) menu.findViewById(R.id.tv_count)).getText().toString());
		// A progress dialog was shown for the load and has been closed.
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// Touching W brings its first row to the top: in SEEDED the rows C, H, L, M, O come before
		// W, so W is position 5.
		touch(menu.findViewById(R.id.sidrbar), "W");
		assertEquals(5, list.getFirstVisiblePosition());
		// idle lets the scroll back to the top run before the position is read.
		menu.findViewById(R.id.tv_contacts_top).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, list.getFirstVisiblePosition());
		assertEquals("已回到顶部", ShadowToast.getTextOfLatestToast());

		// Position 7 is 张三; the tab opens the dialler with the number filled in.
		tap(list, 7);
		Intent dial = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13800138001", dial.getDataString());
		tap(list, 3); // 门卫室 12345
		// An invalid number starts nothing and only toasts.
		assertNull(shadowOf(menu).getNextStartedActivity());
		assertEquals("电话号码错误", ShadowToast.getTextOfLatestToast());

		((TextView) menu.findViewById(R.id.filter_edit)).setText("ou");
		// The filter ou matches the start of 欧阳华's pinyin.
		assertEquals("O 欧阳华|", rows(list));
	}

	@Test
	public void contactsTabToastsNoNetworkAndNoData() {
		// User 99 has no contacts, and clearing the list makes the tab fetch again.
		Context app = AppTestSupport.signIn("99", "nobody");
		ApiClient.contacts = null;
		ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = network.getActiveNetworkInfo();
		// With no active network the app reports the connection, and the saved network info is put
		// back below.
		shadowOf(network).setActiveNetworkInfo(null);
		MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
		menu.findViewById(R.id.linear_con).performClick();
		AppTestSupport.waitUntil(() -> "网络连接异常".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(menu.progressDialog.isShowing());

		shadowOf(network).setActiveNetworkInfo(online);
		// A new menu is built so the tab loads again with the network back.
		menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
		menu.findViewById(R.id.linear_con).performClick();
		AppTestSupport.waitUntil(() -> "无数据".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(menu.progressDialog.isShowing());
		// An empty reply leaves the list null rather than empty.
		assertNull(ApiClient.contacts);
	}

	@Test
	public void contactsScreenShowsTheLoadedContactsAndCalls() {
		MainMenuActivity menu = openContactsTab(AppTestSupport.AUDITOR);
		ContactsActivity screen = (ContactsActivity) AppTestSupport.start(new Intent(menu, ContactsActivity.class));
		ListView list = screen.findViewById(R.id.country_lvcountry);
		assertEquals(SEEDED, rows(list));
		touch(screen.findViewById(R.id.sidrbar), "W");
		assertEquals(5, list.getFirstVisiblePosition());

		// This screen calls at once with ACTION_CALL, while the tab only opens the dialler.
		tap(list, 6); // 校长办公室 022-23456789
		Intent call = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:022-23456789", call.getDataString());
		tap(list, 3);
		assertNull(shadowOf(screen).getNextStartedActivity());
		assertEquals("电话号码错误", ShadowToast.getTextOfLatestToast());

		((TextView) screen.findViewById(R.id.filter_edit)).setText("室");
		// A filter in Chinese matches any part of the name, here two rows under two letters.
		assertEquals("M 门卫室|X 校长办公室|", rows(list));
	}

	@Test
	public void namesSortByPinyinWithAHeaderOnTheFirstOfEachLetterAndOthersLast() {
		// Pinyin order puts 王五 before 汪洋, wang wu before wang yang since w comes before y; 汪洋
		// shares W's header, so it shows none, and 1号楼 has no letter and goes last under #.
		assertEquals("O 欧阳华|W 王五|汪洋|Z 张三|# 1号楼|", rows(screenOf("张三", "1号楼", "汪洋", "欧阳华", "王五")));
	}

	@Test
	public void searchMatchesPartOfTheNameOrTheStartOfItsPinyin() {
		ListView list = screenOf("张三", "1号楼", "汪洋", "欧阳华", "王五");
		TextView search = ((View) list.getParent().getParent()).findViewById(R.id.filter_edit);
		search.setText("wang");
		// wang matches the start of both W names.
		assertEquals("W 王五|汪洋|", rows(list));
		search.setText("阳");
		assertEquals("O 欧阳华|", rows(list));
		// yang is inside 欧阳华's pinyin but not at its start, so nothing matches.
		search.setText("yang");
		assertEquals("", rows(list));
		// An empty filter brings back the full sorted list.
		search.setText("");
		assertEquals("O 欧阳华|W 王五|汪洋|Z 张三|# 1号楼|", rows(list));
	}

	@Test
	public void phoneChecksTakeMobileAndLandlineNumbers() {
		// Mobile numbers pass at eleven digits; ten or twelve digits, or eleven starting 12, are
		// refused.
		for (String mobile : new String[] {"13800138001", "19912345678"}) {
			assertTrue(mobile, ApiClient.isMobilePhone(mobile));
		}
		// Landlines pass with or without a dashed area code and with seven or eight local digits;
		// six or nine local digits, or a dash with no area code, are refused.
		for (String landline : new String[] {"022-23456789", "02223456789", "0571-8765432", "23456789", "2345678"}) {
			assertTrue(landline, ApiClient.isTelephone(landline));
		}
		for (String wrong : new String[] {"12345", "12345678901", "1380013800", "138001380012", "123456789",
				"-2345678", "022-234567", "022-123456789"}) {
			assertFalse(wrong, ApiClient.isMobilePhone(wrong) || ApiClient.isTelephone(wrong));
		}
	}

	/** Signs in, opens the main menu as the login does, taps the contacts tab and waits for the list. */
	static MainMenuActivity openContactsTab(String userId) {
		// The list is cleared so the tab fetches it again instead of reusing one from an earlier
		// test.
		AppTestSupport.signIn(userId, "");
		ApiClient.contacts = null;
		MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
		menu.findViewById(R.id.linear_con).performClick();
		// The tab has loaded when the static list is set.
		AppTestSupport.waitUntil(() -> ApiClient.contacts != null);
		return menu;
	}

	/** ContactsActivity over the given names (phone 13800138001 each). */
	static ListView screenOf(String... names) {
		// ContactsActivity shows whatever this static list holds when it is created.
		ApiClient.contacts = new ArrayList<MyInformation>();
		for (String name : names) {
			MyInformation contact = new MyInformation();
			contact.setRealName(name);
			contact.setPhone("13800138001");
			ApiClient.contacts.add(contact);
		}
		return Robolectric.buildActivity(ContactsActivity.class).setup().get().findViewById(R.id.country_lvcountry);
	}

	/** Each row as it shows: its letter header if shown, then the name. */
	static String rows(ListView list) {
		StringBuilder rows = new StringBuilder();
		for (int i = 0; i < list.getCount(); i++) {
			// getView with no recycled view renders each row fresh, whose header is visible only
			// on the first row of a letter.
			View row = list.getAdapter().getView(i, null, list);
			TextView header = row.findViewById(R.id.catalog);
			rows.append(header.getVisibility() == View.VISIBLE ? header.getText() + " " : "")
					.append(((TextView) row.findViewById(R.id.title)).getText()).append('|');
		}
		return rows.toString();
	}

	static void tap(ListView list, int position) {
		// The rendered row is passed as the clicked view, with its position also as the id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	/** Slides a finger onto the side bar's letter and lets the list lay out. */
	static void touch(SideBar bar, String letter) {
		// The touch goes to the centre of the letter's band: for letter i of n, y = (i + 0.5) ×
		// height / n.
		float y = (Arrays.asList(SideBar.letters).indexOf(letter) + 0.5f) * bar.getHeight() / SideBar.letters.length;
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, y, 0));
		// idle lets the list act on the chosen letter before its position is read.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
