/*
 * Finishes the curriculum schedule list activity on any click of the view this listener is set on.
 */
package com.renbevik.tj100ms.ui;

import android.view.View;

class CurriculumListCloseListener implements android.view.View.OnClickListener {

    final CurriculumScheduleListActivity activity;

    CurriculumListCloseListener(final CurriculumScheduleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.finish();
    }
}
