/*
 * A WebView identified by its identity hash code, the id the ipc bridge sends with each page
 * message.
 */
package com.midelor.no;

import android.content.Context;
import android.webkit.WebView;

public final class RustWebView extends WebView {
    public RustWebView(Context context) {
        super(context);
    }

    public final int getWebViewId() {
        return System.identityHashCode(this);
    }
}
