/*
 * Click listener that finishes OnDutyDetailActivity, closing the on-duty detail screen.
 */
package com.renbevik.tj100ms.ui;

import android.view.View;

class OnDutyDetailCloseListener implements View.OnClickListener {

    final OnDutyDetailActivity activity;

    OnDutyDetailCloseListener(OnDutyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
