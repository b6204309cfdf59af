/*
 * Exercises the cloud disk list as zhangsan: opening it from the main menu's work entry, moving
 * between folders, paging, a file's download address, and the new-folder and upload dialogs with
 * their refused and failed outcomes. The helpers chain: openDisk signs in and taps the work entry,
 * open taps a folder's row, and loaded waits until the adapter holds rows, so each returned screen
 * is filled. Which controls show comes from the server's reply for that folder.
 */
package com.renbevik.tj100ms.ui;

import static com.renbevik.tj100ms.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.renbevik.tj100ms.R;
import com.renbevik.tj100ms.beans.CloudPlatList;
import com.renbevik.tj100ms.common.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;

/**
 * The cloud disk as zhangsan uses it, from the work tab: browsing, folders, files, new folders
 * and uploads against the stand-in (学校资料 read-only, 我的文件 his own).
 */
@RunWith(RobolectricTestRunner.class)
public class CloudDiskTest {

	@Test
	public void theWorkTabOpensTheTopFolderWithoutUploadOrNewFolder() {
		CloudPlatListActivity top = openDisk();
		String texts = visibleTexts(top.getWindow().getDecorView());
		// The screen text is the assertion message, so a failure prints what was shown.
		assertTrue(texts, texts.startsWith("云盘\n") && texts.contains("学校资料") && texts.contains("我的文件"));
		assertEquals(View.GONE, top.uploadButton.getVisibility());
		assertEquals(View.GONE, top.newFolderButton.getVisibility());
	}

	@Test
	public void aFolderOpensUnderItsNameWithTheControlsTheServerAllowsAndBackReturns() {
		CloudPlatListActivity top = openDisk();
		CloudPlatListActivity school = open(top, "学校资料");
		String texts = visibleTexts(school.getWindow().getDecorView());
		assertTrue(texts, texts.startsWith("学校资料\n"));
		// A file row reads its name, then date and owner, then the 下载 control, each on its own
		// line.
		assertTrue(texts, texts.contains("2024学年校历.txt\n2024-09-01 08:00  教务处\n下载\n") && texts.contains("教研资料"));
		assertEquals(View.GONE, school.uploadButton.getVisibility());
		assertEquals(View.GONE, school.newFolderButton.getVisibility());
		// Back finishes the folder screen, leaving the top folder to open the next one from.
		school.findViewById(R.id.img_back_title_main).performClick();
		assertTrue(school.isFinishing());

		CloudPlatListActivity mine = open(top, "我的文件");
		assertTrue(visibleTexts(mine.getWindow().getDecorView()).contains("备课笔记.txt\n2024-09-01 08:00  张三\n"));
		assertEquals(View.VISIBLE, mine.uploadButton.getVisibility());
		assertEquals(View.VISIBLE, mine.newFolderButton.getVisibility());
	}

	@Test
	public void aFolderPagesOnKeepingTheRowsAlreadyShown() {
		// With two entries a page, a folder of three needs a second page.
		ApiClient.pageSize = 2;
		try {
			CloudPlatListActivity school = open(openDisk(), "学校资料"); // three entries
			assertEquals(2, school.adapter.getCount());
			school.onLoadMore();
			// The third entry is added while the two already shown stay, as the texts checked next
			// show.
			waitUntil(() -> school.adapter.getCount() == 3);
			String texts = visibleTexts(school.listView);
			assertTrue(texts, texts.contains("2024学年校历.txt") && texts.contains("教研资料"));
		} finally {
			// pageSize is static, so 10 is put back even when an assertion fails.
			ApiClient.pageSize = 10;
		}
	}

	@Test
	public void aFilesDownloadControlViewsTheAddressTheServerGives() throws Exception {
		CloudPlatListActivity school = open(openDisk(), "学校资料");
		// getView with no recycled view builds a fresh row for that adapter position, whose
		// download control is clicked; adapter positions have no header offset.
		school.adapter.getView(position(school, "2024学年校历.txt"), null, school.listView)
				.findViewById(R.id.downID).performClick();
		Intent[] view = new Intent[1];
		// The one-cell array lets the lambda keep the intent it finds, since the address arrives
		// later.
		waitUntil(() -> (view[0] = shadowOf(school).getNextStartedActivity()) != null);
		assertEquals(Intent.ACTION_VIEW, view[0].getAction());
		// Reading the URL shows the address really serves the file's content.
		try (InputStream in = new URL(view[0].getDataString()).openStream()) {
			assertEquals("第一学期 9月2日开学，1月17日放假。", new String(in.readAllBytes(), "UTF-8"));
		}
	}

	@Test
	public void aNewFolderIsCreatedHereAndListedButNotWithoutAName() {
		CloudPlatListActivity mine = open(openDisk(), "我的文件");
		// A blank name leaves the dialog open and toasts nothing; idling the main looper first
		// lets any posted toast appear before the null check.
		Dialog dialog = newFolder(mine, "");
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(dialog.isShowing());
		assertNull(ShadowToast.getTextOfLatestToast());

		// The name is typed into the screen's folderNameEdit and 确定 pressed again on the same
		// dialog.
		mine.folderNameEdit.setText("教案汇总");
		dialog.findViewById(R.id.btu_on).performClick();
		waitUntil(() -> visibleTexts(mine.listView).contains("教案汇总"));
		assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
		// Only one toast was shown, because the blank attempt before showed none.
		assertEquals(1, ShadowToast.shownToastCount());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void aChosenFileIsUploadedHereWithProgressAndListed() throws Exception {
		CloudPlatListActivity mine = open(openDisk(), "我的文件");
		Dialog dialog = upload(mine, file("期中试卷.txt"));
		// The progress bar starts at 0 before 确定 and ends at 100 after.
		assertEquals(0, mine.progressBar.getProgress());
		dialog.findViewById(R.id.btu_on).performClick();
		waitUntil(() -> visibleTexts(mine.listView).contains("期中试卷.txt\n"));
		assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
		assertEquals(100, mine.progressBar.getProgress());
		assertEquals("上传进度：100%", mine.progressText.getText().toString());
		assertFalse(dialog.isShowing());
	}

	/** In 学校资料 (controls hidden) the server refuses: "创建失败"; an unreachable one only closes the dialog. */
	@Test
	public void aRefusedOrFailedNewFolderClosesTheDialogWithoutSuccess() throws Exception {
		CloudPlatListActivity top = openDisk();
		CloudPlatListActivity school = open(top, "学校资料");
		// performClick fires a click listener even when its view is hidden, so the refused path is
		// reached in a folder whose controls are gone.
		Dialog refused = newFolder(school, "我的资料");
		waitUntil(() -> !refused.isShowing());
		assertEquals("创建失败", ShadowToast.getTextOfLatestToast());

		CloudPlatListActivity mine = open(top, "我的文件");
		// The server is made unreachable only after 我的文件 has loaded its rows.
		unreachable();
		Dialog failed = newFolder(mine, "无网文件夹");
		waitUntil(() -> !failed.isShowing());
		// The one toast counted is the refusal's, so the unreachable server added no toast of its
		// own.
		assertEquals(1, ShadowToast.shownToastCount());
	}

	/** In 学校资料 (controls hidden) the server refuses: "上传失败"; an unreachable one only closes the dialog. */
	@Test
	public void aRefusedOrFailedUploadClosesTheDialogWithoutSuccess() throws Exception {
		CloudPlatListActivity top = openDisk();
		CloudPlatListActivity school = open(top, "学校资料");
		Dialog refused = upload(school, file("拒收.txt"));
		refused.findViewById(R.id.btu_on).performClick();
		waitUntil(() -> !refused.isShowing());
		assertEquals("上传失败", ShadowToast.getTextOfLatestToast());

		CloudPlatListActivity mine = open(top, "我的文件");
		unreachable();
		Dialog failed = upload(mine, file("无网.txt"));
		failed.findViewById(R.id.btu_on).performClick();
		waitUntil(() -> !failed.isShowing());
		// As with the new folder, the refusal's toast is the only one shown.
		assertEquals(1, ShadowToast.shownToastCount());
	}

	/** Signed in as zhangsan, the work tab's 教管云盘 opens the top folder. */
	private static CloudPlatListActivity openDisk() {
		signIn(APPLICANT, "zhangsan");
		// setup runs the menu through create, start and resume before the work entry is tapped.
		Robolectric.buildActivity(MainMenuActivity.class).setup().get().findViewById(R.id.tv_work_cloud_disk).performClick();
		return loaded(nextScreen());
	}

	/** Taps the named folder's row (the list's header row comes first). */
	private static CloudPlatListActivity open(CloudPlatListActivity disk, String name) {
		// Adapter position plus one, for the header row.
		disk.listView.performItemClick(null, position(disk, name) + 1, 0);
		return loaded(nextScreen());
	}

	private static CloudPlatListActivity loaded(Activity screen) {
		CloudPlatListActivity disk = (CloudPlatListActivity) screen;
		waitUntil(() -> disk.adapter.getCount() > 0);
		return disk;
	}

	/**
	 * Adapter index of the first entry with that name, or an AssertionError naming it when none
	 * matches.
	 */
	private static int position(CloudPlatListActivity disk, String name) {
		for (int i = 0; i < disk.adapter.getCount(); i++)
			if (name.equals(((CloudPlatList) disk.adapter.getItem(i)).getName()))
				return i;
		throw new AssertionError(name + " not listed");
	}

	/** The new-folder control, a name typed and 确定 pressed: the dialog. */
	private static Dialog newFolder(CloudPlatListActivity disk, String name) {
		disk.newFolderButton.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		disk.folderNameEdit.setText(name);
		dialog.findViewById(R.id.btu_on).performClick();
		return dialog;
	}

	/** The upload control, the chooser returning the file: the upload dialog. */
	private static Dialog upload(CloudPlatListActivity disk, File file) {
		disk.uploadButton.performClick();
		Intent chooser = shadowOf(disk).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		shadowOf(disk).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		return ShadowDialog.getLatestDialog();
	}

	private static File file(String name) throws Exception {
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		// The file is written into the app's cache folder with 内容： and its name as content,
		// replacing any earlier file of that name.
		Files.write(file.toPath(), ("内容：" + name).getBytes("UTF-8"));
		return file;
	}

	/** Points the app at a port nobody listens on. */
	private static void unreachable() throws Exception {
		// Port 0 lets the system choose a free port, and closing the socket at the end of the
		// block frees it again.
		try (ServerSocket socket = new ServerSocket(0)) {
			ApiClient.serverUrl = "http://127.0.0.1:" + socket.getLocalPort() + "/wisdomcampus_app/";
		}
	}
}
