/*
 * A focusable, full-width popup built from the share layout. Each of its four share buttons closes
 * it and then hands AppConstants.SHARE_URL to a new ShareHelper with that button's platform. The
 * cancel button only closes it. The transparent background drawable gives the popup a background,
 * which lets outside touches and the back key dismiss it.
 */
package com.zalronix.physician.customview;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zalronix.physician.R;
import com.zalronix.physician.api.AppConstants;
import com.zalronix.physician.utils.ShareHelper;

/**
 * The share sheet: sends the app's page to WeChat, Moments, QQ or Qzone.
 */
public class BottomPopupWindow extends PopupWindow {

    public BottomPopupWindow(Activity activity) {
        // The final true makes the popup focusable, so it receives key events such as back.
        super(LayoutInflater.from(activity).inflate(R.layout.popup_share, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = getContentView();
        bind(activity, view, R.id.tv_share_weixin, SHARE_MEDIA.WEIXIN);
        bind(activity, view, R.id.tv_share_circle, SHARE_MEDIA.WEIXIN_CIRCLE);
        bind(activity, view, R.id.tv_share_qq, SHARE_MEDIA.QQ);
        bind(activity, view, R.id.tv_share_qzone, SHARE_MEDIA.QZONE);
        view.findViewById(R.id.tv_share_cancel).setOnClickListener(v -> dismiss());
    }

    /**
     * Wires one button by view id; the target captured here decides which platform that button
     * shares to.
     */
    private void bind(Activity activity, View view, int id, SHARE_MEDIA target) {
        view.findViewById(id).setOnClickListener(v -> {
            dismiss();
            new ShareHelper(activity).share(target, AppConstants.SHARE_URL);
        });
    }
}
