/*
 * Shows the current user's invigilation list in a pull-to-refresh XListView. It pages through
 * getInvigilationList.do with the stored user ID, pageNum and ApiClient.pageSize, and passes each
 * response to InvigilationListResponseHandler. A broadcast receiver registered in onCreate and
 * unregistered in onDestroy lets broadcasts reach InvigilationRefreshReceiver. A refresh, or a
 * RESULT_OK result for request code 0, reloads from page 1. fetchDisciplines sends handler
 * messages and starts InvigilationDisciplineLoadThread when the network is up.
 */
package com.renbevik.tj100ms.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.renbevik.tj100ms.R;
import com.renbevik.tj100ms.adapter.JianKaoAdapter;
import com.renbevik.tj100ms.beans.JianKao;
import com.renbevik.tj100ms.util.HttpUtil;
import com.renbevik.tj100ms.common.ApiClient;
import com.renbevik.tj100ms.controller.XListView;
import com.renbevik.tj100ms.controller.XListView.XListViewListener;
import com.renbevik.tj100ms.util2.CommonUtils;
import com.renbevik.tj100ms.main.BaseActivity;
import com.renbevik.tj100ms.userprefs.UserInfoPrefs;

import java.util.ArrayList;

public class InvigilationListActivity extends BaseActivity implements XListViewListener{
	XListView listView;
	JianKaoAdapter adapter;
	ArrayList<JianKao> items;

	/**
	 * Checked against ApiClient.pageSize in onLoadMore; this class never assigns it.
	 */
	int totalCount;
	String disciplineResult = "";
	/**
	 * Page index sent with each request; set to 1 before any reload from the start.
	 */
	int pageNum = 1;
	
	/**
	 * back刷新广播接收器
	 */
	private BroadcastReceiver receiver = new InvigilationRefreshReceiver(this);

	Handler handler = new InvigilationListMessageHandler(this);
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.setContentView(R.layout.invigilationlist);
		initViews();
		registerRefreshReceiver();

	}
	
	private void initViews(){
		listView = (XListView) findViewById(R.id.listview_invigil);
		ImageView close = (ImageView) findViewById(R.id.img_back_title_main);
		close.setOnClickListener(new InvigilationListCloseListener(this));
		
		TextView titileTV = (TextView) findViewById(R.id.tv_title_main);
		titileTV.setText(R.string.main_jiankao);
		items = new ArrayList<JianKao>();
		adapter = new JianKaoAdapter(this);
		listView.setAdapter(adapter);

		loadPage();
		
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		String time = CommonUtils.getCurrentTime();
		listView.setRefreshTime(time);
		
		listView.setOnItemClickListener(new InvigilationListItemClickListener(this));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		//取消广播接收器
		unregisterReceiver(receiver);
	}
	
	/**
	 * 注册broadCast
	 */
	public void registerRefreshReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		// The receiver only gets broadcasts whose action is exactly this string.
		intentFilter.addAction("2");
		registerReceiver(receiver, intentFilter);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent resultIntent) {
		super.onActivityResult(requestCode, resultCode, resultIntent);
		if (requestCode == 0 && resultCode == Activity.RESULT_OK
				&& resultIntent != null) {
			pageNum = 1;
			loadPage();

		}
	}
	

	public void fetchDisciplines(String examId) {
		// Message 100 goes out before the network check; 110 follows only when no network is
		// available, and then no thread is started.
		handler.sendEmptyMessage(100);
		if (!ApiClient.isNetworkAvailable(this)) {
			handler.sendEmptyMessage(110);
		} else {
			InvigilationDisciplineLoadThread iThread = new InvigilationDisciplineLoadThread(
					this, examId);
			iThread.start();
		}
	}

	final void loadPage() {

		showProgress(R.string.dialog);
		String userID = UserInfoPrefs.getUserId(getApplicationContext());
		RequestParams params = new RequestParams();
		params.put("userId", userID);
		params.put("pageNum", pageNum);
		params.put("pageSize", ApiClient.pageSize);

		HttpUtil.request(ApiClient.serverUrl + "getInvigilationList.do", params,
				new InvigilationListResponseHandler(this));

	}

	@Override
	public void onRefresh() {
		pageNum = 1;
		loadPage();
	}

	@Override
	public void onLoadMore() {
		// Requests again with pageNum unchanged only when totalCount equals the page size;
		// otherwise both the load-more and refresh indicators are stopped.
		if (totalCount == ApiClient.pageSize) {
			loadPage();
		} else {
			listView.stopLoadMore();
			listView.stopRefresh();
		}

	}
}
