/*
 * Binds a list of live-class beans into cards that show the title, start time, teacher name and
 * teacher avatar. The avatar is loaded with Glide, or reset to a placeholder when there is no URL.
 * A status badge comes next: an unlock flag of 1 shows an unlock badge. Otherwise
 * CommonUtils.getTimeStatus, applied to the start and end times, chooses between a reserve badge,
 * a visible lock layout, or a greyed ended state. Tapping a card reports its position and the
 * badge's current text to the registered ZhiBoItemClickListener.
 */
package com.zalronix.physician.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalronix.physician.R;
import com.zalronix.physician.bean.ZhiBoClassBean;
import com.zalronix.physician.utils.CommonUtils;
import com.zalronix.physician.utils.DensityUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class ZhiBoClassItemAdapter extends RecyclerView.Adapter<ZhiBoClassItemAdapter.ZhiBoClassItemHolder>{

    private Context context;
    /**
     * Held by reference; the owner must notify the adapter after changing it.
     */
    private List<ZhiBoClassBean> classList;
    public ZhiBoClassItemAdapter(Context context, List<ZhiBoClassBean> list){
        this.context = context;
        this.classList = list;
    }

    @NonNull
    @Override
    public ZhiBoClassItemAdapter.ZhiBoClassItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.adapter_zhibo_class_item_layout, parent, false);
        return new ZhiBoClassItemHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ZhiBoClassItemHolder holder, int position) {
        holder.titleText.setText(classList.get(position).getLiveClaaName());
        // Shows the start time as stored, after a fixed label.
        holder.timeText.setText("直播时间："+classList.get(position).getStartTime());
        holder.teacherName.setText(classList.get(position).getZhiBoLaoShi());

        // A null or empty URL starts no load; the view is cleared and shows the placeholder image.
        String tearchImgUrl = classList.get(position).getTearchImgUrl();
        if (!TextUtils.isEmpty(tearchImgUrl)){
            // The "http" prefix also matches https URLs, which load as given. Any other non-empty
            // value goes through DensityUtils.getFullImageUrl first. The same image serves as
            // placeholder and error image.
            if (tearchImgUrl.startsWith("http")){
                Glide.with(context)
                        .load(tearchImgUrl)
                        .placeholder(R.mipmap.kecheng_detail_image)
                        .error(R.mipmap.kecheng_detail_image)
                        .into(holder.teacherImage);
            }else {
                Glide.with(context)
                        .load(DensityUtils.getFullImageUrl(tearchImgUrl))
                        .placeholder(R.mipmap.kecheng_detail_image)
                        .error(R.mipmap.kecheng_detail_image)
                        .into(holder.teacherImage);
            }
        }else {
            Glide.with(context).clear(holder.teacherImage);
            holder.teacherImage.setImageResource(R.mipmap.kecheng_detail_image);
        }

        //isUnlock =1 立即解锁
        if (classList.get(position).getIsUnlock() == 1){
            holder.bgLayout.setBackgroundResource(R.drawable.linian_zhenti_lock_bg);
            holder.typeText.setBackgroundResource(R.drawable.my_order_study_green_bg);
            holder.typeText.setText("立即解锁 >");
            holder.typeText.setVisibility(View.VISIBLE);
            holder.lockLayout.setVisibility(View.GONE);
        }else {
            holder.bgLayout.setBackgroundResource(R.drawable.bg_white_rectangle_corner_10);

            // getTimeStatus decides from the start and end times. Only 0, 1 and 2 are handled
            // below; any other value changes only the background.
            int timeStatus = CommonUtils.getTimeStatus(classList.get(position).getStartTime(), classList.get(position).getEndTime());
            switch (timeStatus){
                case 0:{
                    holder.typeText.setVisibility(View.VISIBLE);
                    // A value above 0 shows the already-reserved text, and 0 or less shows
                    // reserve-now; both use the green badge.
                    if (classList.get(position).getIsYuYue() > 0){
                        holder.typeText.setBackgroundResource(R.drawable.my_order_study_green_bg);
                        holder.typeText.setText("已预约 >");
                        holder.lockLayout.setVisibility(View.GONE);
                    }else {
                        holder.typeText.setBackgroundResource(R.drawable.my_order_study_green_bg);
                        holder.typeText.setText("立即预约 >");
                        holder.lockLayout.setVisibility(View.GONE);
                    }
                }break;
                case 1:{
                    // Shows the lock layout and hides the badge.
                    holder.lockLayout.setVisibility(View.VISIBLE);
                    holder.typeText.setVisibility(View.GONE);
                }break;
                case 2:{
                    holder.lockLayout.setVisibility(View.VISIBLE);
                    // Also turns the lock layout grey, hides the GIF and sets the live-ended text.
                    holder.lockLayout.setBackgroundResource(R.drawable.zhibo_class_gray_bg);
                    holder.gifImage.setVisibility(View.GONE);
                    holder.zhiboText.setText("直播结束 >");
                    holder.typeText.setVisibility(View.GONE);
                }break;
            }
        }

        // The listener receives the position captured at bind time and the badge text currently on
        // typeText, so it can tell which action the card offers. setOnItemClickListener is
        // expected to have run before the first tap.
        holder.bgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(position,holder.typeText.getText().toString());
            }
        });
    }

    @Override
    public int getItemCount() {
        // classList must not be null, because its size is read directly.
        return classList.size();
    }

    public class ZhiBoClassItemHolder extends RecyclerView.ViewHolder{
        RelativeLayout bgLayout;
        LinearLayout lockLayout;
        GifImageView gifImage;
        TextView zhiboText;
        TextView titleText;
        TextView timeText;
        CircleImageView teacherImage;
        TextView teacherName;
        TextView typeText;

        public ZhiBoClassItemHolder(View itemView) {
            super(itemView);

            // Views are looked up once per holder and reused on every rebind.
            bgLayout = itemView.findViewById(R.id.ZhiBoBg);
            lockLayout = itemView.findViewById(R.id.ZhiBoLinear);
            gifImage = itemView.findViewById(R.id.ZhiBoGifImage);
            zhiboText = itemView.findViewById(R.id.ZhiboText);
            titleText = itemView.findViewById(R.id.ZhiBoTitle);
            timeText = itemView.findViewById(R.id.ZhiBoTime);
            teacherImage = itemView.findViewById(R.id.ZhiBoTeacherImage);
            teacherName = itemView.findViewById(R.id.ZhiBoTracherName);
            typeText = itemView.findViewById(R.id.ZhiBoType);
        }
    }

    /**
     * Public and settable directly, or through setOnItemClickListener.
     */
    public ZhiBoItemClickListener itemClickListener;
    public interface ZhiBoItemClickListener{
        void onItemClick(int position, String text);
    }
    public void setOnItemClickListener(ZhiBoItemClickListener listener){
        this.itemClickListener = listener;
    }
}
