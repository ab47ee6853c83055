/*
 * Dialog fragment that inflates a layout and hands it to the subclass's convertView through a
 * ViewHolder2. In onStart it sizes and places its window from fields set by the chained setters.
 * Those fields are written to the saved state and read back in onCreate, so the look survives
 * recreation; the layout and theme fields are not saved here. show adds the fragment in a
 * transaction tagged with the current time.
 */
package com.zalronix.physician.utils.nicedialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.zalronix.physician.R;

/**
 * A dialog built from a layout, with its width given as a margin to the screen's edges, its dim
 * and whether a touch outside closes it.
 */
public abstract class BaseNiceDialog extends DialogFragment {
    @LayoutRes
    protected int layoutRes;
    /**
     * Read in onCreate through getThemeRes, so a subclass must change it before then.
     */
    @StyleRes
    protected int themeRes = R.style.NiceDialog;
    private int margin;
    /** 0 fits the screen less the margins; MATCH_PARENT or WRAP_CONTENT as given; else dp. */
    private int width;
    /** 0 or WRAP_CONTENT wraps the content; MATCH_PARENT as given; else dp. */
    private int height;
    private int gravity = Gravity.CENTER;
    private float dimAmount = 0.5f;
    private boolean outCancel = true;

    public int getLayoutRes() {
        return layoutRes;
    }

    public int getThemeRes() {
        return themeRes;
    }

    public abstract void convertView(ViewHolder2 holder, BaseNiceDialog dialog);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, and onCreate comes before that step.
        setStyle(DialogFragment.STYLE_NO_TITLE, getThemeRes());
        // The keys here must match the ones written in onSaveInstanceState.
        if (savedInstanceState != null) {
            margin = savedInstanceState.getInt("margin");
            dimAmount = savedInstanceState.getFloat("dim_amount");
            outCancel = savedInstanceState.getBoolean("out_cancel");
            width = savedInstanceState.getInt("width");
            height = savedInstanceState.getInt("height");
            gravity = savedInstanceState.getInt("gravity");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutRes(), container, false);
        // convertView runs on every inflation, including after recreation, so the views are filled
        // again each time.
        convertView(ViewHolder2.create(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = dimAmount;
        params.gravity = gravity;
        float density = getResources().getDisplayMetrics().density;
        // For example, a 15dp margin at density 3 on a 1080px-wide screen gives 1080 - 2 × 45 =
        // 990px.
        if (width == 0) {
            params.width = getResources().getDisplayMetrics().widthPixels - 2 * (int) (margin * density);
        } else {
            // Negative values are the LayoutParams constants MATCH_PARENT (-1) and WRAP_CONTENT
            // (-2) and pass through unchanged; positive values are dp, so 300 at density 2 gives
            // 600px.
            params.width = width < 0 ? width : (int) (width * density);
        }
        if (height == 0) {
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        } else {
            params.height = height < 0 ? height : (int) (height * density);
        }
        window.setAttributes(params);
        // DialogFragment's setCancelable covers the back key as well as a touch outside the
        // dialog.
        setCancelable(outCancel);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("margin", margin);
        outState.putFloat("dim_amount", dimAmount);
        outState.putBoolean("out_cancel", outCancel);
        outState.putInt("width", width);
        outState.putInt("height", height);
        outState.putInt("gravity", gravity);
    }

    /** The gap in dp between the dialog and each side of the screen. */
    public BaseNiceDialog setMargin(int margin) {
        this.margin = margin;
        return this;
    }

    public BaseNiceDialog setWidth(int width) {
        this.width = width;
        return this;
    }

    public BaseNiceDialog setHeight(int height) {
        this.height = height;
        return this;
    }

    public BaseNiceDialog setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public BaseNiceDialog setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public BaseNiceDialog setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
        return this;
    }

    public BaseNiceDialog show(FragmentManager manager) {
        // The tag is the current time in milliseconds. commitAllowingStateLoss lets the add go
        // through even after the host has saved its state, where commit would throw.
        manager.beginTransaction().add(this, String.valueOf(System.currentTimeMillis())).commitAllowingStateLoss();
        return this;
    }
}
