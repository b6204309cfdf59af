/*
 * Opens a tapped notice by recording its index and loading its detail.
 */
package com.renbevik.tj100ms.ui;

import android.view.View;
import android.widget.AdapterView;

class NoticeItemClickListener implements AdapterView.OnItemClickListener {

    final NoticeListFragment fragment;

    NoticeItemClickListener(NoticeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position is shifted down by one before indexing notices, so row 1 maps to
        // notices[0].
        fragment.selectedPosition = position - 1;
        fragment.loadNoticeDetail(fragment.notices.get(fragment.selectedPosition).getNoticeId());
    }

}
