// Stand-in for a shrunk library type: edge-to-edge on API 26 and 27, with dark navigation bar icons.
package a;

import android.view.View;
import android.view.Window;

import androidx.core.view.WindowInsetsControllerCompat;

public class q_2 extends p_2 {
    @Override
    public void z(F_2 statusBarStyle, F_2 navigationBarStyle, Window window, View view, boolean statusBarDark, boolean navigationBarDark) {
        super.z(statusBarStyle, navigationBarStyle, window, view, statusBarDark, navigationBarDark);
        window.setNavigationBarColor(navigationBarStyle.d(navigationBarDark));
        new WindowInsetsControllerCompat(window, view).setAppearanceLightNavigationBars(!navigationBarDark);
    }
}
