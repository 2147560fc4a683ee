// Stand-in for a shrunk library type: a cascading popup with its handler and its open menus.
package k;

import android.os.Handler;

import java.util.ArrayList;

public class g_2 {
    public final Handler i;
    public final ArrayList<f_2> k_3 = new ArrayList<>();

    public g_2(Handler handler) {
        this.i = handler;
    }
}
