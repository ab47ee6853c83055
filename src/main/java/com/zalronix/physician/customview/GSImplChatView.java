package com.zalronix.physician.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gensee.view.GSChatView;
import com.zalronix.physician.R;

/**
 * Chat view of a live class. While chat is muted a one-line notice covers its bottom.
 */
public class GSImplChatView extends GSChatView {

    private View muteNotice;

    public GSImplChatView(Context context) {
        super(context);
    }

    public GSImplChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the mute notice when {@code mute} is true and hides it otherwise.
     */
    public void setMute(boolean mute) {
        muteNotice = showMuteNotice(this, muteNotice, mute);
    }

    /** Shows or hides the mute notice of a live-class view, adding it on first use. */
    static View showMuteNotice(ViewGroup parent, View notice, boolean mute) {
        if (notice == null) {
            if (!mute) {
                return null;
            }
            notice = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_gs_mute_notice, parent, false);
            parent.addView(notice);
        }
        notice.setVisibility(mute ? VISIBLE : GONE);
        return notice;
    }
}
