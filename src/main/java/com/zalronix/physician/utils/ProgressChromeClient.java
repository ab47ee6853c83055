/*
 * Extends the activity's chrome client so each progress update also refreshes the activity's
 * networkAvailable flag, which onPageStarted reads.
 */
package com.zalronix.physician.utils;

import android.webkit.WebView;

class ProgressChromeClient extends ZYWebViewActivity.ChromeClient {
    /**
     * 同个包内的访问级别
     * @param activity 所属的网页界面
     */
    ProgressChromeClient(ZYWebViewActivity activity) {
      // ChromeClient is an inner class, so its constructor needs the enclosing activity.
      activity.super();
      this.webActivity = activity;
    }

    private final ZYWebViewActivity webActivity;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
      super.onProgressChanged(view, newProgress);
      webActivity.networkAvailable = NetworkUtils.isNetworkAvailable(webActivity);// 判断是否有网络
    }
  }
