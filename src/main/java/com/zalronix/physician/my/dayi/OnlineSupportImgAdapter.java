/*
 * Shows a question's images as tiles with rounded corners and opens a full-screen preview on tap.
 * Each path is loaded as given if it starts with http, or after DensityUtils.getFullImageUrl
 * otherwise. The preview covers the adapter's whole list, starting at the tapped image.
 */
package com.zalronix.physician.my.dayi;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zalronix.physician.R;
import com.zalronix.physician.utils.DensityUtils;

import java.util.List;

public class OnlineSupportImgAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {

    public OnlineSupportImgAdapter(@Nullable List<LocalMedia> data) {
        super(R.layout.online_item_img, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMedia item) {
        ImageView imageView = helper.getView(R.id.iv_item_online_support_img);

        // An empty path skips loading. The tile still gets its click listener below.
        if (!TextUtils.isEmpty(item.getPath())) {

            if (item.getPath().startsWith("http")) {
                Glide.with(mContext)
                        .load(item.getPath())
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dp2px(mContext,10))))
                        .into(imageView);
            } else {
                Glide.with(mContext)
                        .load(DensityUtils.getFullImageUrl(item.getPath()))
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dp2px(mContext,10))))
                        .into(imageView);
            }


        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mContext is cast to Activity, so this list must be shown inside an Activity. The
                // preview starts at the tapped adapter position and can move through every image
                // in mData.
                PictureSelector
                        .create(((Activity) OnlineSupportImgAdapter.this.mContext))
                        .themeStyle(R.style.picture_default_style)
                        .openExternalPreview(helper.getAdapterPosition(), "/DCIM/Camera/", OnlineSupportImgAdapter.this.mData);
            }
        });
    }
}
