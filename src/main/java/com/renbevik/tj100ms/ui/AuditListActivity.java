/*
 * Paged list of leave applications awaiting this user's audit, shown in a pull-to-refresh
 * XListView. loadList posts userId, pageNum and ApiClient.pageSize to
 * getLeaveApplicationAuditList.do, and AuditListResponseHandler receives the page. pageNum and
 * totalCount are shared between the request and the scroll callbacks. A refresh and a returned
 * result of "1" both restart from page 1.
 */
package com.renbevik.tj100ms.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.renbevik.tj100ms.R;
import com.renbevik.tj100ms.adapter.AuditListAdapter;
import com.renbevik.tj100ms.beans.AuditList;
import com.renbevik.tj100ms.common.ApiClient;
import com.renbevik.tj100ms.controller.XListView;
import com.renbevik.tj100ms.util.HttpUtil;
import com.renbevik.tj100ms.main.BaseActivity;
import com.renbevik.tj100ms.userprefs.UserInfoPrefs;
import com.renbevik.tj100ms.util2.CommonUtils;

import java.util.ArrayList;

public class AuditListActivity extends BaseActivity implements XListView.XListViewListener{

	private TextView nameView,dateView,typeView,stateView;
	XListView listView;
	AuditListAdapter adapter;
	ArrayList<AuditList> auditList;
	int totalCount;
	/**
	 * The page sent to the server, starting at 1. A refresh or a returned "1" resets it.
	 */
	int pageNum = 1;
	private String leaveId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.audit_list_view);
		initViews();
	}

	private void initViews() {
		ImageView backButton = (ImageView) findViewById(R.id.img_back_title_main);
		TextView titleView = (TextView) findViewById(R.id.tv_title_main);
		nameView = (TextView) findViewById(R.id.tv_adult_list_name);
		dateView = (TextView) findViewById(R.id.tv_adult_list_date);
		typeView = (TextView) findViewById(R.id.tv_adult_list_type);
		stateView = (TextView) findViewById(R.id.tv_adult_list_state);
		// Each of the four header columns gets a quarter of the screen width, e.g. a 1080 px
		// screen gives 270 px each.
		int screenWidth = CommonUtils.getScreenWidth(this);
		nameView.setWidth(screenWidth/4);
		dateView.setWidth(screenWidth/4);
		typeView.setWidth(screenWidth/4);
		stateView.setWidth(screenWidth/4);
		titleView.setText(R.string.qingjia_shenhe);
		Intent intent = getIntent();
		leaveId = intent.getStringExtra("leaveId");
		// The request goes out before the list view, adapter and list below are set up.
		loadList();
		listView = (XListView) findViewById(R.id.listViewID);
		adapter = new AuditListAdapter(this);
		auditList = new ArrayList<AuditList>();
		listView.setAdapter(adapter);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		String refreshTime = CommonUtils.getRefreshTime();
		listView.setRefreshTime(refreshTime);
		backButton.setOnClickListener(new AuditListBackListener(this));
		listView.setOnItemClickListener(new AuditListItemClickListener(this));

	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reads the "auditBackResultTwo" extra that AuditOpinionDetailsActivity.finishWithResult
		// sets, and only "1" reloads from the first page.
		String result=data.getExtras().getString("auditBackResultTwo");
		if(result.equals("1")){	
			pageNum = 1;
			loadList();
		}
	}

	public void loadList(){
		showProgress(R.string.dialog);
		String userId = UserInfoPrefs.getUserId(getApplicationContext());//用户id
		RequestParams params = new RequestParams();//上传的参数
		params.put("userId", userId);
		params.put("pageNum", pageNum);
		params.put("pageSize", ApiClient.pageSize);
		HttpUtil.request(ApiClient.serverUrl + "getLeaveApplicationAuditList.do",params, new AuditListResponseHandler(this));
	}
	/**
	 * 重新加载数据
	 */
	@Override
	public void onRefresh(){
		pageNum = 1;
		loadList();
	}


	@Override
	public void onLoadMore() {
		// Another page is requested only while totalCount equals ApiClient.pageSize. Otherwise
		// both list indicators are stopped so the header and footer do not keep spinning.
		if (totalCount == ApiClient.pageSize) {
			loadList();
		} else {
			listView.stopRefresh();
			listView.stopLoadMore();
		}
	}
}
