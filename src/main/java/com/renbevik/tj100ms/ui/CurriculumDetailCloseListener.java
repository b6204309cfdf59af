/*
 * Finishes the curriculum schedule detail activity on any click of the view this listener is
 * registered on.
 */
package com.renbevik.tj100ms.ui;

import android.view.View;

class CurriculumDetailCloseListener implements android.view.View.OnClickListener {

    final CurriculumScheduleDetailActivity activity;

    CurriculumDetailCloseListener(final CurriculumScheduleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.finish();
    }
}
