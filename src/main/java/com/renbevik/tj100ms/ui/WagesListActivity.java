/*
 * Shows the stored user's pay slips as a paged XListView with pull-to-refresh and load-more.
 * fetchWagesList shows a progress dialog and sends userId, pageNum and ApiClient.pageSize to
 * paySlipsList.do; WagesListResponseHandler takes the reply. A refresh, or an OK result with data
 * for request code 0, sets pageNum back to 1 and fetches again. Load-more sends a request only
 * when totalCount equals the page size.
 */
package com.renbevik.tj100ms.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.renbevik.tj100ms.R;
import com.renbevik.tj100ms.adapter.WagesAdapter;
import com.renbevik.tj100ms.beans.WagesList;
import com.renbevik.tj100ms.common.ApiClient;
import com.renbevik.tj100ms.controller.XListView;
import com.renbevik.tj100ms.util.HttpUtil;
import com.renbevik.tj100ms.main.BaseActivity;
import com.renbevik.tj100ms.userprefs.UserInfoPrefs;
import com.renbevik.tj100ms.util2.CommonUtils;

import java.util.ArrayList;

/**
 * 工资条详细列表信息Activity
 */

public class WagesListActivity extends BaseActivity implements XListView.XListViewListener {

	XListView listView;
	/**
	 * pageNum starts at 1 and goes back to 1 on refresh or reload; in onLoadMore, totalCount
	 * decides whether another page is requested.
	 */
	int totalCount,pageNum =1;
	WagesAdapter adapter;
	ArrayList<WagesList> wagesList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wages_list_view);
		ImageView backIcon = (ImageView) findViewById(R.id.img_back_title_main);
		TextView titleText = (TextView) findViewById(R.id.tv_title_main);
		titleText.setText(R.string.main_gongzitiao);
		listView = (XListView)findViewById(R.id.list_wages_list);
		wagesList = new ArrayList<WagesList>();
		// The first request is made here, before the adapter is created and attached on the next
		// lines.
		fetchWagesList();
		adapter = new WagesAdapter(this);
		listView.setAdapter(adapter);
		backIcon.setOnClickListener(new WagesListBackListener(this));
		
		listView.setOnItemClickListener(new WagesListItemClickListener(this));
		

		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		String refreshTime = CommonUtils.getCurrentTime();
		listView.setRefreshTime(refreshTime);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 0 with RESULT_OK and non-null data reloads; any other result keeps the
		// current list.
		if(resultCode == RESULT_OK&&requestCode==0 && data!=null) // 重新加载
		{
			pageNum = 1;
			fetchWagesList();
		}
	}
	
	public void fetchWagesList(){
		showProgress(R.string.dialog);
		String userId = UserInfoPrefs.getUserId(getApplicationContext());
		RequestParams params = new RequestParams();
		params.put("userId", userId);
		params.put("pageNum", pageNum);
		params.put("pageSize", ApiClient.pageSize);
		
		HttpUtil.request(ApiClient.serverUrl + "paySlipsList.do", params,new WagesListResponseHandler(this));
	}
	
	@Override
	public void onRefresh() {
		pageNum = 1;
		fetchWagesList();
		
	}

	@Override
	public void onLoadMore() {
		// For example, with pageSize 10 a totalCount of 10 fetches again, while 4 sends no request
		// and stops both the load-more and refresh indicators.
		if (totalCount == ApiClient.pageSize) {
			fetchWagesList();
		} else {
			listView.stopLoadMore();
			listView.stopRefresh();
			return;
		}

	}

}
