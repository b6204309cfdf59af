/*
 * Fills the wage details screen from a JSON array reply, reading only its first element. That
 * element's title sets the heading. Its arrs value is parsed as a second array, and each name and
 * value pair in it becomes an inflated wages_details_item row appended to contentLayout. Encoding
 * and JSON errors are printed, and any rows already added stay. A failure with a status other than
 * 200 hides progress and shows a toast.
 */
package com.renbevik.tj100ms.ui;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.renbevik.tj100ms.R;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class WagesDetailsResponseHandler extends AsyncHttpResponseHandler {
    final WagesDetailsActivity activity;

    WagesDetailsResponseHandler(WagesDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        View layout = null;
        // Progress is hidden only for status 200; any other success code leaves it showing.
        if (200 == statusCode) {
            activity.hideProgress();
            String result;
            try {
                result = new String(responseBody, "utf-8");
                JSONArray array = new JSONArray(result);
                JSONObject jsonObject = (JSONObject) array.get(0);

                String title = jsonObject.getString("title");
                if (title == null)
                    title = "暂时没有数据";

                activity.wageTitleText.setText(title);
                // The arrs value is read as text and then parsed again as its own array.
                String arrs = jsonObject.getString("arrs");
                array = new JSONArray(arrs);
                int size = array == null ? 0 : array.length();
                for (int i = 0; i < size; i++) {
                    JSONObject itemObject = array.getJSONObject(i);
                    // optString gives an empty string for a missing key, so a row still appears
                    // for an incomplete item.
                    String name = itemObject.optString("name");
                    String value = itemObject.optString("value");

                    layout = activity.getLayoutInflater().inflate(R.layout.wages_details_item, null);
                    TextView nameView = (TextView) layout.findViewById(R.id.nameID);
                    TextView valueView = (TextView) layout.findViewById(R.id.valueID);
                    nameView.setText(name == null ? "" : name);
                    valueView.setText(value == null ? "" : value);
                    activity.contentLayout.addView(layout);
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        if (statusCode == 200) {
            return;
        }
        activity.hideProgress();
        Toast.makeText(activity, "请打开网络连接", Toast.LENGTH_LONG).show();
    }
}
