/*
 * Hosts the live session's document panel: it inflates the document layout, gives the document
 * view a white background and hands the view to the player. The player must be set through
 * setPlayer before the view is created. setDocVisible lets a caller show or hide the view, and
 * page start and end are reported to analytics on resume and pause.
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
import com.gensee.view.GSDocViewGx;
import com.umeng.analytics.MobclickAgent;
import com.zalronix.physician.R;

public class ZYLiveDocFragment extends Fragment {
    private View          rootView;
    private GSDocViewGx   docView;
    private Player        player;
    private Context activity;

    public static ZYLiveDocFragment newInstance(Bundle arg) {
        ZYLiveDocFragment fragment = new ZYLiveDocFragment();
        fragment.setArguments(arg);
        return fragment;
    }
    /**
     * Switches only between GONE and VISIBLE; an INVISIBLE view is left unchanged, and before
     * onCreateView it does nothing. A null status throws when unboxed.
     */
    public void setDocVisible(Boolean status) {
        if(status){
            if(docView!=null&&docView.getVisibility()==View.GONE){
                docView.setVisibility(View.VISIBLE);
            }
        }else{
            if(docView!=null&&docView.getVisibility()==View.VISIBLE){
                docView.setVisibility(View.GONE);
            }
        }
    }

    public void setPlayer(Player player) {
        this.player=player;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_doc_layout, container, false);
        activity =getActivity();
        docView = rootView.findViewById(R.id.imGlDocView);
        // The color is read through the activity's resources, so the fragment must be attached
        // when its view is created.
        docView.setBackgroundColor(activity.getResources().getColor(R.color.white));
        // Nothing else in this fragment binds the view, so a player set after this point never
        // receives it.
        if(player!=null&& docView!=null){
            player.setGSDocViewGx(docView);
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
        MobclickAgent.onPageStart("ZYLiveDocFragment");
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ZYLiveDocFragment");
    }
}
