/*
 * Inflates a bottom sheet layout once in builder(), then appends items to its item container one
 * at a time. Each item after the first gets a divider before it. Every method but the constructor
 * uses the dialog or container that builder() creates, so builder() must come first or those calls
 * fail on a null reference. Item positions come from a counter that only grows.
 */
package com.zalronix.physician.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalronix.physician.R;

/**
 * Action sheet that slides up from the bottom: a list of items above a separate cancel button.
 * Build it with {@code new ActionSheetBuilder(context).builder()}, add items, then {@link #show()}.
 * Tapping an item closes the sheet and calls its listener.
 */
public class ActionSheetBuilder {

    /**
     * Text colour of an item.
     */
    public enum ActionSheetColor {
        /**
         * Each constant holds a colour resource id, turned into a real colour only when an item is
         * added.
         */
        Blue(R.color.widget_action_sheet_blue);

        private final int colorRes;

        ActionSheetColor(int colorRes) {
            this.colorRes = colorRes;
        }
    }

    public interface ActionSheetItemListener {
        /**
         * @param which the item's position in the order added, from 0
         */
        void onItemClick(int which);
    }

    private final Context context;
    private Dialog dialog;
    private LinearLayout itemsLayout;
    /**
     * Number of items added so far, which is also the position the next item receives.
     */
    private int itemCount;

    public ActionSheetBuilder(Context context) {
        this.context = context;
    }

    /**
     * Creates the dialog and its views; call it before any other method.
     */
    public ActionSheetBuilder builder() {
        // Inflated without a parent, so the root's own layout size is not applied; the window
        // layout set below sizes the sheet instead.
        View view = LayoutInflater.from(context).inflate(R.layout.widget_action_sheet, null);
        itemsLayout = view.findViewById(R.id.action_sheet_items);
        // Cancel only closes the sheet; no item listener is called.
        view.findViewById(R.id.action_sheet_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog = new Dialog(context, R.style.WidgetDialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public ActionSheetBuilder setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public ActionSheetBuilder setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetBuilder addSheetItem(String text, ActionSheetColor color, final ActionSheetItemListener listener) {
        // Post-increment gives the first item 0, the second 1, and so on. The value is captured so
        // each click reports its own position.
        final int which = itemCount++;
        // A 1-pixel divider goes above every item but the first, so three items get two dividers.
        if (which > 0) {
            View line = new View(context);
            line.setBackgroundColor(context.getResources().getColor(R.color.line_color));
            itemsLayout.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        TextView item = new TextView(context);
        item.setText(text);
        item.setTextSize(17);
        item.setGravity(Gravity.CENTER);
        item.setTextColor(context.getResources().getColor(color.colorRes));
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is closed before the listener runs. A null listener just closes it.
                dialog.dismiss();
                if (listener != null) {
                    listener.onItemClick(which);
                }
            }
        });
        // Converts 50 dp to pixels. At density 2.0 the item is 100 px tall. The cast truncates, so
        // 1.5 gives 75 and 1.33 gives 66.
        int height = (int) (50 * context.getResources().getDisplayMetrics().density);
        itemsLayout.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return this;
    }

    /**
     * Needs builder() to have run, since dialog is null until then.
     */
    public void show() {
        dialog.show();
    }
}
