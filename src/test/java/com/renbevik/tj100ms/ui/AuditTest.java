/*
 * Covers the auditor's side of leave requests, signed in as lisi: the audit list's paging and
 * refresh, and refusing a pending request from its details through the opinion form, then checking
 * the details, the opinion list and the list row. It reuses LeaveTest's home, next and rows
 * helpers. ApiClient.pageSize is static, so it goes back to 10 after each test.
 */
package com.renbevik.tj100ms.ui;

import static com.renbevik.tj100ms.AppTestSupport.start;
import static com.renbevik.tj100ms.AppTestSupport.waitUntil;
import static com.renbevik.tj100ms.ui.LeaveTest.next;
import static com.renbevik.tj100ms.ui.LeaveTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.renbevik.tj100ms.AppTestSupport;
import com.renbevik.tj100ms.R;
import com.renbevik.tj100ms.beans.AuditList;
import com.renbevik.tj100ms.common.ApiClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class AuditTest {

	@After
	public void pageSizeBack() {
		// Without this, a smaller page size set by one test would carry into the next.
		ApiClient.pageSize = 10;
	}

	private static AuditListActivity auditList() {
		// For an auditor the audit control on the leave home opens the audit list.
		LeaveTest.home(AppTestSupport.AUDITOR, "lisi").findViewById(R.id.imageAuditFlagID).performClick();
		return (AuditListActivity) start(next());
	}

	@Test
	public void theAuditListPagesOnWithoutRepeatingAPageAndRefreshes() {
		// With two rows a page, the first load fills two and onLoadMore has to fetch a second
		// page.
		ApiClient.pageSize = 2;
		AuditListActivity list = auditList();
		waitUntil(() -> list.auditList.size() == 2);
		list.onLoadMore();
		waitUntil(() -> list.auditList.size() > 2);
		// A set of leave ids as large as the list proves no request was listed twice, so page 2
		// did not repeat page 1.
		Set<String> ids = new HashSet<String>();
		for (AuditList request : list.auditList) {
			ids.add(request.getLeaveId());
		}
		assertEquals(list.auditList.size(), ids.size());
		assertEquals(list.auditList.size(), rows(list.listView).size());
		// A refresh starts again from the first page of two.
		list.onRefresh();
		waitUntil(() -> list.auditList.size() == 2);
	}

	@Test
	public void anAuditorRefusesAPendingRequestAndItsStatusAndOpinionsShowIt() {
		AuditListActivity list = auditList();
		waitUntil(() -> rows(list.listView).size() > 0);
		int row = 0;
		// Finds the first row still waiting for audit; with none the loop runs past the end and
		// the test fails.
		while (!rows(list.listView).get(row).endsWith("待审核")) {
			row++;
		}
		// The list's header row is at position 0, so row r of the rows is position r + 1.
		list.listView.performItemClick(null, row + 1, 0);
		Intent openDetails = next();
		AuditOpinionDetailsActivity details = (AuditOpinionDetailsActivity) start(openDetails);
		waitUntil(() -> details.nameView.length() > 0);
		assertEquals(View.VISIBLE, details.approveButton.getVisibility());

		details.approveButton.performClick();
		Intent openForm = next();
		AuditDetailsActivity form = (AuditDetailsActivity) start(openForm);
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		waitUntil(() -> form.nameView.length() > 0);
		// The opinion form shows the auditor's name and today's date.
		assertEquals("李四 " + today, form.nameView.getText() + " " + form.dateView.getText());
		View submit = form.findViewById(R.id.submitButtonID);
		submit.performClick();
		// Submitting without an opinion only toasts and sends nothing.
		assertEquals("意见不能为空!", ShadowToast.getTextOfLatestToast());
		form.findViewById(R.id.ifshowOffpayID).performClick(); // 不同意
		((EditText) form.findViewById(R.id.reasonID)).setText("材料不全 请补交");
		submit.performClick();
		waitUntil(form::isFinishing);
		assertEquals("审核成功", ShadowToast.getTextOfLatestToast());

		// The screens here are started by hand, so each result is handed back by receiveResult;
		// the details then reload and hide the approve button.
		shadowOf(details).receiveResult(openForm, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
		waitUntil(() -> details.approveButton.getVisibility() == View.GONE);
		details.findViewById(R.id.btn_leave_apply_detail_option).performClick();
		AuditOpinionListActivity opinions = (AuditOpinionListActivity) start(next());
		waitUntil(() -> rows(opinions.listView).size() == 1);
		assertTrue(rows(opinions.listView).get(0).matches(
				"审核人： 李四 审核时间： " + today + " \\d\\d:\\d\\d 审核结果： 不同意 审核意见： 材料不全 请补交"));

		details.findViewById(R.id.img_back_title_main).performClick();
		// The same hand-back makes the list reload and show the new status on the same row.
		shadowOf(list).receiveResult(openDetails, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
		final int audited = row;
		waitUntil(() -> rows(list.listView).get(audited).endsWith("审核未通过"));
	}
}
