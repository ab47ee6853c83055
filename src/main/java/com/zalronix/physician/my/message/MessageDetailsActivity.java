/*
 * Shows one message's detail page in a WebView. initData reads the Title, RelationId, Url and
 * FenXiang extras that MessageCenterActivity puts in its intent, sets the title bar, and loads
 * Url. The webViewClient shows progress when a page starts loading and hides it when the page
 * finishes. It swaps the WebView for noDataView when the main page fails. onDestroy detaches and
 * destroys the WebView before the base class tears down.
 */
package com.zalronix.physician.my.message;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.example.common.utils.StatusBarUtil;
import com.zalronix.physician.R;
import com.zalronix.physician.api.AppPrefs;
import com.zalronix.physician.mvc.BaseActivity;

public class MessageDetailsActivity extends BaseActivity {
    @BindView(R.id.activity_consignee_details_wb)
    WebView activityConsigneeDetailsWb;
    @BindView(R.id.no_data_view)
    LinearLayout noDataView;
    private String url;
    private String shareUrl;
    private String title;
    private boolean loggedIn;
    private String relationId;
    private String shareText;

    @Override
    protected int getLayoutId() {
        return R.layout.my_messge_details_act;
    }


    @Override
    protected void initData() {
        // These extra keys must match the ones MessageCenterActivity writes. A missing key gives
        // null.
        title = getIntent().getStringExtra("Title");
        // The login state is read once, when the screen opens.
        loggedIn = AppPrefs.isLoggedIn();
        relationId = getIntent().getStringExtra("RelationId");
        initTitleBar(title);
        url = getIntent().getStringExtra("Url");
        shareUrl = getIntent().getStringExtra("FenXiang");
        // The client is installed before loadUrl, so the first page's start, finish and error
        // callbacks already go through it.
        activityConsigneeDetailsWb.setWebViewClient(webViewClient);

        activityConsigneeDetailsWb.loadUrl(url);

    }



    @Override
    public void onDataLoaded(Object data) {
    }


    private WebViewClient webViewClient = new WebViewClient() {

        /**
         * 重写此方法表明点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边
         *
         * @param view webView
         * @param url  链接
         * @return 是否跳
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The default implementation returns false, so links inside the page load in this same
            // WebView.
            return super.shouldOverrideUrlLoading(view, url);
        }

        /**
         * 加载开始
         *
         * @param view
         * @param url
         * @param favicon
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            showProgress();
        }

        /**
         * 加载完成
         *
         * @param view wb
         * @param url  加载链接
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            dismissProgress();
            dismissProgress();
        }

        /**
         * 给webview加载失败的时候提供一个页面做友好的显示
         *
         * @param webView     webView
         * @param errorCode   errorCode
         * @param description description
         * @param failingUrl  failingUrl
         */
        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
            // On API 23 and above the request-based overload below handles errors, so this older
            // callback does nothing there.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                activityConsigneeDetailsWb.setVisibility(View.GONE);
                noDataView.setVisibility(View.VISIBLE);
            } else {
                return;
            }
        }

        /**
         * Api23系统才有的方法，只处理主页面的加载失败
         */
        @TargetApi(23)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only a failure of the main page swaps in the no-data view. Failed sub-resources
            // leave the page visible.
            if (request.isForMainFrame()) {
                activityConsigneeDetailsWb.setVisibility(View.GONE);
                noDataView.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    protected void initViews() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
    }

    @Override
    protected void onDestroy() {
        // The WebView is removed from its parent before it is stopped and destroyed, and all of
        // this happens before super.onDestroy.
        if (activityConsigneeDetailsWb != null) {
            ViewParent parent = activityConsigneeDetailsWb.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(activityConsigneeDetailsWb);
            }
            activityConsigneeDetailsWb.stopLoading();
            // JavaScript is switched off before the history and views are cleared, so no script
            // keeps running while the WebView is being destroyed.
            activityConsigneeDetailsWb.getSettings().setJavaScriptEnabled(false);
            activityConsigneeDetailsWb.clearHistory();
            activityConsigneeDetailsWb.clearView();
            activityConsigneeDetailsWb.removeAllViews();
            activityConsigneeDetailsWb.destroy();
        }
        super.onDestroy();
    }


}
