/*
 * Starts the detail load for a tapped duty row.
 */
package com.renbevik.tj100ms.ui;

import android.view.View;
import android.widget.AdapterView;

class OnDutyItemClickListener implements AdapterView.OnItemClickListener {
    final OnDutyListActivity activity;

    OnDutyItemClickListener(OnDutyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row positions are one ahead of list indexes, so position 3 reads dutyList index 2; that
        // index is kept in selectedPosition.
        activity.selectedPosition = position - 1;
        activity.loadOnDutyDetail(activity.userId, activity.dutyList.get(activity.selectedPosition).getOnDutyId());
    }
}
