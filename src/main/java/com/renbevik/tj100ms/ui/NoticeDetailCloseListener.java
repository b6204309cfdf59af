/*
 * Click listener that closes the notice detail screen by finishing its activity.
 */
package com.renbevik.tj100ms.ui;

import android.view.View;

class NoticeDetailCloseListener implements View.OnClickListener {

    final NoticeDetailActivity activity;

    NoticeDetailCloseListener(NoticeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View paramView) {
        activity.finish();
    }

}
