package com.just.agentweb;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * Small working replacement for AgentWeb (com.just.agentweb), only the members the app calls:
 * {@code AgentWeb.with(activity).setAgentWebParent(parent, params).useDefaultIndicator()
 * .setWebViewClient(client).createAgentWeb().ready().go(url)} puts a real android.webkit.WebView
 * (under a thin page-load progress bar, for the default indicator) into the parent and loads the
 * URL; webCreator.webView and webLifeCycle reach that WebView.
 */
public class AgentWeb {

    private final WebCreator webCreator;
    private final WebLifeCycle webLifeCycle;

    private AgentWeb(WebView webView) {
        webCreator = new WebCreator(webView);
        webLifeCycle = new WebLifeCycle(webView);
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public WebCreator getWebCreator() {
        return webCreator;
    }

    public WebLifeCycle getWebLifeCycle() {
        return webLifeCycle;
    }

    public AgentWeb ready() {
        return this;
    }

    /** Loads the URL; a null URL loads nothing. */
    public AgentWeb go(String url) {
        if (url != null) webCreator.getWebView().loadUrl(url);
        return this;
    }

    public static class Builder {

        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams params;
        private boolean indicator;
        private WebViewClient webViewClient;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams params) {
            this.parent = parent;
            this.params = params;
            return this;
        }

        public Builder useDefaultIndicator() {
            indicator = true;
            return this;
        }

        public Builder setWebViewClient(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        public AgentWeb createAgentWeb() {
            WebView webView = new WebView(activity);
            // Only JavaScript is switched on here; AgentWeb applies its own fuller set of default
            // WebView settings.
            webView.getSettings().setJavaScriptEnabled(true);
            if (webViewClient != null) webView.setWebViewClient(webViewClient);
            if (indicator) {
                ProgressBar bar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
                bar.setMax(100);
                parent.addView(bar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        Math.round(3 * activity.getResources().getDisplayMetrics().density)));
                webView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        bar.setProgress(newProgress);
                        bar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                    }
                });
            }
            parent.addView(webView, params);
            return new AgentWeb(webView);
        }
    }
}
