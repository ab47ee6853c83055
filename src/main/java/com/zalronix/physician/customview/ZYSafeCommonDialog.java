package com.zalronix.physician.customview;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.zalronix.physician.R;

/**
 * Explains why the app is about to ask for permissions before the system asks. Confirm and cancel
 * close it and go to the callback.
 */
public class ZYSafeCommonDialog {

    /** Theme of the dialog when the caller has no own. */
    public static final int DEFAULT_STYLE = R.style.WidgetDialog;

    public interface PermissionCallback {
        void onConfirm();

        void onCancel();
    }

    private final PermissionCallback callback;

    public ZYSafeCommonDialog(PermissionCallback callback) {
        this.callback = callback;
    }

    /**
     * Shows the explanation over {@code activity} with the theme {@code style}.
     */
    public void show(Activity activity, int style) {
        final Dialog dialog = new Dialog(activity, style);
        dialog.setContentView(R.layout.widget_safe_common_dialog);
        dialog.findViewById(R.id.safe_dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callback.onConfirm();
            }
        });
        dialog.findViewById(R.id.safe_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callback.onCancel();
            }
        });
        dialog.show();
    }
}
