/*
 * Click listener that closes the audit details screen by finishing it with the activity's flagOff
 * value as the result.
 */
package com.renbevik.tj100ms.ui;

import android.view.View;

class AuditDetailsCloseListener implements View.OnClickListener {
    final AuditDetailsActivity activity;

    AuditDetailsCloseListener(AuditDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishWithResult(activity.flagOff);
    }
}
