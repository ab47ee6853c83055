/*
 * Connects PersonalDataActivity's annotated fields to views under a root view and routes clicks on
 * the five row layouts and the save view to the activity's one onViewClicked, which switches on
 * the view id. Each clickable view is also kept in its own field so unbind can detach its
 * listener. unbind then clears every bound field and the target, and a second call throws. The
 * one-argument constructor uses the window's decor view as the root.
 */
package com.zalronix.physician.my.gerenziliao;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronix.physician.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalDataActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and checked there to detect a repeated call.
   */
  private PersonalDataActivity target;

  /**
   * Each of these six fields holds a view that got a click listener; it is kept from lookup until
   * unbind clears it.
   */
  private View headLlView;

  private View nameLlView;

  private View sexLlView;

  private View educationLlView;

  private View lifeLlView;

  private View saveView;

  @UiThread
  public PersonalDataActivity_ViewBinding(PersonalDataActivity target) {
    // The decor view is the root of the whole window, so any id in the activity's layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalDataActivity_ViewBinding(final PersonalDataActivity target, View source) {
    this.target = target;

    View view;
    // The avatar image is only bound as a field; clicks are taken by the activity_personal_head_ll
    // row instead.
    target.activityPersonalHead = Utils.findRequiredViewAsType(source, R.id.activity_personal_head, "field 'activityPersonalHead'", CircleImageView.class);
    // Looked up once as a plain View and then cast for the field, so the field and the listener
    // share one instance.
    view = Utils.findRequiredView(source, R.id.activity_personal_head_ll, "field 'activityPersonalHeadLl' and method 'onViewClicked'");
    target.activityPersonalHeadLl = Utils.castView(view, R.id.activity_personal_head_ll, "field 'activityPersonalHeadLl'", RelativeLayout.class);
    headLlView = view;
    // Every listener forwards to the same onViewClicked, and the view passed in lets its switch
    // tell the rows apart; DebouncingOnClickListener filters out a repeat click that arrives right
    // after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Text views that show values are bound without listeners; their rows handle the clicks.
    target.activityPersonalName = Utils.findRequiredViewAsType(source, R.id.activity_personal_name, "field 'activityPersonalName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_personal_name_ll, "field 'activityPersonalNameLl' and method 'onViewClicked'");
    target.activityPersonalNameLl = Utils.castView(view, R.id.activity_personal_name_ll, "field 'activityPersonalNameLl'", RelativeLayout.class);
    nameLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.activityPersonalSex = Utils.findRequiredViewAsType(source, R.id.activity_personal_sex, "field 'activityPersonalSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_personal_sex_ll, "field 'activityPersonalSexLl' and method 'onViewClicked'");
    target.activityPersonalSexLl = Utils.castView(view, R.id.activity_personal_sex_ll, "field 'activityPersonalSexLl'", RelativeLayout.class);
    sexLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.activityPersonalEducation = Utils.findRequiredViewAsType(source, R.id.activity_personal_education, "field 'activityPersonalEducation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_personal_education_ll, "field 'activityPersonalEducationLl' and method 'onViewClicked'");
    target.activityPersonalEducationLl = Utils.castView(view, R.id.activity_personal_education_ll, "field 'activityPersonalEducationLl'", RelativeLayout.class);
    educationLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.activityPersonalLife = Utils.findRequiredViewAsType(source, R.id.activity_personal_life, "field 'activityPersonalLife'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_personal_life_ll, "field 'activityPersonalLifeLl' and method 'onViewClicked'");
    target.activityPersonalLifeLl = Utils.castView(view, R.id.activity_personal_life_ll, "field 'activityPersonalLifeLl'", RelativeLayout.class);
    lifeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The save view has no separate row layout, so it is both the field and the click source.
    view = Utils.findRequiredView(source, R.id.top_title_right_save, "field 'topTitleRightSave' and method 'onViewClicked'");
    target.topTitleRightSave = Utils.castView(view, R.id.top_title_right_save, "field 'topTitleRightSave'", TextView.class);
    saveView = view;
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
    PersonalDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind call hits the check above.
    this.target = null;

    // Nulling the fields leaves the activity with no references to its views after unbind.
    target.activityPersonalHead = null;
    target.activityPersonalHeadLl = null;
    target.activityPersonalName = null;
    target.activityPersonalNameLl = null;
    target.activityPersonalSex = null;
    target.activityPersonalSexLl = null;
    target.activityPersonalEducation = null;
    target.activityPersonalEducationLl = null;
    target.activityPersonalLife = null;
    target.activityPersonalLifeLl = null;
    target.topTitleRightSave = null;

    // Each listener is an anonymous class holding the activity; removing it from the view breaks
    // that link before the view reference is dropped.
    headLlView.setOnClickListener(null);
    headLlView = null;
    nameLlView.setOnClickListener(null);
    nameLlView = null;
    sexLlView.setOnClickListener(null);
    sexLlView = null;
    educationLlView.setOnClickListener(null);
    educationLlView = null;
    lifeLlView.setOnClickListener(null);
    lifeLlView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
