/*
 * Passes every edit of the fragment's search field, as the full current text, to filterContacts;
 * the before and after callbacks do nothing.
 */
package com.renbevik.tj100ms.ui;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {

    final ContactsFragment fragment;

    SearchTextWatcher(final ContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        fragment.filterContacts(s.toString());
    }

    @Override
    public void afterTextChanged(final Editable s) {
    }
}
