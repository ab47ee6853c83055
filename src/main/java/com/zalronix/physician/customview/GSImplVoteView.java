package com.zalronix.physician.customview;

import android.content.Context;
import android.util.AttributeSet;

import com.gensee.view.GSVoteView;

/**
 * Vote view of a live class, declared in the vote tab's layout.
 */
public class GSImplVoteView extends GSVoteView {

    public GSImplVoteView(Context context) {
        super(context);
    }

    public GSImplVoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
