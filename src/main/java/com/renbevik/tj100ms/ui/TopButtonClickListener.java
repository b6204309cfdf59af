/*
 * On click, turns the contacts list's stackFromBottom on and then off, then shows the top toast.
 */
package com.renbevik.tj100ms.ui;

import android.view.View;
import android.widget.Toast;

import com.renbevik.tj100ms.R;

class TopButtonClickListener implements android.view.View.OnClickListener {

    final ContactsFragment fragment;

    TopButtonClickListener(final ContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        if (!fragment.listView.isStackFromBottom()) {
            fragment.listView.setStackFromBottom(true);
        }

        // Whatever state it had before, the list always ends with stackFromBottom false.
        fragment.listView.setStackFromBottom(false);
        Toast.makeText(fragment.getActivity(), R.string.top, Toast.LENGTH_SHORT).show();
    }
}
