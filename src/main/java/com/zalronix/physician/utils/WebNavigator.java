package com.zalronix.physician.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.zalronix.physician.api.AppConstants;

/**
 * Opens the app's web pages in ZYWebViewActivity.
 */
public class WebNavigator {

    public static void openUserAgreement(Context context) {
        openPage(context, "用户协议", AppConstants.SERVICE_URL);
    }

    public static void openPrivacyPolicy(Context context) {
        openPage(context, "隐私政策", AppConstants.POLICY_URL);
    }

    /**
     * The splash ad's target: its page, counted as a view of the ad. The match type and config
     * are not needed for a page.
     */
    public static void openSplashTarget(Context context, String type, String targetId,
                                        String competitionType, String config, String tableId) {
        Intent intent = new Intent(context, ZYWebViewActivity.class);
        intent.putExtra("url", targetId);
        intent.putExtra("isStatistics", "1");
        intent.putExtra("adTableId", tableId);
        context.startActivity(intent);
    }

    /**
     * A page that can be shared; {@code form} tells the page's kind ("zixun" news, "xuexibaogao"
     * study report) for the share counts.
     */
    public static void openWeb(Context context, String title, String url, String form) {
        Intent intent = new Intent(context, ZYWebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("form", form);
        context.startActivity(intent);
    }

    /** The system screen of this app's notification settings. */
    public static void openNotificationSettings(Context context) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .setData(android.net.Uri.fromParts("package", context.getPackageName(), null));
        }
        context.startActivity(intent);
    }

    /** A page of the app's own, which is not shared. */
    public static void openPage(Context context, String title, String url) {
        Intent intent = new Intent(context, ZYWebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("isShare", "1");
        context.startActivity(intent);
    }
}
