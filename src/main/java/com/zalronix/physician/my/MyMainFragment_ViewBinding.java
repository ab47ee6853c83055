/*
 * Connects MyMainFragment to its inflated layout: the constructor looks up every required view by
 * id, puts it into the fragment's matching field and gives each tappable view a click listener
 * that calls onViewClicked. The references to the tappable views are kept only so that unbind can
 * detach their listeners. unbind then clears all fragment fields and listeners and drops the
 * fragment reference, after which the binding cannot be used again. The constructor must run on
 * the UI thread after the layout exists, and unbind may be called only once.
 */
package com.zalronix.physician.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronix.physician.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements Unbinder, so the owning fragment can release every view reference through a single
 * unbind call.
 */
public class MyMainFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; set to null by unbind, which also marks the binding as
   * spent.
   */
  private MyMainFragment target;

  /**
   * Clickable views kept only for listener removal in unbind; the view with id myMainRela has no
   * fragment field, so relaView is its only reference.
   */
  private View advertisingView;
  private View settingView;
  private View messageView;
  private View liveClassView;
  private View lookRecordView;
  private View classCollectView;
  private View downloadView;
  private View exerciseRecordView;
  private View myCollectView;
  private View myErrorsView;
  private View answerView;
  private View discountsView;
  private View myAddressView;
  private View myStarView;
  private View myOrderView;
  private View contactServiceView;
  private View feedbackView;
  private View relaView;

  /**
   * Each lookup throws if the id is missing from source, so a layout lacking any of these ids
   * fails here at binding time, not later on a click.
   */
  @UiThread
  public MyMainFragment_ViewBinding(final MyMainFragment target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the click method so a missing-view error
    // points at what needed it.
    view = Utils.findRequiredView(source, R.id.myMainAdvertising, "field 'myMainAdvertising' and method 'onViewClicked'");
    target.myMainAdvertising = Utils.castView(view, R.id.myMainAdvertising, "field 'myMainAdvertising'", ImageView.class);
    advertisingView = view;
    // The debouncing listener drops further clicks until it is re-enabled on the main thread, so a
    // fast double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Name, material label and avatar are bound as fields only; they receive no listener and so do
    // not appear in unbind's listener cleanup.
    target.myMainMaterial = Utils.findRequiredViewAsType(source, R.id.myMainMaterial, "field 'myMainMaterial'", TextView.class);
    target.myMainName = Utils.findRequiredViewAsType(source, R.id.myMainName, "field 'myMainName'", TextView.class);
    // Same pattern as the advertising view: look up, cast, keep for unbinding, forward clicks.
    view = Utils.findRequiredView(source, R.id.myMainSetting, "field 'myMainSetting' and method 'onViewClicked'");
    target.myMainSetting = Utils.castView(view, R.id.myMainSetting, "field 'myMainSetting'", ImageView.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The message icon's image is later swapped by onDataLoaded through the field assigned here.
    view = Utils.findRequiredView(source, R.id.myMainMessage, "field 'myMainMessage' and method 'onViewClicked'");
    target.myMainMessage = Utils.castView(view, R.id.myMainMessage, "field 'myMainMessage'", ImageView.class);
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here through the feedback view each block repeats the same four steps for one menu
    // entry.
    view = Utils.findRequiredView(source, R.id.myMainLiveClass, "field 'myMainLiveClass' and method 'onViewClicked'");
    target.myMainLiveClass = Utils.castView(view, R.id.myMainLiveClass, "field 'myMainLiveClass'", TextView.class);
    liveClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.myMainLookRecord, "field 'myMainLookRecord' and method 'onViewClicked'");
    target.myMainLookRecord = Utils.castView(view, R.id.myMainLookRecord, "field 'myMainLookRecord'", TextView.class);
    lookRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.myMainClassCollect, "field 'myMainClassCollect' and method 'onViewClicked'");
    target.myMainClassCollect = Utils.castView(view, R.id.myMainClassCollect, "field 'myMainClassCollect'", TextView.class);
    classCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.myMainDownload, "field 'myMainDownload' and method 'onViewClicked'");
    target.myMainDownload = Utils.castView(view, R.id.myMainDownload, "field 'myMainDownload'", TextView.class);
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.myMainExerciseRecord, "field 'myMainExerciseRecord' and method 'onViewClicked'");
    target.myMainExerciseRecord = Utils.castView(view, R.id.myMainExerciseRecord, "field 'myMainExerciseRecord'", TextView.class);
    exerciseRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Collect and errors both reach onViewClicked, which tells them apart by view id and opens the
    // same collection screen with different types.
    view = Utils.findRequiredView(source, R.id.myMainMyCollect, "field 'myMainMyCollect' and method 'onViewClicked'");
    target.myMainMyCollect = Utils.castView(view, R.id.myMainMyCollect, "field 'myMainMyCollect'", TextView.class);
    myCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.myMainMyErrors, "field 'myMainMyErrors' and method 'onViewClicked'");
    target.myMainMyErrors = Utils.castView(view, R.id.myMainMyErrors, "field 'myMainMyErrors'", TextView.class);
    myErrorsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.myMainAnswer, "field 'myMainAnswer' and method 'onViewClicked'");
    target.myMainAnswer = Utils.castView(view, R.id.myMainAnswer, "field 'myMainAnswer'", TextView.class);
    answerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.myMainDiscounts, "field 'myMainDiscounts' and method 'onViewClicked'");
    target.myMainDiscounts = Utils.castView(view, R.id.myMainDiscounts, "field 'myMainDiscounts'", TextView.class);
    discountsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.myMainMyAddress, "field 'myMainMyAddress' and method 'onViewClicked'");
    target.myMainMyAddress = Utils.castView(view, R.id.myMainMyAddress, "field 'myMainMyAddress'", TextView.class);
    myAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.myMainMyStar, "field 'myMainMyStar' and method 'onViewClicked'");
    target.myMainMyStar = Utils.castView(view, R.id.myMainMyStar, "field 'myMainMyStar'", TextView.class);
    myStarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.myMainMyOrder, "field 'myMainMyOrder' and method 'onViewClicked'");
    target.myMainMyOrder = Utils.castView(view, R.id.myMainMyOrder, "field 'myMainMyOrder'", TextView.class);
    myOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.myMainContactService, "field 'myMainContactService' and method 'onViewClicked'");
    target.myMainContactService = Utils.castView(view, R.id.myMainContactService, "field 'myMainContactService'", TextView.class);
    contactServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.myMainFeedback, "field 'myMainFeedback' and method 'onViewClicked'");
    target.myMainFeedback = Utils.castView(view, R.id.myMainFeedback, "field 'myMainFeedback'", TextView.class);
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound by type with no listener; onDataLoaded loads the avatar into it.
    target.myMainImg = Utils.findRequiredViewAsType(source, R.id.myMainImg, "field 'myMainImg'", CircleImageView.class);
    // Only a click method is attached here; no fragment field is assigned, so this view is not
    // reachable from the fragment except through the click callback's argument.
    view = Utils.findRequiredView(source, R.id.myMainRela, "method 'onViewClicked'");
    relaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMainFragment target = this.target;
    // A second unbind fails here instead of dereferencing the fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field cleanup so the binding counts as spent even if a later step throws.
    this.target = null;

    // Nulls exactly the fields the constructor assigned, so the fragment holds no views after its
    // view hierarchy is gone.
    target.myMainAdvertising = null;
    target.myMainMaterial = null;
    target.myMainName = null;
    target.myMainSetting = null;
    target.myMainMessage = null;
    target.myMainLiveClass = null;
    target.myMainLookRecord = null;
    target.myMainClassCollect = null;
    target.myMainDownload = null;
    target.myMainExerciseRecord = null;
    target.myMainMyCollect = null;
    target.myMainMyErrors = null;
    target.myMainAnswer = null;
    target.myMainDiscounts = null;
    target.myMainMyAddress = null;
    target.myMainMyStar = null;
    target.myMainMyOrder = null;
    target.myMainContactService = null;
    target.myMainFeedback = null;
    target.myMainImg = null;

    // Removing each listener breaks the link from the view back to this binding's anonymous
    // listener and through it to the fragment.
    advertisingView.setOnClickListener(null);
    advertisingView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    liveClassView.setOnClickListener(null);
    liveClassView = null;
    lookRecordView.setOnClickListener(null);
    lookRecordView = null;
    classCollectView.setOnClickListener(null);
    classCollectView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
    exerciseRecordView.setOnClickListener(null);
    exerciseRecordView = null;
    myCollectView.setOnClickListener(null);
    myCollectView = null;
    myErrorsView.setOnClickListener(null);
    myErrorsView = null;
    answerView.setOnClickListener(null);
    answerView = null;
    discountsView.setOnClickListener(null);
    discountsView = null;
    myAddressView.setOnClickListener(null);
    myAddressView = null;
    myStarView.setOnClickListener(null);
    myStarView = null;
    myOrderView.setOnClickListener(null);
    myOrderView = null;
    contactServiceView.setOnClickListener(null);
    contactServiceView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    // The last of the eighteen listener views, matching the eighteen ids in the fragment's
    // @OnClick list.
    relaView.setOnClickListener(null);
    relaView = null;
  }
}
