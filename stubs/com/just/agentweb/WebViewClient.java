package com.just.agentweb;

/**
 * Small working replacement for AgentWeb's WebViewClient: the class the app subclasses. What the
 * app does not override is android.webkit.WebViewClient's own handling.
 */
public class WebViewClient extends android.webkit.WebViewClient {
}
