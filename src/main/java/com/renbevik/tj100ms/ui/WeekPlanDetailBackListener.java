/*
 * Back-button listener that finishes the week plan detail activity on any click.
 */
package com.renbevik.tj100ms.ui;

import android.view.View;

class WeekPlanDetailBackListener implements View.OnClickListener {
    final WeekPlanDetailActivity activity;

    WeekPlanDetailBackListener(WeekPlanDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
