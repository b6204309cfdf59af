/*
 * Browses a cloud-drive folder as a paged list and lets the user upload a local file or create a
 * folder. onCreate reads the folder id, relateData and title from the intent and requests the
 * first page; the response goes to a separate handler that gets this activity. Upload runs in
 * three steps: chooseFile opens a system chooser with FILE_SELECT_CODE, onActivityResult turns the
 * returned Uri into a file path, and showUploadDialog opens a dialog. That dialog's buttons, like
 * the new-folder dialog's, are handled by listener classes that receive this activity and the
 * dialog. onLoadMore reads the shared fields totalCount and page, which this class does not update
 * apart from page reset on refresh.
 */
package com.renbevik.tj100ms.ui;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.renbevik.tj100ms.R;
import com.renbevik.tj100ms.adapter.CloudPlatAdapter;
import com.renbevik.tj100ms.beans.CloudPlatList;
import com.renbevik.tj100ms.common.ApiClient;
import com.renbevik.tj100ms.controller.XListView;
import com.renbevik.tj100ms.util.HttpUtil;
import com.renbevik.tj100ms.main.BaseActivity;
import com.renbevik.tj100ms.userprefs.UserInfoPrefs;
import com.renbevik.tj100ms.util2.CommonUtils;
import com.ipaulpro.afilechooser.utils.FileUtils;

import java.util.ArrayList;

public class CloudPlatListActivity extends BaseActivity implements OnClickListener,XListView.XListViewListener {

	XListView listView;
	TextView uploadButton; 
	
	TextView newFolderButton;
	private TextView titleView;
	private ImageView  backButton;
	ProgressBar progressBar;
	TextView progressText;
	EditText folderNameEdit;
	//全局列表参数
	ArrayList<CloudPlatList> fileList;
	//适配器
	CloudPlatAdapter adapter;
	/**
	 * Compared with ApiClient.pageSize in onLoadMore; a value equal to a full page is taken to
	 * mean more items may follow.
	 */
	int totalCount;
	/**
	 * Folder id from the intent; loadData sends it as id, or an empty string when it is null.
	 */
	String ids;
	String relateData;
	int page = 1;//用作当前加载的页数
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.cloud_plat_list_view);
	listView = (XListView)this.findViewById(R.id.listViewID_cloud);
	uploadButton = (TextView)this.findViewById(R.id.tv_cloud_upload);
	newFolderButton =  (TextView)this.findViewById(R.id.tv_cloud_new);
	titleView =  (TextView)this.findViewById(R.id.tv_title_main);
	backButton =  (ImageView)this.findViewById(R.id.img_back_title_main);
	String title = getIntent().getStringExtra("titleStr");//标题
	ids = getIntent().getStringExtra("idsStr");
	relateData = getIntent().getStringExtra("relateData");
	// Falls back to "云盘" when the extra is missing or empty.
	titleView.setText(TextUtils.isEmpty(title)?"云盘":title);
	fileList = new ArrayList<CloudPlatList>();
	adapter = new CloudPlatAdapter(this);
	listView.setAdapter(adapter);
	loadData();
	listView.setOnItemClickListener(new CloudPlatItemClickListener(this));
	backButton.setOnClickListener(this);
	newFolderButton.setOnClickListener(this);
	uploadButton.setOnClickListener(this);
	listView.setPullLoadEnable(true);
	listView.setPullRefreshEnable(true);
	listView.setXListViewListener(this);
	// The refresh time label is set once at creation from the current time.
	String currentTime = CommonUtils.getCurrentTime();
	listView.setRefreshTime(currentTime);
	}
	
	@Override
	public void onClick(View v) {
	switch(v.getId()) {
		case R.id.tv_cloud_upload:
			//上传本地文件
			chooseFile();		
			break;
		case R.id.tv_cloud_new:
			//新建文件夹
			showNewFolderDialog();
			break;
		case R.id.img_back_title_main:
			//返回操作
			finish();
			break;
		default:
				break;
	
	}
	}
	
	private void chooseFile() {
		Intent target = FileUtils.createGetContentIntent();
		Intent intent = Intent.createChooser(target,
				getString(R.string.chooser_title));
		// If no app can handle the chooser, the exception is caught and the tap does nothing
		// visible.
		try {
			startActivityForResult(intent, FILE_SELECT_CODE);
		} catch (ActivityNotFoundException e) {
		}
	}
	
		/**
		 * 加载云盘文件列表
		 * 
		 */
		public void loadData()
		{	
			showProgress(R.string.dialog);
			String userId = UserInfoPrefs.getUserId(getApplicationContext());
			RequestParams requestParams = new RequestParams();
			requestParams.put("userId",userId);
			// Null extras become empty strings so both parameters are always in the request.
			requestParams.put("id",ids==null?"":ids);
			requestParams.put("relateData",relateData==null?"":relateData);
			requestParams.put("pageNum",page);
			requestParams.put("pageSize",ApiClient.pageSize);
			String requestUrl = ApiClient.serverUrl + "getCloudPlatList.do";
			HttpUtil.request(requestUrl, requestParams, new CloudPlatListResponseHandler(this));
	
		}
		
		/**
		 * Links the chooser launched in chooseFile to its result in onActivityResult; any other
		 * request code falls to the default branch.
		 */
		private static final int FILE_SELECT_CODE = 6384;
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			switch (requestCode) {
			case FILE_SELECT_CODE:
				// A cancelled pick or a result without data is ignored silently; no toast is
				// shown.
				if (resultCode == RESULT_OK && data != null) {
					Uri uri = data.getData();
					try {
						String filePath = FileUtils.getPath(this, uri);
						// A Uri that FileUtils cannot resolve to a path gives null, and the user
						// sees the error toast instead of the upload dialog.
						if (filePath == null) {
							showToast(R.string.dialog_error);
						} else {
							showUploadDialog(filePath);
						}
					} catch (Exception ex) {
						showToast(R.string.dialog_error);
					}
				}
				break;
			default:
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
		
		public void showUploadDialog(String filePath) {
			View uploadView=getLayoutInflater().inflate(R.layout.filebrowser_uploading, null);
			// Kept in fields rather than locals, so the bar and its text stay reachable after this
			// method returns.
			progressBar = (ProgressBar)uploadView.findViewById(R.id.progress);
			progressText = (TextView)uploadView.findViewById(R.id.shuzhi);
			Button confirmButton = (Button)uploadView.findViewById(R.id.btu_on);
			Button cancelButton =  (Button)uploadView.findViewById(R.id.btu_off);
			final Dialog dialog = new Dialog(this,R.style.CustomDialog);
			dialog.setContentView(uploadView);
			// A touch outside the dialog does not dismiss it, so the user has to use one of its
			// two buttons.
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
			
			// The chosen path and the dialog go to the confirm listener; this method starts no
			// upload itself.
			confirmButton.setOnClickListener(new PictureUploadClickListener(this,filePath,dialog));
			cancelButton.setOnClickListener(new UploadDialogCancelListener(this,dialog));
		}

		@Override
		public boolean onCreateOptionsMenu(Menu menu) {
			// Inflate the menu; this adds items to the action bar if it is present.
			getMenuInflater().inflate(R.menu.main, menu);
			return true;
		}
		public void showNewFolderDialog() {
			View uploadView=getLayoutInflater().inflate(R.layout.createfile_dilag, null);
			// Stored in a field so the typed folder name can still be read after the dialog is
			// shown.
			folderNameEdit = (EditText)uploadView.findViewById(R.id.file_name);
			Button confirmButton = (Button)uploadView.findViewById(R.id.btu_on);
			Button cancelButton =  (Button)uploadView.findViewById(R.id.btu_off);
			final Dialog dialog = new Dialog(this,R.style.CustomDialog);
			dialog.setContentView(uploadView);
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
			
			confirmButton.setOnClickListener(new NewFolderClickListener(this,dialog));
			cancelButton.setOnClickListener(new NewFolderDialogCancelListener(this,dialog));
		}

		@Override
		public void onRefresh() {
			// Resetting to 1 makes a pull-down reload the first page.
			page=1;
			loadData();  
		}

		@Override
		public void onLoadMore() {
			// With pageSize 10, a last result of 10 items triggers another request; 7 items means
			// the end was reached, so only the indicators stop. If the folder holds exactly 10
			// items, one more request still goes out.
			if(totalCount == ApiClient.pageSize)
				loadData();
			else {
				// Both indicators are stopped so neither the header nor the footer keeps spinning
				// when nothing is loaded.
				listView.stopRefresh();
				listView.stopLoadMore();
			}
		}

	}
