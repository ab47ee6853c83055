package com.zalronix.physician.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;

import com.zalronix.physician.R;
import com.zalronix.physician.adapter.DialogBottomAdapter;
import com.zalronix.physician.bean.ZYDialogBottomBean;
import com.zalronix.physician.listener.SelectCallback;

import java.util.ArrayList;

/**
 * List picker at the bottom of the screen. A tapped row goes to {@link SelectCallback#onSelect}
 * with the given dialog type and the cancel button to {@link SelectCallback#onCancel}; the
 * callback closes the dialog.
 */
public class SelectBottomDialog extends Dialog {

    public SelectBottomDialog(Context context, final SelectCallback callback, ArrayList<ZYDialogBottomBean> items, int dialogType) {
        super(context, R.style.WidgetDialog);
        setContentView(R.layout.dialog_select_bottom);
        ListView listView = findViewById(R.id.select_bottom_list);
        listView.setAdapter(new DialogBottomAdapter(context, items, callback, dialogType));
        findViewById(R.id.select_bottom_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onCancel();
            }
        });
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
