/*
 * Opens the phone dialer with the tapped contact's number filled in, taking the contact from the
 * fragment's adapter at the tapped position.
 */
package com.renbevik.tj100ms.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.renbevik.tj100ms.R;
import com.renbevik.tj100ms.bean.SortModel;
import com.renbevik.tj100ms.common.ApiClient;

class DialItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final ContactsFragment fragment;

    DialItemClickListener(final ContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long l) {
        Intent intent = new Intent();
        // DIAL only fills in the dialer; the user still places the call.
        intent.setAction("android.intent.action.DIAL");
        // A null or empty number is ignored and shows no toast.
        if (((SortModel) fragment.adapter.getItem(position)).getPhone() != null && !"".equals(((SortModel) fragment.adapter.getItem(position)).getPhone())) {
            // A number that passes neither the mobile nor the landline check shows the errorPhone
            // toast instead of opening the dialer.
            if (ApiClient.isMobilePhone(((SortModel) fragment.adapter.getItem(position)).getPhone()) || ApiClient.isTelephone(((SortModel) fragment.adapter.getItem(position)).getPhone())) {
                intent.setData(Uri.parse("tel:" + ((SortModel) fragment.adapter.getItem(position)).getPhone()));
                fragment.getActivity().startActivity(intent);
            } else {
                fragment.toast(R.string.errorPhone);
            }
        }
    }
}
