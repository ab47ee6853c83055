package com.zalronix.physician.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalronix.physician.R;

/**
 * Alert with an optional title, a message and up to two buttons. Build it with
 * {@code new CustomAlertDialog(context).builder()}, then chain the setters and call
 * {@link #show(boolean)}. A button appears only once its text is set.
 */
public class CustomAlertDialog {

    private final Context context;
    private Dialog dialog;
    private TextView titleView;
    private TextView msgView;
    private TextView negativeView;
    private TextView positiveView;
    private View.OnClickListener negativeListener;
    private View.OnClickListener positiveListener;
    private boolean dismissOnButton;

    public CustomAlertDialog(Context context) {
        this.context = context;
    }

    /**
     * Creates the dialog and its views; call it before any setter.
     */
    public CustomAlertDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.widget_alert_dialog, null);
        titleView = view.findViewById(R.id.alert_title);
        msgView = view.findViewById(R.id.alert_msg);
        negativeView = view.findViewById(R.id.alert_negative);
        positiveView = view.findViewById(R.id.alert_positive);
        negativeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButton(negativeListener, v);
            }
        });
        positiveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButton(positiveListener, v);
            }
        });
        dialog = new Dialog(context, R.style.WidgetDialog);
        dialog.setContentView(view);
        return this;
    }

    public CustomAlertDialog setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        return this;
    }

    public CustomAlertDialog setMsg(String msg) {
        msgView.setText(msg);
        return this;
    }

    public CustomAlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        positiveView.setText(text);
        positiveView.setVisibility(View.VISIBLE);
        positiveListener = listener;
        return this;
    }

    public CustomAlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        negativeView.setText(text);
        negativeView.setVisibility(View.VISIBLE);
        negativeListener = listener;
        return this;
    }

    /**
     * Whether the back key closes the dialog.
     */
    public CustomAlertDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    /**
     * Shows the dialog; with {@code dismissOnButton} a tap on either button also closes it.
     */
    public void show(boolean dismissOnButton) {
        this.dismissOnButton = dismissOnButton;
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    private void onButton(View.OnClickListener listener, View v) {
        if (listener != null) {
            listener.onClick(v);
        }
        if (dismissOnButton) {
            dialog.dismiss();
        }
    }
}
