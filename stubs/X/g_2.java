// Stand-in for a shrunk library type: the emoji helper of a text view.
package X;

import android.widget.TextView;

public final class g_2 {
    public final TextView a;

    public g_2(TextView view) {
        this.a = view;
    }
}
