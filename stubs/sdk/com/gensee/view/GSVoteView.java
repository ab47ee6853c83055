// Stand-in for the Gensee live-class SDK's GSVoteView, which no registry serves: an empty vote area.
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class GSVoteView extends FrameLayout {
    public GSVoteView(Context context) {
        super(context);
    }

    public GSVoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
