/*
 * Shows a full-screen popup listing BackTimeBean entries through WorClassTypeAdapter. Tapping a
 * row stores that row's exam id and name in AppPrefs, reports the row position to the registered
 * listener, and then closes the popup. Tapping the surrounding content layout only closes it.
 * setListener must be called before a row can be tapped, because the row handler calls the
 * listener directly.
 */
package com.zalronix.physician.customview;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalronix.physician.R;
import com.zalronix.physician.adapter.WorClassTypeAdapter;
import com.zalronix.physician.api.AppPrefs;
import com.zalronix.physician.bean.BackTimeBean;

import java.util.List;

public class ClassTypePopup extends PopupWindow {
    RecyclerView recyclerView;
    RelativeLayout contentLayout;
    List<BackTimeBean> classTypes;
    WorClassTypeAdapter adapter;
    public ClassTypeSelectListener listener;

    public interface ClassTypeSelectListener {
        void onClassTypeSelected(int position);
    }

    public void setListener(ClassTypeSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Builds the whole popup eagerly, so it is ready for the caller to show as soon as the
     * constructor returns.
     */
    public ClassTypePopup(Activity activity, List<BackTimeBean> classTypeBeans) {
        super(activity);
        this.classTypes = classTypeBeans;
        View view = LayoutInflater.from(activity).inflate(R.layout.wor_popup_calss_type, null);
        contentLayout = view.findViewById(R.id.rel_item_class_type_content);
        recyclerView = view.findViewById(R.id.rlv_item_class_type);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new WorClassTypeAdapter(activity, classTypes);
        recyclerView.setAdapter(adapter);
        // The AppPrefs writes come before the listener call, and dismissal comes last. Code that
        // runs inside onClassTypeSelected therefore already has the new exam id and name stored.
        adapter.setClickListener(new WorClassTypeAdapter.ExamTypeClickListener() {
            @Override
            public void onExamSelected(int position, String examId, String examName) {
                AppPrefs.setCurrentExamId(examId);
                AppPrefs.setCurrentExamName(examName);
                listener.onClassTypeSelected(position);
                dismiss();
            }
        });
        // A backdrop tap dismisses without touching AppPrefs or notifying the listener, which
        // leaves the previous selection in place.
        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // The popup fills the window in both directions, so the content layout works as a
        // full-screen backdrop. The transparent drawable lets the inflated layout supply all the
        // visible styling.
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
