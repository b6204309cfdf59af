/*
 * Loads the work screen's header image. A 200 response body is decoded as a bitmap and shown
 * center-cropped in WorkFragment.titleImage; a failure only prints the stack trace and leaves the
 * image as it was.
 */
package com.renbevik.tj100ms.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class TitleImageHandler extends AsyncHttpResponseHandler {

    final WorkFragment fragment;

    TitleImageHandler(WorkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        if (statusCode == 200) {
            Bitmap bmp = BitmapFactory.decodeByteArray(responseBody, 0, responseBody.length);
            fragment.titleImage.setImageBitmap(bmp);
            fragment.titleImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        error.printStackTrace();
    }

}
