/*
 * Shows a web page in a WebView under the title passed in the Intent. ToActivity can append the
 * stored user's uid and token to the url, and adds nothing when no user is stored. The page runs
 * with JavaScript enabled and can reach JavaScriptInterface under the name "android". Back steps
 * through the WebView's history before leaving the activity.
 */
package com.prisatra.game.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garrario.library.base.BaseTitleActivity;
import com.garrario.library.lifecycle.BasePresenter;
import com.prisatra.game.JavaScriptInterface;
import com.prisatra.game.R;
import com.prisatra.game.bean.UserInfo;
import com.prisatra.game.utils.MMkvUtils;

/**
 * A web page with its title. With withUser the logged-in user's uid and token go along in the url.
 */
public class H5Activity extends BaseTitleActivity<BasePresenter> {
    private WebView mWebView;

    public static void ToActivity(Context context, String url, String title) {
        // Same as the four-argument form with withUser false, so the url is passed unchanged.
        ToActivity(context, url, title, false);
    }

    public static void ToActivity(Context context, String url, String title, boolean withUser) {
        UserInfo user = MMkvUtils.getUserInfo();
        // The user parameters are appended after any existing query. A url ending in ?a=1 becomes
        // ?a=1&uid=…&token=….
        if (withUser && user != null) {
            url = Uri.parse(url).buildUpon().appendQueryParameter("uid", user.getUid())
                    .appendQueryParameter("token", user.getToken()).build().toString();
        }
        // No FLAG_ACTIVITY_NEW_TASK is added, so the context passed in is an Activity.
        context.startActivity(new Intent(context, H5Activity.class).putExtra("url", url).putExtra("title", title));
    }

    @Override
    public int getContentView() {
        return R.layout.activity_h5;
    }

    @Override
    public BasePresenter getPersenter() {
        // The page makes no requests of its own, so it has no presenter.
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mWebView = findViewById(R.id.webView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing links
        // to another app.
        mWebView.setWebViewClient(new WebViewClient());
        // Scripts on the page call JavaScriptInterface's exposed methods through the global name
        // android.
        mWebView.addJavascriptInterface(new JavaScriptInterface(this, mWebView), "android");
    }

    @Override
    public void initData() {
    }

    @Override
    public void loadData() {
        // loadSuccess runs right after loadUrl starts and does not wait for the page to finish
        // loading.
        mWebView.loadUrl(getIntent().getStringExtra("url"));
        loadSuccess();
    }

    @Override
    public String getTitleName() {
        // The title comes from the Intent and is null when none was passed.
        return getIntent().getStringExtra("title");
    }

    @Override
    public void onBackPressed() {
        // Web history is walked back first. Only when it is empty does back close the page.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
