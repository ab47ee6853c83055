/*
 * Connects PKDetailsActivity's annotated fields to the views in a root view and wires its click
 * handler. The constructor looks up each id, checks the view's type and stores it in the
 * activity's field. For the four clickable views, it also attaches a listener that forwards to
 * onViewClicked and keeps the view so the listener can be removed later. unbind runs once: it
 * nulls the activity's fields, detaches the listeners and drops every reference it held.
 */
package com.zalronix.physician.shilian.pk.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronix.physician.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * One instance serves one activity. Create it after the content view is set, and call unbind at
 * most once.
 */
public class PKDetailsActivity_ViewBinding  implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private PKDetailsActivity target;
    
    /**
     * These four views are stored only because they carry listeners that unbind must detach. The
     * other bound views have no listener and are not kept.
     */
    private View allAnalysisView;
    
    private View errAnalysisView;
    
    private View tvFlauntView;
    
    private View tvContinueView;
    
    /**
     * Uses the window's decor view as the search root, so the layout must already be set.
     * Otherwise the required lookups find nothing.
     */
    @UiThread
    public PKDetailsActivity_ViewBinding(PKDetailsActivity target){
        this(target,target.getWindow().getDecorView());
    }
    
    @UiThread
    public PKDetailsActivity_ViewBinding(final PKDetailsActivity target, View source){
        this.target=target;
        
        View view;
        // findRequiredViewAsType fails when the id is missing or the view has another type. The
        // quoted field name is used in the failure message.
        target.detailsTouXiang1=Utils.findRequiredViewAsType(source,R.id.detailsTouXiang1,"field \'detailsTouXiang1\'",CircleImageView.class);
        target.pkPurplelinear=Utils.findRequiredViewAsType(source,R.id.pkPurplelinear,"field \'pkPurplelinear\'",LinearLayout.class);
        target.tvPurpleNum=Utils.findRequiredViewAsType(source,R.id.tvPurpleNum,"field \'tvPurpleNum\'",TextView.class);
        target.detailsTouXiang2=Utils.findRequiredViewAsType(source,R.id.detailsTouXiang2,"field \'detailsTouXiang2\'",CircleImageView.class);
        target.pkRedLinear=Utils.findRequiredViewAsType(source,R.id.pkRedLinear,"field \'pkRedLinear\'",RelativeLayout.class);
        target.tvRedNum=Utils.findRequiredViewAsType(source,R.id.tvRedNum,"field \'tvRedNum\'",TextView.class);
        target.ivType=Utils.findRequiredViewAsType(source,R.id.ivType,"field \'ivType\'",ImageView.class);
        target.ivStar=Utils.findRequiredViewAsType(source,R.id.ivStar,"field \'ivStar\'",ImageView.class);
        target.StarNum=Utils.findRequiredViewAsType(source,R.id.StarNum,"field \'StarNum\'",TextView.class);
        target.pkDetalisContent=Utils.findRequiredViewAsType(source,R.id.pkDetalisContent,"field \'pkDetalisContent\'",TextView.class);
        // Looked up and cast in two steps because the same view also gets a listener. The
        // description names both the field and onViewClicked.
        view=Utils.findRequiredView(source,R.id.allAnalysis,"field \'allAnalysis\' and method \'onViewClicked\'");
        target.allAnalysis=Utils.castView(view,R.id.allAnalysis,"field \'allAnalysis\'",TextView.class);
        allAnalysisView=view;
        // The debouncing listener suppresses rapid repeat clicks and passes the clicked view to
        // onViewClicked, which chooses the action by its id.
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View clicked){
                target.onViewClicked(clicked);
            }
        });
        view=Utils.findRequiredView(source,R.id.errAnalysis,"field \'errAnalysis\' and method \'onViewClicked\'");
        target.errAnalysis=Utils.castView(view,R.id.errAnalysis,"field \'errAnalysis\'",TextView.class);
        errAnalysisView=view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View clicked){
                target.onViewClicked(clicked);
            }
        });
        view=Utils.findRequiredView(source,R.id.tvFlaunt,"field \'tvFlaunt\' and method \'onViewClicked\'");
        target.tvFlaunt=Utils.castView(view,R.id.tvFlaunt,"field \'tvFlaunt\'",TextView.class);
        tvFlauntView=view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View clicked){
                target.onViewClicked(clicked);
            }
        });
        view=Utils.findRequiredView(source,R.id.tvContinue,"field \'tvContinue\' and method \'onViewClicked\'");
        target.tvContinue=Utils.castView(view,R.id.tvContinue,"field \'tvContinue\'",TextView.class);
        tvContinueView=view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View clicked){
                target.onViewClicked(clicked);
            }
        });
        // The remaining views have no click handler and are bound by lookup and type check only.
        target.detailsName1=Utils.findRequiredViewAsType(source,R.id.detailsName1,"field \'detailsName1\'",TextView.class);
        target.detailsName2=Utils.findRequiredViewAsType(source,R.id.detailsName2,"field \'detailsName2\'",TextView.class);
        target.rlMyWin=Utils.findRequiredViewAsType(source,R.id.rl_my_win,"field \'rlMyWin\'",RelativeLayout.class);
        target.otherWinIg1=Utils.findRequiredViewAsType(source,R.id.other_win_ig1,"field \'otherWinIg1\'",CircleImageView.class);
        target.otherWinTv1=Utils.findRequiredViewAsType(source,R.id.other_win_tv1,"field \'otherWinTv1\'",TextView.class);
        target.otherWinTv2=Utils.findRequiredViewAsType(source,R.id.other_win_tv2,"field \'otherWinTv2\'",TextView.class);
        target.otherWinTv3=Utils.findRequiredViewAsType(source,R.id.other_win_tv3,"field \'otherWinTv3\'",TextView.class);
        target.otherWinIg2=Utils.findRequiredViewAsType(source,R.id.other_win_ig2,"field \'otherWinIg2\'",CircleImageView.class);
        target.otherWinTv4=Utils.findRequiredViewAsType(source,R.id.other_win_tv4,"field \'otherWinTv4\'",TextView.class);
        target.rlOtherWin=Utils.findRequiredViewAsType(source,R.id.rl_other_win,"field \'rlOtherWin\'",RelativeLayout.class);
        target.otherDrawIg1=Utils.findRequiredViewAsType(source,R.id.other_draw_ig1,"field \'otherDrawIg1\'",CircleImageView.class);
        target.otherDrawTv1=Utils.findRequiredViewAsType(source,R.id.other_draw_tv1,"field \'otherDrawTv1\'",TextView.class);
        target.otherDrawTv2=Utils.findRequiredViewAsType(source,R.id.other_draw_tv2,"field \'otherDrawTv2\'",TextView.class);
        target.otherDrawTv3=Utils.findRequiredViewAsType(source,R.id.other_draw_tv3,"field \'otherDrawTv3\'",TextView.class);
        target.otherDrawIg2=Utils.findRequiredViewAsType(source,R.id.other_draw_ig2,"field \'otherDrawIg2\'",CircleImageView.class);
        target.otherDrawTv4=Utils.findRequiredViewAsType(source,R.id.other_draw_tv4,"field \'otherDrawTv4\'",TextView.class);
        target.rlDraw=Utils.findRequiredViewAsType(source,R.id.rl_draw,"field \'rlDraw\'",RelativeLayout.class);
    }
    
    @Override
    @CallSuper
    public void unbind(){
        PKDetailsActivity target=this.target;
        // A second call finds target already null and throws instead of clearing again.
        if(target==null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so the guard above triggers on any later call.
        this.target=null;
        
        target.detailsTouXiang1=null;
        target.pkPurplelinear=null;
        target.tvPurpleNum=null;
        target.detailsTouXiang2=null;
        target.pkRedLinear=null;
        target.tvRedNum=null;
        target.ivType=null;
        target.ivStar=null;
        target.StarNum=null;
        target.pkDetalisContent=null;
        target.allAnalysis=null;
        target.errAnalysis=null;
        target.tvFlaunt=null;
        target.tvContinue=null;
        target.detailsName1=null;
        target.detailsName2=null;
        target.rlMyWin=null;
        target.otherWinIg1=null;
        target.otherWinTv1=null;
        target.otherWinTv2=null;
        target.otherWinTv3=null;
        target.otherWinIg2=null;
        target.otherWinTv4=null;
        target.rlOtherWin=null;
        target.otherDrawIg1=null;
        target.otherDrawTv1=null;
        target.otherDrawTv2=null;
        target.otherDrawTv3=null;
        target.otherDrawIg2=null;
        target.otherDrawTv4=null;
        target.rlDraw=null;
        
        // The listeners capture the activity, so removing them stops the views from keeping it
        // reachable. The view references are dropped as well.
        allAnalysisView.setOnClickListener(null);
        allAnalysisView=null;
        errAnalysisView.setOnClickListener(null);
        errAnalysisView=null;
        tvFlauntView.setOnClickListener(null);
        tvFlauntView=null;
        tvContinueView.setOnClickListener(null);
        tvContinueView=null;
    }
}
