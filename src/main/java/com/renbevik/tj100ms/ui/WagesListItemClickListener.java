/*
 * Opens WagesDetailsActivity for a tapped wage row and passes that row's id as the PaySlipsId
 * extra.
 */
package com.renbevik.tj100ms.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class WagesListItemClickListener implements AdapterView.OnItemClickListener {
    final WagesListActivity activity;

    WagesListItemClickListener(WagesListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions are one ahead of list indexes, so position 1 reads wagesList index 0.
        String paySlipsId = activity.wagesList.get(position - 1).getId();
        Intent intent = new Intent(activity, WagesDetailsActivity.class);
        intent.putExtra("PaySlipsId", paySlipsId);
        activity.startActivity(intent);
    }
}
