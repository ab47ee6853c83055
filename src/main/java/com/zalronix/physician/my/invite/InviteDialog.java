/*
 * Shows a horizontally centred dialog with one text input and two text buttons, and reports which
 * button was tapped to an InviteListener. The view is built in onCreate through initView, so the
 * input and buttons exist only once the dialog has been created. A tap on the left button calls
 * onCancel, and a tap on the right button calls confirm with the trimmed input text. The handler
 * calls the listener directly, so setListener has to run before the user can tap either button.
 */
package com.zalronix.physician.my.invite;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.zalronix.physician.R;

public class InviteDialog extends Dialog {

    private Context mContext;

    private TextView mLeftTv;
    private TextView mRightTv;
    private EditText mInviteNumInput;
    private int mInviteType;
    private String mTitle;
    private String mCode;

    private InviteListener mListener;

    public void initView() {
        // The layout is inflated with no parent view and then handed to setContentView, which
        // makes it the dialog's whole content.
        View layout = LayoutInflater.from(mContext).inflate(R.layout.my_invite_dlg, null);
        mInviteNumInput = layout.findViewById(R.id.my_invite_num);
        mLeftTv = (TextView) layout.findViewById(R.id.left_tv);
        // The left button is drawn at 30% opacity, but it still receives clicks.
        mLeftTv.setAlpha(0.3f);
        mRightTv = (TextView) layout.findViewById(R.id.right_tv);
        setContentView(layout);
        Window window = getWindow();
        // Only the horizontal gravity is set here, so the vertical position comes from the window
        // theme.
        window.setGravity(Gravity.CENTER_HORIZONTAL);

        // Each button gets its own handler instance, and each instance chooses its action by the
        // id of the clicked view.
        mLeftTv.setOnClickListener(new ClickHandler());
        mRightTv.setOnClickListener(new ClickHandler());

    }

    /**
     * The click handler reads this field on every tap, so a listener set later replaces the
     * earlier one for any taps that follow.
     */
    public void setListener(InviteListener mListener) {
        this.mListener = mListener;
    }

    public interface InviteListener {
        void confirm(String code);

        void onCancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    public InviteDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    public InviteDialog(Context context) {
        // Uses R.style.dialog1 as the theme when the caller does not pass one.
        super(context, R.style.dialog1);
        mContext = context;
    }

    private class ClickHandler implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.left_tv:
                    mListener.onCancel();
                    break;
                case R.id.right_tv:
                    // The text is trimmed before it is passed on, so input made only of spaces
                    // arrives as an empty string.
                    mListener.confirm(mInviteNumInput.getText().toString().trim());
                    break;
                default:
                    break;
            }
        }
    }
}
