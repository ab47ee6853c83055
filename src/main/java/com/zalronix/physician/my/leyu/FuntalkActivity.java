package com.zalronix.physician.my.leyu;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the customer-service chat screen, whose vendor SDK can't be had: says the chat
 * can't be opened here.
 */
public class FuntalkActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (24 * getResources().getDisplayMetrics().density);

        TextView note = new TextView(this);
        note.setText("在线客服暂时无法在此打开");
        note.setTextSize(16);
        note.setGravity(Gravity.CENTER);
        note.setPadding(pad, pad, pad, pad);

        setContentView(note);
    }
}
