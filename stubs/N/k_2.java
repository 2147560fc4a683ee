// Stand-in for a shrunk library type: the platform accessibility provider of API 26 up.
package N;

import compat.CompatImpl;

public class k_2 extends j_2 {
    public k_2(CompatImpl compat) {
        super(compat);
    }
}
