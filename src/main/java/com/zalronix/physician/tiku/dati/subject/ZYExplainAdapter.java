/*
 * Lists a question's explanation entries in a RecyclerView as text rows or image rows, using each
 * entry's type string as the view type. Text rows show the content as given; image rows load it
 * through ImageLoader2 and, when tapped, open it in a full-screen zoomable dialog. getItemViewType
 * feeds both onCreateViewHolder and onBindViewHolder, so the layout made for a position and the
 * holder cast when binding it rest on the same type.
 */
package com.zalronix.physician.tiku.dati.subject;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.zalronix.physician.utils.weight.RoundImageView;

import java.util.List;

public class ZYExplainAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    private ImageLoader2 imageLoader;
    /**
     * Kept as passed, not copied; a null list yields no rows.
     */
    private List<QuestionsBean.ExplainListBean> items;

    //1文字2图片
    public ZYExplainAdapter(Context context, ImageLoader2 imageLoader, List<QuestionsBean.ExplainListBean> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.imageLoader = imageLoader;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        String type = items.get(position).getQType();
        // Null or empty falls back to 1; "2" parses to view type 2, an image row. The string must
        // parse as an int.
        return !TextUtils.isEmpty(type) ? Integer.parseInt(type) : 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        String content = items.get(position).getQContent();
        // Empty content clears the recycled row, so no image click listener is left for that row.
        if (TextUtils.isEmpty(content)) {
            // The item type picks the cast here, and it matches the holder because the same type
            // chose its layout.
            if (getItemViewType(position) == 1) {
                ((TextViewHolder) holder).text.setText(null);
            } else {
                ((ImageViewHolder) holder).image.setImageDrawable(null);
                ((ImageViewHolder) holder).image.setOnClickListener(null);
            }
            return;
        }
        if (getItemViewType(position) == 1) {
            ((TextViewHolder)holder).text.setText(content);
        } else {
            ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
            imageLoader.loadImage(imageViewHolder.image,content);
            // Each bind sets a new listener that replaces the one left from the row's previous
            // item, so a tap opens this row's own content.
            imageViewHolder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showImage(content);
                }
            });
        }
    }

    /**
     * Shows the image in a full-screen dialog with a zoomable PhotoView. A relative content path
     * is taken on the api_host setting's host, as the inline row's loader does.
     */
    private void showImage(String content) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        PhotoView imageView = new PhotoView(context);
        // MATCH_PARENT on both axes lets the PhotoView fill the full-screen dialog.
        imageView.setLayoutParams(new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT));
        // Glide is used directly here rather than ImageLoader2; when the context is an activity,
        // Glide.with ties the request to that activity's lifecycle.
        Glide.with(context)
                .load(DensityUtils.getFullImageUrl(content))
                .into(imageView);
        dialog.setContentView(imageView);
        dialog.show();
        // The tap listener is set after show; a tap on the photo dismisses the dialog, which, as a
        // default Dialog, can also be closed with the back key.
        imageView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                dialog.dismiss();
            }
        });

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // View type 1 uses the text layout and all other types the image layout, with the same
        // layouts and view ids as ZYContentAnswerAdapter.
        if (viewType == 1) {
            View inflate = inflater.inflate(R.layout.item_dati_answer_layout, null);
            holder = new TextViewHolder(inflate);
        } else {
            View inflate = inflater.inflate(R.layout.item_dati_answer_image_layout, null);
            holder = new ImageViewHolder(inflate);
        }
        return holder;
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        RoundImageView image;
        public ImageViewHolder(View inflate) {
            super(inflate);
            image = inflate.findViewById(R.id.item_dati_answer_imageview);
        }
    }

    public class TextViewHolder extends RecyclerView.ViewHolder {
        TextView text;
        public TextViewHolder(View inflate) {
            super(inflate);
            text = inflate.findViewById(R.id.item_dati_answer_textview);
        }
    }

}
