/*
 * Hosts a web page inside a dialog-styled activity. The static exit, login and loadUrl helpers
 * each start it with an "action" extra, and loadUrl also adds a "url" extra; initWeb reads these
 * to choose the page. onCreate runs initView, which inflates the layout and sets up the window,
 * and then initWeb, which configures the WebView and loads the page, so the view fields must exist
 * before initWeb runs. Every link the page follows is handed to UrlHandler together with the
 * static pay listener, and a load error closes the activity. The static instance points at the
 * live activity, and mIsLoginStatus records whether the last start was a login.
 */
package com.wk.game.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.wk.game.api.GameApi;
import com.wk.game.api.GameSdk;
import com.wk.game.bean.WkPayResult;
import com.wk.game.listener.OnPayListener;
import com.wk.game.util.LegacyWebUrls;
import com.wk.game.util.ProgressDialogManager;
import com.wk.game.util.ResourceHelper;
import com.wk.game.util.UrlHandler;
import com.wk.game.util.WebUrls;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
@SuppressLint("NewApi")
public class DialogWebActivity extends Activity implements View.OnClickListener {

	public static final String ACTION_EXIT = "ACTION_EXIT";
	public static final String ACTION_LOGIN = "ACTION_LOGIN";
	public static final String LOAD_URL = "LOAD_URL";
	/**
	 * Set in onCreate and cleared in onDestroy only if it still refers to that same activity, so a
	 * newer activity's reference is not wiped by an older one closing.
	 */
	public static DialogWebActivity instance;
	static OnPayListener<WkPayResult> mPayListener;
	/**
	 * True after login(Context) and false after exit(Context); the close button reads it to decide
	 * whether to cancel the login.
	 */
	public static boolean mIsLoginStatus = false;
	private WebView mWebview;
	private RelativeLayout mWebviewBg;
	View mDialogView;
	private View mBtnClose;
	ProgressDialogManager mDialogManager;
	boolean isFirstLogined;

	public static void exit(Context context) {
		mIsLoginStatus = false;
		Intent intent = new Intent(context, DialogWebActivity.class);
		intent.putExtra("action", ACTION_EXIT);
		context.startActivity(intent);
	}

	private void initView() {
		mDialogManager = ProgressDialogManager.newInstance(this);
		mDialogView = getLayoutInflater().inflate(
				ResourceHelper.getLayoutId("activity_dialog_web"), null);
		mWebview = (WebView) mDialogView.findViewById(ResourceHelper
				.getViewId("dialog_web"));
		mWebviewBg = (RelativeLayout) mDialogView.findViewById(ResourceHelper
				.getViewId("dialog_bg"));
		mBtnClose = mDialogView.findViewById(ResourceHelper
				.getViewId("btn_close"));
		setContentView(mDialogView);

		// A transparent window background means only the inflated dialog layout is drawn over the
		// screen beneath.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// The close button gets its click listener only when the SDK setting enables it.
		if (GameSdk.getInstace().isOpenLoginWindowCloseBtn()) {
			mBtnClose.setVisibility(View.VISIBLE);
			mBtnClose.setOnClickListener(this);
		}
	}

	private void initWeb() {
		WebSettings settings = mWebview.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setLightTouchEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setBuiltInZoomControls(false);
		settings.setSupportZoom(false);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		mWebview.setHapticFeedbackEnabled(false);
		settings.setSavePassword(true);

		// 在 UA 后追加 SDK 标识
		String ua = settings.getUserAgentString();
		// Appends the SDK marker straight onto the existing user agent with no separator, e.g.
		// with an SDK version of 2.1 a user agent ending in "Mobile" becomes "...MobileWkSdk/2.1",
		// which pages can inspect.
		String gosdk = "WkSdk/" + GameSdk.getInstace().getSdkVersion();
		settings.setUserAgentString(ua + gosdk);

		settings.setAllowFileAccess(true);
		settings.setAllowContentAccess(true);
		settings.setAppCacheEnabled(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			settings.setAllowFileAccessFromFileURLs(false);
			settings.setAllowUniversalAccessFromFileURLs(false);
		}
		settings.setDomStorageEnabled(true);
		settings.setDatabaseEnabled(true);
		mWebview.setHapticFeedbackEnabled(false);

		mWebview.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onJsAlert(WebView view, String url, String message,
					final JsResult result) {
				// If the activity is closing, the alert is swallowed rather than opening a dialog
				// on a window that is going away.
				if (DialogWebActivity.this.isFinishing()) {
					return true;
				}
				// Shows the page's alert as a native dialog that neither back nor an outside touch
				// can dismiss, so the page waits until OK confirms the result.
				AlertDialog dialog = new AlertDialog.Builder(DialogWebActivity.this)
						.setMessage(message)
						.setPositiveButton(android.R.string.ok,
								new AlertDialog.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										if (result != null) {
											result.confirm();
										}
									}
								}).setCancelable(false).create();
				dialog.setCanceledOnTouchOutside(false);
				dialog.show();
				return true;
			}
		});
		mWebview.setWebViewClient(new WebViewClient() {
			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				// Any load error closes the dialog instead of leaving a broken page on screen.
				finish();
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true stops the WebView from navigating on its own; every requested URL
				// goes to UrlHandler along with the view, this activity and the pay listener.
				UrlHandler.handleUrl(url, view,
						DialogWebActivity.this, mPayListener);
                return true;
			}
		});

		// The whole dialog starts invisible while the page loads.
		mDialogView.setVisibility(View.INVISIBLE);

		// Picks the page from the action extra; an action other than the three known ones loads
		// nothing.
		String action = getIntent().getStringExtra("action");
		if (ACTION_EXIT.equals(action)) {
			loadExit();
		} else if (ACTION_LOGIN.equals(action)) {
			login();
		} else if (LOAD_URL.equals(action)) {
			String url = getIntent().getStringExtra("url");
			loadUrl(url);
		}
	}

	@Override
	protected void onDestroy() {
		// Detaches the WebView from its parent before destroying it.
		ViewGroup vg = (ViewGroup) mWebview.getParent();
		vg.removeView(mWebview);
		mWebview.destroy();
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run before super.onCreate and setContentView, because window features cannot be
		// requested once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		instance = this;
		initView();
		initWeb();
	}

	/**
	 * Back presses are ignored, so the dialog closes only through the close button, the page or a
	 * load error.
	 */
	@Override
	public void onBackPressed() {

	}

	private void loadExit() {
		String url = "";
		// Devices below KitKat get the exit page from LegacyWebUrls; newer ones get it from
		// WebUrls.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			url = LegacyWebUrls.buildUrl(this, LegacyWebUrls.getInstance()
					.getExitPath(this));
		} else {
			url = WebUrls.getExitUrl(this);
		}
		loadUrl(url);
	}

	public static void loadUrl(Context context, String url) {
		Intent intent = new Intent(context, DialogWebActivity.class);
		intent.putExtra("action", LOAD_URL);
		intent.putExtra("url", url);
		context.startActivity(intent);
	}

	/**
	 * Instance loader used once the activity exists; the static overload instead starts a new
	 * activity with the URL as an extra.
	 */
	public void loadUrl(String url) {
		mWebview.loadUrl(url);
	}

	private void login() {
		String url = "";

		// Same split as loadExit: below KitKat the login URL comes from LegacyWebUrls and is
		// logged; otherwise it comes from WebUrls.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			url = LegacyWebUrls.buildUrl(this, LegacyWebUrls.getInstance()
					.getLoginPath(this));
			Log.e("replace", url);
		} else {
			url = WebUrls.getLoginUrl(this);
		}

		loadUrl(url);
	}

	public static void login(Context context) {
		// Set before starting, so a close-button tap on this login dialog cancels the login
		// through GameApi.
		mIsLoginStatus = true;
		Intent intent = new Intent(context, DialogWebActivity.class);
		intent.putExtra("action", ACTION_LOGIN);
		context.startActivity(intent);
	}

	@Override
    public void onClick(View view) {
		if (view == mBtnClose) {
			// Only a login dialog reports the cancel; exit and plain URL dialogs just close.
			if (mIsLoginStatus) {
				GameApi.getInstance().cancelLogin();
			}
			finish();
		}
    }

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Re-lays out the dialog after a configuration change the activity handles itself; the
		// null check covers a call that arrives before initView.
		if (mDialogView != null) {
			mDialogView.requestLayout();
		}
	}
}
