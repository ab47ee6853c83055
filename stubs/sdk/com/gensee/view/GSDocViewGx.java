// Stand-in for the Gensee live-class SDK's GSDocViewGx, which no registry serves: an empty document area.
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class GSDocViewGx extends FrameLayout {
    public GSDocViewGx(Context context) {
        super(context);
    }

    public GSDocViewGx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
