/*
 * Single-choice label chips: checked labels get a green background with white text, and the others
 * a grey one with dark text. Tapping a chip unchecks every label, checks the tapped one, tells the
 * optional listener, and redraws the list.
 */
package com.zalronix.physician.my.dayi;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalronix.physician.R;
import com.zalronix.physician.bean.AskQuestionTagsBean;

import java.util.List;

public class OnlinewSupportLableAdapter extends BaseQuickAdapter<AskQuestionTagsBean, BaseViewHolder> {

    /**
     * Optional; it is null-checked before use, so the adapter works without it.
     */
    OnLabelClickListener listener;

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        this.listener = listener;
    }

    public interface OnLabelClickListener {
        void onLabelClick(AskQuestionTagsBean label);
    }

    public OnlinewSupportLableAdapter(@Nullable List<AskQuestionTagsBean> data) {
        super(R.layout.online_item_lable, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final AskQuestionTagsBean item) {
        TextView label = helper.getView(R.id.question_ask_label_item_text);
        label.setText(item.getLabel());

        if (item.isCheck()) {
            label.setBackgroundResource(R.drawable.btn_bg_green_10);
            label.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            label.setBackgroundResource(R.drawable.bg_ee_rectangle_corner_10);
            label.setTextColor(mContext.getResources().getColor(R.color.tv_black_2e));
        }

        label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every flag first keeps at most one label checked after the tap.
                for(AskQuestionTagsBean label : mData){
                    label.setCheck(false);
                }

                item.setCheck(true);

                if(listener != null){
                    listener.onLabelClick(item);
                }

                // A full refresh is needed so the previously checked chip is rebound with the
                // unchecked style as well.
                notifyDataSetChanged();
            }
        });
    }
}
