// Stand-in for a shrunk library type: the platform accessibility provider around a compat one.
package N;

import android.view.accessibility.AccessibilityNodeProvider;

import compat.CompatImpl;

public class j_2 extends AccessibilityNodeProvider {
    public final CompatImpl a;

    public j_2(CompatImpl compat) {
        this.a = compat;
    }
}
