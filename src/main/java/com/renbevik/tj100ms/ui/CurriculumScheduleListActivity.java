/*
 * Shows the current user's curriculum schedule in a pull-to-refresh XListView. Pages are loaded
 * from getCurriculumScheduleList.do with the stored user ID, the current pageNum and
 * ApiClient.pageSize, and each response goes to CurriculumListResponseHandler. A refresh, or a
 * RESULT_OK result for request code 0, resets pageNum to 1 before reloading, while load-more
 * reloads only when totalCount equals the page size. fetchCurriculum sends messages through
 * handler and starts CurriculumLoadThread when the network is available.
 */
package com.renbevik.tj100ms.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.renbevik.tj100ms.R;
import com.renbevik.tj100ms.adapter.CurriculumScheduleAdapter;
import com.renbevik.tj100ms.bean.CurriculumScheduleList;
import com.renbevik.tj100ms.util.HttpUtil;
import com.renbevik.tj100ms.common.ApiClient;
import com.renbevik.tj100ms.controller.XListView;
import com.renbevik.tj100ms.controller.XListView.XListViewListener;
import com.renbevik.tj100ms.util2.CommonUtils;
import com.renbevik.tj100ms.main.BaseActivity;
import com.renbevik.tj100ms.userprefs.UserInfoPrefs;

import java.util.ArrayList;

/*
 * 课程表列表，按用户ID分页从服务器加载
 */
public class CurriculumScheduleListActivity extends BaseActivity implements XListViewListener  {
	XListView listView;
	CurriculumScheduleAdapter adapter;
	ArrayList<CurriculumScheduleList> schedules;
	
	/**
	 * Compared against ApiClient.pageSize in onLoadMore; this class only reads it and never
	 * assigns it.
	 */
	int totalCount;
	String detailTitle,detailResult;
	int selectedPosition;
	/**
	 * Page index sent with every request, starting at 1; onRefresh and onActivityResult set it
	 * back to 1 before reloading.
	 */
	int pageNum = 1;
	private TextView titleView;
	private ImageView backButton;

	public void fetchCurriculum(String gradeCode, String disciplineName,
			String id) {
		// Message 100 is sent before the network check, so it goes out whether or not a load
		// thread starts; with no network, 110 follows and no thread is created.
		handler.sendEmptyMessage(100);
		if (!ApiClient.isNetworkAvailable(this)) {
			handler.sendEmptyMessage(110);
		} else {
			CurriculumLoadThread loadThread = new CurriculumLoadThread(this,
					gradeCode, disciplineName, id);
			loadThread.start();
		}
	}

	 Handler handler = new CurriculumListHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.setContentView(R.layout.classlist);
		initViews();
	}
	
	private void initViews(){
		listView = (XListView) findViewById(R.id.listView1);
		backButton = (ImageView) findViewById(R.id.img_back_title_main);
		backButton.setOnClickListener(new CurriculumListCloseListener(this));
		
		titleView = (TextView) findViewById(R.id.tv_title_main);
		titleView.setText(R.string.main_kechengbiao);
		
		schedules = new ArrayList<CurriculumScheduleList>();
		adapter = new CurriculumScheduleAdapter(this);
		listView.setAdapter(adapter);
		
		// Requests page pageNum, which is 1 at this point, as soon as the adapter is attached.
		loadPage();
		listView.setOnItemClickListener(new CurriculumListItemClickListener(this));
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		String time = CommonUtils.getCurrentTime();
		listView.setRefreshTime(time);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent resultIntent) {
		super.onActivityResult(requestCode, resultCode, resultIntent);
		// Only request code 0 returning RESULT_OK with non-null data restarts from page 1;
		// cancelled or data-less results leave the list as it is.
		if (requestCode == 0 && resultCode == Activity.RESULT_OK
				&& resultIntent != null) {
			pageNum = 1;
			loadPage();

		}
	}

	private void loadPage() {
		// loadPage keeps no state of its own and only reads pageNum, so callers must set pageNum
		// before calling it.
		showProgress(R.string.dialog);
		String userID = UserInfoPrefs.getUserId(getApplicationContext());
		RequestParams params = new RequestParams();
		params.put("userId", userID);
		params.put("pageNum", pageNum);
		params.put("pageSize", ApiClient.pageSize);

		HttpUtil.request(ApiClient.serverUrl + "getCurriculumScheduleList.do", params,
				new CurriculumListResponseHandler(this));
	}

	@Override
	public void onRefresh() {
		pageNum = 1;
		loadPage();
	}

	@Override
	public void onLoadMore() {
		// Equality with the page size is the only case that requests again, using pageNum
		// unchanged; any other count stops both the load-more and refresh indicators.
		if (totalCount == ApiClient.pageSize) {
			loadPage();
		} else {
			listView.stopLoadMore();
			listView.stopRefresh();
		}

	}
}
