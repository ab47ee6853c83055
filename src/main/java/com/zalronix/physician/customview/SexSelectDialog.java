/*
 * Subclasses supply the three actions by implementing onMale, onFemale and onCancel. The
 * constructor puts the two given labels on the choice views and wires each view. Every handler
 * calls dismiss() before its callback, so the dialog is already closing when the subclass code
 * runs.
 */
package com.zalronix.physician.customview;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.zalronix.physician.R;

/**
 * Two-choice sex picker at the bottom of the screen. Each choice and the cancel button close the
 * dialog and call the matching method.
 */
public abstract class SexSelectDialog extends Dialog {

    public SexSelectDialog(String male, String female, Activity activity) {
        super(activity, R.style.WidgetDialog);
        // The layout must be set before the findViewById calls below, which search it and would
        // otherwise return null.
        setContentView(R.layout.widget_sex_select);
        TextView maleView = findViewById(R.id.sex_select_male);
        TextView femaleView = findViewById(R.id.sex_select_female);
        // The labels come from the caller, so the same dialog can show any two texts.
        maleView.setText(male);
        femaleView.setText(female);
        maleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onMale();
            }
        });
        femaleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onFemale();
            }
        });
        findViewById(R.id.sex_select_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onCancel();
            }
        });
        // The window settings come after setContentView. Bottom gravity with a full-width,
        // wrap-content layout pins the picker to the screen's bottom edge.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Runs after the dialog has been dismissed, once per tap on the male choice.
     */
    public abstract void onMale();

    public abstract void onFemale();

    public abstract void onCancel();
}
