package com.welsalix.fly.http;

/**
 * An app-wide hook on the HTTP traffic of the graph's OkHttpClient; no module supplies one.
 */
public interface GlobalHttpHandler {
}
