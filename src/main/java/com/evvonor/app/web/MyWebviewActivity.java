/*
 * Web page screen. The title comes from the weburl_title extra, and during setup the WebView loads
 * the url extra with JavaScript enabled.
 */
package com.evvonor.app.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.evvonor.app.R;
import com.evvonor.app.base.SimpleActivity;

/**
 * Shows the page of the "url" extra under the "weburl_title" extra.
 */
public class MyWebviewActivity extends SimpleActivity {
    @BindView(R.id.webview)
    WebView webview;

    @Override
    protected int getLayout() {
        return R.layout.activity_webview;
    }

    @Override
    protected String getTitleStrText() {
        return getIntent().getStringExtra("weburl_title");
    }

    @Override
    protected void initEventAndData() {
        webview.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl(getIntent().getStringExtra("url"));
    }
}
