/*
 * Shows the stored user's duty roster as a paged XListView with pull-to-refresh and load-more.
 * fetchOnDutyList shows a progress dialog and sends userId, pageNum and ApiClient.pageSize to
 * getOnDutyList.do; OnDutyListResponseHandler handles the reply. A refresh, or an OK result for
 * request code 0, sets pageNum back to 1 before fetching. Load-more fetches only when totalCount
 * equals the page size. loadOnDutyDetail reports status codes to OnDutyListHandler and starts an
 * OnDutyDetailLoader thread when the network is available.
 */
package com.renbevik.tj100ms.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.renbevik.tj100ms.R;
import com.renbevik.tj100ms.adapter.OnDutyAdapter;
import com.renbevik.tj100ms.bean.OnDutyList;
import com.renbevik.tj100ms.common.ApiClient;
import com.renbevik.tj100ms.controller.XListView;
import com.renbevik.tj100ms.util.HttpUtil;
import com.renbevik.tj100ms.main.BaseActivity;
import com.renbevik.tj100ms.userprefs.UserInfoPrefs;
import com.renbevik.tj100ms.util2.CommonUtils;

import java.util.ArrayList;

public class OnDutyListActivity extends BaseActivity implements XListView.XListViewListener {

	private TextView titleText;
	private ImageView backIcon;
	OnDutyAdapter adapter;
	String userId;
	XListView listView;
	/**
	 * onLoadMore compares totalCount with ApiClient.pageSize; pageNum starts at 1 and is reset to
	 * 1 on refresh or reload.
	 */
	int totalCount, selectedPosition, pageNum = 1;
	ArrayList<OnDutyList> dutyList;
	String detailResult = "";

	public void loadOnDutyDetail(String userId, String onDutyId) {
		// Message 100 is sent before the network check. When there is no network, 110 follows and
		// no loader is started.
		handler.sendEmptyMessage(100);
		if (!ApiClient.isNetworkAvailable(OnDutyListActivity.this)) {
			handler.sendEmptyMessage(110);
			return;
		}
		OnDutyDetailLoader loader = new OnDutyDetailLoader(
				OnDutyListActivity.this, userId, onDutyId);
		loader.start();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.setContentView(R.layout.ondutylist);
		initViews();
		userId = UserInfoPrefs.getUserId(getApplicationContext());

	}

	/**
	 * Built with the instance, before onCreate runs, so it already exists whenever
	 * loadOnDutyDetail sends to it.
	 */
	Handler handler = new OnDutyListHandler(this);

	/**
	 * 初始化控件
	 */
	private void initViews() {
		listView = (XListView) findViewById(R.id.listview_onduty);
		titleText = (TextView) findViewById(R.id.tv_title_main);
		titleText.setText(R.string.main_zhibanbiao);
		backIcon = (ImageView) findViewById(R.id.img_back_title_main);
		backIcon.setOnClickListener(new OnDutyListBackListener(this));
		dutyList = new ArrayList<OnDutyList>();
		adapter = new OnDutyAdapter(this);
		listView.setAdapter(adapter);
		// The first page is requested once the adapter is attached on the lines above.
		fetchOnDutyList();
		listView.setOnItemClickListener(new OnDutyItemClickListener(this));

		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		String refreshTime = CommonUtils.getCurrentTime();
		listView.setRefreshTime(refreshTime);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The list reloads from page 1 only for request code 0 with RESULT_OK and non-null data;
		// any other result leaves the list as it is.
		if (resultCode == RESULT_OK && requestCode == 0 && data != null) // 重新加载
		{
			pageNum = 1;
			fetchOnDutyList();
		}
	}

	private void fetchOnDutyList() {

		showProgress(R.string.dialog);
		// This local hides the field of the same name and is read fresh from UserInfoPrefs on each
		// fetch.
		String userId = UserInfoPrefs.getUserId(getApplicationContext());
		RequestParams params = new RequestParams();
		params.put("userId", userId);
		params.put("pageNum", pageNum);
		params.put("pageSize", ApiClient.pageSize);

		String completeUrl = ApiClient.serverUrl + "getOnDutyList.do";
		HttpUtil.request(completeUrl, params, new OnDutyListResponseHandler(this));

	}

	@Override
	public void onRefresh() {
		pageNum = 1;
		fetchOnDutyList();

	}

	@Override
	public void onLoadMore() {
		// A full last page suggests more rows. For example, with pageSize 10 a totalCount of 10
		// fetches again, while 7 sends no request and stops both loading indicators.
		if (totalCount == ApiClient.pageSize) {
			fetchOnDutyList();
		} else {
			listView.stopLoadMore();
			listView.stopRefresh();
			return;
		}

	}
}
