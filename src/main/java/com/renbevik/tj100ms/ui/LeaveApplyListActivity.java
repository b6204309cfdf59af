/*
 * Shows the user's leave applications in a paged XListView with pull-to-refresh and load-more.
 * loadLeaveList sends the user id, pageNum and ApiClient.pageSize, and
 * LeaveApplyListResponseHandler handles the reply. The list reloads from page 1 on a pull refresh
 * and when a started activity returns "backResult" equal to "1". A receiver for the "2" action is
 * registered in onCreate and unregistered in onDestroy. totalCount is not assigned in this class;
 * onLoadMore compares it with the page size to decide whether another page is requested.
 */
package com.renbevik.tj100ms.ui;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.renbevik.tj100ms.R;
import com.renbevik.tj100ms.adapter.LeaveApplyAdapter;
import com.renbevik.tj100ms.beans.LeaveApplyList;
import com.renbevik.tj100ms.common.ApiClient;
import com.renbevik.tj100ms.controller.XListView;
import com.renbevik.tj100ms.main.BaseActivity;
import com.renbevik.tj100ms.util.HttpUtil;
import com.renbevik.tj100ms.userprefs.UserInfoPrefs;
import com.renbevik.tj100ms.util2.CommonUtils;

import java.util.ArrayList;

public class LeaveApplyListActivity extends BaseActivity implements View.OnClickListener, XListView.XListViewListener {

    XListView listView;
    ArrayList<LeaveApplyList> leaveList;
    LeaveApplyAdapter adapter;
    /**
     * The receiver is created with this activity at field initialisation and registered once, in
     * onCreate.
     */
    private BroadcastReceiver receiver = new LeaveApplyListRefreshReceiver(this);
    private TextView titleView;
    int pageNum = 1;
    int totalCount;
    private ImageView backButton;
    private ImageView addButton;
    String backResult = "";
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leave_list_view);
        initViews();
        registerListReceiver();
    }
    
    private void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(R.string.main_qingjia);
        backButton = (ImageView) findViewById(R.id.img_back_title);
        addButton = (ImageView) findViewById(R.id.imgbtn_title_add);
        listView = (XListView) findViewById(R.id.listViewID_leaveList);
        leaveList = new ArrayList<LeaveApplyList>();
        adapter = new LeaveApplyAdapter(this);
        listView.setAdapter(adapter);
        // The first page is requested before the item and pull listeners are attached.
        loadLeaveList();
        listView.setOnItemClickListener(new LeaveApplyListItemClickListener(this));
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        String refreshTime = CommonUtils.getRefreshTime();
        // The list's refresh-time label is initialised from CommonUtils.getRefreshTime().
        listView.setRefreshTime(refreshTime);
        backButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The returned data is read before any check. A "0" from the details screen leaves the
        // list as it is, and only "1" resets paging and reloads.
        backResult = data.getExtras().getString("backResult");
        if (!CommonUtils.isEmpty(backResult) && backResult.equals("1")) {
            // Paging restarts at 1 so the reload replaces the list from its first page.
            pageNum = 1;
            loadLeaveList();
        }
    }

    // broadcast receiver
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }
    
    public void registerListReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("2");
        registerReceiver(receiver, filter);
    }
    
    public void loadLeaveList() {
        showProgress(R.string.dialog);
        String userId = UserInfoPrefs.getUserId(getApplicationContext());
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        // pageNum is never incremented in this class, so the page requested on load-more depends
        // on the value pageNum holds at that time.
        params.put("pageNum", pageNum);
        params.put("pageSize", ApiClient.pageSize);
        HttpUtil.request(ApiClient.serverUrl + "getLeaveApplicationList.do", params,
                new LeaveApplyListResponseHandler(this));
    }
    
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
        case R.id.img_back_title:
            finish();
            break;
        case R.id.imgbtn_title_add:
            intent = new Intent(this, LeaveApplyActivity.class);
            startActivity(intent);
            break;
        }
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        loadLeaveList();
    }

    @Override
    public void onLoadMore() {
        // Another page is requested only when totalCount equals the page size exactly. For
        // example, with a page size of 10, a count of 10 loads more, while 7 is treated as the
        // last page and the indicators are stopped.
        if (totalCount == ApiClient.pageSize) {
            loadLeaveList();
        } else {
            // Both stopLoadMore and stopRefresh are called so that neither spinner stays visible
            // when no request is sent.
            listView.stopLoadMore();
            listView.stopRefresh();
        }
    }
}
