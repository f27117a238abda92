package com.just.agentweb;

import android.webkit.WebView;

/**
 * Small working replacement for AgentWeb's web view holder: gives the WebView AgentWeb created.
 */
public class WebCreator {

    private final WebView webView;

    WebCreator(WebView webView) {
        this.webView = webView;
    }

    public WebView getWebView() {
        return webView;
    }
}
