/*
 * Back-button listener that finishes the wage list activity on any click.
 */
package com.renbevik.tj100ms.ui;

import android.view.View;

class WagesListBackListener implements View.OnClickListener {
    final WagesListActivity activity;

    WagesListBackListener(WagesListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
