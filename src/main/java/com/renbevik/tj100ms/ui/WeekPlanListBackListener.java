/*
 * Back-button listener that finishes the week plan list activity on any click.
 */
package com.renbevik.tj100ms.ui;

import android.view.View;

class WeekPlanListBackListener implements View.OnClickListener {
    final WeekPlanListActivity activity;


    WeekPlanListBackListener(WeekPlanListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
