/*
 * Provides a small popup menu with share and error entries that pass each tap on to the registered
 * listener. Tapping an entry does not close the popup, and setListener must be called before any
 * tap. A touch outside the popup dismisses it.
 */
package com.zalronix.physician.customview;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalronix.physician.R;

public class QuestionMenuPopup extends PopupWindow {
    TextView shareView, errorView;
    public MenuActionListener listener;

    public void setListener(MenuActionListener listener) {
        this.listener = listener;
    }

    public interface MenuActionListener {
        void onErrorClicked();

        void onShareClicked();
    }

    /**
     * No width or height is set here, so the caller decides how the popup is sized and where it is
     * shown.
     */
    public QuestionMenuPopup(Activity activity) {
        super(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.tiku_zuoti_menu_pop, null);
        shareView = view.findViewById(R.id.tv_share);
        errorView = view.findViewById(R.id.tv_error);

        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onShareClicked();
            }
        });
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onErrorClicked();
            }
        });

        setContentView(view);
        // Together with the background drawable set next, this lets a touch outside the popup
        // dismiss it.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }


}
