// Stand-in for a shrunk library type: the font-loaded callback.
package dispatch;

import android.graphics.Typeface;

public interface b_2 {
    void h(Typeface typeface);
}
