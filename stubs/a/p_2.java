// Stand-in for a shrunk library type: edge-to-edge below API 26.
package a;

import android.view.View;
import android.view.Window;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public class p_2 implements Q1.a_2 {
    @Override
    public void z(F_2 statusBarStyle, F_2 navigationBarStyle, Window window, View view, boolean statusBarDark, boolean navigationBarDark) {
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(statusBarStyle.d(statusBarDark));
        // Navigation bar icons cannot be dark here, so the bar keeps its dark scrim.
        window.setNavigationBarColor(navigationBarStyle.b);
        new WindowInsetsControllerCompat(window, view).setAppearanceLightStatusBars(!statusBarDark);
    }

    @Override
    public void c(Window window) {
    }
}
