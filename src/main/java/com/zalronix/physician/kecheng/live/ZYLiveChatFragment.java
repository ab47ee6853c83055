/*
 * Hosts the live session's chat panel: it inflates the chat layout, finds the chat view and hands
 * it to the player so the player can drive it. The player comes through setPlayer. If the player
 * is set before the view is created, onCreateView binds the two; otherwise setUserInfo binds them
 * once the view exists. Page start and end are reported to analytics on resume and pause.
 */
package com.zalronix.physician.kecheng.live;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.gensee.entity.ChatMsg;
import com.gensee.player.OnChatListener;
import com.gensee.player.Player;
import com.gensee.routine.UserInfo;
import com.umeng.analytics.MobclickAgent;
import com.zalronix.physician.R;
import com.zalronix.physician.customview.GSImplChatView;

public class ZYLiveChatFragment extends Fragment {
    private View          rootView;
    private GSImplChatView chatView;
    private Context       activity;
    private UserInfo userInfo;
    private Player        player;
    /**
     * Flipped only by mute callbacks while muteCount is zero, and read on the UI thread when a
     * posted update runs.
     */
    private boolean muted = true;
    /**
     * Counts mute updates applied to chatView; once it is above zero, muted is frozen.
     */
    private int muteCount = 0;


    public static ZYLiveChatFragment newInstance(Bundle arg) {
        ZYLiveChatFragment fragment = new ZYLiveChatFragment();
        fragment.setArguments(arg);
        return fragment;
    }
    /**
     * When the view already exists this dereferences player without a check, so in that case
     * setPlayer must be called first.
     */
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo=userInfo;
        if(chatView!=null){
            player.setGSChatView(chatView);
        }
    }
    public void setPlayer(Player player) {
        this.player=player;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_chat_layout, container, false);
        activity =getActivity();
        chatView = rootView.findViewById(R.id.impchatview);
        // If the player is not yet set, nothing is bound here, and the chat view stays detached
        // until setUserInfo is called after setPlayer.
        if(player!=null&&chatView!=null){
            player.setGSChatView(chatView);
        }
        return rootView;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ZYLiveChatFragment");
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ZYLiveChatFragment");
    }

    /**
     * Until muteCount rises above zero, each mute callback flips muted. It starts true, so the
     * first callback's update reaches chatView. After that muted no longer changes, and updates
     * go through only while it is false.
     */
    OnChatListener chatListener = new OnChatListener() {

        @Override
        public void onMute(final boolean b) {
            if(muteCount == 0) {
                muted = !muted;
            }

            // Skips the update when the fragment is detached or its activity is finishing;
            // otherwise it posts the update to the UI thread, where the view must be changed.
            if (getActivity() != null && !getActivity().isFinishing() && isAdded()) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (chatView != null && !muted) {
                            muteCount++;
                            chatView.setMute(b);
                        }
                    }
                });
            }
        }

        @Override
        public void onChatWithPerson(ChatMsg chatMsg) {
        }

        @Override
        public void onChatWithPublic(ChatMsg chatMsg) {
        }

        @Override
        public void onChatcensor(String from, String chat) {
        }

        /*
        回调是否能发言
       */
        @Override
        public void onRoomMute(final boolean b) {
            // Shares muted and muteCount with onMute, so the two callbacks together decide the
            // flips. Example: if onMute and onRoomMute both arrive before either posted update
            // runs, muted goes from true to false and back to true. Both updates then see true and
            // neither is applied. muteCount stays zero, so the next callback flips muted to false
            // again.
            if(muteCount == 0) {
                muted = !muted;
            }
            if (getActivity() != null && !getActivity().isFinishing() && isAdded()) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (chatView != null && !muted) {
                            muteCount++;
                            chatView.setMute(b);
                        }
                    }
                });
            }
        }

        @Override
        public void onReconnection() {
        }

        @Override
        public void onPublish(boolean state) {
        }
    };

}
