// Stand-in for a shrunk library type: edge-to-edge setup of a window for one API level.
package Q1;

import a.F_2;

import android.view.View;
import android.view.Window;

public interface a_2 {
    void z(F_2 statusBarStyle, F_2 navigationBarStyle, Window window, View view, boolean statusBarDark, boolean navigationBarDark);

    void c(Window window);
}
