/*
 * Closes the about screen: any click on the view this listener is set on finishes the held
 * AboutActivity.
 */
package com.renbevik.tj100ms.ui;

import android.view.View;

class AboutCloseListener implements android.view.View.OnClickListener {

    final AboutActivity activity;

    AboutCloseListener(final AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.finish();
    }
}
