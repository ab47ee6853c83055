// Stand-in for the CC live module's login screen, which no registry serves: says the live room can't be opened here.
package com.bokecc.livemodule.cclive;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ZYCCLiveLoginActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (24 * getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra("title"));
        title.setTextSize(20);
        title.setGravity(Gravity.CENTER);
        root.addView(title);

        TextView note = new TextView(this);
        note.setText("该直播间暂时无法在此打开");
        note.setTextSize(16);
        note.setGravity(Gravity.CENTER);
        note.setPadding(0, pad / 2, 0, 0);
        root.addView(note);

        setContentView(root);
    }
}
