/*
 * Binds each image path in the list to a row of the horizontal add-image strip, loading non-empty
 * paths into the row's image view with corners rounded by 10 dp converted to pixels for the
 * screen. Taps on a row's close icon and on its image are forwarded, together with that row's
 * path, to one ImageActionListener given through setImageActionListener; until one is given, taps
 * do nothing.
 */
package com.zalronix.physician.my.dayi.woyaotiwen;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.zalronix.physician.R;
import com.zalronix.physician.utils.DensityUtils;
import com.zalronix.physician.utils.weight.recyclerview.ViewHolder;
import com.zalronix.physician.utils.weight.recyclerview.adapter.CommonAdapter;

import java.util.ArrayList;

/**
 * 问题图片适配器
 */
public class AskQuestionAdapter extends CommonAdapter<String> {
    /**
     * Receiver of delete and preview taps; it may stay null, which each click handler checks
     * before calling it.
     */
    private ImageActionListener imageActionListener;

    /**
     * Each row inflates online_item_add_img, and datas is handed to the parent as the adapter's
     * data source.
     */
    public AskQuestionAdapter(Context context, ArrayList<String> datas, int layoutId) {
        super(context, datas, R.layout.online_item_add_img);
    }

    @Override
    public void convert(ViewHolder holder, final String data, final int position) {

        // An empty path clears the image, but both click listeners below are still attached.
        if (!TextUtils.isEmpty(data)) {
            // 支持圆角显示
            Glide.with(mContext).load(data).apply(RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dp2px(mContext, 10)))).into((ImageView) holder.getView(R.id.question_imageView));
        } else {
            // Clearing cancels any pending load into this recycled view, so an image from an
            // earlier row cannot show up under an empty path.
            Glide.with(mContext).clear((ImageView) holder.getView(R.id.question_imageView));
        }

        // The captured path, not the position, identifies the image, so the listener receives the
        // same string the caller stored in the list.
        holder.getView(R.id.iv_item_online_support_img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageActionListener != null) imageActionListener.onImageDelete(data);
            }
        });

        holder.getView(R.id.question_imageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageActionListener != null) imageActionListener.onImageClick(data);
            }
        });
    }

    public void setImageActionListener(ImageActionListener listener) {
        this.imageActionListener = listener;
    }

    public interface ImageActionListener {
        void onImageDelete(String imagePath);

        void onImageClick(String imagePath);
    }
}
