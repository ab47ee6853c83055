/*
 * Hosts the live session's vote panel: it inflates the vote layout, finds the vote view and hands
 * it to the player when one was set through setPlayer before the view was created. Page start and
 * end are reported to analytics on resume and pause under the fragment's own name.
 */
package com.zalronix.physician.kecheng.live;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.gensee.player.Player;
import com.umeng.analytics.MobclickAgent;
import com.zalronix.physician.R;
import com.zalronix.physician.customview.GSImplVoteView;

public class ZYLiveVoteFragment extends Fragment {
    private View          rootView;
    private GSImplVoteView voteView;
    private Context activity;
    private Player player;

    public static ZYLiveVoteFragment newInstance(Bundle arg) {
        ZYLiveVoteFragment fragment = new ZYLiveVoteFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    /**
     * Only stores the player; binding happens in onCreateView, so calling this afterwards leaves
     * the vote view unbound.
     */
    public void setPlayer(Player player) {
        this.player = player;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_vote_layout, container, false);
        activity = getActivity();
        voteView = rootView.findViewById(R.id.impvoteview);
        // With no player set at this point, the vote view stays detached for the life of this
        // view.
        if(player != null && voteView != null) {
            player.setGSVoteView(voteView);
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
        // Paired with onPageEnd in onPause, so the analytics page duration covers the time the
        // fragment is resumed.
        MobclickAgent.onPageStart("ZYLiveVoteFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ZYLiveVoteFragment");
    }
}
