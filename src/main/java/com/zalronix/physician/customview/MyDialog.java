/*
 * Builds a two-button dialog on the nice-dialog base. A static factory stores the title, content
 * and button labels in static fields, and build attaches a convert listener that copies them into
 * the dialog_base views when convertView runs. Each button tap dismisses the dialog, then calls
 * the optional left or right ButtonClickListener. The convert listener goes into the
 * instance-state bundle and is read back in onCreate, and all listeners are dropped when the view
 * is destroyed.
 */
package com.zalronix.physician.customview;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.zalronix.physician.R;
import com.zalronix.physician.utils.CommonUtils;
import com.zalronix.physician.utils.nicedialog.BaseNiceDialog;
import com.zalronix.physician.utils.nicedialog.ViewHolder2;

public class MyDialog extends BaseNiceDialog {

  /**
   * These are static, so every instance shares them, and the values are read only when the view is
   * converted, not when a factory runs.
   */
  private static String title;
  private static CharSequence content;
  private static String leftButtonText;
  private static String rightButtonText;
  private static String extraText;
  private static boolean isDarkTheme;
  private MyViewConvertListener listener;

  public static MyDialog create(String title, CharSequence content, String leftButtonText,
      String rightButtonText) {
    MyDialog.content = content;
    MyDialog.title = title;
    MyDialog.leftButtonText = leftButtonText;
    MyDialog.rightButtonText = rightButtonText;
    return new MyDialog().build();
  }

  /**
   * Same as create, but also sets isDarkTheme, which the convert listener checks before applying
   * the dark colours.
   */
  public static MyDialog createDark(String title, CharSequence content, String leftButtonText,
      String rightButtonText, boolean isDark) {
    MyDialog.content = content;
    MyDialog.title = title;
    MyDialog.leftButtonText = leftButtonText;
    MyDialog.rightButtonText = rightButtonText;
    isDarkTheme = isDark;
    return new MyDialog().build();
  }

  /**
   * Registers an anonymous convert listener and top gravity on this instance, then returns it so
   * the factories can hand it straight back.
   */
  private MyDialog build() {
    setLayoutRes(R.layout.dialog_base)
        .setConvertListener(new MyViewConvertListener() {
          @Override
          protected void convertView(ViewHolder2 holder, final BaseNiceDialog dialog) {
            final TextView titleText = holder.getView(R.id.tvDialogTitle);
            final TextView contentText = holder.getView(R.id.tvDialogContent);
            final TextView leftBtn = holder.getView(R.id.tvLeftButton);
            final TextView rightBtn = holder.getView(R.id.tvRightButton);
            final RelativeLayout content = holder.getView(R.id.content);
            final LinearLayout btnLayout = holder.getView(R.id.btn_linear);

            // When the flag is false, no colour is set here, so the views keep whatever
            // dialog_base defines.
            if (isDarkTheme) {
              content.setBackgroundColor(Color.parseColor("#ff3d3d3d"));
              titleText.setTextColor(Color.parseColor("#ffe6e6e6"));
              contentText.setTextColor(Color.parseColor("#ffe6e6e6"));
              leftBtn.setTextColor(Color.parseColor("#ff8f8f8f"));
              rightBtn.setTextColor(Color.parseColor("#fffe7a36"));
              btnLayout.setBackgroundColor(Color.parseColor("#ff333333"));
            }

            // An empty or null title hides the title view; setText below still runs on the hidden
            // view.
            if (!CommonUtils.isStringNotEmpty(title)) {
              titleText.setVisibility(View.GONE);
            }

            // Only the left button can be hidden; the right button is always shown, even with null
            // text.
            if (CommonUtils.isStringNotEmpty(leftButtonText)) {
              leftBtn.setText(leftButtonText);
            } else {
              leftBtn.setVisibility(View.GONE);
            }

            rightBtn.setText(rightButtonText);

            titleText.setText(title);
            contentText.setText(MyDialog.content);

            leftBtn.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                // Dismissal comes before the callback, so the callback runs with the dialog
                // already closing.
                dialog.dismiss();
                if (leftClickListener != null) {
                  leftClickListener.onClick();
                }
              }
            });
            rightBtn.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                dialog.dismiss();
                if (rightClickListener != null) {
                  rightClickListener.onClick();
                }
              }
            });
          }
        }).setGravity(Gravity.TOP);
    return this;
  }

  /**
   * Does nothing until setConvertListener has stored a listener, which build always does.
   */
  @Override
  public void convertView(ViewHolder2 holder, BaseNiceDialog dialog) {
    if (listener != null) {
      listener.convertView(holder, dialog);
    }
  }

  @Override
  public int getLayoutRes() {
    return R.layout.dialog_base;
  }

  public MyDialog setConvertListener(MyViewConvertListener listener) {
    this.listener = listener;
    return this;
  }

  @Override
  public int getThemeRes() {
    return themeRes;
  }

  /**
   * After recreation, the saved listener replaces the one build set, so views are filled by
   * whatever the parcel produced.
   */
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (savedInstanceState != null) {
      listener = savedInstanceState.getParcelable("listener");
    }
  }

  public MyDialog setLayoutRes(@LayoutRes int layoutRes) {
    this.layoutRes = layoutRes;
    return this;
  }

  /**
   * The click listeners are not saved, so a dialog whose view is rebuilt needs
   * setLeftClickListener and setRightClickListener called again.
   */
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    listener = null;
    leftClickListener = null;
    rightClickListener = null;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putParcelable("listener", listener);
  }

  private ButtonClickListener leftClickListener;
  private ButtonClickListener rightClickListener;

  public MyDialog setLeftClickListener(ButtonClickListener leftClickListener) {
    this.leftClickListener = leftClickListener;
    return this;
  }

  public MyDialog setRightClickListener(ButtonClickListener rightClickListener) {
    this.rightClickListener = rightClickListener;
    return this;
  }

  public MyDialog setStyleRes(@StyleRes int styleRes) {
    this.themeRes = styleRes;
    return this;
  }

  /**
   * Callback with no arguments, run after the dialog has been dismissed.
   */
  public interface ButtonClickListener {

    void onClick();
  }
}
