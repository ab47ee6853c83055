/*
 * A text view that replaces any typeface passed to the two-argument setTypeface with the app-wide
 * App.typeface.
 */
package com.zalronix.physician.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.zalronix.physician.App;

public class ZiKuTextView  extends AppCompatTextView{
  public ZiKuTextView(Context context) {
    super(context);
  }

  public ZiKuTextView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public ZiKuTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
  @Override
  public void setTypeface(Typeface tf, int style) {
    // The given typeface and style are both dropped, so bold or italic requests through this call
    // have no effect.
    super.setTypeface(App.typeface);
  }
}
