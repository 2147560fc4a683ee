// Stand-in for a shrunk library type: the emoji helper of an edit text.
package D;

import android.widget.EditText;

public final class j_2 {
    public final EditText a;

    public j_2(EditText view) {
        this.a = view;
    }
}
