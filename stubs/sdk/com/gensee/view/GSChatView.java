// Stand-in for the Gensee live-class SDK's GSChatView, which no registry serves: an empty chat area.
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class GSChatView extends FrameLayout {
    public GSChatView(Context context) {
        super(context);
    }

    public GSChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
