/*
 * Forwards strings posted by page scripts through postMessage to native Rust, tagged with the web
 * view's id and the client's ipc context.
 */
package com.midelor.no;

import android.webkit.JavascriptInterface;

public final class Ipc {
    public final RustWebView webView;

    public final RustWebViewClient webViewClient;

    public Ipc(RustWebView webView, RustWebViewClient webViewClient) {
        this.webView = webView;
        this.webViewClient = webViewClient;
    }

    @JavascriptInterface
    public final void postMessage(String message) {
        // Null messages are dropped without any call to Rust.
        if (message != null) {
            Rust.ipc(this.webView.getWebViewId(), this.webViewClient.ipcContext, message);
        }
    }
}
