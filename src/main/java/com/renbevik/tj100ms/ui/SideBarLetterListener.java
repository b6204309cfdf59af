/*
 * Scrolls the fragment's contacts list to the first row for the letter touched on the side bar.
 */
package com.renbevik.tj100ms.ui;

import com.renbevik.tj100ms.common.SideBar;

class SideBarLetterListener implements SideBar.OnTouchingLetterChangedListener {

    final ContactsFragment fragment;

    SideBarLetterListener(final ContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTouchingLetterChanged(final String s) {
        // 该字母首次出现的位置
        int position = fragment.adapter.getPositionForSection(s.charAt(0));
        // -1 means no row starts with that letter, so the list is left unscrolled.
        if (position != -1) {
            fragment.listView.setSelection(position);
        }
    }

}
