/*
 * Fills one coupon row per item: the amount off, the minimum-spend line, the expiry date and the
 * state label. The styling depends on which tab the list belongs to. Missing text fields fall back
 * to fixed values. tabType is set once per adapter, so every row in a list takes the same styling
 * branch. Colours and backgrounds set for the used or expired tabs are therefore never recycled
 * into an unused-tab row.
 */
package com.zalronix.physician.my.youhuiquan;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalronix.physician.R;
import com.zalronix.physician.bean.YouHuiQuanBean;
import com.zalronix.physician.utils.CommonUtils;
import com.zalronix.physician.utils.weight.recyclerview.ViewHolder;
import com.zalronix.physician.utils.weight.recyclerview.adapter.CommonAdapter;

import java.util.ArrayList;

public class YouHuiQAdapter extends CommonAdapter<YouHuiQuanBean.YouHuiQData> {
    /**
     * 0 keeps the unused look. 1 greys the row and labels it 已使用, and any other value greys it and
     * labels it 已过期.
     */
    private int tabType;

    public YouHuiQAdapter(Context mContext, ArrayList<YouHuiQuanBean.YouHuiQData> mDatas, int layoutId, int tabType) {
        super(mContext, mDatas, layoutId);
        this.tabType = tabType;
    }

    @Override
    public void convert(ViewHolder holder, YouHuiQuanBean.YouHuiQData item, int position) {
        RelativeLayout rl = (RelativeLayout) holder.getView(R.id.rl);
        TextView tvMoney = (TextView) holder.getView(R.id.tvMoney);
        TextView tvFullMoney = (TextView) holder.getView(R.id.tvFullMoney);
        TextView tvState = (TextView) holder.getView(R.id.tvState);
        TextView tvDate = (TextView) holder.getView(R.id.tvDate);
        // Empty fields write the layout's defaults so a recycled view keeps none of its earlier text.
        if (CommonUtils.isStringNotEmpty(item.getManKeYong())) {
            // The minimum-spend text is placed into the R.string.fullMoney format with
            // String.format.
            tvFullMoney.setText(String.format(mContext.getString(R.string.fullMoney), item.getManKeYong()));
        } else {
            tvFullMoney.setText("");
        }
        if (CommonUtils.isStringNotEmpty(item.getJian())) {
            tvMoney.setText(item.getJian());
        } else {
            // A missing amount shows "0" rather than an empty amount.
            tvMoney.setText("0");
        }
        if (CommonUtils.isStringNotEmpty(item.getYouXiaoQi())) {
            try {
                // Keeps only the text before the first space. A value made only of spaces splits
                // to an empty array; the catch then clears tvDate.
                tvDate.setText("有效期至" + item.getYouXiaoQi().split(" ")[0]);
            } catch (Exception e) {
                tvDate.setText("");
            }
        } else {
            tvDate.setText("");
        }
        // For tab 0, tvState's text and colours are never set here, so the layout's own values
        // show.
        if (tabType == 0) {
            rl.setBackgroundResource(R.mipmap.my_youhuiquan_item_bg1);
        } else {
            tvMoney.setTextColor(mContext.getResources().getColor(R.color.tv_grey_ab));
            tvFullMoney.setTextColor(mContext.getResources().getColor(R.color.tv_grey_ab));
            rl.setBackgroundResource(R.mipmap.my_youhuiquan_item_bg2);
            tvState.setTextColor(mContext.getResources().getColor(R.color.tv_grey_c7));
            if (tabType == 1) {
                tvState.setText("已使用");
            } else {
                tvState.setText("已过期");
            }
        }
    }
}
