/*
 * Shows the payment page from the intent extra WECHAT_PAY_URL in a WebView with JavaScript and DOM
 * storage on. Any link whose URL starts with http stays in the view. Any other scheme goes to the
 * system as an ACTION_VIEW intent. If starting that intent throws, for example because no app
 * handles it, a toast asks the user to install WeChat.
 */
package com.telrevo.ui.pay;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telrevo.presenter.BasePresenter;
import com.telrevo.ui.BaseActivity;

/**
 * 微信支付页面：打开服务器给的支付链接，关闭后由PayActivity查询支付结果
 */
public class WechatPayActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected String getLayoutName() {
        return "kxyx_activity_wechat_pay";
    }

    @Override
    protected void initView() {
        webView = (WebView) findViewByName("wv_wechat_pay");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 网页留在页面内，支付页跳到微信(weixin://)时交给微信
                if (url.startsWith("http")) {
                    // Returning false lets the WebView load http and https pages itself, because
                    // both start with "http".
                    return false;
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    showToast("请先安装微信");
                }
                // True tells the WebView not to load the non-web URL itself, whether or not the
                // intent started.
                return true;
            }
        });
        webView.loadUrl(getIntent().getStringExtra("WECHAT_PAY_URL"));
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
