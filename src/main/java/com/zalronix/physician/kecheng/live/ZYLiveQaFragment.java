/*
 * Hosts the live session's question panel: it inflates the question layout, finds the question
 * view and hands it to the player, which must be set through setPlayer beforehand. getQaView
 * exposes the view to callers. A question listener forwards both question-mute and room-mute
 * callbacks to the view on the UI thread. Page start and end are reported to analytics on resume
 * and pause.
 */
package com.zalronix.physician.kecheng.live;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.gensee.player.OnQaListener;
import com.gensee.player.Player;
import com.umeng.analytics.MobclickAgent;
import com.zalronix.physician.R;
import com.zalronix.physician.customview.GSImplQaView;

public class ZYLiveQaFragment extends Fragment {
    private   View              rootView;
    private   Context           activity;
    private   GSImplQaView      qaView;
    private   Player            player;
    public static ZYLiveQaFragment newInstance(Bundle arg) {
        ZYLiveQaFragment fragment = new ZYLiveQaFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    /**
     * Returns null until onCreateView has run.
     */
    public GSImplQaView getQaView() {
        return qaView;
    }

    public void setPlayer(Player player) {
        this.player=player;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_qa_layout, container, false);
        activity =getActivity();
        qaView = rootView.findViewById(R.id.impqaview);
        if(player!=null&& qaView !=null){
            player.setGSQaView(qaView);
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
        MobclickAgent.onPageStart("ZYLiveQaFragment");
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ZYLiveQaFragment");
    }

    /**
     * Both mute callbacks call the same setMute, so whichever arrives last decides the view's
     * state. The question content callback onQa does nothing here.
     */
    private OnQaListener qaListener = new OnQaListener() {

        @Override
        public void onQa(String arg0, String arg1, String arg2, String arg3,
                         String arg4, String arg5, int arg6, int arg7, long arg8, boolean arg9) {

        }

        @Override
        public void onQaMute(final boolean isQaMute) {
            // Skips the update when the fragment is detached or its activity is finishing;
            // otherwise it posts the update, because the view must be changed on the UI thread.
            if (getActivity() != null && !getActivity().isFinishing() && isAdded()) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (qaView != null) {
                            qaView.setMute(isQaMute);
                        }
                    }
                });
            }
        }

        @Override
        public void onRoomMute(final boolean isQaMute) {
            if (getActivity() != null && !getActivity().isFinishing() && isAdded()) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // qaView is checked again when the task runs, since the view may not exist
                        // when the callback arrives.
                        if (qaView != null) {
                            qaView.setMute(isQaMute);
                        }
                    }
                });
            }
        }
    };

}
