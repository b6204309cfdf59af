/*
 * Passes every edit of the search field, as the full current text, to the activity's
 * filterContacts, so filtering runs on each keystroke; the before and after callbacks do nothing.
 */
package com.renbevik.tj100ms.ui;

import android.text.Editable;
import android.text.TextWatcher;

class ContactsSearchWatcher implements TextWatcher {

    final ContactsActivity activity;

    ContactsSearchWatcher(final ContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(final CharSequence s, final int arg1, final int arg2, final int arg3) {
        activity.filterContacts(s.toString());
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int arg1, final int arg2, final int arg3) {
    }

    @Override
    public void afterTextChanged(final Editable s) {
    }
}
