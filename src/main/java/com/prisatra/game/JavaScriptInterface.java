/*
 * Exposes two methods to JavaScript running in a WebView. One returns a fixed name string. The
 * other logs the action name it receives and then returns. The constructor keeps the activity and
 * WebView that are passed in.
 */
package com.prisatra.game;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.garrario.library.utils.ILog;

public class JavaScriptInterface {

    private Activity mActivity;
    private WebView mWebView;

    public JavaScriptInterface(Activity activity, WebView webView) {
        this.mActivity = activity;
        this.mWebView = webView;
    }

    @JavascriptInterface
    public String getInterface() {
        return "sdkcall";
    }

    /**
     * Only logs the requested action.
     */
    @JavascriptInterface
    public void JumpAppAction(String actionName) {
        // Logging happens before the empty check, so null and empty action names are logged too.
        ILog.d("Javascript", actionName);
        if (TextUtils.isEmpty(actionName)) {
            return;
        }
    }

}
