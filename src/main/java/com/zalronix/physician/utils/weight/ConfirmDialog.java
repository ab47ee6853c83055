/*
 * Plain Dialog on a fixed layout whose four text views are found once in the constructor and
 * filled by chained setters. The title and the negative button are made visible only when they are
 * set. Each button's listener is wrapped so the dialog closes after the listener runs.
 */
package com.zalronix.physician.utils.weight;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.zalronix.physician.R;

/**
 * A message with one or two buttons. It closes after a button's action.
 */
public class ConfirmDialog extends Dialog {
    private final TextView titleView;
    private final TextView messageView;
    private final TextView negativeView;
    private final TextView positiveView;

    public ConfirmDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_confirm);
        // A transparent window background lets the layout's own shape show in place of the default
        // frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Neither the back key nor a touch outside closes the dialog; the buttons dismiss it.
        setCancelable(false);
        titleView = findViewById(R.id.tv_title);
        messageView = findViewById(R.id.tv_message);
        negativeView = findViewById(R.id.tv_negative);
        positiveView = findViewById(R.id.tv_positive);
    }

    /** The button runs its action, then closes the dialog. */
    private void closeAfter(TextView button, View.OnClickListener listener) {
        // Setting a button again replaces its listener. The listener must not be null, because it
        // is called before dismiss.
        button.setOnClickListener(v -> {
            listener.onClick(v);
            dismiss();
        });
    }

    public ConfirmDialog setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        return this;
    }

    public ConfirmDialog setMessage(String message) {
        messageView.setText(message);
        return this;
    }

    public ConfirmDialog setPositiveButton(String text, View.OnClickListener listener) {
        positiveView.setText(text);
        closeAfter(positiveView, listener);
        return this;
    }

    public ConfirmDialog setNegativeButton(String text, View.OnClickListener listener) {
        negativeView.setText(text);
        closeAfter(negativeView, listener);
        negativeView.setVisibility(View.VISIBLE);
        return this;
    }

    public ConfirmDialog setPositiveTextColor(int color) {
        positiveView.setTextColor(color);
        return this;
    }

    public ConfirmDialog setNegativeTextColor(int color) {
        negativeView.setTextColor(color);
        return this;
    }
}
