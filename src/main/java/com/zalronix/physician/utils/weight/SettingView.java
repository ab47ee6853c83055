/*
 * Compound row that inflates its layout into itself and keeps the title and value text views for
 * setContent to fill.
 */
package com.zalronix.physician.utils.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalronix.physician.R;

/**
 * A settings row: the title on the left, a value on the right, then an arrow.
 */
public class SettingView extends RelativeLayout {
    private final TextView titleView;
    private final TextView valueView;

    public SettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot set to true, the layout's views are added under this RelativeLayout,
        // so the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.widget_setting_view, this, true);
        titleView = findViewById(R.id.setting_title);
        valueView = findViewById(R.id.setting_value);
    }

    public void setContent(String title, String value) {
        titleView.setText(title);
        valueView.setText(value);
    }
}
