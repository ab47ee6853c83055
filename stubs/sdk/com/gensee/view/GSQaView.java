// Stand-in for the Gensee live-class SDK's GSQaView, which no registry serves: an empty Q&A area.
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class GSQaView extends FrameLayout {
    public GSQaView(Context context) {
        super(context);
    }

    public GSQaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
