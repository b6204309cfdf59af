/*
 * Tests leave requests end to end for applicant zhangsan and auditor lisi: what the leave home
 * opens under each user's rights, paging the own-requests list, details and opinions, filling and
 * submitting the form with a camera or gallery picture, revoking, and server errors. It also holds
 * helpers other tests import: home, next and rows. Media is a ContentProvider registered under
 * MediaStore's authority so a picked picture resolves to a test file. ApiClient.pageSize is static
 * and goes back to 10 after each test; Media.path is static too and set by the test that needs it.
 */
package com.renbevik.tj100ms.ui;

import static com.renbevik.tj100ms.AppTestSupport.APPLICANT;
import static com.renbevik.tj100ms.AppTestSupport.start;
import static com.renbevik.tj100ms.AppTestSupport.visibleTexts;
import static com.renbevik.tj100ms.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renbevik.tj100ms.AppTestSupport;
import com.renbevik.tj100ms.R;
import com.renbevik.tj100ms.common.ApiClient;
import com.renbevik.tj100ms.util.HttpUtil;
import com.renbevik.tj100ms.widget.DateTimePickerDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LeaveTest {

	@After
	public void pageSizeBack() {
		// Without this, a smaller page size set by one test would carry into the next.
		ApiClient.pageSize = 10;
	}

	@Test
	public void leaveHomeOpensWhatTheUsersRightsAllow() {
		LeaveActivity home = home(APPLICANT, "zhangsan");
		// An applicant may open his own requests but is refused the audit list.
		home.findViewById(R.id.imageleaveFlagID).performClick();
		assertEquals(LeaveApplyListActivity.class.getName(), next().getComponent().getClassName());
		home.findViewById(R.id.imageAuditFlagID).performClick();
		assertEquals("没有权限", ShadowToast.getTextOfLatestToast());

		home = home(AppTestSupport.AUDITOR, "lisi");
		// An auditor's audit control opens the audit list.
		home.findViewById(R.id.imageAuditFlagID).performClick();
		assertEquals(AuditListActivity.class.getName(), next().getComponent().getClassName());
	}

	@Test
	public void withoutRightsOrWithoutAnAnswerLeaveHomeOpensNothing() {
		// User 3 has neither right, so both controls refuse.
		LeaveActivity home = home("3", "wangwu");
		home.findViewById(R.id.imageleaveFlagID).performClick();
		assertEquals("没有权限", ShadowToast.getTextOfLatestToast());
		// The same text is expected again, so the first toast is cleared.
		ShadowToast.reset();
		home.findViewById(R.id.imageAuditFlagID).performClick();
		assertEquals("没有权限", ShadowToast.getTextOfLatestToast());

		ApiClient.serverUrl += "gone/"; // the stand-in answers 404 there
		// With the rights request failing, the screen toasts, both controls refuse, and no screen
		// is started.
		home = (LeaveActivity) start(new Intent(home, LeaveActivity.class));
		waitUntil(() -> "请打开网络连接".equals(ShadowToast.getTextOfLatestToast()));
		home.findViewById(R.id.imageleaveFlagID).performClick();
		assertEquals("没有权限", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void myRequestsPageAndRefreshAndOpenTheirDetailsOpinionsAndTheForm() {
		ApiClient.pageSize = 2;
		LeaveApplyListActivity mine = myRequests();
		waitUntil(() -> rows(mine.listView).size() == 2);
		mine.onLoadMore();
		waitUntil(() -> rows(mine.listView).size() > 2);
		// A set as large as the list proves paging listed no request twice.
		assertEquals(rows(mine.listView).size(), new HashSet<String>(rows(mine.listView)).size());
		mine.onRefresh();
		waitUntil(() -> rows(mine.listView).size() == 2);

		ApiClient.pageSize = 10;
		LeaveApplyListActivity all = (LeaveApplyListActivity) start(new Intent(mine, LeaveApplyListActivity.class));
		// The refused request is found by its row text, because its place in the list is not
		// fixed.
		String refused = "2024-09-20 08:00 2024-09-21 17:00 病假 审核未通过";
		waitUntil(() -> rows(all.listView).contains(refused));
		// Row index plus one, for the header row.
		all.listView.performItemClick(null, 1 + rows(all.listView).indexOf(refused), 0);
		LeaveApplyDetailsActivity details = (LeaveApplyDetailsActivity) start(next());
		waitUntil(() -> details.nameView.length() > 0);
		assertEquals("张三 语文组 2024-09-20 病假 2024-09-20 08:00 2024-09-21 17:00 2天 感冒发烧",
				details.nameView.getText() + " " + details.groupView.getText() + " " + details.applyDateView.getText() + " "
						+ details.typeView.getText() + " " + details.startDateView.getText() + " " + details.endDateView.getText()
						+ " " + details.countView.getText() + " " + details.reasonView.getText());
		assertEquals(View.GONE, details.cancelButton.getVisibility()); // the server says revoke "false"

		// With one opinion a page, the first page holds the single opinion and load-more asks for
		// an empty page 2.
		ApiClient.pageSize = 1;
		details.findViewById(R.id.btn_leave_apply_detail_option).performClick();
		AuditOpinionListActivity opinions = (AuditOpinionListActivity) start(next());
		waitUntil(() -> rows(opinions.listView).size() == 1);
		assertEquals("审核人： 李四 审核时间： 2024-09-20 10:00 审核结果： 不同意 审核意见： 请补交病历", rows(opinions.listView).get(0));
		// Cleared so the wait below cannot pass on an older 暂无数据.
		ShadowToast.reset();
		opinions.onLoadMore(); // page 2 is empty: the row shown stays
		waitUntil(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, rows(opinions.listView).size());

		// The own-requests screen is still open, and its add control opens the form.
		mine.findViewById(R.id.imgbtn_title_add).performClick();
		assertEquals(LeaveApplyActivity.class.getName(), next().getComponent().getClassName());
	}

	@Test
	public void anApplicationWithAPhotoIsListedShownInFullAndCanBeRevoked() throws Exception {
		LeaveApplyListActivity mine = myRequests();
		waitUntil(() -> rows(mine.listView).size() >= 3);
		// The row count before submitting, so the new request shows as exactly one more row.
		int before = rows(mine.listView).size();
		mine.findViewById(R.id.imgbtn_title_add).performClick();
		LeaveApplyActivity form = form(next());
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		// The form comes filled with the user's name, group and today's date.
		assertEquals("张三 语文组 " + today, form.nameView.getText() + " " + form.groupView.getText() + " " + form.applyDateView.getText());
		fill(form, "看病+复查 C++");

		form.cameraView.performClick();
		press(ShadowDialog.getLatestDialog(), Dialog.BUTTON_POSITIVE); // 拍照
		// A cancelled camera closes the dialog and leaves no picture.
		shadowOf(form).receiveResult(next(), Activity.RESULT_CANCELED, null); // the camera is closed
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		form.cameraView.performClick();
		press(ShadowDialog.getLatestDialog(), Dialog.BUTTON_POSITIVE);
		Intent camera = next();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The picture is written at the path the camera intent asks for before OK is returned, as
		// a camera would.
		picture(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
		assertNotNull(form.pictureView.getDrawable());

		form.findViewById(R.id.btn_save_qingjia).performClick();
		waitUntil(form::isFinishing);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		waitUntil(() -> rows(mine.listView).size() == before + 1);
		// The new request is the top row, waiting for audit.
		assertEquals(form.startDate + " " + form.endDate + " 病假 待审核", rows(mine.listView).get(0));

		mine.listView.performItemClick(null, 1, 0);
		Intent open = next();
		LeaveApplyDetailsActivity details = (LeaveApplyDetailsActivity) start(open);
		waitUntil(() -> details.pictureView.getDrawable() != null);
		// Start and end were picked the same way, which the details show as 1天, with the next
		// auditor, the attachment and the 撤销 control.
		assertTrue(visibleTexts(details.getWindow().getDecorView()).contains(
				"张三\n部门：\n语文组\n申请时间：\n" + today + "\n请假类型：\n病假\n开始时间：\n" + form.startDate + "\n结束时间：\n"
						+ form.endDate + "\n请假天数：\n1天\n请假理由：\n看病+复查 C++\n下一审核人：\n李四\n附件：\n撤销\n审核意见\n"));

		details.cancelButton.performClick();
		waitUntil(details::isFinishing);
		assertEquals("撤销成功", ShadowToast.getTextOfLatestToast());
		// The details' result, handed back by hand, makes the list reload without the revoked
		// request.
		shadowOf(mine).receiveResult(open, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
		waitUntil(() -> rows(mine.listView).size() == before);
	}

	@Test
	public void submitAsksForTypeStartEndAndReasonInThatOrder() {
		// Each tap shows only the first missing field, in the order type, start, end and reason,
		// and the form stays open.
		LeaveApplyActivity form = form(new Intent(AppTestSupport.signIn(APPLICANT, "zhangsan"), LeaveApplyActivity.class));
		View save = form.findViewById(R.id.btn_save_qingjia);
		save.performClick();
		assertEquals("请选择请假类型", ShadowToast.getTextOfLatestToast());
		chooseType(form);
		save.performClick();
		assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());
		pick(form.startDateView);
		save.performClick();
		assertEquals("请选择结束时间", ShadowToast.getTextOfLatestToast());
		pick(form.endDateView);
		save.performClick();
		assertEquals("请填写请假事由", ShadowToast.getTextOfLatestToast());
		assertFalse(form.isFinishing());
	}

	@Test
	public void aGalleryPictureThatIsRemovedIsNotUploaded() throws Exception {
		LeaveApplyListActivity mine = myRequests();
		waitUntil(() -> rows(mine.listView).size() >= 3);
		int before = rows(mine.listView).size();
		mine.findViewById(R.id.imgbtn_title_add).performClick();
		LeaveApplyActivity form = form(next());
		fill(form, "照片已删");

		form.cameraView.performClick();
		press(ShadowDialog.getLatestDialog(), Dialog.BUTTON_NEGATIVE); // 相册
		Intent gallery = next();
		// The gallery file is written in the upload folder, and Media.path makes the media lookup
		// of the returned content uri give this file.
		File file = new File(HttpUtil.uploadDir, "gallery.png");
		picture(file);
		Media.path = file.getAbsolutePath();
		shadowOf(form).receiveResult(gallery, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		assertNotNull(form.pictureView.getDrawable());

		// Tapping the picture control again while a picture is set asks whether to delete it; yes
		// clears the picture.
		form.cameraView.performClick();
		press(ShadowDialog.getLatestDialog(), Dialog.BUTTON_POSITIVE); // 是否删除图片？ yes
		assertNull(form.pictureView.getDrawable());
		form.findViewById(R.id.btn_save_qingjia).performClick();
		waitUntil(form::isFinishing);
		waitUntil(() -> rows(mine.listView).size() == before + 1);
		mine.listView.performItemClick(null, 1, 0);
		LeaveApplyDetailsActivity details = (LeaveApplyDetailsActivity) start(next());
		waitUntil(() -> "照片已删".equals(details.reasonView.getText().toString()));
		// A hidden attachment shows no picture was uploaded with the request.
		assertEquals(View.GONE, details.attachmentView.getVisibility());
	}

	@Test
	public void aServerErrorToastsAndKeepsTheFormAndTheDetailsOpen() {
		LeaveApplyActivity form = form(new Intent(AppTestSupport.signIn(APPLICANT, "zhangsan"), LeaveApplyActivity.class));
		fill(form, "事由");
		// Two rows a page give the list a page to load more once the server is broken.
		ApiClient.pageSize = 2;
		LeaveApplyListActivity mine = (LeaveApplyListActivity) start(new Intent(form, LeaveApplyListActivity.class));
		waitUntil(() -> rows(mine.listView).size() == 2);
		ApiClient.serverUrl += "gone/"; // the stand-in answers 404 there
		View spinner = AppTestSupport.loadMore(mine.listView);
		waitUntil(() -> spinner.getVisibility() == View.GONE);
		form.findViewById(R.id.btn_save_qingjia).performClick();
		// The failed submit toasts and keeps the form, with its entries, open.
		waitUntil(() -> "网络连接异常，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(form.isFinishing());
		ShadowToast.reset();

		// The details of request 103 fail to load, so their fields stay empty.
		LeaveApplyDetailsActivity details = (LeaveApplyDetailsActivity) start(
				new Intent(form, LeaveApplyDetailsActivity.class).putExtra("leaveId", "103"));
		waitUntil(() -> "网络连接异常，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, details.nameView.length());
	}

	// ---------------------------------------------------------------- how a user gets about

	static LeaveActivity home(String userId, String name) {
		Context app = AppTestSupport.signIn(userId, name);
		LeaveActivity home = (LeaveActivity) start(new Intent(app, LeaveActivity.class));
		// Waits for the latest dialog, shown while the rights load, to close; it needs that screen
		// to have shown one.
		waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing()); // rights loaded
		return home;
	}

	static LeaveApplyListActivity myRequests() {
		home(APPLICANT, "zhangsan").findViewById(R.id.imageleaveFlagID).performClick();
		return (LeaveApplyListActivity) start(next());
	}

	/** The next screen the app asks for. */
	static Intent next() {
		// The one-cell array lets the lambda keep what it finds; each call takes the next intent
		// from the queue, so two calls give two different screens.
		final Intent[] next = new Intent[1];
		waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		return next[0];
	}

	/** The phone's media store: a picked picture's file, and a file's own uri when the camera asks. */
	public static class Media extends ContentProvider {
		static String path;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Every query, whatever uri or columns are asked, returns one row whose _data column
			// is the static path.
			MatrixCursor cursor = new MatrixCursor(new String[] {"_data"});
			cursor.addRow(new Object[] {path});
			return cursor;
		}

		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			// Any method name gets the same answer, built from the path passed as arg.
			Bundle out = new Bundle(); // a scanned file keeps its file:// uri here
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return out;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	static LeaveApplyActivity form(Intent intent) {
		// Registered under the media store's authority before the form starts, so the form's media
		// lookups reach Media.
		Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
		LeaveApplyActivity form = (LeaveApplyActivity) start(intent);
		// The four leave types come from the server; the form is ready to fill once they are in.
		waitUntil(() -> form.leaveTypes.size() == 4);
		return form;
	}

	/** Type 病假, start and end now, and the reason. */
	static void fill(LeaveApplyActivity form, String reason) {
		chooseType(form);
		pick(form.startDateView);
		pick(form.endDateView);
		((EditText) form.findViewById(R.id.et_leave_apply_reason)).setText(reason);
	}

	static void chooseType(LeaveApplyActivity form) {
		form.typeView.performClick();
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listCity)).performItemClick(null, 1, 1);
		assertEquals("病假", form.typeView.getText().toString());
	}

	static void pick(TextView field) {
		field.performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		assertTrue(picker instanceof DateTimePickerDialog && picker.isShowing());
		// The picker's positive button takes the time it shows, which then appears as yyyy-MM-dd
		// HH:mm.
		press(picker, Dialog.BUTTON_POSITIVE);
		assertTrue(field.getText().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
	}

	static void press(Dialog dialog, int which) {
		// The dialog is either a framework or a support library AlertDialog, each with its own
		// getButton; any other kind fails the cast.
		Button button = dialog instanceof android.app.AlertDialog ? ((android.app.AlertDialog) dialog).getButton(which)
				: ((android.support.v7.app.AlertDialog) dialog).getButton(which);
		button.performClick();
		// idle runs what the click posted to the main looper, such as closing the dialog.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A small picture file, as the camera or the gallery would leave it. */
	static void picture(File file) throws Exception {
		// Parent folders are made first, then an 8 by 8 PNG is written.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** The rows a list shows, each row's texts joined by spaces (headers and footers left out). */
	static List<String> rows(ListView list) {
		ListAdapter adapter = list.getAdapter();
		// The wrapped adapter holds only the data rows, so headers and footers drop out and row i
		// sits at list position i + 1 when there is one header.
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		List<String> rows = new ArrayList<String>();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			// Each row's shown texts are trimmed and their line breaks turned into spaces.
			rows.add(visibleTexts(adapter.getView(i, null, list)).trim().replace('\n', ' '));
		}
		return rows;
	}
}
