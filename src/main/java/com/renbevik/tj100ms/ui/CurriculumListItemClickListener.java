/*
 * Turns a tap on a schedule row into a detail fetch. It records the selected index and a display
 * title on the activity, then starts the fetch for that schedule's grade, discipline and id.
 */
package com.renbevik.tj100ms.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * 列表点击事件
 * 
 */
class CurriculumListItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final CurriculumScheduleListActivity activity;

    CurriculumListItemClickListener(final CurriculumScheduleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, int position, final long id) {
        // 点击项
        activity.selectedPosition = position - 1;
        // selectedPosition is one less than the list position, so position 1 is schedules index 0;
        // it is read again when the detail result arrives.
        String title = activity.schedules.get(activity.selectedPosition).getTitle();
        // Only the text before the first full-width comma is kept; e.g. a title of "A，B" gives
        // "A".
        String[] titleArray = title.split("，");
        activity.detailTitle = titleArray[0] + activity.schedules.get(activity.selectedPosition).getDisciplineName() + "，自" + activity.schedules.get(activity.selectedPosition).getStartDate() + "生效";
        activity.fetchCurriculum(activity.schedules.get(activity.selectedPosition).getGradeCode(), activity.schedules.get(activity.selectedPosition).getDisciplineName(), activity.schedules.get(activity.selectedPosition).getId());
    }
}
