/*
 * Finishes the invigilation list activity on any click of the view this listener is registered on.
 */
package com.renbevik.tj100ms.ui;

import android.view.View;

class InvigilationListCloseListener implements android.view.View.OnClickListener {

    final InvigilationListActivity activity;

    InvigilationListCloseListener(final InvigilationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.finish();
    }
}
