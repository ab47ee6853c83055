/*
 * Lets a caller build a dialog in one chain (init, setLayoutId, setConvertListener, then show) and
 * passes each inflation to the listener. It adds the layout and the listener to the base class's
 * saved state so both come back when the fragment is recreated.
 */
package com.zalronix.physician.utils.nicedialog;

import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A BaseNiceDialog whose views are filled by a ViewConvertListener given by the caller.
 */
public class NiceDialog extends BaseNiceDialog {
    private ViewConvertListener convertListener;

    public static NiceDialog init() {
        return new NiceDialog();
    }

    public NiceDialog setLayoutId(@LayoutRes int layoutId) {
        this.layoutRes = layoutId;
        return this;
    }

    public NiceDialog setConvertListener(ViewConvertListener convertListener) {
        this.convertListener = convertListener;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The base onCreate sets the style and restores the sizing fields first; layoutRes is read
        // back here, before onCreateView inflates it.
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            layoutRes = savedInstanceState.getInt("layout_res");
            convertListener = savedInstanceState.getParcelable("listener");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("layout_res", layoutRes);
        outState.putParcelable("listener", convertListener);
    }

    @Override
    public void convertView(ViewHolder2 holder, BaseNiceDialog dialog) {
        // Without a listener, the layout is shown just as it was inflated.
        if (convertListener != null) {
            convertListener.convertView(holder, dialog);
        }
    }
}
