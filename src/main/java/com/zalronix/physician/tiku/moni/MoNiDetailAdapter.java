/*
 * Turns a list of MoNiDetailBean into rows showing a paper's name, its people count followed by
 * fixed text, up to five star icons and a divider. The adapter holds the same list the caller
 * refills, and passes it to BaseRecyclerViewAdapter as well. A tap on a row sends that row's
 * position to the listener given to setOnItemClickListener, and the caller uses it to index its
 * own copy of the list.
 */
package com.zalronix.physician.tiku.moni;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalronix.physician.R;
import com.zalronix.physician.bean.MoNiDetailBean;
import com.zalronix.physician.utils.weight.BaseRecyclerViewAdapter;

import java.util.List;

public class MoNiDetailAdapter extends BaseRecyclerViewAdapter<MoNiDetailBean, MoNiDetailAdapter.Holder> {
    private Context context;
    private List<MoNiDetailBean> items;
    private OnItemClickListener itemClickListener;

    /**
     * The raw List is stored here and also passed to the superclass, so both see the caller's
     * later changes to it.
     */
    public MoNiDetailAdapter(Context context, List items) {
        super(context, items);
        this.items = items;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public MoNiDetailAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tiku_moni_detail_item, parent,
                false);
        return new MoNiDetailAdapter.Holder(view);
    }

    /**
     * Looks up each row's views once, when the row is created, so binding a reused row doesn't
     * search the layout again.
     */
    public class Holder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView countView;
        private RelativeLayout bodyLayout;
        private ImageView star1;
        private ImageView star2;
        private ImageView star3;
        private ImageView star4;
        private ImageView star5;
        private View divider;

        public Holder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            countView = itemView.findViewById(R.id.tv_num);
            bodyLayout = itemView.findViewById(R.id.body);
            star1 = itemView.findViewById(R.id.ig_star1);
            star2=itemView.findViewById(R.id.ig_star2);
            star3=itemView.findViewById(R.id.ig_star3);
            star4=itemView.findViewById(R.id.ig_star4);
            star5=itemView.findViewById(R.id.ig_star5);
            divider=itemView.findViewById(R.id.line);
        }
    }

    // Shows as many star icons as the paper's rating (1 to 5).
    private void setStars(Holder holder, int starCount) {
        // Stars left visible by a recycled holder are hidden first. Any other value, such as 0 or 6,
        // shows no star at all.
        holder.star1.setVisibility(View.GONE);
        holder.star2.setVisibility(View.GONE);
        holder.star3.setVisibility(View.GONE);
        holder.star4.setVisibility(View.GONE);
        holder.star5.setVisibility(View.GONE);
        // Worked case: a starCount of 3 makes star1 to star3 visible, while star4 and star5 stay
        // hidden from the reset above.
        if (1 == starCount) {
            holder.star1.setVisibility(View.VISIBLE);
        } else if (2 == starCount) {
            holder.star1.setVisibility(View.VISIBLE);
            holder.star2.setVisibility(View.VISIBLE);
        } else if (3 == starCount) {
            holder.star1.setVisibility(View.VISIBLE);
            holder.star2.setVisibility(View.VISIBLE);
            holder.star3.setVisibility(View.VISIBLE);
        } else if (4 == starCount) {
            holder.star1.setVisibility(View.VISIBLE);
            holder.star2.setVisibility(View.VISIBLE);
            holder.star3.setVisibility(View.VISIBLE);
            holder.star4.setVisibility(View.VISIBLE);
        } else if (5 == starCount) {
            holder.star1.setVisibility(View.VISIBLE);
            holder.star2.setVisibility(View.VISIBLE);
            holder.star3.setVisibility(View.VISIBLE);
            holder.star4.setVisibility(View.VISIBLE);
            holder.star5.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // Only the last row hides its divider. Every other row sets it visible again, because a
        // reused holder may have been the last row before; with 4 items, only position 3 has no
        // divider.
        if (position == items.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        MoNiDetailBean bean = items.get(position);
        holder.nameView.setText(bean.getPaperName());
        // The count is joined to fixed text, so a count of 12 shows "12" directly followed by that
        // text.
        holder.countView.setText(bean.getPeopleCount() + "人已做");
        setStars(holder, bean.getPaperStar());
        // Each bind attaches a new listener that captures the position passed to this call, and
        // that position is what reaches onItemClick.
        holder.bodyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(position);
            }
        });
    }
}
