/*
 * Main-thread handler for OnDutyListActivity's result codes. Code 100 shows progress, while 11,
 * 110 and 111 hide it and then either open OnDutyDetailActivity or show a toast.
 */
package com.renbevik.tj100ms.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.renbevik.tj100ms.R;

class OnDutyListHandler extends Handler {

    final OnDutyListActivity activity;

    OnDutyListHandler(OnDutyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 11:
                activity.hideProgress();
                Intent intent = new Intent();
                intent.setClass(activity, OnDutyDetailActivity.class);
                // Only the title of the selected duty entry is passed on, so selectedPosition must
                // already index into dutyList when 11 arrives.
                intent.putExtra("onDutyTitle", activity.dutyList.get(activity.selectedPosition).getTitle());
                activity.startActivity(intent);
                break;
            case 100:
                activity.showProgress(R.string.dialog);
                break;
            case 110:
                activity.hideProgress();
                Toast.makeText(activity, "网络连接异常", Toast.LENGTH_SHORT).show();
                break;
            case 111:
                activity.hideProgress();
                //无数据
                if (activity.adapter.getCount() > 0) {
                    Toast.makeText(activity, "无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "无数据", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }
}
