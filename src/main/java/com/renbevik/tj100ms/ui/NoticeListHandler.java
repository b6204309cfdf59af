/*
 * Main-thread handler for NoticeListFragment's detail requests. Code 100 shows a progress dialog,
 * 110 and 111 dismiss it with an error toast, and 11 dismisses it and opens NoticeDetailActivity
 * with the raw detail.
 */
package com.renbevik.tj100ms.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 通知列表消息处理
 */
class NoticeListHandler extends Handler {
	final NoticeListFragment fragment;

	NoticeListHandler(NoticeListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 11:
			fragment.progressDialog.dismiss();
			Intent intent = new Intent();
			intent.setClass(fragment.getActivity(), NoticeDetailActivity.class);
			intent.putExtra("MsgResult", fragment.detailResult);
			fragment.startActivity(intent);
			// Uses selectedPosition from the last tap to set the notice's read flag to "Y";
			// notifyDataSetChanged then redraws the row with its new state.
			fragment.notices.get(fragment.selectedPosition).setRead("Y");//标记为已读
			fragment.adapter.notifyDataSetChanged();
			break;
		case 100:
			fragment.progressDialog = ProgressDialog.show(fragment.getActivity(), "正在获取数据详情...", "请稍等...", true, false);
			break;
		case 110:
			fragment.progressDialog.dismiss();
			Toast.makeText(fragment.getActivity(), "网络连接异常", Toast.LENGTH_SHORT).show();
			break;
		case 111:
			fragment.progressDialog.dismiss();
			Toast.makeText(fragment.getActivity(), "无数据", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
}
