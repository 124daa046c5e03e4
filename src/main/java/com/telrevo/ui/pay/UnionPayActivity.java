/*
 * Shows a payment web page inside the app: the WebView from the layout gets JavaScript and DOM
 * storage turned on, and a plain WebViewClient so that link navigation loads in the view rather
 * than in a browser. The URL comes from the intent extra UNION_PAY_URL.
 */
package com.telrevo.ui.pay;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telrevo.presenter.BasePresenter;
import com.telrevo.ui.BaseActivity;

/**
 * 银联快捷支付页面：打开服务器给的支付链接，关闭后由PayActivity查询支付结果
 */
public class UnionPayActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected String getLayoutName() {
        return "kxyx_activity_union_pay";
    }

    @Override
    protected void initView() {
        webView = (WebView) findViewByName("web_union");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("UNION_PAY_URL"));
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView before the base class tears the activity down.
        webView.destroy();
        super.onDestroy();
    }
}
