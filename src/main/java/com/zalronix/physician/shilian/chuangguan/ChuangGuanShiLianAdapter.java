/*
 * Draws the level grid in snake order and reports taps on unlocked levels. onBindViewHolder first
 * works out each cell's displayed level number and which connector line shows. It then uses that
 * number minus one to read the lock state and star count, and hands the label text to the
 * listener. With three columns, rows 0, 2, 4 (counting from 0) read left to right and rows 1, 3, 5
 * right to left, so the path between consecutive levels stays continuous.
 */
package com.zalronix.physician.shilian.chuangguan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.zalronix.physician.R;
import com.zalronix.physician.bean.ChuangGuanShiLianListBean;
import com.zalronix.physician.utils.ZiKuTextView;

import java.util.List;

public class ChuangGuanShiLianAdapter extends RecyclerView.Adapter<ChuangGuanShiLianAdapter.ChuangGuanShiLianOneHolder> {

    private Context context;
    private List<ChuangGuanShiLianListBean> levels;
    /**
     * Must be set through setListener before any unlocked cell is tapped; the click handler calls
     * it without a null check.
     */
    public OnLevelClickListener listener;

    public ChuangGuanShiLianAdapter(Context context, List<ChuangGuanShiLianListBean> levels) {
        this.context = context;
        this.levels = levels;
    }

    @NonNull
    @Override
    public ChuangGuanShiLianOneHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                         int viewType) {
        View v = LayoutInflater.from(context)
                .inflate(R.layout.adapter_chuang_guan_shi_lian_layout, parent, false);
        return new ChuangGuanShiLianOneHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ChuangGuanShiLianOneHolder holder,
                                 final int position) {

        // Third column. In reversed rows (positions 5, 11, ...) the label is position-1, so
        // position 5 shows 4, the start of that row, with both lines hidden; in other rows
        // (positions 2, 8, ...) it shows position+1 and a vertical line down to the next row.
        if ((position + 1) % 3 == 0) {
            holder.acrossLine.setVisibility(View.GONE);
            holder.verticalLine.setVisibility(View.VISIBLE);

            if ((position + 1) % 2 == 0) {
                holder.numberText.setText("" + (position - 1));
                if (position == 2) {
                    holder.numberText.setText("" + (position + 1));
                }
                holder.acrossLine.setVisibility(View.GONE);
                holder.verticalLine.setVisibility(View.GONE);
            } else {
                holder.numberText.setText("" + (position + 1));
            }
        } else if ((position + 1) % 3 == 1) {
            // First column. In reversed rows (positions 3, 9, ...) the label becomes position+3,
            // so position 3 shows 6, and both lines show unless this is the third-last item; in
            // other rows it shows position+1 with only the across line.
            holder.acrossLine.setVisibility(View.VISIBLE);
            holder.verticalLine.setVisibility(View.GONE);
            if ((position + 1) % 2 == 0) {
                holder.numberText.setText("" + (position + 1));
                if (position >= 1) {
                    holder.numberText.setText("" + (position + 3));
                }
                holder.acrossLine.setVisibility(View.VISIBLE);
                holder.verticalLine.setVisibility(View.VISIBLE);
                if (position == levels.size() - 3) {
                    holder.acrossLine.setVisibility(View.VISIBLE);
                    holder.verticalLine.setVisibility(View.GONE);
                }
            } else {
                holder.numberText.setText("" + (position + 1));
            }
        } else {
            // The middle column keeps position+1 in both row directions, because reversing three
            // cells leaves the middle one in place.
            holder.acrossLine.setVisibility(View.VISIBLE);
            holder.verticalLine.setVisibility(View.GONE);
            holder.numberText.setText("" + (position + 1));
        }

        // The index comes from the label, so reversed rows read their own row's data backwards.
        // In a partly filled last row, a label past the end falls back to the position's own label.
        int number = Integer.parseInt(holder.numberText.getText().toString()) - 1;
        // Worked case with five levels: position 3 is labelled 6, index 5 is past the end, so the
        // label becomes 4 and index 3 is read.
        if (number >= levels.size()) {
            holder.numberText.setText("" + (position + 1));
            number = position;
        }

        // A locked level hides its number and only shows a toast, so the listener never receives
        // taps on locked cells.
        if (levels.get(number).getIsLock() == 1) {
            holder.rowLayout.setBackgroundResource(R.mipmap.chuang_guan_unlock);
            holder.numberText.setVisibility(View.GONE);
            holder.rowLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.showShort("完成上一关后才能解锁!");
                }
            });
        } else {
            holder.numberText.setVisibility(View.VISIBLE);
            int star = levels.get(number).getStar();
            // Star counts outside 0 to 3 fall back to the zero-star image.
            if (star == 0) {
                holder.rowLayout.setBackgroundResource(R.mipmap.chuang_guan_zero);
            } else if (star == 1) {
                holder.rowLayout.setBackgroundResource(R.mipmap.chuang_guan_one);
            } else if (star == 2) {
                holder.rowLayout.setBackgroundResource(R.mipmap
                        .chuang_guan_two);
            } else if (star == 3) {
                holder.rowLayout.setBackgroundResource(R.mipmap
                        .chuang_guan_three);
            } else {
                holder.rowLayout.setBackgroundResource(R.mipmap.chuang_guan_zero);
            }


            holder.rowLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the displayed label, which the activity parses as the level point;
                    // the position passed alongside differs from the label in reversed rows.
                    listener.onItemClick(position, holder.numberText.getText().toString());
                }
            });
        }
    }

    public void setListener(OnLevelClickListener listener) {
        this.listener = listener;
    }

    /**
     * Holds one cell's views, looked up once when the cell is inflated so binding does not search
     * the layout again.
     */
    public class ChuangGuanShiLianOneHolder extends RecyclerView.ViewHolder {

        RelativeLayout rowLayout;
        ZiKuTextView numberText;
        View acrossLine;
        View verticalLine;

        public ChuangGuanShiLianOneHolder(View itemView) {
            super(itemView);
            rowLayout = itemView.findViewById(R.id.rela);
            numberText = itemView.findViewById(R.id.tvNumber);
            acrossLine = itemView.findViewById(R.id.line_across);
            verticalLine = itemView.findViewById(R.id.line_vertical);
        }
    }

    @Override
    public int getItemCount() {
        return levels.size();
    }

    /**
     * Receives the adapter position and the shown level number as text.
     */
    public interface OnLevelClickListener {
        void onItemClick(int position, String number);
    }

}
