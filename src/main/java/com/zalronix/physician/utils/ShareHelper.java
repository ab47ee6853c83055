/*
 * Builds a plain-text send intent bound to one app's package and checks that the app can take it,
 * then either starts it or shows a short toast.
 */
package com.zalronix.physician.utils;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Sends a link to WeChat or QQ through the system's share sheet.
 */
public class ShareHelper {
    private final Activity activity;

    public ShareHelper(Activity activity) {
        this.activity = activity;
    }

    public void share(SHARE_MEDIA target, String url) {
        // Both WeChat targets share one package; every other target goes to the QQ package.
        boolean weChat = target == SHARE_MEDIA.WEIXIN || target == SHARE_MEDIA.WEIXIN_CIRCLE;
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, url)
                .setPackage(weChat ? "com.tencent.mm" : "com.tencent.mobileqq");
        // resolveActivity returns null when no activity in that package accepts the intent, for
        // example when the app is not installed.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            ToastUtils.showShort(weChat ? "未安装微信" : "未安装QQ");
            return;
        }
        activity.startActivity(intent);
    }
}
