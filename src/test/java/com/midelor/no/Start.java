/*
 * Starts MainActivity under Robolectric and prints the loaded URL, the ipc JavaScript object and
 * the window's system-bar colours, inset fitting, cutout mode and bar appearance. It asserts
 * nothing, so it passes whenever startup does not throw.
 */
package com.midelor.no;

import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.view.Window;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host here, Robolectric: `mvn test -Dtest=Start`. Not part of the suite.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Window window = activity.getWindow();
        RustWebView webView = (RustWebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        System.out.println("MainActivity started, page loaded: " + shadowOf(webView).getLastLoadedUrl()
            + ", JavaScript interface ipc: " + shadowOf(webView).getJavascriptInterface("ipc"));
        // %08X prints a colour as eight hex digits, alpha first, so the transparent status bar
        // shows as #00000000.
        System.out.printf("System bars: status #%08X, navigation #%08X, decor fits system windows %b, cutout mode %d, appearance %d%n",
            window.getStatusBarColor(), window.getNavigationBarColor(), window.decorFitsSystemWindows(),
            window.getAttributes().layoutInDisplayCutoutMode, window.getInsetsController().getSystemBarsAppearance());
    }
}
