/*
 * Finishes the H3 curriculum schedule detail activity on any click of the view this listener is
 * registered on.
 */
package com.renbevik.tj100ms.ui;

import android.view.View;

class CurriculumDetailH3CloseListener implements android.view.View.OnClickListener {

    final CurriculumScheduleDetail_H3Activity activity;

    CurriculumDetailH3CloseListener(final CurriculumScheduleDetail_H3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.finish();
    }
}
