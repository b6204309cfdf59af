/*
 * Reloads the invigilation list from the first page when a broadcast with action "2" arrives;
 * other actions are ignored.
 */
package com.renbevik.tj100ms.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class InvigilationRefreshReceiver extends BroadcastReceiver{

    final InvigilationListActivity activity;

    InvigilationRefreshReceiver(InvigilationListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("2")) {
            // pageNum is reset before loadPage so the reload starts at page 1 rather than the next
            // page.
            activity.pageNum = 1;
            activity.loadPage();
        }
    }
    
}
