/*
 * Shows one leave record's audit opinions as a paged list with pull-to-refresh and load-more.
 * initViews reads the leave id from the launching intent, binds the adapter, then sends the first
 * request. The reply goes to a separate response handler that receives this activity. onRefresh
 * resets the page counter to 1 before reloading, while onLoadMore reloads with whatever page value
 * is current.
 */
package com.renbevik.tj100ms.ui;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.renbevik.tj100ms.R;
import com.renbevik.tj100ms.common.ApiClient;
import com.renbevik.tj100ms.adapter.AuditOpinionAdapter;
import com.renbevik.tj100ms.beans.AuditOpinionList;
import com.renbevik.tj100ms.controller.XListView;
import com.renbevik.tj100ms.util.HttpUtil;
import com.renbevik.tj100ms.main.BaseActivity;
import com.renbevik.tj100ms.userprefs.UserInfoPrefs;

import java.util.ArrayList;

public class AuditOpinionListActivity extends BaseActivity implements XListView.XListViewListener{

    private String leaveId;
    /** 元素列表 */
    XListView listView;
    /** 适配器 */
    AuditOpinionAdapter adapter;
    /**
     * Sent as pageNum on every request; nothing in this class increases it, so load-more repeats
     * the current page unless other code changes this field.
     */
    int page = 1;//用作当前加载的页数
    ArrayList<AuditOpinionList> opinionList = new ArrayList<AuditOpinionList>();
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.audit_opinion_view);
        initViews();
	}

	private void initViews() {
		ImageView backBTN       = (ImageView)  this.findViewById(R.id.img_back_title_main);
		TextView titleTV       = (TextView)  this.findViewById(R.id.tv_title_main);
		titleTV.setText(R.string. leaveAdultDetail);
        
        // Read before loadData so the first request already carries the leave id; a missing extra
        // leaves it null.
        leaveId = this.getIntent().getStringExtra("leaveId");
        
        listView = (XListView)findViewById(R.id.listViewID_opinion);
        adapter = new AuditOpinionAdapter(this);
        listView.setAdapter(adapter);
        // The first request goes out before the pull listeners are attached, so the list fills
        // even if the user never pulls.
        loadData();
        
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        backBTN  .setOnClickListener(new AuditOpinionListBackListener(this));
	}
	
   public void loadData()
	{
       // The progress dialog opens here, but the request is asynchronous, so it stays open after
       // this method returns.
       showProgress(R.string.dialog);
       String userId = UserInfoPrefs.getUserId(getApplicationContext());
       RequestParams requestParams = new RequestParams();
       requestParams.put("userId",userId);
       requestParams.put("leaveId",leaveId);
       requestParams.put("pageNum",page);
       requestParams.put("pageSize",ApiClient.pageSize);
       String requestUrl = ApiClient.serverUrl + "leaveApplicationAuditView.do";
       HttpUtil.request(requestUrl, requestParams, new AuditOpinionListResponseHandler(this));
	}
   
   @Override
   public void onRefresh() {
	   // Going back to page 1 makes a refresh fetch the newest first page instead of continuing
	   // from the last loaded page.
	   page=1;
	   loadData();  
   }

   @Override
   public void onLoadMore() {
	     loadData();

   }
}
