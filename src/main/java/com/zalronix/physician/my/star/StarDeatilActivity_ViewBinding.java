/*
 * Binds StarDeatilActivity's seven views by id into its fields, searching the window's decor view
 * when given only the activity; it attaches no click handlers. unbind clears the fields and can
 * run once, and a second call throws IllegalStateException.
 */
package com.zalronix.physician.my.star;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalronix.physician.R;

public class StarDeatilActivity_ViewBinding implements Unbinder {
  private StarDeatilActivity target;

  @UiThread
  public StarDeatilActivity_ViewBinding(StarDeatilActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StarDeatilActivity_ViewBinding(StarDeatilActivity target, View source) {
    this.target = target;

    // Each lookup throws with a message naming the field if the id is missing from the layout.
    target.totalGoldNum = Utils.findRequiredViewAsType(source, R.id.total_gold_num, "field 'totalGoldNum'", TextView.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", RadioButton.class);
    target.rb3 = Utils.findRequiredViewAsType(source, R.id.rb3, "field 'rb3'", RadioButton.class);
    target.body = Utils.findRequiredViewAsType(source, R.id.body, "field 'body'", RecyclerView.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StarDeatilActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.totalGoldNum = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.body = null;
    target.rg = null;
    target.llTitle = null;
  }
}
