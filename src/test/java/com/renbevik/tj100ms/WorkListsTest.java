/*
 * Opens the work lists the way a user does and checks what they show against the in-process campus
 * server: notices, timetables, week plans, pay slips and the duty rota. Row positions count the
 * pull header as 0, so a full first page is 12 rows: header, ten entries and the load-more footer.
 * Two tests point ApiClient.serverUrl at a path that answers 404 and always put it back in a
 * finally block, because the field is static and the next test would use it. Helpers wait on the
 * main looper through waitUntil, since replies arrive there from worker threads.
 */
package com.renbevik.tj100ms;

import static com.renbevik.tj100ms.AppTestSupport.nextScreen;
import static com.renbevik.tj100ms.AppTestSupport.signIn;
import static com.renbevik.tj100ms.AppTestSupport.start;
import static com.renbevik.tj100ms.AppTestSupport.visibleTexts;
import static com.renbevik.tj100ms.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renbevik.tj100ms.bean.HighSchoolCurriculumBean;
import com.renbevik.tj100ms.common.ApiClient;
import com.renbevik.tj100ms.ui.CurriculumScheduleDetailActivity;
import com.renbevik.tj100ms.ui.CurriculumScheduleDetail_H3Activity;
import com.renbevik.tj100ms.ui.CurriculumScheduleListActivity;
import com.renbevik.tj100ms.ui.MainMenuActivity;
import com.renbevik.tj100ms.ui.NoticeDetailActivity;
import com.renbevik.tj100ms.ui.NoticeListFragment;
import com.renbevik.tj100ms.ui.WagesDetailsActivity;
import com.renbevik.tj100ms.util.HttpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.HashSet;

/**
 * Notices, timetables, week plans, pay slips and the duty rota, each opened as a user opens it
 * (main menu tab or work-tab button, then a tapped row) against the server stand-in.
 * The stand-in lists newest first, ten to a page: row 1 is the newest entry.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkListsTest {

	/**
	 * Checks the unread mark before and after a notice is opened.
	 */
	@Test
	public void aTappedNoticeOpensWithItsTextAndItsRowShowsAsRead() {
		// A user with no reads, so row 1 starts with its unread mark.
		signIn("3", "wangwu"); // has read no notice yet
		Activity menu = mainMenu();
		ListView rows = notices(menu);
		assertEquals(View.VISIBLE, mark(rows, 1)); // unread

		Activity detail = tap(menu, R.id.listView_tongzhi, 1);
		assertTrue(detail instanceof NoticeDetailActivity);
		// Title, content and the sender line with its time, joined by newlines in that order.
		assertEquals("关于国庆节放假安排的通知（补充）\n请各位老师按时参加，第12号通知。\n校长办公室  2024-09-12 08:30\n",
				text(detail, R.id.tv_title_msgdetail) + "\n" + text(detail, R.id.tv_content_msgdetail) + "\n"
						+ text(detail, R.id.tv_faburen_msgdetail) + "\n");
		// The row is built again from the adapter, so this shows the adapter's data changed, not
		// only a view left behind.
		assertEquals(View.GONE, mark(rows, 1)); // read now
	}

	/**
	 * Field lookups in a server reply must not return a value left from an earlier lookup.
	 */
	@Test
	public void aFieldTheReplyLacksReadsAsNullNotAsTheLastFieldRead() {
		assertEquals("通知", HttpUtil.getJsonString("{\"title\":\"通知\"}", "title"));
		assertNull(HttpUtil.getJsonString("{\"title\":\"通知\"}", "releaseUser"));
		// A reply that is not JSON, such as a bare status code, yields null too.
		assertNull(HttpUtil.getJsonString("404", "title"));
		// A reply with no timetable fields makes the detail screen toast and show nothing.
		start(new Intent(RuntimeEnvironment.getApplication(), CurriculumScheduleDetailActivity.class).putExtra("curResult", "{}"));
		assertEquals("没有数据!", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Paging stops after a short page, and a refresh starts again at page one.
	 */
	@Test
	public void noticesPageOnlyAfterAFullPageAndRefreshStartsAgainAtPageOne() {
		signIn(AppTestSupport.APPLICANT, "zhangsan");
		Activity menu = mainMenu();
		ListView rows = notices(menu);

		// The last adapter position is the load-more footer; the same view is tapped twice below.
		View footer = rows.getAdapter().getView(rows.getCount() - 1, null, rows);
		footer.performClick(); // page 1 was full: page 2 is asked for
		// 12 + 2 = 14: page 2 adds two entries between the last entry and the footer.
		waitUntil(() -> rows.getCount() == 14);
		// Position 12 holds the twelfth entry, the last one on page 2.
		assertEquals("关于召开全体教师会议的通知", title(rows, 12));

		footer.performClick(); // page 2 held two: nothing more is asked for
		// Two rows is less than a page of ten, so the second tap asks for nothing and the spinner
		// stays gone.
		assertEquals(View.GONE, footer.findViewById(R.id.xlistview_footer_progressbar).getVisibility());

		noticeList(menu).onRefresh();
		// Back to 12: the refresh replaced the list with page 1 and did not add to it.
		waitUntil(() -> rows.getCount() == 12);
		assertEquals("关于国庆节放假安排的通知（补充）", title(rows, 1));
	}

	/**
	 * A timetable opens on one grid screen or the other, chosen by grade, and each lesson fills
	 * its own row.
	 */
	@Test
	public void timetablesFillTheirGridsLessonNInRowN() {
		signIn(AppTestSupport.APPLICANT, "zhangsan");
		Activity list = fromWorkTab(R.id.tv_work_scheule);

		// Grade h3 opens the nine-lesson screen and grade h1 the other one.
		Activity h3 = tap(list, R.id.listView1, 1); // id 12, gradeCode h3, nine lessons
		assertTrue(h3 instanceof CurriculumScheduleDetail_H3Activity);
		assertEquals("高三（4）班班级课表，自2024-09-02生效", text(h3, R.id.title_h3));
		assertCell(h3, R.id.textView11_h3, 11);
		assertCell(h3, R.id.textView95_h3, 3); // lesson 9, Friday
		// A lesson the timetable does not fill stays empty.
		assertEquals("", text(h3, R.id.textView13_h3));

		Activity h1 = tap(list, R.id.listView1, 3); // id 10, gradeCode h1, eight lessons
		assertTrue(h1 instanceof CurriculumScheduleDetailActivity);
		assertCell(h1, R.id.textView52_classdateil, 4); // lesson 5, Tuesday
		assertCell(h1, R.id.textView81_classdateil, 6); // lesson 8, Monday
		assertEquals("", text(h1, R.id.textView91_classdateil));
		// Eight lessons: row 8 shows and row 9 is hidden.
		assertEquals(View.VISIBLE, h1.findViewById(R.id.class8_classdateil).getVisibility());
		assertEquals(View.GONE, h1.findViewById(R.id.class9_classdateil).getVisibility());
	}

	/**
	 * A new timetable row can be serialized, and two rows with the same teacher id count as one.
	 */
	@Test
	public void aFreshTimetableRowSerializesAndRowsOfOneTeacherHashAlike() throws Exception {
		// Passes if writeObject does not throw on a bean with no fields set.
		new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(new HighSchoolCurriculumBean());
		HighSchoolCurriculumBean a = new HighSchoolCurriculumBean(), b = new HighSchoolCurriculumBean();
		a.setTeacherId("7");
		b.setTeacherId("7");
		// The set keeps one of the two, so equals and hashCode agree on the teacher id alone.
		assertEquals(1, new HashSet<Object>(Arrays.asList(a, b)).size());
	}

	@Test
	public void aWeekPlanShowsEachEntryInItsCell() {
		signIn(AppTestSupport.APPLICANT, "zhangsan");
		Activity plan = tap(fromWorkTab(R.id.tv_work_weekly_plan), R.id.listView1, 1);
		assertEquals("第12周工作计划", text(plan, R.id.title));
		// textView81 holds the note for the whole week rather than one day's slot.
		assertEquals("本周重点：第12周教学常规检查", text(plan, R.id.textView81)); // the whole week
		assertEquals("周一上午：数学组听课", text(plan, R.id.textView11));
		assertEquals("周一下午：黄磊主持教研", text(plan, R.id.textView12));
		assertEquals("周五下午：李四主持教研", text(plan, R.id.textView52));
	}

	@Test
	public void aPaySlipShowsItsTitleAndOneRowPerItem() {
		signIn(AppTestSupport.APPLICANT, "zhangsan");
		Activity slip = tap(fromWorkTab(R.id.tv_work_wages), R.id.list_wages_list, 1);
		// The item rows are added after the reply comes in, so the test waits for all four.
		waitUntil(() -> ((LinearLayout) slip.findViewById(R.id.viewLayoutID)).getChildCount() == 4);
		assertEquals("2024年12月工资条", text(slip, R.id.tv_wageTitle));
		// Each item adds its name and its amount as two lines.
		assertEquals("基本工资\n3200\n绩效工资\n2100\n住房公积金\n-320\n实发合计\n4980\n",
				visibleTexts(slip.findViewById(R.id.viewLayoutID)));
	}

	@Test
	public void aDutyWeekShowsItsDaysWithDateAndContent() {
		signIn(AppTestSupport.APPLICANT, "zhangsan");
		Activity duty = tap(fromWorkTab(R.id.tv_work_rota), R.id.listview_onduty, 1);
		assertEquals("第12周值班安排", text(duty, R.id.title));
		ListView days = duty.findViewById(R.id.lv_ondutytail);
		// Five working days, checked by the first (position 0) and the last (position 4).
		assertEquals(5, days.getAdapter().getCount());
		assertEquals("2024-11-18 周一\n行政值班：欧阳华；年级值班：孙丽\n", visibleTexts(days.getAdapter().getView(0, null, days)));
		assertEquals("2024-11-22 周五\n行政值班：张三；年级值班：陈静\n", visibleTexts(days.getAdapter().getView(4, null, days)));
	}

	/**
	 * Checks that a user the server has no data for gets an empty list and an empty pay slip.
	 */
	@Test
	public void withNoDataTheListStaysEmptyAndAnEmptySlipShowsNoRows() {
		signIn("99", "nobody"); // a user the server knows nothing of: every list is empty
		Activity wages = fromWorkTab(R.id.tv_work_wages);
		// The loading dialog closes once the empty reply has been handled.
		waitUntil(() -> !showing());
		// 2 = pull header plus footer, with no entries between them.
		assertEquals(2, ((ListView) wages.findViewById(R.id.list_wages_list)).getCount()); // header and footer

		Intent intent = new Intent(wages, WagesDetailsActivity.class).putExtra("PaySlipsId", "1-12");
		Activity slip = start(intent);
		waitUntil(() -> !showing());
		assertEquals("", text(slip, R.id.tv_wageTitle));
		// No items arrive, so no rows are added and the title stays empty.
		assertEquals(0, ((LinearLayout) slip.findViewById(R.id.viewLayoutID)).getChildCount());
	}

	/**
	 * A failed detail fetch opens nothing, and a failed refresh keeps the rows already shown.
	 */
	@Test
	public void whenTheServerFailsTheListSaysSoAndATapOpensNothing() {
		signIn(AppTestSupport.APPLICANT, "zhangsan");
		CurriculumScheduleListActivity list = (CurriculumScheduleListActivity) fromWorkTab(R.id.tv_work_scheule);
		ListView rows = list.findViewById(R.id.listView1);
		// The first page must be in before the server URL is changed.
		waitUntil(() -> rows.getCount() == 12);
		String server = ApiClient.serverUrl;
		ApiClient.serverUrl = server.replace("/wisdomcampus_app/", "/down/"); // every call answers 404
		try {
			// The detail fetch fails, so the list toasts noData and starts no screen.
			rows.performItemClick(row(rows, 1), 1, 1);
			waitUntil(() -> str(R.string.noData).equals(ShadowToast.getTextOfLatestToast()));
			assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

			list.onRefresh();
			// A failed refresh toasts checkNet instead, and must not leave the loading dialog up.
			waitUntil(() -> str(R.string.checkNet).equals(ShadowToast.getTextOfLatestToast()));
			assertFalse(showing());
			assertEquals(12, rows.getCount()); // the rows already shown stay
		} finally {
			ApiClient.serverUrl = server;
		}
	}

	/**
	 * Each of the four lists must hide its footer spinner when page 2 fails.
	 */
	@Test
	public void aFailedLoadMoreStopsTheListsSpinner() {
		signIn(AppTestSupport.APPLICANT, "zhangsan");
		// All four first pages are loaded before the URL is changed, so only the page-2 requests
		// fail.
		ListView[] lists = {notices(mainMenu()), firstPage(R.id.tv_work_scheule, R.id.listView1),
				firstPage(R.id.tv_work_weekly_plan, R.id.listView1), firstPage(R.id.tv_work_rota, R.id.listview_onduty)};
		String server = ApiClient.serverUrl;
		ApiClient.serverUrl = server.replace("/wisdomcampus_app/", "/down/"); // every call answers 404
		try {
			for (ListView rows : lists) {
				View spinner = AppTestSupport.loadMore(rows);
				assertEquals(View.VISIBLE, spinner.getVisibility()); // page 2 is asked for
				waitUntil(() -> spinner.getVisibility() == View.GONE);
			}
		} finally {
			ApiClient.serverUrl = server;
		}
	}

	// ---------------------------------------------------------------- helpers

	private static Activity mainMenu() {
		return start(new Intent(RuntimeEnvironment.getApplication(), MainMenuActivity.class));
	}

	/** Opens the notices tab and waits for a full first page (between pull header and footer). */
	private static ListView notices(Activity menu) {
		menu.findViewById(R.id.linear_msg).performClick();
		ListView[] rows = new ListView[1];
		// The tab's list may not exist yet, so it is looked up again on each pass until it has a
		// full page.
		waitUntil(() -> (rows[0] = menu.findViewById(R.id.listView_tongzhi)) != null && rows[0].getCount() == 12);
		return rows[0];
	}

	/** Opens the list behind a work-tab button. */
	private static Activity fromWorkTab(int button) {
		// Starts a new main menu each time; the work-tab screen comes from the activity it starts.
		mainMenu().findViewById(button).performClick();
		return nextScreen();
	}

	/** A work-tab list once its first full page is in. */
	private static ListView firstPage(int button, int listId) {
		ListView rows = fromWorkTab(button).findViewById(listId);
		waitUntil(() -> rows.getCount() == 12);
		return rows;
	}

	/** Waits for the list's rows, taps row n (1 is the first, below the pull header), returns the screen it opens. */
	private static Activity tap(Activity screen, int listId, int n) {
		ListView rows = screen.findViewById(listId);
		// n + 1 also counts the header, so row n is present.
		waitUntil(() -> rows.getCount() > n + 1);
		// Position n and id n are passed as one value, since the tests read only the position.
		rows.performItemClick(row(rows, n), n, n);
		return nextScreen();
	}

	private static NoticeListFragment noticeList(Activity menu) {
		for (Fragment f : ((FragmentActivity) menu).getSupportFragmentManager().getFragments())
			if (f instanceof NoticeListFragment)
				return (NoticeListFragment) f;
		// Fails the test when the menu holds no notice list fragment.
		throw new AssertionError("no notice list");
	}

	private static View row(ListView rows, int n) {
		// Builds a new row view from the adapter each time, so it shows the adapter's current
		// data.
		return rows.getAdapter().getView(n, null, rows);
	}

	private static int mark(ListView rows, int n) {
		return row(rows, n).findViewById(R.id.img_message_notice).getVisibility();
	}

	private static String title(ListView rows, int n) {
		return ((TextView) row(rows, n).findViewById(R.id.tv_itemTitle_notice)).getText().toString();
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** The cell shows the class code on the colour scheduleColors[code % n]. */
	private static void assertCell(Activity screen, int id, int classSet) {
		TextView cell = screen.findViewById(id);
		assertEquals("" + classSet, cell.getText().toString());
		assertEquals(ApiClient.scheduleColors[classSet % ApiClient.scheduleColors.length],
				shadowOf(cell.getBackground()).getCreatedFromResId());
	}

	private static boolean showing() {
		// Only the most recent dialog is checked; false when none was ever shown.
		Dialog d = ShadowDialog.getLatestDialog();
		return d != null && d.isShowing();
	}

	private static String str(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}
}
