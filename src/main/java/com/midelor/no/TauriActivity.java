/*
 * Builds the activity's only view, a JavaScript-enabled RustWebView that shares its client with
 * the ipc bridge, and posts the start page load to run after onCreate returns.
 */
package com.midelor.no;

import android.app.Activity;
import android.os.Bundle;

import dispatch.TaskRunner;

public abstract class TauriActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RustWebView webView = new RustWebView(this);
        RustWebViewClient webViewClient = new RustWebViewClient();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(webViewClient);
        // Added before any load, because a JavaScript interface only appears in pages loaded after
        // it is added.
        webView.addJavascriptInterface(new Ipc(webView, webViewClient), "ipc");
        setContentView(webView);
        // Kind 4 loads the start page into the web view.
        webView.post(new TaskRunner(4, webView, "https://tauri.localhost/"));
    }
}
