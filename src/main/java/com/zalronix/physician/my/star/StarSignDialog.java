/*
 * Shows a horizontally centred dialog announcing stars gained. onCreate calls initView, which
 * inflates the layout, prints the star count after a fixed prefix, and attaches one shared click
 * listener to the close text and to the body. A click whose view id is tv_close or image calls the
 * listener registered through setOnCloseListener. The shown code never calls dismiss itself, so
 * closing is left to that listener.
 */
package com.zalronix.physician.my.star;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalronix.physician.R;

/**
 * Build it with the (Context, String) constructor: initView inflates through context and prints
 * starText, and the other constructor sets no starText.
 */
public class StarSignDialog extends Dialog {
    private Context context;
    private String starText;
    private LinearLayout bodyView;
    private TextView closeView, numView;

    private int level;
    private OnCloseListener closeListener;
    private String message;
    private String hint;

    /**
     * Views exist only after this has run from onCreate, so closeView, bodyView and numView are
     * null before the dialog is created.
     */
    public void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.my_star_sign_dialog, null);
        closeView = view.findViewById(R.id.tv_close);
        bodyView = view.findViewById(R.id.body);
        numView = view.findViewById(R.id.tv_num);
        // starText is appended as is: a star of "3" shows 星星+3.
        numView.setText("星星+" + starText);
        setContentView(view);
        closeView.setOnClickListener(new CloseClickListener());
        bodyView.setOnClickListener(new CloseClickListener());
        Window dialogWindow = getWindow();
        dialogWindow.getAttributes();
        // Only horizontal centring is set, so vertical placement follows the window's default.
        dialogWindow.setGravity(Gravity.CENTER_HORIZONTAL);
    }

    /**
     * The listener is read on each close click, so it should be set before the dialog can be
     * clicked.
     */
    public void setOnCloseListener(OnCloseListener listener) {
        this.closeListener = listener;
    }

    /**
     * 当窗口关闭时，回调此接口可执行自定义的功能
     */
    public interface OnCloseListener {
        public void onClose();

    }
    private class CloseClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Switches on the clicked view's id so that one listener class can serve both views.
            // The body's id matches neither case and falls to default, so a tap on the body does
            // nothing.
            int id = v.getId();
            switch (id) {
                case R.id.image:
                case R.id.tv_close:
                    closeListener.onClose();
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView is called here rather than in the constructors, so inflation happens when the
        // dialog is first created.
        initView();
    }

    /**
     * Dialogs made this way have no star text for initView.
     */
    public StarSignDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public StarSignDialog(Context context, String star) {
        // Applies the dialog1 style and keeps star for initView, which reads it later in onCreate.
        super(context, R.style.dialog1);
        this.context = context;
        this.starText = star;
    }
}
