/*
 * Handler for the week plan list screen. Message 100 shows the progress dialog. 110 and 111 hide
 * it and show the no-network or no-data toast. 11 hides it and opens WeekPlanDetailActivity; other
 * codes are ignored. Codes 11 and 111 come from WeekPlanDetailLoader.
 */
package com.renbevik.tj100ms.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.renbevik.tj100ms.R;

class WeekPlanListHandler extends Handler {
    final WeekPlanListActivity activity;

    WeekPlanListHandler(WeekPlanListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                activity.showProgress(R.string.dialog);
                break;
            case 110:
                activity.hideProgress();
                activity.showToast(R.string.toast_noNetWork);
                break;
            case 111:
                activity.hideProgress();
                activity.showToast(R.string.noData);
                break;
            // selectedPosition must be a valid index into weekPlans by the time 11 arrives.
            case 11:
                activity.hideProgress();
                final Intent intent = new Intent();
                intent.setClass(activity, WeekPlanDetailActivity.class);
                // weekTitle is read from weekPlans at index selectedPosition.
                intent.putExtra("weekTitle", activity.weekPlans.get(activity.selectedPosition).getTitle());
                activity.startActivity(intent);
                break;
        }
    }
}
