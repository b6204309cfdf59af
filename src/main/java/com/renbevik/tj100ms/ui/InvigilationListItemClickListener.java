package com.renbevik.tj100ms.ui;

import android.view.View;
import android.widget.AdapterView;

import com.renbevik.tj100ms.common.ApiClient;

class InvigilationListItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final InvigilationListActivity activity;

    InvigilationListItemClickListener(final InvigilationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // Positions are one ahead of items: position 1 maps to index 0. The exam title is set
        // before the fetch starts.
        ApiClient.examTitle = activity.items.get(position - 1).getTitle();
        activity.fetchDisciplines(activity.items.get(position - 1).getExamId());
    }
}
