/*
 * Back-button listener that finishes the wage details activity on any click.
 */
package com.renbevik.tj100ms.ui;

import android.view.View;

class WagesDetailsBackListener implements View.OnClickListener {
    final WagesDetailsActivity activity;

    WagesDetailsBackListener(WagesDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
