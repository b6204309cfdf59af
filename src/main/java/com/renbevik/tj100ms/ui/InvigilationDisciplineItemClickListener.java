/*
 * Stores the tapped discipline in ApiClient's shared invigilationDisciplineList field, then asks
 * the activity to fetch the teachers for that discipline's id.
 */
package com.renbevik.tj100ms.ui;

import android.view.View;
import android.widget.AdapterView;

import com.renbevik.tj100ms.common.ApiClient;

class InvigilationDisciplineItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final InvigilationDisciplineListActivity activity;

    InvigilationDisciplineItemClickListener(final InvigilationDisciplineListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // position indexes the shared list directly, with no shift by one.
        ApiClient.invigilationDisciplineList = ApiClient.invigilationDisciplineLists.get(position);
        activity.fetchTeachers(ApiClient.invigilationDisciplineList.getDisciplineId());
    }
}
