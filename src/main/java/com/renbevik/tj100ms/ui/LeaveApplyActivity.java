/*
 * Collects and submits a leave request. onCreate binds the form, asks the server for the
 * applicant's form data through loadApplyInfo, and attaches listener objects to the type field,
 * camera icon, date fields, save button and back arrow. The package-visible fields typeId,
 * startDate and endDate are read by submitLeave but never assigned by this class's own methods.
 * picturePath and hasPicture are filled by onActivityResult and read by choosePicture and
 * submitLeave. submitLeave rejects the form until all required values are present, then picks an
 * upload endpoint depending on whether a picture path exists.
 */
package com.renbevik.tj100ms.ui;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.renbevik.tj100ms.R;
import com.renbevik.tj100ms.common.ApiClient;
import com.renbevik.tj100ms.adapter.LeaveApplyTypeAdapter;
import com.renbevik.tj100ms.beans.LeaveApplyType;
import com.renbevik.tj100ms.common.BitmapCompressor;
import com.renbevik.tj100ms.main.BaseActivity;
import com.renbevik.tj100ms.util.HttpUtil;
import com.renbevik.tj100ms.userprefs.UserInfoPrefs;
import com.renbevik.tj100ms.util2.CommonUtils;
import com.renbevik.tj100ms.widget.DateTimePickerDialog;
import com.renbevik.tj100ms.widget.DateUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class LeaveApplyActivity extends BaseActivity {

    private EditText reasonEdit;
    String picturePath;
    private Button saveButton;
    TextView nameView, groupView, applyDateView, typeView, startDateView,
            endDateView;
    ImageView cameraView, pictureView;
    CompusApplication app;
    String typeId, startDate, endDate;
    ArrayList<LeaveApplyType> leaveTypes;
    boolean hasPicture = false;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leave_apply_view);
        ((TextView) findViewById(R.id.tv_title_main)).setText(R.string.qingjia_shenqing);
        app = (CompusApplication) getApplication();
        nameView = (TextView) findViewById(R.id.tv_leave_apply_name);
        groupView = (TextView) findViewById(R.id.tv_leave_apply_group);
        applyDateView = (TextView) findViewById(R.id.tv_leave_apply_applyDate);
        typeView = (TextView) findViewById(R.id.tv_leave_apply_type);
        reasonEdit = (EditText) findViewById(R.id.et_leave_apply_reason);
        saveButton = (Button) findViewById(R.id.btn_save_qingjia);
        startDateView = (TextView) findViewById(R.id.tv_leave_apply_staDate);
        endDateView = (TextView) findViewById(R.id.tv_leave_apply_endDate);
        cameraView = (ImageView) findViewById(R.id.img_leave_apply_camera);
        leaveTypes = new ArrayList<LeaveApplyType>();
        pictureView = (ImageView) findViewById(R.id.img_leave_apply_picture);
        // The form-data request is sent before any click listener is attached, so its reply can
        // start arriving while the remaining setup runs.
        loadApplyInfo();
        typeView.setOnClickListener(new LeaveApplyTypeClickListener(this));
        // The camera icon starts as the add-picture image; onActivityResult swaps it for a clear
        // icon once a picture decodes.
        cameraView.setImageDrawable(getResources().getDrawable(R.drawable.img_camera));
        cameraView.setOnClickListener(new LeaveApplyPictureClickListener(this));
        saveButton.setOnClickListener(new LeaveApplySaveClickListener(this));
        findViewById(R.id.img_back_title_main).setOnClickListener(new LeaveApplyFinishClickListener(this));
        startDateView.setOnClickListener(new LeaveApplyStartPickClickListener(this));
        endDateView.setOnClickListener(new LeaveApplyEndPickClickListener(this));
    }
    
    public void loadApplyInfo() {
        showProgress(R.string.dialog);
        String userId = UserInfoPrefs.getUserId(getApplicationContext());
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        HttpUtil.request(ApiClient.serverUrl + "addLeaveApplication.do", params,
                new LeaveApplyInfoResponseHandler(this));
    }
    
    /**
     * The progress dialog is shown first and hidden again on every validation failure. Checks run
     * in a fixed order (type, start date, end date, reason), so only the first missing value is
     * reported. For example, a form with no type and no reason shows only the type message.
     */
    public void submitLeave() {
        showProgress(R.string.dialogUpload);
        String reason = reasonEdit.getText().toString();
        if (TextUtils.isEmpty(typeId)) {
            hideProgress();
            showToast(R.string.leave_apply_type_empty);
        } else if (TextUtils.isEmpty(startDate)) {
            hideProgress();
            showToast(R.string.leave_apply_start_empty);
        } else if (TextUtils.isEmpty(endDate)) {
            hideProgress();
            showToast(R.string.leave_apply_end_empty);
        } else if (TextUtils.isEmpty(reason)) {
            hideProgress();
            showToast(R.string.leave_apply_reason_empty);
        } else {
            try {
                // The reason is URL-encoded before it is added to the params. If the charset is
                // unsupported, the exception is only printed and the raw text is sent.
                reason = URLEncoder.encode(reason, "utf-8");
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
            String userId = UserInfoPrefs.getUserId(getApplicationContext());
            RequestParams params = new RequestParams();
             params.put("userId", userId);
             params.put("type", typeId);
             params.put("beginDate", startDate);
             params.put("endDate", endDate);
             params.put("reason", reason);
             String url = null;
             // A non-empty picturePath selects the endpoint that takes a file part; otherwise the
             // no-file endpoint is used with the same text fields. The picture is sent from the
             // original file on disk, not from the compressed preview bitmap.
             if (!TextUtils.isEmpty(picturePath)) {
                 try {
                    url = ApiClient.serverUrl + "leaveApplicationSave.do";
                    // RequestParams.put with a File throws FileNotFoundException when the file
                    // does not exist.
                    params.put("picture", new File(picturePath));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
             } else {
                 url = ApiClient.serverUrl + "leaveApplicationSaveNoFile.do";
             }
             HttpUtil.getClient().post(url, params, new LeaveApplySubmitResponseHandler(this));
        }
    }
    
    /**
     * The adapter gets the caller's list, and the list view is bound to the adapter before the
     * data is set. notifyDataSetChanged then makes the view show the rows.
     */
    void showTypeDialog(ArrayList<LeaveApplyType> leaveTypes) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.dialogtype, null);
        ListView typeListView = (ListView) dialogView
                .findViewById(R.id.listCity);
        LeaveApplyTypeAdapter adapter = new LeaveApplyTypeAdapter(this);
        typeListView.setAdapter(adapter);
        adapter.setLeaveApplyTypeList(leaveTypes);
        adapter.notifyDataSetChanged();

        final Dialog typeDialog = new Dialog(this);
        typeDialog.setContentView(dialogView);
        typeDialog.setTitle("选择类型");
        typeDialog.show();
        
        // The item listener receives both the dialog and the list view, so a tap can act on the
        // chosen row and on the open dialog.
        typeListView.setOnItemClickListener(new LeaveTypeItemClickListener(this,
                typeDialog, typeListView));
    }

    /**
     * The clear prompt appears only when hasPicture is true and picturePath is non-empty. Choosing
     * yes hands off to LeaveImageClearClickListener, choosing no keeps the current picture, and
     * every other case goes straight to the source chooser.
     */
    final void choosePicture() {
        if (hasPicture && !(CommonUtils.isEmpty(picturePath))) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.dialog_tip);
            builder.setMessage(R.string.dialog_delete_pic);
            builder.setPositiveButton(R.string.dialog_yes,
                    new LeaveImageClearClickListener(this));
            builder.setNegativeButton(R.string.dialog_no, null);
            builder.show();
        } else {
            showPictureSourceDialog();
        }
    }

    public void showPictureSourceDialog() {
        new android.app.AlertDialog.Builder(this)
                .setTitle("选择图片")
                .setPositiveButton("拍照",
                        new LeaveCameraDialogClickListener(this))
                .setNegativeButton("相册",
                        new LeaveGalleryDialogClickListener(this)).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        String path = null;
        // The loading indicator is shown for every result, including a cancelled pick, and is
        // hidden on every path at the end of the method.
        showProgress("正在加载中...");
        if (resultCode == RESULT_OK) {
            // 12: photo taken with the camera, 10: picture picked from the gallery
            if (requestCode == 12) {
                // For the camera case no Intent data is used; the path comes from the application
                // object's getValue().
                path = app.getValue();
            } else if (requestCode == 10) {
                if (data != null && !"".equals(data)) {
                    Uri originalUri = data.getData();
                    // The gallery URI is resolved to a file path by querying its "_data" column
                    // and reading the first row. managedQuery ties the cursor to this activity's
                    // lifecycle.
                    String[] projection = { "_data" };
                    Cursor cursor = managedQuery(originalUri, projection, null,
                            null, null);
                    int column_index = cursor
                            .getColumnIndexOrThrow("_data");
                    cursor.moveToFirst();
                    path = cursor.getString(column_index);
                }
            }

            // The literal text "null" is rejected as well as null and empty, so a path produced by
            // string concatenation of a null is not used.
            if (path != null && !path.equals("") && !path.equals("null")) {
                // picturePath is assigned before decoding, so a submit still uploads this file
                // even if the decode fails. Only hasPicture, the preview and the camera icon wait
                // for a successful decode.
                picturePath = path;
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                if (bitmap != null) {
                    // Only the on-screen preview is compressed; the upload reads the file at
                    // picturePath.
                    Bitmap compressBitmap = BitmapCompressor
                            .compressBitmap(bitmap);
                    pictureView.setImageBitmap(compressBitmap);
                    pictureView.setAdjustViewBounds(true);
                    // Clearing the background resource removes the placeholder behind the preview
                    // image.
                    pictureView.setBackgroundResource(0);
                    cameraView.setImageDrawable(getResources().getDrawable(R.drawable.img_myinfo_clear));
                    hasPicture = true;
                }
            }
        }
        hideProgress();
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    /**
     * The type argument is passed to LeaveTimePickedListener, which lets the start field and the
     * end field share one picker method. The picker opens on the shared DateUtil.calendar.
     */
    public void showDatePicker(int type) {
        DateTimePickerDialog timePicker = new DateTimePickerDialog(this, DateUtil.calendar);
        timePicker.setCallback(new LeaveTimePickedListener(this, type));
        timePicker.show();
    }
}
