/*
 * Binds KeChengDetailActivity's annotated fields to views inside a source view and sends clicks on
 * four views to onViewClicked. The constructor looks up each view by id, assigns it to the
 * activity, and keeps the clickable ones so unbind can later detach their listeners. unbind nulls
 * every bound field and may be called only once.
 */
package com.zalronix.physician.kecheng.kechengdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronix.physician.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class KeChengDetailActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null marks the bindings as already released.
     */
    private KeChengDetailActivity target;

    /**
     * Clickable views are kept only so unbind can remove their listeners; ll_left_zixun has no
     * activity field, so leftConsultView is its only reference here.
     */
    private View buyView;
    private View backView;
    private View consultView;
    private View leftConsultView;

    @UiThread
    public KeChengDetailActivity_ViewBinding(KeChengDetailActivity target) {
        // Binding to an activity uses its window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public KeChengDetailActivity_ViewBinding(KeChengDetailActivity target, View source) {
        this.target = target;

        // Required lookups throw when the id is missing or the view has the wrong type, so a
        // layout change fails at bind time rather than later.
        target.igImg = Utils.findRequiredViewAsType(source, R.id.ig_img, "field 'igImg'", ImageView.class);
        View view = Utils.findRequiredView(source, R.id.ig_back, "field 'igBack' and method 'onViewClicked'");
        target.igBack = Utils.castView(view, R.id.ig_back, "field 'igBack'", ImageView.class);
        this.backView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before they reach the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener funnels into the same switch in onViewClicked, which tells the
                // views apart by id.
                target.onViewClicked(v);
            }
        });
        target.className = Utils.findRequiredViewAsType(source, R.id.className, "field 'className'", TextView.class);
        target.classTime = Utils.findRequiredViewAsType(source, R.id.classTime, "field 'classTime'", TextView.class);
        target.classBuy = Utils.findRequiredViewAsType(source, R.id.classBuy, "field 'classBuy'", TextView.class);
        target.classTeacherImage1 = Utils.findRequiredViewAsType(source, R.id.classTeacherImage1, "field 'classTeacherImage1'", CircleImageView.class);
        target.classTeacherName1 = Utils.findRequiredViewAsType(source, R.id.classTeacherName1, "field 'classTeacherName1'", TextView.class);
        target.classTeacherImage2 = Utils.findRequiredViewAsType(source, R.id.classTeacherImage2, "field 'classTeacherImage2'", CircleImageView.class);
        target.classTeacherName2 = Utils.findRequiredViewAsType(source, R.id.classTeacherName2, "field 'classTeacherName2'", TextView.class);
        target.classTeacherImage3 = Utils.findRequiredViewAsType(source, R.id.classTeacherImage3, "field 'classTeacherImage3'", CircleImageView.class);
        target.classTeacherName3 = Utils.findRequiredViewAsType(source, R.id.classTeacherName3, "field 'classTeacherName3'", TextView.class);
        target.classMoney = Utils.findRequiredViewAsType(source, R.id.classMoney, "field 'classMoney'", TextView.class);
        target.classRela = Utils.findRequiredViewAsType(source, R.id.classRela, "field 'classRela'", RelativeLayout.class);
        target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
        target.ivCourseBg = Utils.findRequiredViewAsType(source, R.id.ivCourseBg, "field 'ivCourseBg'", ImageView.class);
        View view1 = Utils.findRequiredView(source, R.id.tv_zixun, "field 'tvZixun' and method 'onViewClicked'");
        target.tvZixun = Utils.castView(view1, R.id.tv_zixun, "field 'tvZixun'", TextView.class);
        this.consultView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
        target.tvBuy = Utils.castView(view2, R.id.tv_buy, "field 'tvBuy'", TextView.class);
        this.buyView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This view is needed only for its click, so it is looked up without a cast or a field
        // assignment.
        View view3 = Utils.findRequiredView(source, R.id.ll_left_zixun, "method 'onViewClicked'");
        this.leftConsultView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        KeChengDetailActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so the check above catches any later call.
        this.target = null;
        target.igImg = null;
        target.igBack = null;
        target.className = null;
        target.classTime = null;
        target.classBuy = null;
        target.classTeacherImage1 = null;
        target.classTeacherName1 = null;
        target.classTeacherImage2 = null;
        target.classTeacherName2 = null;
        target.classTeacherImage3 = null;
        target.classTeacherName3 = null;
        target.classMoney = null;
        target.classRela = null;
        target.tv = null;
        target.ivCourseBg = null;
        target.tvZixun = null;
        target.tvBuy = null;
        // Listeners are removed before the view references are dropped, so the views stop calling
        // back into the activity.
        backView.setOnClickListener(null);
        backView = null;
        consultView.setOnClickListener(null);
        consultView = null;
        buyView.setOnClickListener(null);
        buyView = null;
        leftConsultView.setOnClickListener(null);
        leftConsultView = null;
    }
}
