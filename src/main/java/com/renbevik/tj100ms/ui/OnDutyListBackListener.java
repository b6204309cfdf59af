/*
 * Back-button listener that finishes the duty list activity on any click.
 */
package com.renbevik.tj100ms.ui;

import android.view.View;

class OnDutyListBackListener implements View.OnClickListener {
    final OnDutyListActivity activity;

    OnDutyListBackListener(OnDutyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
