/*
 * Paged, pull-to-refresh list of notices for the current user. loadNoticeList sends userId,
 * pageNum and ApiClient.pageSize to getNoticeList.do, and NoticeListCallback appends the reply and
 * advances pageNum. Tapping a row runs NoticeDetailThread, and NoticeListHandler turns its result
 * into the detail screen. The first page is requested from initViews as soon as the view is built.
 */
package com.renbevik.tj100ms.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renbevik.tj100ms.R;
import com.renbevik.tj100ms.adapter.NoticeAdapter;
import com.renbevik.tj100ms.bean.NoticeList;
import com.renbevik.tj100ms.util.HttpUtil;
import com.renbevik.tj100ms.common.ApiClient;
import com.renbevik.tj100ms.controller.XListView;
import com.renbevik.tj100ms.util2.CommonUtils;
import com.renbevik.tj100ms.userprefs.UserInfoPrefs;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

public class NoticeListFragment extends Fragment implements XListView.XListViewListener{
	NoticeAdapter adapter;
	ProgressDialog progressDialog;
	XListView listView;
	int selectedPosition;// 选中的行数
    ArrayList<NoticeList> notices;
	/**
	 * Raw detail reply written by NoticeDetailThread and passed on as the MsgResult extra.
	 */
	String detailResult = "";
	View rootView;
	// 上传分页数字
	int pageNum = 1;
	/**
	 * Size of the most recently received page; it is 0 until the first reply arrives.
	 */
	int lastPageSize;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.noticelist, container, false);
		initViews(rootView);
		// Gives onDestroy and the handler's dismiss calls an object to use; handler code 100
		// replaces it with a shown dialog.
		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(true);
		return rootView;
	}
	@Override
	public void onDestroy() {
		if(progressDialog != null){
			progressDialog.dismiss();
		}
		super.onDestroy();
	}

	 Handler handler = new NoticeListHandler(this);

    public void loadNoticeDetail(final String msgid) {
        handler.sendEmptyMessage(100);
        if (!ApiClient.isNetworkAvailable(getActivity())) {
            handler.sendEmptyMessage(110);
        } else {
            new NoticeDetailThread(this, msgid).start();
        }
    }

	private void initViews(View view) {
		listView = (XListView) view.findViewById(R.id.listView_tongzhi);
		notices = new ArrayList<>();
		adapter = new NoticeAdapter(getActivity());
		listView.setAdapter(adapter);

		loadNoticeList();
		listView.setOnItemClickListener(new NoticeItemClickListener(this));
		// 设置加载更多功能
		listView.setPullLoadEnable(true);
		// 设置下拉刷新功能
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		String time = CommonUtils.getCurrentTime();
		listView.setRefreshTime(time);
	}
	private void loadNoticeList() {
		String userId = UserInfoPrefs.getUserId(getActivity());
		RequestParams params = new RequestParams();
		params.put("userId", userId);
		params.put("pageNum", pageNum);
		params.put("pageSize", ApiClient.pageSize);
		String url = ApiClient.serverUrl + "getNoticeList.do";
		HttpUtil.request(url, params, new NoticeListCallback(this));
	}
	@Override
	public void onRefresh() {
		// A refresh restarts at page 1, and the callback clears the list before adding that page.
		pageNum = 1;
		loadNoticeList();
	}
	/**
	 * Only a full last page suggests more data. With a pageSize of 20, a page of 20 fetches the
	 * next one, while a page of 12 just stops the spinners.
	 */
	@Override
	public void onLoadMore() {
		//判断获取的数据
		if(lastPageSize == ApiClient.pageSize){
			loadNoticeList();
		}else{
			listView.stopRefresh();
			listView.stopLoadMore();
		}
	}
}
