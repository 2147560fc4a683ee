// Stand-in for a shrunk library type: the swipe-dismiss action.
package N;

import android.view.View;

public interface s_2 {
    boolean f(View view);
}
