/*
 * Handles a tap on a contacts row by placing a call to that row's phone number with a CALL intent.
 * It reads the contact from the activity's adapter at the tapped position.
 */
package com.renbevik.tj100ms.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.renbevik.tj100ms.bean.SortModel;
import com.renbevik.tj100ms.common.ApiClient;

class ContactsItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final ContactsActivity activity;

    ContactsItemClickListener(final ContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long l) {
        Intent intent = new Intent();
        // The CALL action starts the call at once instead of opening the dialer first.
        intent.setAction("android.intent.action.CALL");
        // A null or empty number does nothing at all, and no toast is shown for it.
        if (((SortModel) activity.adapter.getItem(position)).getPhone() != null && !"".equals(((SortModel) activity.adapter.getItem(position)).getPhone())) {
            // The number must pass ApiClient's mobile or landline check before any call starts;
            // otherwise a phone-number-error toast is shown.
            if (ApiClient.isMobilePhone(((SortModel) activity.adapter.getItem(position)).getPhone()) || ApiClient.isTelephone(((SortModel) activity.adapter.getItem(position)).getPhone())) {
                intent.setData(Uri.parse("tel:" + ((SortModel) activity.adapter.getItem(position)).getPhone()));
                activity.startActivity(intent);
            } else {
                Toast.makeText(activity, "电话号码错误", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
