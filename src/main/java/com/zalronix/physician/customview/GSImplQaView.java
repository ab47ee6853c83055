package com.zalronix.physician.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.gensee.view.GSQaView;

/**
 * Question view of a live class. While questions are muted a one-line notice covers its bottom.
 */
public class GSImplQaView extends GSQaView {

    private View muteNotice;

    public GSImplQaView(Context context) {
        super(context);
    }

    public GSImplQaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the mute notice when {@code mute} is true and hides it otherwise.
     */
    public void setMute(boolean mute) {
        muteNotice = GSImplChatView.showMuteNotice(this, muteNotice, mute);
    }
}
