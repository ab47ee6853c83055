/*
 * Provides a bottom dialog offering two picture-upload choices and a cancel button, meant to be
 * subclassed. onCreate inflates the layout, routes all three clicks to onClick and places the
 * window at the bottom edge. onClick calls the subclass's matching abstract method and then
 * cancels the dialog.
 */
package com.zalronix.physician.customview;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;

import com.zalronix.physician.R;

public abstract class HeadPictureDialog extends Dialog implements View.OnClickListener {
    private Activity activity;
    private FrameLayout amableUploadLayout, takePhotoUploadLayout;
    private Button cancelButton;

    public HeadPictureDialog(Activity context) {
        super(context, R.style.BottomDialogTheme);
        activity = context;
    }

    /**
     * Reads the display height from the owning activity and uses it as the vertical offset,
     * pushing the window toward the bottom edge. For example, on a 1920-pixel-tall display lp.y
     * becomes 1920. The width spans the screen and the height wraps the content.
     */
    private void configureWindow() {
        WindowManager wm = activity.getWindowManager();
        Display display = wm.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        int screenHeight = displayMetrics.heightPixels;
        WindowManager.LayoutParams lp = getWindow().getAttributes();

        lp.x = 0;
        lp.y = screenHeight;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // Applies the edited attributes to the dialog's window.
        this.onWindowAttributesChanged(lp);
    }


    /**
     * The subclass callback runs first and cancel() runs afterwards. Because cancel() also fires
     * any cancel listener, an upload choice and the cancel button both end the same way. Ids not
     * listed here are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.flt_amble_upload:
                onUploadSelected();
                cancel();
                break;
            case R.id.flt_take_photo_upload:
                onTakePhotoSelected();
                cancel();
                break;
            case R.id.btn_cancel:
                cancel();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_setting_get_head_picture);
        amableUploadLayout = findViewById(R.id.flt_amble_upload);
        takePhotoUploadLayout = findViewById(R.id.flt_take_photo_upload);
        cancelButton = findViewById(R.id.btn_cancel);
        amableUploadLayout.setOnClickListener(this);
        takePhotoUploadLayout.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // This must run after setContentView, so the window attributes it edits belong to the
        // window that now holds the layout.
        configureWindow();
        this.setCanceledOnTouchOutside(true);
    }

    /**
     * 从相册选择
     */
    public abstract void onUploadSelected();

    /**
     * 点击拍照后
     */
    public abstract void onTakePhotoSelected();
}
