/*
 * A screen that shows one web page in a WebView, loading the URL passed in the "url" extra.
 * Loading is steered through a main-thread Handler by message codes: 2 sets the title, 208 loads
 * currentUrl or the 404 asset page when offline, 404 loads that error page and 200 opens a link in
 * a new instance of this screen. The chrome client drives the progress bar and title, the page
 * client drives the loading HUD and link routing, and page JavaScript can ask for a reload through
 * a bridge. It also records share clicks and, for the "学习报告" title, the seconds spent on the page.
 */
package com.zalronix.physician.utils;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.example.common.utils.StatusBarUtil;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.zalronix.physician.MainContract;
import com.zalronix.physician.MainPresenter;
import com.zalronix.physician.R;
import com.zalronix.physician.analytics.DeviceInfo;
import com.zalronix.physician.analytics.EventStore;
import com.zalronix.physician.analytics.TrackEvent;
import com.zalronix.physician.customview.BottomPopupWindow;
import com.zalronix.physician.mvp.BaseMvpActivity;

public class ZYWebViewActivity extends BaseMvpActivity<MainPresenter> implements MainContract.View2 {

	private static final String TAG = "WebViewActivity";
	private static final String WEB_CACHE_DIR = "/webcache";
	private WebView webView;
	private ProgressBar progressBar;
	private TextView titleView;
	private long startTime;
	private String title;
	private String form;

	/**
	 * Set from the "url" extra and from each link loaded in place; message 208 reloads it.
	 */
	private String currentUrl = "";// 页面加载失败时，重新加载链接
	/**
	 * Package-private so ProgressChromeClient can refresh it; onPageStarted and message 208 read
	 * it.
	 */
	boolean networkAvailable = true;// 记录是否有网络
	@BindView(R.id.bar_right_ig)
	ImageView llShare;

	protected KProgressHUD progressHud;

	@Override
	protected void initData() {
		StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));


		webView = findViewById(R.id.wv_guangaoweb);
		titleView = findViewById(R.id.bar_title);
		progressBar = findViewById(R.id.webview_loading_progressbar);

		webView.setBackgroundColor(Color.TRANSPARENT);

		// The same HUD object is stored in progressHud and in progressDialog; onPageStarted shows
		// it and onPageFinished dismisses it.
		progressHud = progressDialog = KProgressHUD.create(
				this);

		findViewById(R.id.bar_left_ig).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (ZYWebViewActivity.this.webView.canGoBack() && !ZYWebViewActivity.this.webView.getUrl().contains("nogoback")) {
					ZYWebViewActivity.this.finish();
				} else {
					ZYWebViewActivity.this.finish();
				}
			}
		});
		// 设置WEbView属性，能够执行Javascript脚本
		WebSettings setting = webView.getSettings();
		setting.setSavePassword(false);
		setting.setSaveFormData(false);
		setting.setJavaScriptEnabled(true);
		setting.setSupportZoom(false);
		setting.setDefaultTextEncodingName("utf-8");
		setting.setBuiltInZoomControls(true);
		setting.setUseWideViewPort(true);
		setting.setRenderPriority(WebSettings.RenderPriority.HIGH);
		setting.setCacheMode(WebSettings.LOAD_DEFAULT);
		setting.setDomStorageEnabled(true);
		setting.setDatabaseEnabled(true);
		String appCacheDir = getFilesDir().getAbsolutePath() + WEB_CACHE_DIR;
		setting.setDatabasePath(appCacheDir);
		setting.setAppCachePath(appCacheDir);
		setting.setAppCacheEnabled(true);
		// Network images stay blocked until onPageFinished lifts the block, so page text loads
		// first.
		setting.setBlockNetworkImage(true);
		// 10 * 1024 * 1024 = 10,485,760 bytes.
		setting.setAppCacheMaxSize(10 * 1024 * 1024);
		setting.setAllowFileAccess(true);
		setting.setUseWideViewPort(true);
		setting.setLoadWithOverviewMode(true);
		// 使用硬件加速
		webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

		// ProgressChromeClient adds a network check to ChromeClient's progress bar, title and
		// dialog handling.
		webView.setWebChromeClient(new ProgressChromeClient(this));

		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				// 关闭进度条
				if (progressHud != null) {
					progressHud.dismiss();
				}
				view.getSettings().setBlockNetworkImage(false);
				super.onPageFinished(view, url);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				if (networkAvailable) {
					if (progressHud != null && !progressHud.isShowing()) {
						progressHud.show();
					}
				}
				// Reverses the hiding done by message 208 when offline, so the error page becomes
				// visible.
				webView.setVisibility(View.VISIBLE);
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
			                            String description, String failingUrl) {
				handler.sendEmptyMessage(404);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// indexOf > 0 means "blank=1" occurs after the first character, as in
				// page?blank=1; such links open a new screen through message 200, others load here
				// and become currentUrl. Returning true keeps the WebView from navigating on its
				// own.
				if (url.indexOf("blank=1") > 0) {
					Message msg = new Message();
					msg.what = 200;
					msg.obj = url;
					handler.sendMessage(msg);
				} else {
					currentUrl = url;
					view.loadUrl(currentUrl);
				}
				return true;
			}

		});
		// 供网页调用的接口
		webView.addJavascriptInterface(new JsBridge(), "ZalroNix");

		currentUrl = getIntent().getStringExtra("url");

		String isStatistics = getIntent().getStringExtra("isStatistics");
		String adTableId = getIntent().getStringExtra("adTableId");//消息的广告id
		// Only the string "1" counts as on; a missing extra is null and records nothing.
		if (TextUtils.equals(isStatistics, "1")) {
			//增加消息的统计 相当于浏览
			AdStatistics.recordView(adTableId);
		}

		String share = getIntent().getStringExtra("isShare");
		// isShare "1" hides the share icon; any other value, including none, shows it.
		if (TextUtils.equals(share, "1")) {
			llShare.setVisibility(View.GONE);
		} else {
			llShare.setVisibility(View.VISIBLE);
		}

		// The network flag must be set before message 208, which reads it to pick the real page or
		// the error page.
		networkAvailable = NetworkUtils.isNetworkAvailable(this);// 判断是否有网络
		handler.sendEmptyMessage(208);

		PushAgent.getInstance(this).onAppStart();

		llShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (TextUtils.equals(form, "zixun")) {
					EventStore.addEvent(new TrackEvent("A1003_news_share", "A1003_news_share", DeviceInfo.getDeviceId()));
				} else if (TextUtils.equals(form, "xuexibaogao")) {
					EventStore.addEvent(new TrackEvent("A1004_report_share", "A1004_report_share", DeviceInfo.getDeviceId()));
				}


				showSharePopup();
			}
		});
		// Read after the listener is set, but the listener only reads form on click, by which time
		// it is assigned.
		form = getIntent().getStringExtra("form");
	}

	private void showSharePopup() {
		PopupWindow bottomPopupWindow = new BottomPopupWindow(this);
		bottomPopupWindow.setWidth(getWindowManager().getDefaultDisplay().getWidth());
		// Full display width, anchored at the bottom with a 100-pixel upward offset.
		bottomPopupWindow.showAtLocation(webView, Gravity.BOTTOM, 0, 100);
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
				case 2: {
					titleView.setText(msg.obj.toString());
					// The "title" extra, when not empty, replaces the page's own title; each title
					// message for "学习报告" restarts startTime.
					title = getIntent().getStringExtra("title");
					if (TextUtils.equals("学习报告", title)) {
						startTime = System.currentTimeMillis();
					}

					if (!TextUtils.isEmpty(title)) {
						titleView.setText(title);
					}
					break;
				}
				case 208:
					if (!networkAvailable) {
						// Hidden while the error page loads; onPageStarted shows it again.
						ZYWebViewActivity.this.webView.setVisibility(View.GONE);
						ZYWebViewActivity.this.webView.loadUrl("file:///android_asset/404.html");
					} else {
						webView.loadUrl(currentUrl);
					}
					break;
				case 404:
					webView.loadUrl("file:///android_asset/404.html");
					break;
				case 200:
					// Only the URL is passed on, so the new screen has no title, share or
					// statistics extras.
					Intent intent = new Intent(ZYWebViewActivity.this, ZYWebViewActivity.class);
					intent.putExtra("url", msg.obj.toString());
					ZYWebViewActivity.this
							.startActivity(intent);
					break;
			}
		}
	};

	@Override
	protected MainPresenter createPresenter() {
		return new MainPresenter();
	}

	@Override
	public void onDataLoaded(Object request) {

	}

	@Override
	protected void onDestroy() {
		if (webView != null) {
			webView.removeAllViews();

			// Cleared after destroy so the destroyed WebView is not reached through this field.
			webView.destroy();

			webView = null;
		}

		if (TextUtils.equals("学习报告", title)) {
			long endTime = System.currentTimeMillis();
			// The cast applies to the millisecond difference before dividing, so 65,400 ms gives
			// 65 seconds.
			int exitTime = (int) (endTime - startTime) / 1000;
			EventStore.addEvent(new TrackEvent(exitTime, "A1004_report_page", "A1004_report_page", DeviceInfo.getDeviceId()));
		}

		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key walks the WebView history first and only leaves the screen when there is
		// none.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(ZYWebViewActivity.class.getSimpleName());
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(ZYWebViewActivity.class.getSimpleName());
		MobclickAgent.onResume(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.base_web;
	}

	private class JsBridge {
		public JsBridge() {
		}

		@JavascriptInterface
		public void funReloadPageLoadUrl() {
			handler.sendEmptyMessage(208);
		}
	}

	class ChromeClient extends WebChromeClient {

		@Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
			result.confirm();

			ToastUtils.showShort(message);
			return true;
		}

		@Override
		public boolean onJsConfirm(WebView view, String url, String message,
		                           JsResult result) {
			return super.onJsConfirm(view, url, message, result);
		}

		@Override
		public boolean onJsPrompt(WebView view, String url, String message,
		                          String defaultValue, JsPromptResult result) {
			return super.onJsPrompt(view, url, message, defaultValue, result);
		}

		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
			// Grants twice the estimated size, for example 4 MB when 2 MB is estimated.
			quotaUpdater.updateQuota(estimatedDatabaseSize * 2);
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {

			// At 100 the bar hides; below that it is shown if needed and set to the current value.
			if (newProgress == 100) {
				progressBar.setVisibility(View.GONE);
			}

			else {
				if (View.VISIBLE != progressBar.getVisibility()) {
					progressBar.setVisibility(View.VISIBLE);
				}
				progressBar.setProgress(newProgress);
			}
			super.onProgressChanged(view, newProgress);
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			// Titles go through message 2 so titleView is updated on the main thread.
			Message msg = handler.obtainMessage(2, title);
			msg.sendToTarget();
		}
	}
}
