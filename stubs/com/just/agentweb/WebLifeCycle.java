package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * Small working replacement for AgentWeb's lifecycle hook: forwards the page's pause, resume and
 * destroy to the WebView AgentWeb created.
 */
public class WebLifeCycle {

    private final WebView webView;

    WebLifeCycle(WebView webView) {
        this.webView = webView;
    }

    public void onPause() {
        // Unlike AgentWeb, there is no pauseTimers here and no resumeTimers in onResume.
        webView.onPause();
    }

    public void onResume() {
        webView.onResume();
    }

    /** Takes the WebView out of its parent and destroys it. */
    public void onDestroy() {
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.destroy();
    }
}
