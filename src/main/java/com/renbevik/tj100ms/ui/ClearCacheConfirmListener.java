/*
 * Positive-button listener for the clear-cache confirmation; any click it gets starts
 * SettingFragment.clearCache, whatever button index is passed.
 */
package com.renbevik.tj100ms.ui;

import android.content.DialogInterface;

class ClearCacheConfirmListener implements DialogInterface.OnClickListener {
    final SettingFragment fragment;

    ClearCacheConfirmListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.clearCache();
    }
}
