/*
 * Finishes the invigilation discipline list activity on any click of the view this listener is set
 * on.
 */
package com.renbevik.tj100ms.ui;

import android.view.View;

class InvigilationDisciplineCloseListener implements android.view.View.OnClickListener {

    final InvigilationDisciplineListActivity activity;

    InvigilationDisciplineCloseListener(final InvigilationDisciplineListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.finish();
    }
}
