/*
 * Binds the views of an order detail screen to fields of OrderDetailActivity and routes clicks on
 * five of them to the activity's onViewClicked. The constructor looks up each view by resource id
 * under a source root, casts it to the declared type and stores it in the activity. For each
 * clickable view it also keeps its own reference so the listener can be removed later. unbind
 * reverses this: it clears every activity field it set, then detaches each listener through those
 * saved references. It must run at most once per binding, and only after the layout holding these
 * ids is in place.
 */
package com.zalronix.physician.kecheng.kechengdetail;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronix.physician.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private OrderDetailActivity target;

  /**
   * Saved references to the views that carry click listeners. They are kept here because unbind
   * clears the activity's fields before it removes the listeners, and because the back-bar view
   * has no activity field at all.
   */
  private View viewTvOrderYouhuiquan;

  private View viewLlAddressHave;

  private View viewTvBuy;

  private View viewTvAddressDetail;

  private View viewBarLeftIg;

  /**
   * Uses the window's decor view as the lookup root, so it must be called after the activity has
   * set its content view; otherwise the required lookups below fail.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException naming the field when the id is absent under
   * source, and the cast throws when the view has another type. A layout change that drops or
   * retypes any of these ids therefore fails here rather than later with a null field.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    // Reused for every view that needs both a field and a click listener.
    View view;
    target.igClass = Utils.findRequiredViewAsType(source, R.id.ig_class, "field 'igClass'", ImageView.class);
    target.tvClassname = Utils.findRequiredViewAsType(source, R.id.tv_classname, "field 'tvClassname'", TextView.class);
    target.tvClassprice = Utils.findRequiredViewAsType(source, R.id.tv_classprice, "field 'tvClassprice'", TextView.class);
    target.topClass = Utils.findRequiredViewAsType(source, R.id.top_class, "field 'topClass'", RelativeLayout.class);
    target.igStar = Utils.findRequiredViewAsType(source, R.id.ig_star, "field 'igStar'", ImageView.class);
    target.tvStar = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tvStar'", TextView.class);
    target.checkStar = Utils.findRequiredViewAsType(source, R.id.check_star, "field 'checkStar'", CheckBox.class);
    target.llStar = Utils.findRequiredViewAsType(source, R.id.ll_star, "field 'llStar'", RelativeLayout.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.rlState = Utils.findRequiredViewAsType(source, R.id.rl_state, "field 'rlState'", RelativeLayout.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.rlOrderNum = Utils.findRequiredViewAsType(source, R.id.rl_order_num, "field 'rlOrderNum'", RelativeLayout.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.rlOrderTime = Utils.findRequiredViewAsType(source, R.id.rl_order_time, "field 'rlOrderTime'", RelativeLayout.class);
    target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tvOrderMoney'", TextView.class);
    target.rlOrderMoney = Utils.findRequiredViewAsType(source, R.id.rl_order_money, "field 'rlOrderMoney'", RelativeLayout.class);
    // Lookup and cast are split here, unlike for the plain fields, so the same View can be stored
    // for listener removal and wired to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_order_youhuiquan, "field 'tvOrderYouhuiquan' and method 'onViewClicked'");
    target.tvOrderYouhuiquan = Utils.castView(view, R.id.tv_order_youhuiquan, "field 'tvOrderYouhuiquan'", TextView.class);
    viewTvOrderYouhuiquan = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself on the main
    // thread, so a quick double tap reaches onViewClicked once. All five listeners call the same
    // handler, passing the clicked view so it can tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlOrderYouhuiquan = Utils.findRequiredViewAsType(source, R.id.rl_order_youhuiquan, "field 'rlOrderYouhuiquan'", RelativeLayout.class);
    target.tvOrderStar = Utils.findRequiredViewAsType(source, R.id.tv_order_star, "field 'tvOrderStar'", TextView.class);
    target.rlOrderStar = Utils.findRequiredViewAsType(source, R.id.rl_order_star, "field 'rlOrderStar'", RelativeLayout.class);
    target.tvOrderAllmonry = Utils.findRequiredViewAsType(source, R.id.tv_order_allmonry, "field 'tvOrderAllmonry'", TextView.class);
    target.rlOrderAllmonry = Utils.findRequiredViewAsType(source, R.id.rl_order_allmonry, "field 'rlOrderAllmonry'", RelativeLayout.class);
    target.llOrderMessage = Utils.findRequiredViewAsType(source, R.id.ll_order_message, "field 'llOrderMessage'", LinearLayout.class);
    target.checkAli = Utils.findRequiredViewAsType(source, R.id.check_ali, "field 'checkAli'", CheckBox.class);
    target.checkWeixin = Utils.findRequiredViewAsType(source, R.id.check_weixin, "field 'checkWeixin'", CheckBox.class);
    target.llZhifu = Utils.findRequiredViewAsType(source, R.id.ll_zhifu, "field 'llZhifu'", LinearLayout.class);
    target.igAddressAdd = Utils.findRequiredViewAsType(source, R.id.ig_address_add, "field 'igAddressAdd'", ImageView.class);
    target.rlAddressAdd = Utils.findRequiredViewAsType(source, R.id.rl_address_add, "field 'rlAddressAdd'", RelativeLayout.class);
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
    target.tvAddressAdd = Utils.findRequiredViewAsType(source, R.id.tv_address_add, "field 'tvAddressAdd'", ImageView.class);
    target.tvAddressPhone = Utils.findRequiredViewAsType(source, R.id.tv_address_phone, "field 'tvAddressPhone'", TextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    // The address detail text, the address block and the buy button below follow the same pattern
    // of field, saved view and debounced listener.
    view = Utils.findRequiredView(source, R.id.tv_address_detail, "field 'tvAddressDetail' and method 'onViewClicked'");
    target.tvAddressDetail = Utils.castView(view, R.id.tv_address_detail, "field 'tvAddressDetail'", TextView.class);
    viewTvAddressDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address_have, "field 'llAddressHave' and method 'onViewClicked'");
    target.llAddressHave = Utils.castView(view, R.id.ll_address_have, "field 'llAddressHave'", LinearLayout.class);
    viewLlAddressHave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.llOrderPrice = Utils.findRequiredViewAsType(source, R.id.ll_order_price, "field 'llOrderPrice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    viewTvBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.orderList = Utils.findRequiredViewAsType(source, R.id.orderList, "field 'orderList'", RecyclerView.class);
    // Kept as a plain View with no cast, so any view type under that id satisfies the binding.
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
    // Bound only for its click; the activity gets no field for it, so the saved view is the only
    // reference unbind can use.
    view = Utils.findRequiredView(source, R.id.bar_left_ig, "method 'onViewClicked'");
    viewBarLeftIg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Marked CallSuper, so a subclass that overrides unbind must still call this to clear the fields
   * and listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the activity reference first marks the binding as spent.
    this.target = null;

    // After this, activity code that reads these fields sees null rather than views from the old
    // tree.
    target.igClass = null;
    target.tvClassname = null;
    target.tvClassprice = null;
    target.topClass = null;
    target.igStar = null;
    target.tvStar = null;
    target.checkStar = null;
    target.llStar = null;
    target.tvState = null;
    target.rlState = null;
    target.tvOrderNum = null;
    target.rlOrderNum = null;
    target.tvOrderTime = null;
    target.rlOrderTime = null;
    target.tvOrderMoney = null;
    target.rlOrderMoney = null;
    target.tvOrderYouhuiquan = null;
    target.rlOrderYouhuiquan = null;
    target.tvOrderStar = null;
    target.rlOrderStar = null;
    target.tvOrderAllmonry = null;
    target.rlOrderAllmonry = null;
    target.llOrderMessage = null;
    target.checkAli = null;
    target.checkWeixin = null;
    target.llZhifu = null;
    target.igAddressAdd = null;
    target.rlAddressAdd = null;
    target.tvAddressName = null;
    target.tvAddressAdd = null;
    target.tvAddressPhone = null;
    target.tv = null;
    target.tvAddressDetail = null;
    target.llAddressHave = null;
    target.llAddress = null;
    target.tvPrice = null;
    target.llOrderPrice = null;
    target.tvBuy = null;
    target.orderList = null;
    target.lineView = null;

    // Listeners are removed through the saved views. Each anonymous listener captured the
    // activity, so leaving it on a view would keep the activity reachable from that view.
    viewTvOrderYouhuiquan.setOnClickListener(null);
    viewTvOrderYouhuiquan = null;
    viewTvAddressDetail.setOnClickListener(null);
    viewTvAddressDetail = null;
    viewLlAddressHave.setOnClickListener(null);
    viewLlAddressHave = null;
    viewTvBuy.setOnClickListener(null);
    viewTvBuy = null;
    viewBarLeftIg.setOnClickListener(null);
    viewBarLeftIg = null;
  }
}
