package com.renbevik.tj100ms.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.renbevik.tj100ms.R;

class CurriculumListHandler extends Handler {

    final CurriculumScheduleListActivity activity;

    CurriculumListHandler(final CurriculumScheduleListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        // 111 means no data, 110 means no network, 11 means the detail is loaded, and 100 shows
        // progress. Every code except 100 hides the progress first.
        switch (msg.what) {
        case 111:
            activity.hideProgress();
            activity.showToast(R.string.noData);
            break;
        case 110:
            activity.hideProgress();
            activity.showToast(R.string.toast_noNetWork);
            break;
        case 11:
            activity.hideProgress();
            Intent intent = new Intent();
            // activity.selectedPosition must still be the index set by the item click. Grade "h3" opens
            // the H3 screen. The two screens get different extra keys, so keep each key pair
            // matched to its screen.
            if ("h3".equals(activity.schedules.get(activity.selectedPosition).getGradeCode())) {
                intent.setClass(activity, CurriculumScheduleDetail_H3Activity.class);
                intent.putExtra("curResultH3", activity.detailResult);
                intent.putExtra("intentTitle", activity.detailTitle);
                activity.startActivity(intent);
            } else {
                intent.setClass(activity, CurriculumScheduleDetailActivity.class);
                intent.putExtra("curResult", activity.detailResult);
                intent.putExtra("Title", activity.detailTitle);
                activity.startActivity(intent);
            }
            break;
        case 100:
            activity.showProgress(R.string.dialog);
            break;
        }
    }
}
