/*
 * Shows a list of entries in a RecyclerView, each as a text row or as an image row loaded through
 * ImageLoader2. getItemViewType turns each entry's type string into the view type;
 * onCreateViewHolder picks the text or image layout from it, and onBindViewHolder fills the
 * matching holder. The type string must parse as an int: empty or 1 means text, and any other
 * number means image.
 */
package com.zalronix.physician.tiku.dati.subject;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalronix.physician.R;
import com.zalronix.physician.bean.QuestionsBean;
import com.zalronix.physician.utils.ImageLoader2;
import com.zalronix.physician.utils.weight.RoundImageView;

import java.util.List;

public class ZYContentAnswerAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    private ImageLoader2 imageLoader;
    /**
     * The caller's list is kept itself, not copied; a null list shows no rows.
     */
    private List<QuestionsBean.SbjSubContentListBean.ExplainBean> items;

    //1文字2图片
    public ZYContentAnswerAdapter(Context context, ImageLoader2 imageLoader, List<QuestionsBean.SbjSubContentListBean.ExplainBean> items) {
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
        // A null or empty type falls back to 1, a text row; "2" gives view type 2, an image row.
        String type = items.get(position).getQType();
        return !TextUtils.isEmpty(type) ? Integer.parseInt(type) : 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        String content = items.get(position).getQContent();
        // Rows with empty content are cleared, so they do not keep what the holder showed before.
        if (TextUtils.isEmpty(content)) {
            if (holder instanceof TextViewHolder) {
                ((TextViewHolder) holder).text.setText("");
            } else {
                ((ImageViewHolder) holder).image.setImageDrawable(null);
            }
            return;
        }
        // This is the same view type that chose the holder's layout, so each cast below matches
        // it; the empty-content branch above checks the holder class instead.
        if (getItemViewType(position) == 1) {
            ((TextViewHolder)holder).text.setText(content);
        } else {
            ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
            // The content string is handed to the loader as the image source.
            imageLoader.loadImage(imageViewHolder.image,content);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 1) {
            // Inflating with a null parent means the item layout's own root width and height
            // attributes are not applied.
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
