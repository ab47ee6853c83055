// Stand-in for the Gensee live-class SDK's Player, which no registry serves: joins at once with no video and answers every request as done.
package com.gensee.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.gensee.entity.InitParam;
import com.gensee.taskret.OnTaskRet;
import com.gensee.view.GSChatView;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSQaView;
import com.gensee.view.GSVideoView;
import com.gensee.view.GSVoteView;

public class Player {
    /** Join code the app reads as "joined". */
    private static final int JOIN_OK = 6;
    /** Leave code the app reads as "left by the user". */
    private static final int LEAVE_SELF = 1;

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnPlayListener listener;
    private InitParam initParam;
    private GSVideoView videoView;
    private GSDocViewGx docView;
    private GSChatView chatView;
    private GSQaView qaView;
    private GSVoteView voteView;

    public Player() {
    }

    public void setGSVideoView(GSVideoView view) {
        videoView = view;
    }

    public void setGSDocViewGx(GSDocViewGx view) {
        docView = view;
    }

    public void setGSChatView(GSChatView view) {
        chatView = view;
    }

    public void setGSQaView(GSQaView view) {
        qaView = view;
    }

    public void setGSVoteView(GSVoteView view) {
        voteView = view;
    }

    /** Reports, on the main thread, a join that succeeded and a room that sends no video. */
    public void join(Context context, InitParam param, OnPlayListener l) {
        initParam = param;
        listener = l;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onJoin(JOIN_OK);
                    listener.onVideoEnd();
                }
            }
        });
    }

    /** Reports, on the main thread, that the user left, unless release comes first. */
    public void leave() {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLeave(LEAVE_SELF);
                }
            }
        });
    }

    /** Drops the listener, the views and any callback not yet delivered. */
    public void release(Context context) {
        main.removeCallbacksAndMessages(null);
        listener = null;
        initParam = null;
        videoView = null;
        docView = null;
        chatView = null;
        qaView = null;
        voteView = null;
    }

    public void openMic(Context context, boolean open, OnTaskRet ret) {
        answer(ret);
    }

    public void inviteAck(int id, boolean accept, OnTaskRet ret) {
        answer(ret);
    }

    public void rollCallAck(boolean signed, OnTaskRet ret) {
        answer(ret);
    }

    private void answer(final OnTaskRet ret) {
        if (ret == null) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                ret.onTaskRet(true, 0, null);
            }
        });
    }
}
