/*
 * Lists week plans page by page in a pull-to-refresh list and opens a plan's details on tap.
 * loadPage posts userId, pageNum and the page size and hands the reply to WeekPlanResponseHandler.
 * Refresh and an OK result from a started screen reset pageNum to 1 first. Load-more fetches again
 * only when the last page was full. requestPlans runs the detail fetch through handler codes: 100
 * first, 110 without network, otherwise a WeekPlanDetailLoader thread.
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
import com.renbevik.tj100ms.adapter.ClassListAdapter;
import com.renbevik.tj100ms.bean.WeekPlan;
import com.renbevik.tj100ms.common.ApiClient;
import com.renbevik.tj100ms.controller.XListView;
import com.renbevik.tj100ms.util.HttpUtil;
import com.renbevik.tj100ms.main.BaseActivity;
import com.renbevik.tj100ms.userprefs.UserInfoPrefs;
import com.renbevik.tj100ms.util2.CommonUtils;

import java.util.ArrayList;

/**
 * 周计划列表
 */ 
public class WeekPlanListActivity extends BaseActivity implements XListView.XListViewListener {
	private ImageView backButton;
	private TextView titleView;
	XListView listView;
	ArrayList<WeekPlan> weekPlans;
	ClassListAdapter adapter;
	int pageNum=1;//页数
	int selectedPosition;
	/**
	 * totalCount is compared with ApiClient.pageSize in onLoadMore; a full page means more rows
	 * may exist.
	 */
	int totalCount;
	String userId;
	String detailResult = "";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.setContentView(R.layout.weekplanlist);
		initViews();
		userId=UserInfoPrefs.getUserId(this.getApplicationContext());
	}

	private void initViews() {
		listView = (XListView) findViewById(R.id.listView1);
		backButton = (ImageView) findViewById(R.id.img_back_title_main);
		titleView = (TextView) findViewById(R.id.tv_title_main);

		titleView.setText(R.string.main_zhoujihua);
		
		backButton.setOnClickListener(new WeekPlanListBackListener(this));
		weekPlans = new ArrayList<WeekPlan>();
		adapter = new ClassListAdapter(this);
		
		listView.setAdapter(adapter);
		loadPage();
		listView.setOnItemClickListener(new WeekPlanItemClickListener(this));
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		String curr = CommonUtils.getCurrentTime();
		listView.setRefreshTime(curr);
		
	}
	
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result for request code 0 that carries data reloads the list from page 1.
		if(resultCode==RESULT_OK && requestCode==0 && data!=null){
			this.pageNum=1;
			loadPage();
		}
	}
	

	/**
	 * 根据翻页以及listview的滚动进行页面查询
	 */
	private void loadPage(){
		// The progress shown here is hidden by the response handler, not by this method.
		showProgress(R.string.dialog);
		String userId=UserInfoPrefs.getUserId(getApplicationContext());
		String url=ApiClient.serverUrl + "getWeekplanList.do";
		RequestParams params = new RequestParams();
		params.put("userId", userId); 
		params.put("pageNum", pageNum);
		params.put("pageSize", ApiClient.pageSize);
		HttpUtil.request(url,params,new WeekPlanResponseHandler(this));
	}
	/**请求获取周计划明细
	 * @param weekPlanId */
	public void requestPlans(String weekPlanId){
		// Code 100 goes out before the network check, so it is queued ahead of 110 when there is
		// no network.
		handler.sendEmptyMessage(100);
		if(!ApiClient.isNetworkAvailable(this)){
			handler.sendEmptyMessage(110);
		}else{
			WeekPlanDetailLoader weekPlanLoader=new WeekPlanDetailLoader(this, weekPlanId);
			weekPlanLoader.start();
		}
	}
	
	/**
	 * The handler is created with the instance, before onCreate, so requestPlans can use it at any
	 * time.
	 */
	Handler handler=new WeekPlanListHandler(this);

	@Override
	public void onLoadMore() {
		// E.g. with a page size of 10, a last page of 10 rows loads again, while 7 rows only stops
		// the indicators.
		if ( totalCount == ApiClient.pageSize) {
			loadPage();
		} else {
			listView.stopRefresh();
			listView.stopLoadMore();
		}
	}

	@Override
	public void onRefresh() {
		// A refresh always restarts at page 1.
		this.pageNum = 1;
		loadPage();
	}
}
