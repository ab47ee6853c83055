/*
 * Connects DaTiKaActivity's annotated fields and its click handler to views in a layout, and
 * undoes that in unbind. The constructor looks up each required view, assigns it to the activity
 * field and routes both button clicks to onViewClicked through a debouncing listener. unbind
 * clears the fields and detaches the listeners, using its own references to the two clicked views.
 */
package com.zalronix.physician.tiku.dati;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronix.physician.R;

public class DaTiKaActivity_ViewBinding implements Unbinder {
  private DaTiKaActivity target;

  private View zuotiView;
  private View tijiaoView;

  @UiThread
  public DaTiKaActivity_ViewBinding(DaTiKaActivity target) {
    // Searches the window's decor view, so this has to run after the activity's content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DaTiKaActivity_ViewBinding(final DaTiKaActivity target, View source) {
    this.target = target;

    View view;
    target.body = Utils.findRequiredViewAsType(source, R.id.body, "field 'body'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_zuoti, "field 'tvZuoti' and method 'onViewClicked'");
    target.tvZuoti = Utils.castView(view, R.id.tv_zuoti, "field 'tvZuoti'", TextView.class);
    zuotiView = view;
    // The debouncing listener ignores further clicks until a re-enable task posted to the main
    // thread has run, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tijiao, "field 'tvTijiao' and method 'onViewClicked'");
    target.tvTijiao = Utils.castView(view, R.id.tv_tijiao, "field 'tvTijiao'", TextView.class);
    tijiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llButtom = Utils.findRequiredViewAsType(source, R.id.ll_buttom, "field 'llButtom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DaTiKaActivity target = this.target;
    // A second unbind throws instead of silently repeating, since target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.body = null;
    target.tvZuoti = null;
    target.tvTijiao = null;
    target.llButtom = null;

    // Listeners are removed through the saved views because the activity fields were already
    // nulled above.
    zuotiView.setOnClickListener(null);
    zuotiView = null;
    tijiaoView.setOnClickListener(null);
    tijiaoView = null;
  }
}
