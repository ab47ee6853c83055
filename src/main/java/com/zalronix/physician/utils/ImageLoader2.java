package com.zalronix.physician.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads the images of questions, choices, answers and explanations; their paths come from the
 * server, relative or absolute.
 */
public class ImageLoader2 {
    private final Context context;

    public ImageLoader2(Context context) {
        this.context = context;
    }

    public void loadImage(ImageView imageView, String path) {
        Glide.with(context)
                .load(DensityUtils.getFullImageUrl(path))
                .into(imageView);
    }
}
