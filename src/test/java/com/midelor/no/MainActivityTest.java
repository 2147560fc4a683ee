/*
 * Starts MainActivity under Robolectric and checks the edge-to-edge window, the start page load
 * and the ipc JavaScript object, which must hold the activity's own view and client and pass page
 * messages on to the native side.
 */
package com.midelor.no;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    /**
     * The web view is taken as the first child of the content frame, where setContentView puts it.
     */
    private final RustWebView webView =
        (RustWebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);

    @Test
    public void startsEdgeToEdgeAndLoadsTheStartPageWithTheIpcBridge() {
        Window window = activity.getWindow();
        // The window must draw behind the system bars and into any display cutout, with a
        // transparent status bar.
        assertFalse(window.decorFitsSystemWindows());
        assertEquals(0, window.getStatusBarColor());
        assertEquals(a.o_2.a, window.getNavigationBarColor());
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS,
            window.getAttributes().layoutInDisplayCutoutMode);

        assertEquals("https://tauri.localhost/", shadowOf(webView).getLastLoadedUrl());
        Ipc ipc = (Ipc) shadowOf(webView).getJavascriptInterface("ipc");
        assertSame(webView, ipc.webView);
        assertSame(shadowOf(webView).getWebViewClient(), ipc.webViewClient);
    }

    @Test
    public void ipcForwardsMessagesToTheNativeSideAndDropsNull() {
        Ipc ipc = (Ipc) shadowOf(webView).getJavascriptInterface("ipc");
        ipc.webViewClient.ipcContext = "context";
        // Rust.received is static, so entries from earlier tests are cleared before counting.
        Rust.received.clear();

        // The null message is dropped; the other arrives as the view id, the client's ipcContext
        // and the text, in that order.
        ipc.postMessage(null);
        ipc.postMessage("{\"cmd\":\"ping\"}");

        assertEquals(1, Rust.received.size());
        assertArrayEquals(new Object[] {webView.getWebViewId(), "context", "{\"cmd\":\"ping\"}"}, Rust.received.get(0));
    }
}
