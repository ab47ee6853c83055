/*
 * Binds ZhuiWenActivity's view fields from its layout and routes clicks on the commit button and
 * the camera image to onViewClicked; unbind clears all of it again. Each required lookup fails if
 * the id is missing or the view has another type. Both click listeners are debouncing ones, so
 * quick repeated taps are ignored.
 */
package com.zalronix.physician.my.dayi.zhuiwen;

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

public class ZhuiWenActivity_ViewBinding implements Unbinder {
    private ZhuiWenActivity target;

    private View questionCommitView;
    private View cameraImageView;

    @UiThread
    public ZhuiWenActivity_ViewBinding(ZhuiWenActivity target) {
        // With no source view given, lookups run against the activity's decor view, so the content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZhuiWenActivity_ViewBinding(final ZhuiWenActivity target, View source) {
        this.target = target;

        target.backImage = Utils.findRequiredViewAsType(source, R.id.zhuiwen_back, "field 'backImage'", RelativeLayout.class);
        target.askQuestionTitle = Utils.findRequiredViewAsType(source, R.id.ask_question_title, "field 'askQuestionTitle'", TextView.class);
        target.zhuiWenTitle = Utils.findRequiredViewAsType(source, R.id.question_zhuiwen_title, "field 'zhuiWenTitle'", EditText.class);
        target.askQuestionContent = Utils.findRequiredViewAsType(source, R.id.ask_question_content, "field 'askQuestionContent'", TextView.class);
        target.zhuiWenContent = Utils.findRequiredViewAsType(source, R.id.question_zhuiwen_content, "field 'zhuiWenContent'", EditText.class);
        target.addImageGridView = Utils.findRequiredViewAsType(source, R.id.add_question_gridview, "field 'addImageGridView'", RecyclerView.class);
        View view;
        // The commit button is bound as a field and also as a click target, so the same view is
        // kept in questionCommitView for unbind to detach.
        view = Utils.findRequiredView(source, R.id.question_zhuiwen_commit, "field 'questionAskCommit' and method 'onViewClicked'");
        target.questionAskCommit = Utils.castView(view, R.id.question_zhuiwen_commit, "field 'questionAskCommit'", Button.class);
        questionCommitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The camera image has no field; it is only a click target.
        view = Utils.findRequiredView(source, R.id.ask_question_camera_image, "method 'onViewClicked'");
        cameraImageView = view;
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
        ZhuiWenActivity target = this.target;
        // unbind may run only once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backImage = null;
        target.askQuestionTitle = null;
        target.zhuiWenTitle = null;
        target.askQuestionContent = null;
        target.zhuiWenContent = null;
        target.addImageGridView = null;
        target.questionAskCommit = null;

        // Removing the listeners stops the detached views from holding on to the activity.
        questionCommitView.setOnClickListener(null);
        questionCommitView = null;
        cameraImageView.setOnClickListener(null);
        cameraImageView = null;
    }
}
