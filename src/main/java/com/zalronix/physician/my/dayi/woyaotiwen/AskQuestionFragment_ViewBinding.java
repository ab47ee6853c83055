/*
 * Connects AskQuestionFragment's annotated fields to the views of a layout and routes clicks on
 * four views to its onViewClicked. The constructor looks each view up by id in the source view,
 * failing with a message that names the field or method when a view is missing or of the wrong
 * type. It keeps its own reference to each view that gets a listener. unbind reverses all of this
 * once: it nulls the fragment's fields and removes the four listeners, and a second call throws
 * IllegalStateException.
 */
package com.zalronix.physician.my.dayi.woyaotiwen;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronix.physician.R;

public class AskQuestionFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private AskQuestionFragment target;

  /**
   * The four views with click listeners are kept so unbind can remove those listeners.
   */
  private View questionAskRelaView;

  private View questionAskCommitView;

  private View cameraImageView;

  private View kemuRelaView;

  @UiThread
  public AskQuestionFragment_ViewBinding(final AskQuestionFragment target, View source) {
    this.target = target;

    View view;
    target.question_ask_selectType = Utils.findRequiredViewAsType(source, R.id.question_ask_selectType, "field 'question_ask_selectType'", TextView.class);
    // This view is both the questionAskRela field and a click source, so it is looked up once and
    // then cast to its field type.
    view = Utils.findRequiredView(source, R.id.question_ask_rela, "field 'questionAskRela' and method 'onViewClicked'");
    target.questionAskRela = Utils.castView(view, R.id.question_ask_rela, "field 'questionAskRela'", RelativeLayout.class);
    questionAskRelaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.askQuestionTitle = Utils.findRequiredViewAsType(source, R.id.ask_question_title, "field 'askQuestionTitle'", TextView.class);
    target.questionAskTitle = Utils.findRequiredViewAsType(source, R.id.question_ask_title, "field 'questionAskTitle'", EditText.class);
    target.askQuestionContent = Utils.findRequiredViewAsType(source, R.id.ask_question_content, "field 'askQuestionContent'", TextView.class);
    target.getQuestionAskContent = Utils.findRequiredViewAsType(source, R.id.question_ask_content, "field 'getQuestionAskContent'", EditText.class);
    target.addImageGridView = Utils.findRequiredViewAsType(source, R.id.add_question_gridview, "field 'addImageGridView'", RecyclerView.class);
    target.kemu_selectType = Utils.findRequiredViewAsType(source, R.id.kemu_selectType, "field 'kemu_selectType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.question_ask_commit, "field 'questionAskCommit' and method 'onViewClicked'");
    target.questionAskCommit = Utils.castView(view, R.id.question_ask_commit, "field 'questionAskCommit'", Button.class);
    questionAskCommitView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap on submit reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The camera icon and the subject row have no field in the fragment; only their click listener
    // is bound.
    view = Utils.findRequiredView(source, R.id.ask_question_camera_image, "method 'onViewClicked'");
    cameraImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kemu_rela, "method 'onViewClicked'");
    kemuRelaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and clearing the field first means any later unbind throws
    // instead of touching released views.
    AskQuestionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.question_ask_selectType = null;
    target.questionAskRela = null;
    target.askQuestionTitle = null;
    target.questionAskTitle = null;
    target.askQuestionContent = null;
    target.getQuestionAskContent = null;
    target.addImageGridView = null;
    target.kemu_selectType = null;
    target.questionAskCommit = null;

    questionAskRelaView.setOnClickListener(null);
    questionAskRelaView = null;
    questionAskCommitView.setOnClickListener(null);
    questionAskCommitView = null;
    cameraImageView.setOnClickListener(null);
    cameraImageView = null;
    kemuRelaView.setOnClickListener(null);
    kemuRelaView = null;
  }
}
