/*
 * Covers the invigilation screens as zhangsan: paging and refreshing the exam list, going from an
 * exam to its subjects and from a subject to its rooms and teachers, and the toasts when the
 * server fails. Rows come from LeaveTest.rows, which leaves out the header row, so list positions
 * given to performItemClick are one higher than the row index.
 */
package com.renbevik.tj100ms.ui;

import static com.renbevik.tj100ms.AppTestSupport.nextScreen;
import static com.renbevik.tj100ms.AppTestSupport.waitUntil;
import static com.renbevik.tj100ms.ui.LeaveTest.rows;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renbevik.tj100ms.AppTestSupport;
import com.renbevik.tj100ms.R;
import com.renbevik.tj100ms.common.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InvigilationTest {

	private InvigilationListActivity openExams() {
		Context app = AppTestSupport.signIn(AppTestSupport.APPLICANT, "zhangsan");
		return (InvigilationListActivity) AppTestSupport.start(new Intent(app, InvigilationListActivity.class));
	}

	@Test
	public void examsPageAndATapShowsTheSubjectsThenTheirRoomsAndTeachers() {
		InvigilationListActivity exams = openExams();
		// The first page holds 10 exams, and one more page adds the 11th, the oldest, at the end.
		waitUntil(() -> rows(exams.listView).size() == 10);
		exams.onLoadMore();
		waitUntil(() -> rows(exams.listView).size() == 11);
		assertEquals("2024学年第1次考试监考安排", rows(exams.listView).get(10));
		// A refresh goes back to 10 rows with the newest exam first.
		exams.onRefresh();
		waitUntil(() -> rows(exams.listView).size() == 10);
		assertEquals("2024学年第11次考试监考安排", rows(exams.listView).get(0));

		exams.listView.performItemClick(null, 2, 0); // the second exam, past the header row
		InvigilationDisciplineListActivity subjects = (InvigilationDisciplineListActivity) nextScreen();
		assertEquals("2024学年第10次考试监考安排", ((TextView) subjects.findViewById(R.id.title_jiankao)).getText().toString());
		assertEquals("[语文, 数学, 英语]", rows(subjects.listView).toString());

		// Position 1 is the first subject, 语文, past the header row.
		subjects.listView.performItemClick(null, 1, 0);
		InvigilationTeacherListActivity rooms = (InvigilationTeacherListActivity) nextScreen();
		assertEquals("[第1考场（教学楼101） 欧阳华, 第2考场（教学楼102） 黄磊, 第3考场（教学楼103） 刘洋, 第4考场（教学楼104） 孙丽]",
				rows((ListView) rooms.findViewById(R.id.listView1)).toString());
	}

	@Test
	public void aServerErrorToastsOnTheListAndOnATap() {
		InvigilationListActivity exams = openExams();
		waitUntil(() -> rows(exams.listView).size() == 10);
		ApiClient.serverUrl += "gone/"; // the stand-in answers 404 there
		exams.onRefresh();
		waitUntil(() -> "数据获取失败！".equals(ShadowToast.getTextOfLatestToast()));
		// A failed load-more still hides its footer spinner.
		View spinner = AppTestSupport.loadMore(exams.listView);
		waitUntil(() -> spinner.getVisibility() == View.GONE);
		// Tapping an exam while the server fails toasts 无数据 instead of opening a screen.
		exams.listView.performItemClick(null, 1, 0);
		waitUntil(() -> "无数据".equals(ShadowToast.getTextOfLatestToast()));
	}
}
