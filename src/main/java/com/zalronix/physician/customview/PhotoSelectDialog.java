/*
 * Shows a bottom dialog with two option buttons and a cancel button, all driven by showDialog. The
 * layout is inflated on the first call and reused on later calls. Each call rebinds the buttons to
 * the listener it receives, sets the content to a 300 dp tall block, configures the window, and
 * shows the dialog only when that is possible.
 */
package com.zalronix.physician.customview;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zalronix.physician.R;
import com.zalronix.physician.utils.DensityUtils;

public class PhotoSelectDialog extends Dialog {

    private Activity activity;
    private View contentView;

    public PhotoSelectListener listener;

    public void setListener(PhotoSelectListener listener) {
        this.listener = listener;
    }

    public PhotoSelectDialog(Activity context) {
        super(context, R.style.transparentFrameWindowStyle);
        activity = context;
    }

    /**
     * Turns on the bottom animation style and offsets the window by the full display height so it
     * sits at the bottom. It also spans the width, wraps the height, and lets an outside tap
     * cancel the dialog.
     */
    private void configureWindow() {
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.BottomAnimation);
        WindowManager.LayoutParams windowAttributes = window.getAttributes();
        windowAttributes.x = 0;
        Display display = activity.getWindowManager().getDefaultDisplay();
        windowAttributes.y = display.getHeight();
        windowAttributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        windowAttributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.onWindowAttributesChanged(windowAttributes);
        this.setCanceledOnTouchOutside(true);
    }


    /**
     * Safe to call repeatedly, because the contentView check prevents a second inflation. Every
     * call replaces the three click listeners, so only the most recent selectListener hears about
     * taps. A null selectListener is allowed, and then both option buttons simply dismiss the
     * dialog.
     */
    public void showDialog(PhotoSelectListener selectListener) {
        if (contentView == null) {
            contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_selector_photo, null);
        }
        Button button1 = contentView.findViewById(R.id.btn_dialog_select1);
        Button button2 = contentView.findViewById(R.id.btn_dialog_select2);
        Button button3 = contentView.findViewById(R.id.btn_select_cancel);

        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectListener != null)
                    selectListener.onFirstOptionSelected();
                dismiss();
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectListener != null)
                    selectListener.onSecondOptionSelected();

                dismiss();
            }
        });
        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // DensityUtils.dp2px converts 300 dp for this activity, which keeps the block the same
        // physical height across screen densities.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(activity, 300));
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        contentView.setLayoutParams(layoutParams);

        setContentView(contentView);
        configureWindow();
        // Showing is skipped for a null or finishing activity and when the dialog is already
        // visible. A repeat call while the dialog is open therefore only rebinds the buttons.
        if (this.activity != null && !this.activity.isFinishing() && !isShowing())
            show();
    }

    /**
     * onFirstOptionSelected belongs to btn_dialog_select1 and onSecondOptionSelected to
     * btn_dialog_select2. Cancel has no callback.
     */
    public interface PhotoSelectListener {
        void onSecondOptionSelected();

        void onFirstOptionSelected();
    }


}
