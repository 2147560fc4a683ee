// Stand-in for a shrunk library type: edge-to-edge on API 29, where the system adds no contrast scrim.
package a;

import android.view.View;
import android.view.Window;

public class s_2 extends r_2 {
    @Override
    public void z(F_2 statusBarStyle, F_2 navigationBarStyle, Window window, View view, boolean statusBarDark, boolean navigationBarDark) {
        super.z(statusBarStyle, navigationBarStyle, window, view, statusBarDark, navigationBarDark);
        window.setStatusBarContrastEnforced(false);
        window.setNavigationBarContrastEnforced(false);
    }
}
