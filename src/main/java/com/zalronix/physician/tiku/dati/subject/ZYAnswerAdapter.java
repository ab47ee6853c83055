/*
 * RecyclerView adapter that lists a question's answer entries as text rows or image rows.
 * getItemViewType turns each entry's qType into the view type and uses 1 when qType is empty.
 * onCreateViewHolder inflates a text layout for type 1 and an image layout for any other type, and
 * onBindViewHolder fills the matching holder. Tapping an image row opens that image full screen in
 * a dialog.
 */
package com.zalronix.physician.tiku.dati.subject;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

public class ZYAnswerAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    private Context context;
    private ImageLoader2 imageLoader;
    /**
     * A null list gives zero rows.
     */
    private List<QuestionsBean.AnswerList> answers;

    public ZYAnswerAdapter(Context context, ImageLoader2 imageLoader, List<QuestionsBean.AnswerList> answers) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.imageLoader = imageLoader;
        this.answers = answers;
    }

    /**
     * Shows the image full screen, and a tap closes it. A relative url is taken on the api_host
     * setting's host.
     */
    private void showImageDialog(String url) {
        // Each tap builds a new dialog, and it uses the platform's full-screen theme without a
        // title bar.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        PhotoView photoView = new PhotoView(context);
        photoView.setLayoutParams(new ActionBar.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Glide.with(context).load(DensityUtils.getFullImageUrl(url)).into(photoView);
        dialog.setContentView(photoView);
        dialog.show();

        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public int getItemCount() {
        return answers == null ? 0 : answers.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A non-empty qType must parse as an integer; "2" gives view type 2 and an image row, and
        // an empty qType gives type 1.
        QuestionsBean.AnswerList answerList = answers.get(position);
        String qType = answerList.getQType();
        if (!TextUtils.isEmpty(qType)) {
            return Integer.parseInt(qType);
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rows are recycled, so an entry with empty content clears the holder's text, or its image
        // and click listener, and does not show a previous entry.
        final QuestionsBean.AnswerList answerList = answers.get(position);
        final String qContent = answerList.getQContent();
        if (!TextUtils.isEmpty(qContent)) {
            // The holder is chosen by the same view type that picked its layout, so the cast
            // matches the holder that onCreateViewHolder built.
            if (getItemViewType(position) == 1) {
                TextViewHolder textViewHolder = (TextViewHolder) holder;
                textViewHolder.textView.setText(qContent);
            } else {
                ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
                // For image rows the content is the image address; the same text is loaded here
                // and opened by a tap.
                imageLoader.loadImage(imageViewHolder.imageView, qContent);
                imageViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showImageDialog(qContent);
                    }
                });
            }
        } else if (holder instanceof TextViewHolder) {
            ((TextViewHolder) holder).textView.setText("");
        } else {
            ((ImageViewHolder) holder).imageView.setImageDrawable(null);
            ((ImageViewHolder) holder).imageView.setOnClickListener(null);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Type 1 gets a text row and any other type an image row, which matches the casts in
        // onBindViewHolder.
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.item_dati_answer_layout, null);
            holder = new TextViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_dati_answer_image_layout, null);
            holder = new ImageViewHolder(view);
        }
        return holder;
    }

    public class TextViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public TextViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.item_dati_answer_textview);
        }
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        RoundImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_dati_answer_imageview);
        }
    }
}
