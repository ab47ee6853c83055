/*
 * Binds ClassBean.ApIKeChengAllListBean items into course cards in a RecyclerView.
 * onCreateViewHolder inflates adapter_kecheng_item_layout and KeChengHolder looks up the card's
 * views once. onBindViewHolder then fills in the name, lesson count, buyer count, price and up to
 * three teacher slots. The adapter keeps the caller's list object, so the caller edits that list
 * and then notifies the adapter. A tap on a card reports its bound position to the
 * ItemClickListener, which must be set through setClickListener before any card can be tapped.
 */
package com.zalronix.physician.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalronix.physician.R;
import com.zalronix.physician.bean.ClassBean;
import com.zalronix.physician.utils.CommonUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class KeChengAdapter extends RecyclerView.Adapter<KeChengAdapter.KeChengHolder> {

    /**
     * This is the same list object the constructor received, with no copy made, so outside changes
     * show up after a notify call.
     */
    private List<ClassBean.ApIKeChengAllListBean> classList;
    private Context context;
    public ItemClickListener clickListener;

    public KeChengAdapter(Context context, List<ClassBean.ApIKeChengAllListBean> classList) {
        this.context = context;
        this.classList = classList;
    }

    @Override
    public void onBindViewHolder(@NonNull KeChengHolder holder, final int position) {
        holder.classNameView.setText(classList.get(position).getPackageTypeName());
        // The lesson and buyer counts are wrapped in fixed label text. The price is concatenated
        // with an empty string so that any numeric type can be passed to setText as text.
        holder.classTimeView.setText("共" + classList.get(position).getNum() + "课时");
        holder.classBuyView.setText(classList.get(position).getGouMaiCount() + "人购买");
        holder.classMoneyView.setText(classList.get(position).getPackagePrice() + "");
        // A teacher slot is shown only when both its image URL and its name pass
        // CommonUtils.isStringNotEmpty, and otherwise both views are set to GONE. The else branch
        // is needed because holders are recycled: without it, a card with no first teacher would
        // keep the photo and name of whichever item last used this holder.
        if (CommonUtils.isStringNotEmpty(classList.get(position).getTeacherImageOne()) && CommonUtils.isStringNotEmpty(classList.get(position).getPackageTeacherOne())) {
            CommonUtils.loadNetImage(context, holder.teacherImageOne, classList.get(position).getTeacherImageOne());
            holder.teacherNameOne.setText(classList.get(position).getPackageTeacherOne());

            holder.teacherNameOne.setVisibility(View.VISIBLE);
            holder.teacherImageOne.setVisibility(View.VISIBLE);
        } else {
            holder.teacherNameOne.setVisibility(View.GONE);
            holder.teacherImageOne.setVisibility(View.GONE);
        }

        // The second slot uses the same rule on its own, so slot two can be visible while slot one
        // is hidden.
        if (CommonUtils.isStringNotEmpty(classList.get(position).getTeacherImageTwo()) && CommonUtils.isStringNotEmpty(classList.get(position).getPackageTeacherTwo())) {
            CommonUtils.loadNetImage(context, holder.teacherImageTwo, classList.get(position).getTeacherImageTwo());
            holder.teacherNameTwo.setText(classList.get(position).getPackageTeacherTwo());
            holder.teacherNameTwo.setVisibility(View.VISIBLE);
            holder.teacherImageTwo.setVisibility(View.VISIBLE);
        } else {
            holder.teacherNameTwo.setVisibility(View.GONE);
            holder.teacherImageTwo.setVisibility(View.GONE);
        }
        // The third slot follows the same both-fields rule, again independent of the other two
        // slots.
        if (CommonUtils.isStringNotEmpty(classList.get(position).getTeacherImageThree()) && CommonUtils.isStringNotEmpty(classList.get(position).getPackageTeacherThree())) {
            CommonUtils.loadNetImage(context, holder.teacherImageThree, classList.get(position).getTeacherImageThree());
            holder.teacherNameThree.setText(classList.get(position).getPackageTeacherThree());
            holder.teacherNameThree.setVisibility(View.VISIBLE);
            holder.teacherImageThree.setVisibility(View.VISIBLE);
        } else {
            holder.teacherNameThree.setVisibility(View.GONE);
            holder.teacherImageThree.setVisibility(View.GONE);
        }
        // Each bind attaches a new listener that replaces the one from the holder's previous item.
        // A tap therefore reports the position this card was most recently bound to.
        holder.classRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onItemClick(position);
            }
        });
    }

    @NonNull
    @Override
    public KeChengHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself. The parent is
        // still passed so that the layout root's layout params are applied.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_kecheng_item_layout, parent, false);
        return new KeChengHolder(view);
    }

    /**
     * 设置item点击监听
     *
     * @param itemClickListener
     */
    public void setClickListener(ItemClickListener itemClickListener) {
        // Only one listener is kept, and a later call replaces the earlier one.
        this.clickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return classList.size();
    }

    /**
     * The callback receives the tapped card's position, and the caller looks up the item in the
     * list it gave the adapter.
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Holds the card's views so that findViewById runs once per holder instead of on every bind.
     */
    public class KeChengHolder extends RecyclerView.ViewHolder {

        RelativeLayout classRelativeLayout;
        TextView classNameView;
        TextView classTimeView;
        TextView classBuyView;
        CircleImageView teacherImageOne;
        TextView teacherNameOne;
        CircleImageView teacherImageTwo;
        TextView teacherNameTwo;
        CircleImageView teacherImageThree;
        TextView teacherNameThree;
        TextView classMoneyView;

        public KeChengHolder(View itemView) {
            super(itemView);
            classRelativeLayout = itemView.findViewById(R.id.classRela);
            classNameView = itemView.findViewById(R.id.className);
            classTimeView = itemView.findViewById(R.id.classTime);
            classBuyView = itemView.findViewById(R.id.classBuy);
            teacherImageOne = itemView.findViewById(R.id.classTeacherImage1);
            teacherNameOne = itemView.findViewById(R.id.classTeacherName1);
            teacherImageTwo = itemView.findViewById(R.id.classTeacherImage2);
            teacherNameTwo = itemView.findViewById(R.id.classTeacherName2);
            teacherImageThree = itemView.findViewById(R.id.classTeacherImage3);
            teacherNameThree = itemView.findViewById(R.id.classTeacherName3);
            classMoneyView = itemView.findViewById(R.id.classMoney);
        }
    }


}
