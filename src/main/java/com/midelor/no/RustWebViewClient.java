/*
 * A WebViewClient that overrides no callbacks and only adds one public field.
 */
package com.midelor.no;

import android.webkit.WebViewClient;

public final class RustWebViewClient extends WebViewClient {
    /**
     * Set by the native side; Ipc hands it back with every message.
     */
    public Object ipcContext;
}
