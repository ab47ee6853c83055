/*
 * Butter Knife binding for the detail activity. It assigns the activity's rlvPublic and
 * smartRefreshLayout fields from the layout by id and clears them in unbind. Each lookup fails
 * with an exception naming the field if the view is missing or has another type.
 */
package com.zalronix.physician.my.dayi.huifu;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalronix.physician.R;

public class QuestionDetailRevertActivity_ViewBinding implements Unbinder {
    private QuestionDetailRevertActivity target;

    @UiThread
    public QuestionDetailRevertActivity_ViewBinding(QuestionDetailRevertActivity target) {
        // Searches the window's decor view, so the content view must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuestionDetailRevertActivity_ViewBinding(QuestionDetailRevertActivity target, View source) {
        this.target = target;

        target.rlvPublic = Utils.findRequiredViewAsType(source, R.id.rlv_public, "field 'rlvPublic'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_public, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QuestionDetailRevertActivity target = this.target;
        // Unbinding works once; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields is what makes the repeated-call check above work.
        this.target = null;

        target.rlvPublic = null;
        target.smartRefreshLayout = null;
    }
}
