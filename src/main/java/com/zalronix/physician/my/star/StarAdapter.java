/*
 * Renders each StarDetail as a day cell in the star calendar. StarAdapter reads the list it is
 * given by index, and onBindViewHolder styles the day number and the state label from the cell's
 * day and state strings.
 */
package com.zalronix.physician.my.star;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalronix.physician.R;

import java.util.ArrayList;

public class StarAdapter extends RecyclerView.Adapter<StarAdapter.MyHolder>{
    /**
     * The list is held by reference, so changes to it show only after the RecyclerView is notified
     * or the adapter is rebuilt.
     */
    private ArrayList<StarDetail> days;
    private Context context;

    public StarAdapter( Context context,ArrayList<StarDetail> days) {
        this.context = context;
        this.days = days;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        StarDetail starDetail = days.get(position);
        // A placeholder cell hides the state label, clears the day and skips all other styling.
        if(TextUtils.equals("0", starDetail.getDay())){
            holder.stateText.setVisibility(View.INVISIBLE);
            holder.dayText.setText("");
            holder.dayText.setBackground(null);
            return;
        }
        // Each bind first resets text color, background and label, because a recycled holder can
        // still carry the styling of an earlier cell.
        holder.dayText.setText(starDetail.getDay());
        holder.dayText.setTextColor(Color.parseColor("#ff333333"));
        holder.dayText.setBackground(null);
        holder.stateText.setVisibility(View.INVISIBLE);
        // Handles "1" (signed in), "0" (not signed in) and "2" (future, plain). "3", "4" and any
        // other value keep the plain styling set above.
        if(TextUtils.equals("1",starDetail.getState())){
            // Signed days get white text on the base-color dot and a visible label; unsigned days
            // get the grey dot and the grey label.
            holder.dayText.setTextColor(Color.WHITE);
            holder.dayText.setBackground(context.getResources().getDrawable(R.drawable.bg_point_basecolor));
            holder.stateText.setVisibility(View.VISIBLE);
            holder.stateText.setText("已签到");
            holder.stateText.setTextColor(context.getResources().getColor(R.color.baseColor));
        }else if(TextUtils.equals("0",starDetail.getState())){
            holder.dayText.setTextColor(Color.WHITE);
            holder.dayText.setBackground(context.getResources().getDrawable(R.drawable.bg_point_abb));
            holder.stateText.setVisibility(View.VISIBLE);
            holder.stateText.setText("未签到");
            holder.stateText.setTextColor(context.getResources().getColor(R.color.tv_grey_ab));
        }else if(TextUtils.equals("3",starDetail.getState())){
        }else if(TextUtils.equals("2",starDetail.getState())){
            holder.dayText.setTextColor(Color.parseColor("#ff333333"));
            holder.dayText.setBackground(null);
            holder.stateText.setVisibility(View.INVISIBLE);
        }else if(TextUtils.equals("4",starDetail.getState())){

        }
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent but attachToRoot false, so the layout params apply and
        // RecyclerView attaches the view itself.
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.my_star_item, parent, false));
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder{

        private LinearLayout dayLayout;
        private TextView dayText;
        private TextView stateText;


        public MyHolder(@NonNull View itemView) {
            super(itemView);
            dayLayout = itemView.findViewById(R.id.linear);
            dayText = itemView.findViewById(R.id.tv);
            stateText = itemView.findViewById(R.id.state);
        }
    }
}
