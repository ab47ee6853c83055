/*
 * Lists a question's content entries in a RecyclerView, each as text or an image, in one of two
 * row layouts picked once from layoutType. The constructor defaults an empty type name and adds a
 * blank text entry to an empty list. In the list layout, positions 0 to 4 also get option icon
 * drawables; in the plain layout, the first row keeps its text visible and tapping the image
 * container opens a full-screen zoomable dialog.
 */
package com.zalronix.physician.tiku.dati.subject;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalronix.physician.R;
import com.zalronix.physician.bean.QuestionsBean;
import com.zalronix.physician.photoview.PhotoView;
import com.zalronix.physician.photoview.PhotoViewAttacher;
import com.zalronix.physician.utils.DensityUtils;
import com.zalronix.physician.utils.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

public class ZYTiGanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The onBindViewHolder parameter of the same name hides this field, so binding works from the
     * row position and not from this value.
     */
    private int position;
    private String typeName;
    private Context context;
    private LayoutInflater inflater;
    private ImageLoader2 imageLoader;
    private List<QuestionsBean.SbjContentListBean> items;
    /**
     * Once the constructor ends, this refers to the same list as items, including the new list
     * made for null input.
     */
    private List<QuestionsBean.SbjContentListBean> itemList;
    private int layoutType;
    //layoutType为16时使用带选项图标的列表布局


    public ZYTiGanAdapter(Context context, int position, String typeName,ImageLoader2 imageLoader, List<QuestionsBean.SbjContentListBean> items,int layoutType) {
        this.context = context;
        this.position = position;
        this.inflater = LayoutInflater.from(context);
        this.imageLoader = imageLoader;
        this.typeName = typeName;
        this.items = items;
        this.layoutType = layoutType;

        this.itemList = items;
        if (TextUtils.isEmpty(typeName)) {
            this.typeName = "未知题型";
        }
        // An empty or null list gets one blank text entry so one row always binds; an empty list
        // from the caller is changed in place, so the caller sees that entry too.
        if (items == null || items.size() == 0) {
            if (items == null) {
                items = new ArrayList<>();
                this.items = items;
            }
            QuestionsBean.SbjContentListBean bean = new QuestionsBean.SbjContentListBean();
            bean.setQType("1");
            bean.setQContent("");
            items.add(bean);
        }
        // Set again so that it follows the new list when the input was null, instead of keeping
        // null.
        itemList = items;
    }

    /**
     * Full-screen zoomable view of an image. A relative content path is taken on the api_host
     * setting's host. A tap on the photo dismisses the dialog.
     */
    private void showImage(String content) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        PhotoView imageView = new PhotoView(context);
        imageView.setLayoutParams(new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT));
        // Loads through Glide with the resolved URL, while rows load through ImageLoader2.
        Glide.with(context)
                .load(DensityUtils.getFullImageUrl(content))
                .into(imageView);
        dialog.setContentView(imageView);
        dialog.show();
        // Set after show; any tap on the photo closes the dialog, and as a default Dialog the back
        // key closes it too.
        imageView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                dialog.dismiss();
            }
        });

    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        QuestionsBean.SbjContentListBean bean = items.get(position);
        String qType = bean.getQType();
        String qContent = bean.getQContent();

        // The holder class follows layoutType, since onCreateViewHolder ignores viewType and
        // getItemViewType is not overridden, so every row of one adapter takes the same branch.
        if (holder instanceof TiGanViewHolder) {
            TiGanViewHolder  holder1 = ((TiGanViewHolder) holder);
            // Row 0 keeps the text visible; for an image entry the text gets an empty builder,
            // which clears anything a recycled row showed.
            if (position == 0) {
                holder1.text.setVisibility(View.VISIBLE);
                StringBuilder sbTiGan = new StringBuilder();
                // Only the exact string "1" means text, and its content must be non-null for
                // replace; any other type value, null included, is handled as an image.
                if ("1".equals(qType)) {
                    holder1.layout.setVisibility(View.GONE);
                    sbTiGan.append(qContent.replace("<HH>", "\n"));
                } else {
                    holder1.layout.setVisibility(View.VISIBLE);
                    imageLoader.loadImage(holder1.image, qContent);
                }
                holder1.text.setText(sbTiGan);
            } else {
                if ("1".equals(qType)) {
                    holder1.text.setVisibility(View.VISIBLE);
                    holder1.layout.setVisibility(View.GONE);
                    holder1.text.setText(qContent.replace("<HH>", "\n"));
                } else {
                    holder1.text.setVisibility(View.GONE);
                    holder1.layout.setVisibility(View.VISIBLE);
                    imageLoader.loadImage(holder1.image, qContent);
                }
            }
            // Set on every plain row, text or image; on a text row the container is GONE and gets
            // no clicks. Each bind replaces the listener, so a tap shows this row's content.
            holder1.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showImage(qContent);
                }
            });
        }else {
            TiGanViewHolderList holder2 = (TiGanViewHolderList)holder;
            // Only positions 0 to 4 get one of the five option icons; later positions leave the
            // background as it is.
            if(position==0){
                holder2.optionIcon.setBackground(context.getResources().getDrawable(R.mipmap.icon_a));
            }else if(position==1){
                holder2.optionIcon.setBackground(context.getResources().getDrawable(R.mipmap.icon_b));
            }else if(position==2){
                holder2.optionIcon.setBackground(context.getResources().getDrawable(R.mipmap.icon_c));
            }else if(position==3){
                holder2.optionIcon.setBackground(context.getResources().getDrawable(R.mipmap.icon_d));
            }else if(position==4){
                holder2.optionIcon.setBackground(context.getResources().getDrawable(R.mipmap.icon_e));
            }
            // Unlike the plain layout, list rows treat position 0 like any other row and get no
            // click listener here, so tapping an image does not open the dialog.
            if ("1".equals(qType)) {
                holder2.text.setVisibility(View.VISIBLE);
                holder2.layout.setVisibility(View.GONE);
                holder2.text.setText(qContent.replace("<HH>", "\n"));
            } else {
                holder2.text.setVisibility(View.GONE);
                holder2.layout.setVisibility(View.VISIBLE);
                imageLoader.loadImage(holder2.image, qContent);
            }
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // viewType plays no part here, so every holder of this adapter has the same class, fixed
        // by the constructor's layoutType.
        if (layoutType == 16){
            View inflate = inflater.inflate(R.layout.item_dati_tigan_list_layout, null);
            return new TiGanViewHolderList(inflate);

        }else {
            View inflate = inflater.inflate(R.layout.item_dati_tigan_layout, null);
            return new TiGanViewHolder(inflate);

        }
    }



    public class TiGanViewHolder extends RecyclerView.ViewHolder {
        TextView text;
        ImageView image;
        View layout;

        public TiGanViewHolder(View inflate) {
            super(inflate);
            this.text = inflate.findViewById(R.id.item_tigan_textview);
            this.image = inflate.findViewById(R.id.item_tigan_imageview);
            this.layout = inflate.findViewById(R.id.item_tigan_layout);
        }
    }

    /**
     * Has the plain holder's three views, plus the option container and the icon view that binding
     * sets per position.
     */
    public class TiGanViewHolderList extends RecyclerView.ViewHolder {
        TextView text;
        ImageView image;
        View layout;
        RelativeLayout optionLayout;
        ImageView optionIcon;
        public TiGanViewHolderList(View inflate) {
            super(inflate);
            this.text = inflate.findViewById(R.id.item_tigan_textview);
            this.image = inflate.findViewById(R.id.item_tigan_imageview);
            this.layout = inflate.findViewById(R.id.item_tigan_layout);
            this.optionLayout = inflate.findViewById(R.id.rl_xuanxiang);
            this.optionIcon = inflate.findViewById(R.id.ig_xuanxiang);
        }
    }

}
